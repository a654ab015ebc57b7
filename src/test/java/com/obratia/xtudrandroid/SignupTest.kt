/*
 * Walks NewSignupActivity's chain of bottom sheets (name, email, password, birth date) and the
 * terms and privacy pages in front of them, against the Backend that StandIn.start() serves.
 * start() clears the session token, so only a finished signup can set one. The sheet helper waits
 * for a DialogFragment with a given tag to show its dialog. The fill helper types into one field,
 * taps one button and returns the dialog for further checks. The tests step through the sheets in
 * order, because each sheet appears only after the one before it is saved.
 */
package com.obratia.xtudrandroid

import android.os.Looper
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import okhttp3.Request
import com.obratia.xtudrandroid.model.OkHolder
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.StandIn

/** J2: the signup sheets against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignupTest {

    @Before
    fun start() {
        StandIn.start()
        Xtudr.userToken = ""
    }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // idle() runs only the main-looper tasks that are already due, without advancing the
            // clock. Posts with a delay wait until the wall-clock polling reaches them.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Returns the Dialog itself and stays null until the fragment exists and its dialog is
     * showing.
     */
    private fun FragmentActivity.sheet(tag: String) =
        await { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.takeIf { it.isShowing } }

    /**
     * requireViewById throws if the sheet lacks the given id. run returns the dialog, so callers
     * can read the sheet's subtitle afterwards.
     */
    private fun FragmentActivity.fill(tag: String, edit: Int, button: Int, text: String) = sheet(tag).run {
        requireViewById<EditText>(edit).setText(text)
        requireViewById<Button>(button).performClick()
        this
    }

    @Test
    fun newUserSignsUpThroughTheSheetsAndLandsOnTheGrid() {
        val activity = Robolectric.buildActivity(NewSignupActivity::class.java).setup().get()
        activity.fill("SignupNameBottomSheetFragment", R.id.snEditText, R.id.snSaveButton, "Nuevo")
        activity.fill("SignupEmailBottomSheetFragment", R.id.seEditText, R.id.seSaveButton, "nuevo@correo.example")
        activity.fill("SignupPasswordBottomSheetFragment", R.id.spEditText, R.id.spSaveButton, "secreto9")
        activity.sheet("SignupBirthdateBottomSheetFragment").run {
            // DatePicker months start at zero, so month 4 is May, which the Backend stores as
            // "1990-05-10".
            requireViewById<DatePicker>(R.id.signupDatePicker).updateDate(1990, 4, 10)
            requireViewById<Button>(R.id.sbSaveButton).performClick()
        }

        // The grid starts only after the last sheet's signup request has answered.
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals(GridActivity::class.java.name, next.component!!.className)
        val user = Backend.userBy("user_email", "nuevo@correo.example")!!
        assertEquals("Nuevo", user["user_nickname"])
        assertEquals("1990-05-10", user["user_birthdate"])
        // The session must hold the token the Backend issued to the new account.
        assertEquals(user["token"], Xtudr.userToken)
    }

    @Test
    fun nameWithSpaceTakenEmailAndShortPasswordAreRefused() {
        val activity = Robolectric.buildActivity(NewSignupActivity::class.java).setup().get()
        // A space in the name is refused before any request, so the subtitle is checked at once.
        val name = activity.fill("SignupNameBottomSheetFragment", R.id.snEditText, R.id.snSaveButton, "Mi nombre")
        assertEquals(activity.getString(R.string.opt_name_espacios), name.requireViewById<TextView>(R.id.snSubTitle).text)

        // The refused name does not lead on to the email sheet, so the test opens it directly
        // under its own tag.
        SignupEmailBottomSheetFragment().show(activity.supportFragmentManager, "email")
        val email = activity.fill("email", R.id.seEditText, R.id.seSaveButton, "demo@correo.example")
        // A taken email is known only from the Backend's reply, so the subtitle is awaited. The
        // demo account's email is already seeded.
        await { email.requireViewById<TextView>(R.id.seSubTitle).text.toString().takeIf { it == activity.getString(R.string.emailyaex) } }

        SignupPasswordBottomSheetFragment().show(activity.supportFragmentManager, "password")
        val password = activity.fill("password", R.id.spEditText, R.id.spSaveButton, "abc")
        assertEquals(activity.getString(R.string.err_pass_short), password.requireViewById<TextView>(R.id.spSubTitle).text)
        // A refused password keeps the sheet open.
        assertTrue(password.isShowing)
    }

    @Test
    fun termsThenPrivacyFromTheStandInLeadToTheSignupSheets() {
        Xtudr.isFromRemote = false
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        val url = shadowOf(terms.binding.termsWebview).lastLoadedUrl
        // Robolectric's WebView loads nothing, so the terms page is fetched with the app's OkHttp
        // client to check its text.
        assertTrue(OkHolder.instance.newCall(Request.Builder().url(url).build()).execute().body.string().contains("Términos de uso"))
        terms.binding.siguienteBtn.performClick()
        // The privacy page is built from the intent the terms page started, so any extras carry
        // over.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, shadowOf(terms).nextStartedActivity).setup().get()
        privacy.binding.siguienteBtn.performClick()
        assertEquals(NewSignupActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component!!.className)
    }
}
