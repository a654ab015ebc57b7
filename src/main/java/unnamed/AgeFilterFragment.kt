/*
 * Lets the user pick a minimum and maximum age for a filter using two pickers that share one list:
 * an "any" label followed by ages 18 to 99. onViewCreated fills both pickers and selects the
 * bounds held in the preference store. onPause reads the chosen labels back and saves them through
 * saveFilterPref, which writes both the in-memory store and the "XtudrPref" shared preferences.
 * The localized "any" label is saved as the fixed "Cualquiera" token, and setupPicker turns that
 * token back into index 0. The binding exists only between onCreateView and onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class AgeFilterFragment : iz3() {

    var binding: ActivityBinding? = null

    /**
     * Label chosen at the last pause, with the localized "any" label replaced by "Cualquiera"; it
     * stays empty until the first pause.
     */
    var selectedMinAge = ""

    var selectedMaxAge = ""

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
        val inflate = ActivityBinding.inflate(inflater, container)
        this.binding = inflate
        return inflate.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onPause runs before onDestroyView in the fragment lifecycle, so the binding is still set
        // when onPause reads it.
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        val binding = this.binding as ActivityBinding
        // The picker value is an index into displayedValues because setupPicker sets minValue to
        // 0; for example, value 3 gives "20", since index 1 is 18.
        val charSequence = binding.minPicker.displayedValues[binding.minPicker.value] as CharSequence
        val charSequence2 = binding.maxPicker.displayedValues[binding.maxPicker.value] as CharSequence
        // The comparison uses the localized label because that is what the picker shows at index
        // 0. The saved token is fixed, so setupPicker recognizes it whatever the language.
        this.selectedMinAge = if (charSequence.toString() == this.resources.getString(R.string.text_cualquiera)) "Cualquiera" else charSequence.toString()
        this.selectedMaxAge = if (charSequence2.toString() == this.resources.getString(R.string.text_cualquiera)) "Cualquiera" else charSequence2.toString()

        // An "any" choice is saved as the "Cualquiera" token, which clears the stored bound.
        if (this.selectedMinAge != "Cualquiera") {
            // Saves the shown label as text, for example "25".
            saveFilterPref(
                key = "filter_edad_min",
                value = binding.minPicker.displayedValues[binding.minPicker.value]
            )
        } else {
            saveFilterPref(key = "filter_edad_min", value = "Cualquiera")
        }

        if (this.selectedMaxAge != "Cualquiera") {
            saveFilterPref(
                key = "filter_edad_max",
                value = binding.maxPicker.displayedValues[binding.maxPicker.value]
            )
        } else {
            saveFilterPref(key = "filter_edad_max", value = "Cualquiera")
        }

        // Posted on every pause.
        Analytics.tracker.post("actualizafilterageResults")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inclusive range from 18 to 99, which gives 82 ages.
        val iterable = IntProgression.fromClosedRange(18, 99, 1)
        val list = ArrayList<String>(CollectionUtils2.sizeOrDefault(iterable, 10))
        val intIterator = iterable.iterator()
        while (intIterator.hasNext()) {
            list.add(intIterator.nextInt().toString())
        }

        // The "any" label takes index 0, so every age moves up one place: index i (for i ≥ 1) is
        // age 17 + i.
        val plus = arrayOf(this.resources.getString(R.string.text_cualquiera)) + list.toTypedArray()

        val preferenceStore = Xtudr.preferenceStore
        val minAge = preferenceStore.usuariofilterEdadMin
        val maxAge = preferenceStore.usuariofilterEdadMax

        val binding = this.binding!! as ActivityBinding
        val primaryPicker = binding.minPicker
        val secondaryPicker = binding.maxPicker

        // Both pickers use the same array, so a given index means the same age in each.
        setupPicker(picker = primaryPicker, adjustedValues = plus, initialValue = minAge)
        setupPicker(picker = secondaryPicker, adjustedValues = plus, initialValue = maxAge)

        // Each picker's change listener is given the opposite picker.
        primaryPicker.setOnValueChangedListener(PickerChangeListener(secondaryPicker, 2))
        secondaryPicker.setOnValueChangedListener(PickerChangeListener(primaryPicker, 3))
    }

    companion object {

        @JvmStatic
        fun setupPicker(picker: NumberPicker, adjustedValues: Array<String>, initialValue: String) {
            picker.apply {
                minValue = 0
                maxValue = adjustedValues.size - 1
                displayedValues = adjustedValues
                // A stored age such as "30" maps to index 13 (30 − 17), and the "Cualquiera" token
                // maps to index 0.
                value = if (initialValue != "Cualquiera") {
                    adjustedValues.indexOf(initialValue)
                } else {
                    0
                }
            }
        }

        @JvmStatic
        fun saveFilterPref(key: String, value: String) {
            val store = Xtudr.preferenceStore
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPreferences = UserSettings.appContext.getSharedPreferences("XtudrPref", 0)

            // Any other key is ignored. Each accepted key updates the in-memory store and the
            // matching "usuariofilter_" preference, and apply() writes that preference
            // asynchronously.
            if (key == "filter_edad_min") {
                store.usuariofilterEdadMin = value
                sharedPreferences.edit().putString("usuariofilter_edad_min", value).apply()
            } else if (key == "filter_edad_max") {
                store.usuariofilterEdadMax = value
                sharedPreferences.edit().putString("usuariofilter_edad_max", value).apply()
            }
        }
    }
}
