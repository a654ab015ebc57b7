/*
 * Drives LoginActivity and RemoteBirthActivity under Robolectric against the Backend: email login,
 * password reset, Google sign-in for a known and for a new account, and saving a birth date. The
 * activity is created lazily on first access, after start() has emptied Xtudr.userToken and
 * cleared isFromRemote. Tests act through the view binding, then await the started activity,
 * dialog or toast. Finally they check both the global Xtudr session and the Backend tables the app
 * wrote to.
 */
package com.obratia.xtudrandroid

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Backend
import standin.StandIn

/** J1: log in and forgot password against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    @Before
    fun start() {
        StandIn.start()
        // An empty token lets a failed login be recognised by the token staying empty.
        Xtudr.userToken = ""
        Xtudr.isFromRemote = false
    }

    /**
     * Same polling loop as the other screens use, except that idle() only runs tasks already due
     * and never moves the looper clock forward; the limit is 10 seconds.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Fills the form with the demo email and the given password and submits; the outcome arrives
     * asynchronously.
     */
    private fun logIn(password: String) {
        activity.binding.editTextTextEmail.setText("demo@correo.example")
        activity.binding.editTextTextPassword.setText(password)
        activity.binding.buttonLogin.performClick()
    }

    @Test
    fun rightPasswordOpensTheGrid() {
        logIn("secreto1")
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals(GridActivity::class.java.name, next.component!!.className)
        // A successful login must adopt the token stored on the account's Backend row.
        assertEquals(Backend.userBy("user_email", "demo@correo.example")!!["token"], Xtudr.userToken)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheFormAgain() {
        logIn("otra")
        // A wrong password is answered with an AlertDialog; as? keeps polling while no dialog
        // exists or the latest one is another type.
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Dismissal is handled on the main looper. After it the login button must be visible again
        // and no token stored.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.buttonLogin.visibility)
        assertEquals("", Xtudr.userToken)
    }

    @Test
    fun forgotPasswordReachesTheStandInAndShowsItsMessage() {
        // Counts reset rows first, so the check is that exactly one was added whatever earlier
        // tests left behind.
        val before = Backend.rows("password_resets").size
        activity.binding.forgotText.performClick()
        // The sheet is a DialogFragment found by tag; its dialog stays null until shown, which
        // await treats as not ready.
        val sheet = await { (activity.supportFragmentManager.findFragmentByTag("RememberBottomSheetFragment") as? DialogFragment)?.dialog }
        // One more idle lets the sheet's views lay out before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireViewById<EditText>(R.id.rememberEditText).setText("demo@correo.example")
        sheet.requireViewById<Button>(R.id.rememberSaveButton).performClick()
        // Success is shown as a toast with the mail-sent string; waiting for it makes sure the
        // request finished before the rows are counted.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.text_mailenv) } }
        assertEquals(before + 1, Backend.rows("password_resets").size)
    }

    /** Signs in with Google as email and gives the screen LoginActivity goes to next. */
    private fun googleLogIn(email: String): String {
        // The account is set before the click so the sign-in result handled below carries this
        // email.
        GoogleSignIn.account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        // The sign-in button's first child receives the click. The Intent it starts is answered
        // with RESULT_OK, so LoginActivity goes on to handle the sign-in result.
        activity.binding.signinbutton.getChildAt(0).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent())
        // Returns the class name of the screen started after the result is handled.
        return await { shadowOf(activity).nextStartedActivity }.component!!.className
    }

    @Test
    fun googleLogInOfAKnownAccountOpensTheGridWithALiveSession() {
        val demo = Backend.userBy("user_email", "demo@correo.example")!!
        // Removing the token ends the account's session, so the Google login must bring it back;
        // afterwards the token must resolve to the same user again.
        Backend.tokens.remove(demo["token"]) // logged out before
        assertEquals(GridActivity::class.java.name, googleLogIn("demo@correo.example"))
        assertEquals(demo["token"], Xtudr.userToken)
        assertEquals(demo, Backend.userByToken(Xtudr.userToken))
        // An existing account keeps isFromRemote false, while a new account sets it true and goes
        // to the terms screen.
        assertEquals(false, Xtudr.isFromRemote)
    }

    @Test
    fun googleLogInOfANewUserGoesToTheTerms() {
        assertEquals(TermsActivity::class.java.name, googleLogIn("nuevo.google@correo.example"))
        // The sign-in itself creates the Backend user, so its row and token exist afterwards.
        assertEquals(Backend.userBy("user_email", "nuevo.google@correo.example")!!["token"], Xtudr.userToken)
        assertEquals(true, Xtudr.isFromRemote)
    }

    @Test
    fun googleUserSavesTheBirthDateAndGoesToTheGrid() {
        // Creates a Backend user from this email with the other three arguments empty, then uses
        // its token as the session.
        val user = Backend.newUser("", "cumple.google@correo.example", "", "")
        Xtudr.userToken = user["token"] as String
        val birth = Robolectric.buildActivity(RemoteBirthActivity::class.java).setup().get()
        // DatePicker months are zero-based, so month 2 is March. The date must be saved as
        // 1990-03-07 both on the Backend row and in Xtudr.
        birth.binding.remoteDatePicker.updateDate(1990, 2, 7)
        birth.binding.rbSaveButton.performClick()
        assertEquals(GridActivity::class.java.name, await { shadowOf(birth).nextStartedActivity }.component!!.className)
        assertEquals("1990-03-07", user["user_birthdate"])
        assertEquals("1990-03-07", Xtudr.userBirthdate)
    }
}
