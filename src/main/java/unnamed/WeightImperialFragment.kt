/*
 * A bottom sheet picks a weight in pounds. onCreateView inflates the layout and checks each
 * required view by hand, throwing with the first one that is missing. It then loads the stored
 * unit system, the metric weight and the stored imperial weight. onViewCreated derives pounds from
 * the kilograms, limits the picker to 88–442 and starts it at the stored pound value. The save
 * button is handed to ClickDispatcher2 with this fragment.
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

class WeightImperialFragment : SuperBottomSheetFragment() {
    val httpClient = HttpClient()
    var binding: ConditionBinding? = null
    var roset: String = ""
    var weightKg: String = ""
    var pounds: Int = 0
    var savedPounds: String = ""

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = 0xFF444444.toInt()
    override fun isAlwaysExpanded(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_options_weight_imperial, container, false)
        val layout = view as ConstraintLayout
        // missingId always holds the ID about to be checked, so the exception names the first view
        // that wasn't found.
        var missingId = R.id.weightImperialPicker
        val picker = view.findViewById<NumberPicker>(R.id.weightImperialPicker)
        if (picker != null) {
            missingId = R.id.weightImperialSaveButton
            val saveButton = view.findViewById<Button>(R.id.weightImperialSaveButton)
            if (saveButton != null) {
                missingId = R.id.weightImperialSubTitle
                if (view.findViewById<TextView>(R.id.weightImperialSubTitle) != null) {
                    missingId = R.id.weightImperialTitle
                    if (view.findViewById<TextView>(R.id.weightImperialTitle) != null) {
                        binding = ConditionBinding(layout, picker, saveButton)

                        // Load saved values
                        val prefStore = Xtudr.preferenceStore
                        roset = prefStore.getUsuariouserSystem()
                        weightKg = prefStore.getUsuariouserWeight()
                        // The stored value is cast to String, so a value of any other type throws
                        // ClassCastException.
                        savedPounds = Xtudr.userWeightImperial.getValue(
                            prefStore,
                            UserSettings.PROPERTIES[57]
                        ) as String

                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)

        // An empty stored weight falls back to 40 kg.
        if (weightKg.isEmpty()) {
            weightKg = "40"
        }

        // The conversion truncates: 40 × 2.205 = 88.2 gives 88, which equals the picker minimum.
        pounds = (weightKg.toDouble() * 2.205).toInt()

        // 88 to 442 lb is about 39.9 to 200.5 kg at 2.205 lb per kg.
        binding!!.weightImperialPicker.minValue = 88
        binding!!.weightImperialPicker.maxValue = 442

        // savedPounds must parse as an Int. Empty or non-numeric text throws NumberFormatException
        // here.
        binding!!.weightImperialPicker.value = savedPounds.toInt()

        binding!!.weightImperialSaveButton.setOnClickListener(
            ClickDispatcher2(
                this,
                27.toByte()
            )
        )
    }
}
