/*
 * Shows a bottom sheet with two height pickers for a minimum and maximum filter, in centimetres or
 * in feet and inches depending on Xtudr.userSystemInternal. Once the view exists,
 * loadHeightPickers fills both pickers and selects the saved values. On pause, onPause reads the
 * selections back, converts imperial choices to centimetres and stores each value through
 * saveFilterValue. Two notifications follow the saves. The binding exists only between
 * onCreateView and onDestroyView.
 */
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
import com.obratia.xtudrandroid.SuperBottomSheetFragment
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterHeightBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeightFilterFragment : SuperBottomSheetFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; loadHeightPickers does nothing while it is
     * null.
     */
    private var binding: FragmentFilterHeightBinding? = null
    /**
     * Labels picked at the last onPause, or the "Cualquiera" marker when the picker shows the
     * localized any entry.
     */
    private var minHeightText = ""
    private var maxHeightText = ""
    /**
     * Inch part parsed from an imperial label in onPause, e.g. "10" from 5'10".
     */
    private var minInches = ""
    private var maxInches = ""

    companion object {
        /**
         * Each known key updates the matching Xtudr field and also persists the value in
         * "XtudrPref" under the key prefixed with "usuario". Any other key is ignored. Each call
         * opens its own edit block.
         */
        fun saveFilterValue(key: String, value: String) {
            val h = Xtudr.Companion
            val sharedPreferences = Xtudr.applicationContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            when (key) {
                "filter_altura_min" -> {
                    h.filterHeightMin = value
                    sharedPreferences.edit { putString("usuariofilter_altura_min", value) }
                }
                "filter_altura_max" -> {
                    h.filterHeightMax = value
                    sharedPreferences.edit { putString("usuariofilter_altura_max", value) }
                }
                "filter_altura_min_imperial" -> {
                    h.filterHeightMinImperial = value
                    sharedPreferences.edit { putString("usuariofilter_altura_min_imperial", value) }
                }
                "filter_altura_max_imperial" -> {
                    h.filterHeightMaxImperial = value
                    sharedPreferences.edit { putString("usuariofilter_altura_max_imperial", value) }
                }
            }
        }

        /**
         * Both pickers get "any" and then 120..220 cm, or 4'0" .. 6'11" in imperial, positioned on
         * the saved values; the views are set on the main thread.
         */
        suspend fun loadHeightPickers(fragment: HeightFilterFragment) = withContext(Dispatchers.Main) {
            val b = fragment.binding ?: return@withContext
            val imperial = Xtudr.userSystemInternal == "imperial"
            // Imperial gives 3 × 12 = 36 labels and metric gives 101, so with the leading any
            // entry there are 37 or 102 items.
            val heights = if (imperial) (4..6).flatMap { f -> (0..11).map { i -> "$f'$i\"" } } else (120..220).map { it.toString() }
            val items = arrayOf(fragment.resources.getString(R.string.text_cualquiera)) + heights
            val saved = if (imperial) listOf(Xtudr.filterHeightMinImperial, Xtudr.filterHeightMaxImperial) else listOf(Xtudr.filterHeightMin, Xtudr.filterHeightMax)
            listOf(b.filterheightMin, b.filterHeightMax).forEachIndexed { i, picker ->
                picker.minValue = 0
                picker.maxValue = items.size - 1
                picker.displayedValues = items
                // A saved value not in the list makes indexOf return -1, which is raised to 0, so
                // the picker falls back to the any entry.
                picker.value = items.indexOf(saved[i]).coerceAtLeast(0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val b = FragmentFilterHeightBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a later loadHeightPickers call returns early instead of touching
        // destroyed views.
        binding = null
    }

    override fun isSheetAlwaysExpanded(): Boolean {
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
        // The stored value is the label at the picker's current index, the same text the user saw.
        val minStr = b.filterheightMin.displayedValues[b.filterheightMin.value]
        val maxStr = b.filterHeightMax.displayedValues[b.filterHeightMax.value]
        // The localized any label becomes the fixed "Cualquiera" marker, so what is stored does
        // not depend on the app language.
        minHeightText = minStr.takeIf { it != resources.getString(R.string.text_cualquiera) } ?: "Cualquiera"
        maxHeightText = maxStr.takeIf { it != resources.getString(R.string.text_cualquiera) } ?: "Cualquiera"

        if (Xtudr.userSystemInternal == "imperial") {
            // Handle imperial system
            if (minHeightText != "Cualquiera") {
                // The feet digit is at index 0 and the inches start at index 2, with index 3
                // appended unless it is the closing quote. For example, 5'10" gives (60 + 10) ×
                // 2.54 = 177.8, stored as 177.
                val minFeet = minStr[0].toString().toInt()
                minInches = minStr[2].toString().let { if (minStr[3].toString() != "\"") "$it${minStr[3]}" else it }
                val minHeightCm = ((minFeet * 12) + minInches.toInt()) * 2.54
                // The truncated centimetre value goes to the metric key. The label goes to the
                // imperial key, which loadHeightPickers uses to position the picker in imperial
                // mode.
                saveFilterValue("filter_altura_min", minHeightCm.toInt().toString())
                saveFilterValue("filter_altura_min_imperial", minStr)
            } else {
                // Both keys get the marker, so neither unit system keeps an older height.
                saveFilterValue("filter_altura_min", "Cualquiera")
                saveFilterValue("filter_altura_min_imperial", "Cualquiera")
            }

            if (maxHeightText != "Cualquiera") {
                val maxFeet = maxStr[0].toString().toInt()
                maxInches = maxStr[2].toString().let { if (maxStr[3].toString() != "\"") "$it${maxStr[3]}" else it }
                // For example, 6'0" gives 72 × 2.54 = 182.88, stored as 182.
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
                // the "Cualquiera" marker is stored instead.
                val minHeightDisplayed = b.filterheightMin.displayedValues[b.filterheightMin.value]
                // Only the metric keys are written in this branch; the imperial keys keep what
                // they held.
                saveFilterValue("filter_altura_min", minHeightDisplayed)
            } else {
                saveFilterValue("filter_altura_min", "Cualquiera")
            }
            if (maxHeightText != "Cualquiera") {
                val maxHeightDisplayed = b.filterHeightMax.displayedValues[b.filterHeightMax.value]
                saveFilterValue("filter_altura_max", maxHeightDisplayed)
            } else {
                saveFilterValue("filter_altura_max", "Cualquiera")
            }
        }

        // Both notifications are posted after every value is saved, so observers reading Xtudr see
        // the new filters.
        NotificationCenter.defaultCenter().postNotification("actualizafilterheight")
        NotificationCenter.defaultCenter().postNotification("actualizafilterheightResults")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadHeightPickers switches to the main thread itself before it touches the views.
        lifecycleScope.launch(Dispatchers.Default) {
            loadHeightPickers(this@HeightFilterFragment)
        }.start()
    }
}
