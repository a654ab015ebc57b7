/*
 * Lets the user pick one of three roles in a NumberPicker and saves the choice through a click
 * dispatcher. onCreateView reads the stored role. onViewCreated turns it into the matching
 * localized label and moves the picker to that label's index. The binding exists only between
 * onCreateView and onDestroyView, so the binding!! calls hold only while the view is alive.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class RolePickerFragment : iz3() {

    var binding: ConditionBinding? = null

    override fun m(): Int = Color.DKGRAY

    override fun o(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun q(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ConditionBinding.inflate(inflater, container, false)
        // The role is read here so that onViewCreated, which runs next, can preselect it.
        role = Xtudr.preferenceStore.userRole

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.picker.minValue = 0
        binding!!.picker.maxValue = 2

        // Set the displayed values of the picker
        binding!!.picker.displayedValues = arrayOf(
            resources.getString(R.string.txt_rolact),
            resources.getString(R.string.txt_rolpas),
            resources.getString(R.string.txt_rolvers)
        )

        // Stored Spanish keys become display labels, for example "pasivo" → txt_rolpas at index 1.
        // Any other value stays unchanged.
        when (role) {
            "activo" -> role = resources.getString(R.string.txt_rolact)
            "pasivo" -> role = resources.getString(R.string.txt_rolpas)
            "versátil" -> role = resources.getString(R.string.txt_rolvers)
        }

        // An empty role leaves the picker at its default value.
        if (role.isNotEmpty()) {
            binding!!.picker.value = binding!!.picker.displayedValues.indexOf(role)
        }

        binding!!.saveButton.setOnClickListener(
            ClickDispatcher2(
                this,
                24
            )
        )
    }

    var role: String = ""
    var pendingRole: String = ""
    
    val roleHolder =
        HttpClient()
}
