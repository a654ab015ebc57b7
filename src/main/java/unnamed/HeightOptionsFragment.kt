/*
 * Shows a height picker limited to 120–220, seeded from the stored user height. onCreateView
 * inflates the layout by hand and checks that four views exist. It keeps the picker and save
 * button in the binding; if a view is missing, it reports the first missing id and returns null.
 * savedHeight is read from the preference store there and applied in onViewCreated. If the stored
 * height does not parse as a number, 120 is used instead.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class HeightOptionsFragment : iz3() {
    var binding: ConditionBinding? = null
    /**
     * Default used until onCreateView reads the stored height.
     */
    var savedHeight: String = "120"
    val lifecycleHelper = xt2()

    // 0xFF444444, dark grey
    override fun m(): Int {
        return -12303292
    }

    override fun o(): Int {
        return -2
    }

    override fun q(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val inflate = inflater.inflate(R.layout.fragment_options_height, container, false)
        val root = inflate as ConstraintLayout
        val missingId: Int

        // Views are checked in this order: picker, save button, subtitle, title. The subtitle and
        // title are only checked for presence and are not kept in the binding.
        val heightPickerMetric = ViewLookup.findChild(inflate, R.id.heightPickerMetric) as NumberPicker?
        if (heightPickerMetric != null) {
            val heightSaveButton = ViewLookup.findChild(inflate, R.id.heightSaveButton) as Button?
            if (heightSaveButton != null) {
                if ((ViewLookup.findChild(inflate, R.id.heightSubTitle) as TextView?) != null) {
                    if ((ViewLookup.findChild(inflate, R.id.heightTitle) as TextView?) != null) {
                        this@HeightOptionsFragment.binding = ConditionBinding(root, heightPickerMetric, heightSaveButton)
                        this@HeightOptionsFragment.savedHeight = Xtudr.preferenceStore.userHeight

                        return this@HeightOptionsFragment.binding?.root
                    } else {
                        missingId = R.id.heightTitle
                    }
                } else {
                    missingId = R.id.heightSubTitle
                }
            } else {
                missingId = R.id.heightSaveButton
            }
        } else {
            missingId = R.id.heightPickerMetric
        }

        // getResourceName gives the full "package:id/name" form of the first missing view's id.
        ViewErrors.report("Missing required view with ID: " + inflate.getResources().getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!! as ConditionBinding

        with(binding.heightPicker) {
            minValue = 120
            maxValue = 220
        }

        try {
            // toInt() throws NumberFormatException for text that is not a number, and the catch
            // then falls back to 120.
            binding.heightPicker.value = this.savedHeight.toInt()
        } catch (e: Exception) {
            binding.heightPicker.value = 120
        }

        binding.saveButton.setOnClickListener(ClickDispatcher2(this, 22))
    }
}
