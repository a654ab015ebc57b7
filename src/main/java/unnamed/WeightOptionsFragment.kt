/*
 * Shows a bottom sheet with a weight picker, always expanded with wrap-content height on a dark
 * gray background. onCreateView inflates the binding and reads the stored weight string.
 * onViewCreated then limits the picker to 40–200 and selects that value, and the save button just
 * dismisses the sheet.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.Xtudr

class WeightOptionsFragment : BaseBottomSheetFragment() {
    var binding: FragmentOptionsWeightBinding? = null
    var weight : String = ""
    val optionsState = OptionsState()

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentOptionsWeightBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        // The let block only loads the stored weight; it does not touch the binding.
        binding.let {
            weight = Xtudr.preferenceStore.getUsuariouserWeight()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped once the view is gone; onViewCreated uses binding!!, so it must run between
        // inflation and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val NP = binding!!.weightPickerMetric
        // An empty stored weight falls back to "40", the picker minimum, so parseInt gets a
        // number; a non-numeric stored string still makes parseInt throw NumberFormatException.
        if(weight.isEmpty()){
            weight = "40"
        }
        // The range is set before the value so that the value is applied within 40–200.
        NP.minValue = 40
        NP.maxValue = 200
        NP.setValue(Integer.parseInt(weight))

        binding!!.weightSaveButton.setOnClickListener {
            dismiss()
        }
    }

}
