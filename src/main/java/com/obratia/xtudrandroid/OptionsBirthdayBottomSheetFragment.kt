/*
 * Lets the user pick a birthdate and saves it to the backend. The picker starts from the stored
 * userBirthdate, parsed as yyyy-MM-dd, or from 1980-08-08 if that fails. On save, an age under 18
 * posts "gounderoptions". Otherwise the zero-padded date is sent in a GET request on the IO
 * dispatcher. A successful non-empty reply updates the shared companion values on the main thread,
 * posts "actualizaOptions" and closes the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr.Companion.userToken
import com.obratia.xtudrandroid.Xtudr.Companion.selectedObject
import com.obratia.xtudrandroid.Xtudr.Companion.selectedValue
import com.obratia.xtudrandroid.Xtudr.Companion.userBirthdate
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsBirthdateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsBirthdayBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsBirthdateBinding? = null
    private val binding get() = _binding!!
    /**
     * Fallback used until onCreateView copies the stored userBirthdate.
     */
    var user_birthdate = "1980-08-08"

    /**
     * These hold the picked date parts as text; they are set when the view is created and set
     * again on save.
     */
    private var selectedMonth = ""
    private var selectedYear = ""
    private var selectedDay = ""
    /**
     * One client per sheet, used only by updateProfile.
     */
    val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsBirthdateBinding.inflate(inflater, container, false)
        // Replaces the fallback before onViewCreated parses it.
        user_birthdate = userBirthdate

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val c = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val date =
            try {
                // Catches both a ParseException and the null check. Parsing is lenient by default,
                // so a value like "2000-13-01" rolls over into the next year instead of failing.
                df.parse(user_birthdate)!!
            } catch (e: Exception) {
                df.parse("1980-08-08")!!
            }
        c.time = date
        // Calendar months and DatePicker months both count from 0, so the value is passed through
        // unchanged.
        binding.birthdayDatePicker.updateDate(
            c.get(Calendar.YEAR), c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        );
        selectedYear = c.get(Calendar.YEAR).toString()
        // Adds 1 to get the calendar month number; August gives 7, stored as "8".
        selectedMonth = (c.get(Calendar.MONTH) + 1).toString()
        selectedDay = c.get(Calendar.DAY_OF_MONTH).toString()

        binding.birthdaySaveButton.setOnClickListener {

            // Passes the zero-based picker month, which is the form Calendar expects.
            val age = getAge(
                binding.birthdayDatePicker.year,
                binding.birthdayDatePicker.month, binding.birthdayDatePicker.dayOfMonth
            )

            // An underage date is not saved, and the sheet stays open.
            if (age < 18) {
                NotificationCenter.defaultCenter().postNotification("gounderoptions")
            } else {

                selectedYear = binding.birthdayDatePicker.year.toString()
                selectedMonth = (binding.birthdayDatePicker.month + 1).toString()
                selectedDay = binding.birthdayDatePicker.dayOfMonth.toString()

                // Pads to two digits, so day 5 and month index 0 give "1990-01-05" rather than
                // "1990-1-5".
                selectedDay = String.format("%02d", binding.birthdayDatePicker.dayOfMonth)
                selectedMonth = String.format("%02d", binding.birthdayDatePicker.month + 1)

                updateProfile(selectedYear + "-" + selectedMonth + "-" + selectedDay)

            }
        }


    }



    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT


    /**
     * Sets year, month and day on a calendar for now, so the time-of-day fields keep the current
     * time. It takes the year difference and subtracts one if this year's day-of-year is still
     * before the birth day-of-year. For example, a 20-year difference with today at day 40 and
     * birth at day 100 gives 19.
     */
    private fun getAge(year: Int, month: Int, day: Int): Int {

        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        dob[year, month] = day
        var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
        if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
            age--
        }
        return age
    }


    // Sends the new birthdate to the server and, on a non-empty reply, stores it locally and closes the sheet
    private fun updateProfile(
        value_str: String
    ) {
        // The IO dispatcher is used because the call below blocks until the server answers.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The user token, the field name and the new value all go in the query string;
                // HttpUrl encodes each parameter.
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.app-backend.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", userToken)
                    .addQueryParameter("type", "user_birthdate")
                    .addQueryParameter("value", value_str)
                    .build()


                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()


                // Runs the call synchronously while Firebase Performance records it.
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                // A non-2xx reply is dropped without any message, and the sheet stays open.
                if (response.isSuccessful) {
                    // The body is not parsed; only whether it is empty decides the outcome.
                    val json: String = response.body.string()

                    if (json.length > 0) {
                        // Shared values and dismiss are handled on the main thread. The
                        // notification is posted after the values are set, so observers see the
                        // new birthdate.
                        withContext(Dispatchers.Main) {
                            selectedObject = 3
                            selectedValue = value_str

                            userBirthdate = value_str

                            NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                            dismiss()


                        }
                    }
                }


            } catch (e: Exception) {
                // A network or parse failure is only printed, and nothing is stored locally.
                e.printStackTrace()

            }
        }

    }

}
