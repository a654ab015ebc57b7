/*
 * A dialog for picking and saving the user's birthdate. onCreateView inflates the layout, checks
 * that four required views exist, wraps the root, picker and save button in a binding, and loads
 * the stored birthdate into selectedDate. onViewCreated runs next. It parses that string, falling
 * back to a fixed date if parsing fails, moves the picker to the result and attaches the save
 * click listener. The binding is non-null only between onCreateView and onDestroyView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BirthdateFragment : BaseDialogFragment() {

    var binding: BloqueadosBinding? = null
    /**
     * Default in yyyy-MM-dd form. onCreateView overwrites it with the stored birthdate, and
     * onViewCreated parses it with the same pattern.
     */
    var selectedDate = "1980-08-08"
    /**
     * Filled in onViewCreated without zero padding, so day 8 becomes "8", not "08".
     */
    var selectedYear = ""
    var selectedDay = ""
    val holder = HttpClient()
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_options_birthdate, container, false)

        val picker: DatePicker? = view.findViewById(R.id.birthdayDatePicker)
        val button: Button? = view.findViewById(R.id.birthdaySaveButton)
        val birthdaySubTitle: TextView? = view.findViewById(R.id.birthdaySubTitle)
        val birthdayTitle: TextView? = view.findViewById(R.id.birthdayTitle)

        // The when below tests in the order picker, button, subtitle, title, so only the first
        // missing ID is reported. If both the button and the title are missing, the message names
        // birthdaySaveButton.
        if (picker == null || button == null || birthdaySubTitle == null || birthdayTitle == null) {
            val missingId = when {
                picker == null -> R.id.birthdayDatePicker
                button == null -> R.id.birthdaySaveButton
                birthdaySubTitle == null -> R.id.birthdaySubTitle
                else -> R.id.birthdayTitle
            }
            ViewErrors.raise("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            return null
        }

        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = BloqueadosBinding(view as ConstraintLayout, picker, button, 28)

        // Set before returning, so onViewCreated reads the stored value instead of the default.
        selectedDate = Xtudr.userBirthdate

        return binding!!.root as ConstraintLayout
    }

    override fun isCancelable(): Boolean = true

    override fun getBackgroundColor(): Int = Color.DKGRAY
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references once the view is torn down.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configurar el DatePicker
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // SimpleDateFormat is lenient by default, so an out-of-range value such as "1980-13-01"
        // rolls over to 1981-01-01 instead of failing. Only text that does not match the pattern
        // throws and falls back to the fixed date.
        val date = try {
            dateFormat.parse(selectedDate)!!
        } catch (e: Exception) {
            dateFormat.parse("1980-08-08")!!
        }
        calendar.time = date

        (binding!!.picker as DatePicker).updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        selectedYear = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, hence the +1: August is 7, so the string becomes "8".
        val selectedMonth: String = (calendar.get(Calendar.MONTH) + 1).toString()
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH).toString()

        (binding!!.button as Button).setOnClickListener(ClickListener(this,15))
    }
}
