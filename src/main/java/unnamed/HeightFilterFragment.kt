package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is a bottom sheet with min and max height pickers, and the choices are saved when it
 * pauses.
 */
class HeightFilterFragment : BottomSheetBaseFragment() {
    private var binding: FilterWeightBinding? = null
    private var minHeightText = ""
    private var maxHeightText = ""
    private var minInches = ""
    private var maxInches = ""

    companion object {
        /**
         * Each value goes both into the Xtudr field and into the "XtudrPref" preferences under the
         * key prefixed with "usuario". Unknown keys are ignored.
         */
        fun saveFilterValue(key: String, value: String) {
            val h = Xtudr.Companion
            val sharedPreferences = Xtudr.appContext.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            when (key) {
                "filter_altura_min" -> {
                    h.usuariofilterAlturaMin = value
                    sharedPreferences.edit { putString("usuariofilter_altura_min", value) }
                }
                "filter_altura_max" -> {
                    h.usuariofilterAlturaMax = value
                    sharedPreferences.edit { putString("usuariofilter_altura_max", value) }
                }
                "filter_altura_min_imperial" -> {
                    h.usuariofilterAlturaMinImperial = value
                    sharedPreferences.edit { putString("usuariofilter_altura_min_imperial", value) }
                }
                "filter_altura_max_imperial" -> {
                    h.usuariofilterAlturaMaxImperial = value
                    sharedPreferences.edit { putString("usuariofilter_altura_max_imperial", value) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val b = FilterWeightBinding.inflate(inflater, container)
        binding = b
        return b.root
    }

    /**
     * The binding is nulled here, and onPause dereferences it with !!, relying on onPause running
     * before onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun onPause() {
        super.onPause()
        val b = binding!!
        val minStr = b.minPicker.displayedValues[b.minPicker.value]
        val maxStr = b.maxPicker.displayedValues[b.maxPicker.value]
        // The localized "any" label is stored as the fixed "Cualquiera" marker, so saved values do
        // not depend on the locale.
        minHeightText = minStr.takeIf { it != resources.getString(R.string.text_cualquiera) } ?: "Cualquiera"
        maxHeightText = maxStr.takeIf { it != resources.getString(R.string.text_cualquiera) } ?: "Cualquiera"

        if (Xtudr.usuariouserSystemInternal == "imperial") {
            // Handle imperial system
            if (minHeightText != "Cualquiera") {
                // Parsing is positional: char 0 is feet and char 2 is inches. For 5'9",
                // (5*12+9)*2.54 = 175.26 and toInt truncates it, so 175 is stored.
                val minFeet = minStr[0].toString().toInt()
                minInches = minStr[2].toString().let { if (minStr[3].toString() != "\"") "$it ${minStr[3]}" else it }
                val minHeightCm = ((minFeet * 12) + minInches.toInt()) * 2.54
                saveFilterValue("filter_altura_min", minHeightCm.toInt().toString())
                // In imperial mode both the centimetre value and the displayed label are saved.
                saveFilterValue("filter_altura_min_imperial", minStr)
            } else {
                saveFilterValue("filter_altura_min", "Cualquiera")
                saveFilterValue("filter_altura_min_imperial", "Cualquiera")
            }

            if (maxHeightText != "Cualquiera") {
                val maxFeet = maxStr[0].toString().toInt()
                maxInches = maxStr[2].toString().let { if (maxStr[3].toString() != "\"") "$it ${maxStr[3]}" else it }
                val maxHeightCm = ((maxFeet * 12) + maxInches.toInt()) * 2.54
                saveFilterValue("filter_altura_max", maxHeightCm.toInt().toString())
                saveFilterValue("filter_altura_max_imperial", maxStr)
            } else {
                saveFilterValue("filter_altura_max", "Cualquiera")
                saveFilterValue("filter_altura_max_imperial", "Cualquiera")
            }
        } else {
            // Handle metric system
            if (minHeightText != "Cualquiera") {
                // In metric mode the displayed label is saved as is. When "any" is selected
                // nothing is written here, so the previously stored value remains.
                val minHeightDisplayed = b.minPicker.displayedValues[b.minPicker.value]
                saveFilterValue("filter_altura_min", minHeightDisplayed)
            }
            if (maxHeightText != "Cualquiera") {
                val maxHeightDisplayed = b.maxPicker.displayedValues[b.maxPicker.value]
                saveFilterValue("filter_altura_max", maxHeightDisplayed)
            }
        }

        // Both events are sent on every pause, whether or not the values changed.
        Analytics.getDefaultInstance().sendEvent("actualizafilterheight")
        Analytics.getDefaultInstance().sendEvent("actualizafilterheightResults")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pickers are loaded on the Default dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            loadHeightPickers(this@HeightFilterFragment)
        }.start()
    }
}
