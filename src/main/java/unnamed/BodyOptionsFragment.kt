/*
 * Shows a bottom-sheet wheel for picking a body type and preselects the stored choice.
 * onCreateView inflates the layout and reads the stored key from the preference store.
 * onViewCreated then fills a picker with nine localized labels. It turns the stored key into its
 * label and moves the picker to that label's position, so it depends on onCreateView having run
 * first. The view binding is shared by both steps and cleared in onDestroyView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class BodyOptionsFragment : BaseBottomSheetFragment() {

    var bodyLevel = ""
    var selectedBody = ""
    var binding: ConditionBinding? = null
    val httpClient = HttpClient()

    override fun isAlwaysExpanded(): Boolean = true

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ConditionBinding.bind(
            inflater.inflate(R.layout.fragment_options_body, container, false)
        )
        // Stored body type, read through the settings delegate
        bodyLevel = Xtudr.userBody.getValue(
            Xtudr.preferenceStore,
            UserSettings.PROPERTIES[55]
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The range 0 to 8 gives nine positions, matching the nine labels assigned below by index.
        binding?.conditionbodyPicker?.minValue = 0
        binding?.conditionbodyPicker?.maxValue = 8
        binding?.conditionbodyPicker?.displayedValues = arrayOf(
            resources.getString(R.string.txt_bodat),
            resources.getString(R.string.txt_bodcul),
            resources.getString(R.string.txt_boddel),
            resources.getString(R.string.txt_bodfib),
            resources.getString(R.string.txt_bodfuer),
            resources.getString(R.string.txt_bodgor),
            resources.getString(R.string.txt_bodmus),
            resources.getString(R.string.txt_bodnorm),
            resources.getString(R.string.txt_bodob)
        )
        // Map the stored key to its localized label
        when (bodyLevel) {
            "fuerte" -> bodyLevel = resources.getString(R.string.txt_bodfuer)
            "normal" -> bodyLevel = resources.getString(R.string.txt_bodnorm)
            "fibrado" -> bodyLevel = resources.getString(R.string.txt_bodfib)
            "culturista" -> bodyLevel = resources.getString(R.string.txt_bodcul)
            "gordo" -> bodyLevel = resources.getString(R.string.txt_bodgor)
            "obeso" -> bodyLevel = resources.getString(R.string.txt_bodob)
            "musculoso" -> bodyLevel = resources.getString(R.string.txt_bodmus)
            "atlético" -> bodyLevel = resources.getString(R.string.txt_bodat)
            "delgado" -> bodyLevel = resources.getString(R.string.txt_boddel)
        }
        // An empty stored value skips preselection and leaves the picker at its default position.
        if (bodyLevel.isNotEmpty())
            // The index comes from searching the displayed labels, so the label must match one
            // exactly; for example, stored "normal" becomes the txt_bodnorm label, found at index
            // 7.
            binding?.conditionbodyPicker?.value =
                binding?.conditionbodyPicker?.displayedValues?.indexOf(bodyLevel)!!
        binding?.bodySaveButton?.setOnClickListener(
            ClickDispatcher2(
                this,
                16
            )
        )
    }
}
