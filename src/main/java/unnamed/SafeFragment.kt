/*
 * Shows a bottom sheet with a number picker that is preset to the user's saved safety setting.
 * onCreateView inflates the binding and reads userSafety from Xtudr.preferenceStore. onViewCreated
 * then gives the picker indices 0 to 2 with three localized labels, turns the stored key into its
 * label and selects that label's index. The save button is handled by ViewClickListener with code
 * 25. The binding exists only between onCreateView and onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

// Bottom sheet with a three-way picker (never / usually / always) for the stored safety option
class SafeFragment : BottomSheetFragment() {
    var _binding: FragmentOptionsSafeBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!
    var safetyValue = ""
    var chosenValue = ""
    val client: HttpClient = HttpClient()

    override val backgroundColor: Int
        get() = -12303292

    override val sheetHeight: Int
        get() = -2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsSafeBinding.inflate(inflater, container, false)
        // Read again each time the view is created, so a recreated sheet shows the current stored
        // value.
        safetyValue = Xtudr.preferenceStore.userSafety
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.safePicker.minValue = 0
        binding.safePicker.maxValue = 2
        binding.safePicker.displayedValues = arrayOf(resources.getString(R.string.txt_nunca),
            resources.getString(R.string.txt_habitual),
            resources.getString(R.string.txt_siempre))
        // The stored value is a fixed key; map it to the localized label shown by the picker
        when (safetyValue) {
            "Nunca" -> safetyValue = resources.getString(R.string.txt_nunca)
            "Habitualmente" -> safetyValue = resources.getString(R.string.txt_habitual)
            "Siempre" -> safetyValue = resources.getString(R.string.txt_siempre)
        }
        if (safetyValue.isNotEmpty()) {
            // A label not found among displayedValues gives -1 from indexOf, and the picker's own
            // range handling decides which row shows; an empty value leaves the picker at its
            // default row.
            binding.safePicker.value = binding.safePicker.displayedValues.indexOf(safetyValue)
        }
        binding.safeSaveButton.setOnClickListener(ViewClickListener(this, 25))
    }

    override val isCancelableOnTouchOutside: Boolean
        get() = true
}
