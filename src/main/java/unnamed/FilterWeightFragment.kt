/*
 * Shows a bottom sheet with two NumberPickers for a minimum and maximum weight filter, and saves
 * the choice when the sheet pauses. onViewCreated fills both pickers with an "any" entry followed
 * by kilograms or pounds, depending on the stored measurement system, and preselects each one from
 * the stored filter values through setupPicker. onPause reads the selected labels and writes them
 * through saveFilterPref to both the preference store and the "XtudrPref" SharedPreferences. It
 * then reads them back to rewrite the weight checkbox of a hosting GridActivity. The fixed
 * sentinel "Cualquiera" marks "no limit" in storage, whatever the display language.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class FilterWeightFragment : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; onPause dereferences it without a check,
     * relying on a fragment pausing before its view is destroyed.
     */
    var binding: FilterWeightBinding? = null
    /**
     * Filled in onPause with the chosen minimum label, or the "Cualquiera" sentinel when the "any"
     * entry is selected; maxWeightLabel does the same for the maximum.
     */
    var minWeightLabel = ""
    var maxWeightLabel = ""

    override val expandedHeight: Int
        get() = -2

    override fun isAlwaysExpanded(): Boolean = true
    override val backgroundColor: Int
        @ColorInt get() = Color.DKGRAY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterWeightBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = Xtudr.preferenceStore
        val currentMin = prefs.usuariofilterPesoMin
        val currentMax = prefs.usuariofilterPesoMax
        val currentMinImp = prefs.usuariofilterPesoMinImperial
        val currentMaxImp = prefs.usuariofilterPesoMaxImperial

        // Only the exact value "metrico" gets kilograms; any other stored system falls to the
        // pound branch.
        if (prefs.usuariouserSystemInternal == "metrico") {
            // Index 0 is the "any" entry and kilogram n sits at index n - 39, so 40 is index 1 and
            // 200 is index 161.
            val displayValues = arrayOf(resources.getString(R.string.text_cualquiera)) +
                (40..200).map { it.toString() }.toTypedArray()
            val minPicker = binding!!.minPicker
            val maxPicker = binding!!.maxPicker
            // A saved value is found when it is exactly one of these strings; a decimal kilogram
            // string is matched by its nearest whole kilogram.
            setupPicker(minPicker, displayValues, currentMin)
            setupPicker(maxPicker, displayValues, currentMax)
            // Each listener is built with the opposite picker and the byte for its own side,
            // SYNC_IND_MIN or SYNC_IND_MAX.
            minPicker.setOnValueChangedListener(PickerChangeListener(maxPicker, SYNC_IND_MIN))
            maxPicker.setOnValueChangedListener(PickerChangeListener(minPicker, SYNC_IND_MAX))
        } else {
            // Once the "any" entry is prepended, pound n sits at index n - 87, so 88 is index 1
            // and 442 is index 355.
            val impValues = (88..442).map { it.toString() }.toTypedArray()
            val displayValues = arrayOf(resources.getString(R.string.text_cualquiera)) + impValues
            binding!!.minImperialLabel.text = resources.getString(R.string.txtpesminimperial)
            binding!!.maxImperialLabel.text = resources.getString(R.string.txtpesmaximperial)
            val minPicker = binding!!.minPicker
            val maxPicker = binding!!.maxPicker
            // The pound pickers are seeded from the imperial keys, which hold the whole-pound
            // labels saved in onPause.
            setupPicker(minPicker, displayValues, currentMinImp)
            setupPicker(maxPicker, displayValues, currentMaxImp)
            minPicker.setOnValueChangedListener(PickerChangeListener(maxPicker, SYNC_IND_MIN))
            maxPicker.setOnValueChangedListener(PickerChangeListener(minPicker, SYNC_IND_MAX))
        }
    }

    override fun onPause() {
        super.onPause()
        // The picker value is an index into displayedValues, as setupPicker arranged, so this
        // yields the visible label text.
        val minValue = binding!!.minPicker.displayedValues[binding!!.minPicker.value]
        val maxValue = binding!!.maxPicker.displayedValues[binding!!.maxPicker.value]
        val minLabel = minValue.toString()
        val maxLabel = maxValue.toString()
        val anyStr = resources.getString(R.string.text_cualquiera)
        // The "any" label is recognised by the localized resource string and replaced by the fixed
        // sentinel, so stored values do not depend on the app language.
        minWeightLabel = if (minLabel == anyStr) CHECKBOX_CUALQUIERA_TEXT else minLabel
        maxWeightLabel = if (maxLabel == anyStr) CHECKBOX_CUALQUIERA_TEXT else maxLabel

        val prefs = Xtudr.preferenceStore
        // This test is for "imperial", so a system value that is neither word takes the metric
        // save path below.
        val isImperial = prefs.usuariouserSystemInternal == "imperial"

        if (isImperial) {
            // Pickers show pounds; the plain keys keep the kilogram equivalent
            if (minWeightLabel != CHECKBOX_CUALQUIERA_TEXT) {
                val minLbs = minLabel
                // The kilogram figure is the pound label divided by LBS_PER_KG, kept at full
                // Double precision: 220 lb becomes about 99.7732 kg, which setupPicker later
                // rounds to the "100" entry.
                val minKg = (minValue.toDouble() / LBS_PER_KG).toString()
                saveFilterPref("filter_peso_min", minKg)
                saveFilterPref("filter_peso_min_imperial", minLbs)
            } else {
                // Both keys get the sentinel, so the picker shows "any" next time in either
                // system.
                saveFilterPref("filter_peso_min", CHECKBOX_CUALQUIERA_TEXT)
                saveFilterPref("filter_peso_min_imperial", CHECKBOX_CUALQUIERA_TEXT)
            }

            if (maxWeightLabel != CHECKBOX_CUALQUIERA_TEXT) {
                val maxLbs = maxLabel
                val maxKg = (maxValue.toDouble() / LBS_PER_KG).toString()
                saveFilterPref("filter_peso_max", maxKg)
                saveFilterPref("filter_peso_max_imperial", maxLbs)
            } else {
                saveFilterPref("filter_peso_max", CHECKBOX_CUALQUIERA_TEXT)
                saveFilterPref("filter_peso_max_imperial", CHECKBOX_CUALQUIERA_TEXT)
            }
        } else {
            // Only the plain keys are written here; the imperial keys keep whatever they held
            // before.
            var currentMax: String
            var currentMin: String
            if (minWeightLabel != CHECKBOX_CUALQUIERA_TEXT) {
                currentMin = binding!!.minPicker.displayedValues[binding!!.minPicker.value]
                saveFilterPref("filter_peso_min", currentMin)
            } else {
                saveFilterPref("filter_peso_min", CHECKBOX_CUALQUIERA_TEXT)
            }
            if (maxWeightLabel != CHECKBOX_CUALQUIERA_TEXT) {
                currentMax = binding!!.maxPicker.displayedValues[binding!!.maxPicker.value]
                saveFilterPref("filter_peso_max", currentMax)
            } else {
                saveFilterPref("filter_peso_max", CHECKBOX_CUALQUIERA_TEXT)
            }
        }

        // The preferences are already saved at this point; the side filter checkbox is refreshed
        // only when the host is a GridActivity.
        val gridActivity = activity as? GridActivity ?: return

        // These are read back from the store that saveFilterPref has just written, so they reflect
        // the current choice.
        var dbMinKg = prefs.usuariofilterPesoMin
        var dbMinLbs = prefs.usuariofilterPesoMinImperial
        var dbMaxKg = prefs.usuariofilterPesoMax
        var dbMaxLbs = prefs.usuariofilterPesoMaxImperial

        var labelText: String

        // The sentinel is swapped for the localized cualquiera text only in these display copies;
        // the tests below still compare against the stored sentinel values.
        if (dbMinKg == CHECKBOX_CUALQUIERA_TEXT) {
            dbMinKg = gridActivity.resources.getString(R.string.cualquiera)
        }

        if (dbMinLbs == CHECKBOX_CUALQUIERA_TEXT) {
            dbMinLbs = gridActivity.resources.getString(R.string.cualquiera)
        }

        if (dbMaxKg == CHECKBOX_CUALQUIERA_TEXT) {
            dbMaxKg = gridActivity.resources.getString(R.string.cualquiera)
        }

        if (dbMaxLbs == CHECKBOX_CUALQUIERA_TEXT) {
            dbMaxLbs = gridActivity.resources.getString(R.string.cualquiera)
        }


        // An unset minimum with a set maximum uses R.string.hasta and the maximum; both unset uses
        // R.string.cualquiera; every other case uses R.string.de, the minimum, R.string.tohasta
        // and the maximum, so an unset maximum appears there as the localized cualquiera text.
        if (prefs.usuariouserSystemInternal == "metrico") {
            if (prefs.usuariofilterPesoMin == CHECKBOX_CUALQUIERA_TEXT && prefs.usuariofilterPesoMax != CHECKBOX_CUALQUIERA_TEXT) {
                labelText = "${gridActivity.resources.getString(R.string.fpeso)} ${gridActivity.resources.getString(R.string.hasta)} $dbMaxKg ${gridActivity.resources.getString(R.string.kg)}"
            }else if (prefs.usuariofilterPesoMin == CHECKBOX_CUALQUIERA_TEXT && prefs.usuariofilterPesoMax == CHECKBOX_CUALQUIERA_TEXT) {
                labelText = "${gridActivity.resources.getString(R.string.fpeso)} ${gridActivity.resources.getString(R.string.cualquiera)}"
            } else {
                labelText = "${gridActivity.resources.getString(R.string.fpeso)} ${gridActivity.resources.getString(R.string.de)} $dbMinKg ${gridActivity.resources.getString(R.string.kg)} ${gridActivity.resources.getString(R.string.tohasta)} $dbMaxKg ${gridActivity.resources.getString(R.string.kg)}"
            }
            // The checkbox is checked and tinted colorOrange when either bound is set, and it is
            // unchecked with colorTextSecond only when both are the sentinel.
            if (prefs.usuariofilterPesoMin == CHECKBOX_CUALQUIERA_TEXT && prefs.usuariofilterPesoMax == CHECKBOX_CUALQUIERA_TEXT) {
                gridActivity.sideFiltersBinding.checkboxWeight.isChecked = false
                val color = ContextCompat.getColorStateList(gridActivity, R.color.colorTextSecond)
                gridActivity.sideFiltersBinding.checkboxWeight.buttonTintList = color
            } else {
                gridActivity.sideFiltersBinding.checkboxWeight.isChecked = true
                val color = ContextCompat.getColorStateList(gridActivity, R.color.colorOrange)
                gridActivity.sideFiltersBinding.checkboxWeight.buttonTintList = color
            }
        } else {
            // The same three cases apply to the imperial keys, with the lbs text appended directly
            // to the number and no space.
            if (prefs.usuariofilterPesoMinImperial == CHECKBOX_CUALQUIERA_TEXT && prefs.usuariofilterPesoMaxImperial != CHECKBOX_CUALQUIERA_TEXT) {
                labelText = "${gridActivity.resources.getString(R.string.fpeso)} ${gridActivity.resources.getString(R.string.hasta)} $dbMaxLbs${gridActivity.resources.getString(R.string.lbs)}"
            } else if (prefs.usuariofilterPesoMinImperial == CHECKBOX_CUALQUIERA_TEXT && prefs.usuariofilterPesoMaxImperial == CHECKBOX_CUALQUIERA_TEXT) {
                labelText = "${gridActivity.resources.getString(R.string.fpeso)} ${gridActivity.resources.getString(R.string.cualquiera)}"
            } else {
                labelText = "${gridActivity.resources.getString(R.string.fpeso)} ${gridActivity.resources.getString(R.string.de)} $dbMinLbs${gridActivity.resources.getString(R.string.lbs)} ${gridActivity.resources.getString(R.string.tohasta)} $dbMaxLbs${gridActivity.resources.getString(R.string.lbs)}"
            }
            if (prefs.usuariofilterPesoMinImperial == CHECKBOX_CUALQUIERA_TEXT && prefs.usuariofilterPesoMaxImperial == CHECKBOX_CUALQUIERA_TEXT) {
                gridActivity.sideFiltersBinding.checkboxWeight.isChecked = false
                val color = ContextCompat.getColorStateList(gridActivity, R.color.colorTextSecond)
                gridActivity.sideFiltersBinding.checkboxWeight.buttonTintList = color
            } else {
                gridActivity.sideFiltersBinding.checkboxWeight.isChecked = true
                val color = ContextCompat.getColorStateList(gridActivity, R.color.colorOrange)
                gridActivity.sideFiltersBinding.checkboxWeight.buttonTintList = color
            }
        }

            // Every branch above assigns labelText, so the checkbox always receives the label
            // built on this pass.
            gridActivity.sideFiltersBinding.checkboxWeight.text = labelText
        }

    companion object {
        /**
         * Divides a pound selection to derive the kilogram value stored under the plain keys.
         */
        private const val LBS_PER_KG = 2.205
        /**
         * Locale-independent marker stored for "no limit"; setupPicker compares against the same
         * literal.
         */
        private const val CHECKBOX_CUALQUIERA_TEXT = "Cualquiera"
        /**
         * Passed to PickerChangeListener by the minimum picker; SYNC_IND_MAX is passed by the
         * maximum picker.
         */
        private const val SYNC_IND_MIN = 8.toByte()
        private const val SYNC_IND_MAX = 9.toByte()

        /**
         * Sets the picker range to the indices of displayValues so that the picker value is an
         * array index. It then selects the saved value by exact string match first, or else by the
         * saved number rounded to a whole number, so "99.77" lands on "100". The sentinel, an
         * unparseable string or a number outside the list gives index 0, the "any" entry.
         */
        fun setupPicker(picker: NumberPicker, displayValues: Array<String>, savedValue: String) {
            picker.minValue = 0
            picker.maxValue = displayValues.size - 1
            picker.displayedValues = displayValues
            val index = displayValues.indexOf(savedValue).takeIf { it >= 0 }
                ?: displayValues.indexOf(savedValue.toDoubleOrNull()?.roundToInt()?.toString())
            picker.value = if (savedValue != "Cualquiera") index.coerceAtLeast(0) else 0
        }

        /**
         * Writes one filter value both to the matching preference store property and to the
         * "usuario"-prefixed key of the "XtudrPref" SharedPreferences. The store property is
         * assigned before apply() queues the file write, so onPause can read it back right away.
         * Keys other than the four listed are ignored.
         */
        fun saveFilterPref(key: String, value: String) {
            val prefs = Xtudr.preferenceStore
            val dbPref = UserSettings.appContext.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            when (key) {
                "filter_peso_min" -> {
                    prefs.usuariofilterPesoMin = value
                    val editor = dbPref.edit()
                    editor.putString("usuariofilter_peso_min", value)
                    editor.apply()
                }
                "filter_peso_max" -> {
                    prefs.usuariofilterPesoMax = value
                    val editor = dbPref.edit()
                    editor.putString("usuariofilter_peso_max", value)
                    editor.apply()
                }
                "filter_peso_min_imperial" -> {
                    prefs.usuariofilterPesoMinImperial = value
                    val editor = dbPref.edit()
                    editor.putString("usuariofilter_peso_min_imperial", value)
                    editor.apply()
                }
                "filter_peso_max_imperial" -> {
                    prefs.usuariofilterPesoMaxImperial = value
                    val editor = dbPref.edit()
                    editor.putString("usuariofilter_peso_max_imperial", value)
                    editor.apply()
                }
            }
        }
    }
}
