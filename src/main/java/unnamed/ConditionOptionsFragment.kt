/*
 * A bottom sheet that lets the user pick one of three condition options from a number picker.
 * onCreateView reads the stored condition, and onViewCreated turns a stored key into its localized
 * label, uses it to preselect the picker, and wires the save button. The sheet stays expanded,
 * wraps its content height and uses a dark gray background.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class ConditionOptionsFragment : BaseSheetFragment() {

    var _binding: ConditionBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val b: ConditionBinding get() = _binding!!
    var conditionValue: String = ""
    val listeners = HttpClient()
    var pendingValue: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ConditionBinding.bind(
            inflater.inflate(
                R.layout.fragment_options_condition,
                container,
                false
            )
        )

        // The raw stored value is read here, before the view exists, so onViewCreated can convert
        // it and then select it.
        conditionValue =
            Xtudr.userCondition.getValue(Xtudr.preferenceStore, UserSettings.PROPERTIES[49])

        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

    override fun isAlwaysExpanded(): Boolean = true

    override fun getExpandedHeight(): Int = LinearLayout.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b.spinner.minValue = 0
        // The range 0..2 matches the three entries in displayedValues, with the same index order.
        b.spinner.maxValue = 2

        val displayedValues = arrayOf(
            resources.getString(R.string.txt_amo),
            resources.getString(R.string.txt_esclavo),
            resources.getString(R.string.txt_switch)
        )
        b.spinner.displayedValues = displayedValues

        // Convert stored value to display format
        conditionValue = when (conditionValue) {
            "Switch" -> resources.getString(R.string.txt_switch)
            "Amo" -> resources.getString(R.string.txt_amo)
            "Esclavo" -> resources.getString(R.string.txt_esclavo)
            else -> this.conditionValue
        }

        // An empty value skips selection, so the picker keeps its default of 0. A value matching
        // no label makes indexOf return -1.
        if (conditionValue.isNotEmpty()) {
            b.spinner.value = b.spinner.displayedValues.indexOf(conditionValue)
        }

        // Saving is handled by OptionsClickListener, which gets this fragment and the code 17.
        b.saveButton.setOnClickListener(OptionsClickListener(this, 17))
    }
}
