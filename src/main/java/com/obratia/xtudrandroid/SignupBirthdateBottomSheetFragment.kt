/*
 * Collects a birthdate in a bottom sheet and either turns away users under 18 or registers the
 * account. On save, an age under 18 posts the "gounder" notification. Otherwise the date is stored
 * in Xtudr.signupBirthdate, and creaUser sends the nickname, email, birthdate and system held in
 * Xtudr to the server on the IO dispatcher. A non-empty reply other than "null" copies those
 * values into Xtudr's user fields and dismisses the sheet on the main thread, and dismiss then
 * posts "creating". A thrown exception is caught and leaves the sheet open.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentSignupBirthdateBinding

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class SignupBirthdateBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentSignupBirthdateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private var selectedMonth : String = ""
    private var selectedYear : String = ""
    private var selectedDay : String = ""

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDim(): Float {
        return 0f
    }

    /**
     * With cancel and outside-touch both disabled, the sheet closes only through dismiss(), which
     * this class calls only after a successful registration.
     */
    override fun isSheetCancelable(): Boolean = false
    override fun isSheetCancelableOnTouchOutside(): Boolean = false
    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSignupBirthdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sbSaveButton.setOnClickListener {
            selectedYear = binding.signupDatePicker.year.toString()
            // DatePicker months are zero-based, so March reads 2 and is stored as "03". The %02d
            // pattern also pads the day, giving a year-month-day string with two-digit month and
            // day.
            selectedMonth = String.format("%02d", binding.signupDatePicker.month + 1)
            selectedDay = String.format("%02d", binding.signupDatePicker.dayOfMonth)
            if (getAge(binding.signupDatePicker.year, binding.signupDatePicker.month, binding.signupDatePicker.dayOfMonth) < 18) {
                NotificationCenter.defaultCenter().postNotification("gounder")
            } else {
                // This must run before creaUser, which reads the birthdate back from
                // Xtudr.signupBirthdate rather than from the picker.
                updateSignup("signup_birthdate", "$selectedYear-$selectedMonth-$selectedDay")
                creaUser()
            }
        }

    }

    /**
     * Subtracts the birth year from the current year, then takes one off if today's day-of-year is
     * still before the birth date's day-of-year. A year difference of 18, with today at day 100
     * and the birthday at day 150, gives 17. The month argument is the picker's zero-based value,
     * which matches Calendar's numbering.
     */
    private fun getAge(year: Int, month: Int, day: Int): Int {
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()

        dob.set(year, month, day)

        var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--
        }
        return age
    }

    /**
     * Posts "creating" after the sheet has been removed, so listeners are notified once it is
     * gone.
     */
    override fun dismiss() {
        super.dismiss()
        NotificationCenter.defaultCenter().postNotification("creating")
    }

    /**
     * Values are read from Xtudr on the calling thread before the coroutine starts. The password
     * goes in the POST form body, and the other fields are sent as URL query parameters.
     */
    private fun creaUser() {
        val xusuariosignup_nickname = Xtudr.signupNickname
        val xusuariosignup_email = Xtudr.signupEmail
        val xusuariosignup_password = Xtudr.signupPassword
        val xusuariosignup_birthdate = Xtudr.signupBirthdate
        val xsistema = Xtudr.userSystem

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.service.example")
                    .addPathSegments("usuarios/app_register_v2_new")
                    .addQueryParameter("username", xusuariosignup_nickname)
                    .addQueryParameter("email", xusuariosignup_email)
                    .addQueryParameter("birthdate", xusuariosignup_birthdate)
                    .addQueryParameter("sistema", xsistema)
                    .build()
                val request = Request.Builder()
                    .url(url)
                    .post(FormBody.Builder().add("password", xusuariosignup_password).build())
                    .build()
                val response = client.newCall(request).execute()
                // A body that is empty or the literal text "null" leaves Xtudr's user fields
                // untouched and keeps the sheet open.
                val codres = response.body!!.string()
                if (codres.isNotEmpty()) {
                    if (codres == "null") {
                        //array vacio
                    } else {
                        Xtudr.userNickname = xusuariosignup_nickname
                        Xtudr.userEmail = xusuariosignup_email
                        Xtudr.userBirthdate = xusuariosignup_birthdate
                        Xtudr.userSystem = xsistema
                        // Each newly registered user gets these fixed starting height and weight
                        // values, along with their imperial counterparts.
                        Xtudr.userHeight = "120"
                        Xtudr.userWeight = "40"
                        Xtudr.userHeightImperial = "4' 0\""
                        Xtudr.userWeightImperial = "88"
                        // dismiss works on the fragment's UI, so the call is switched back to the
                        // main thread.
                        withContext(Dispatchers.Main) {
                            dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A tipo value that matches no branch changes nothing. Only the birthdate branch is used in
     * this class.
     */
    private fun updateSignup(tipo: String, valor: String) {
        when (tipo) {
            "signup_nickname" -> {
                Xtudr.signupNickname = valor
            }
            "signup_email" -> {
                Xtudr.signupEmail = valor
            }
            "signup_password" -> {
                Xtudr.signupPassword = valor
            }
            "signup_birthdate" -> {
                Xtudr.signupBirthdate = valor
            }
        }
    }

}
