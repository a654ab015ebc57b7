/*
 * Exercises OptionsActivity, the own-profile editor, for the demo account: field display and the
 * body sheet, the verified switch for Pro users, imperial units, picture upload and removal, the
 * privacy switches, and logout. me is a getter that looks the row up on every access, so it always
 * reflects the current Backend row. Each test acts through views or direct calls and awaits the
 * asynchronous round trip. It then checks the list rows, the Backend row or tables, and local
 * storage. logBackIn() restores the session token after every test, because logout removes it.
 */
package com.obratia.xtudrandroid

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.obratia.xtudrandroid.entities.InfoAcion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.obratia.xtudrandroid.classes.NotificationCenter
import standin.Backend
import standin.StandIn
import java.io.File
import java.time.Duration

/** J15, J28: the own-profile options screen, opened from the grid's side menu, against the stand-in's demo account. */
@RunWith(RobolectricTestRunner::class)
class OptionsTest {

    /**
     * A getter rather than a stored value: every access looks the row up again.
     */
    private val me get() = Backend.userBy("user_email", "demo@correo.example")!!

    @Before
    fun start() {
        StandIn.start()
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        // The metric system makes the height row show centimetres until a test switches to
        // imperial.
        Xtudr.userSystem = "metrico"; Xtudr.connected = true
    }

    /**
     * Puts the token-to-user-id entry back into Backend.tokens, so a logout in one test does not
     * leave later tests without a session.
     */
    @After
    fun logBackIn() { Backend.tokens[me["token"] as String] = me["user_id"] as String }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Value text of one options row, or null while that row is not laid out, so await can poll it
     * directly.
     */
    private fun value(list: RecyclerView, row: Int) = list.getChildAt(row)?.findViewById<TextView>(R.id.optionsValue)?.text?.toString()

    @Test
    fun showsOwnProfileAndSavesTheBodyChosenInItsSheet() {
        // Seeds the stored body value, which the row shows as the raw string before the sheet
        // changes it.
        me["user_body"] = "delgado"
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The edit button's listener is attached asynchronously, so the click waits until one is
        // set.
        await { grid.sideUserBinding.sideEditButton.takeIf { it.hasOnClickListeners() } }.performClick()
        val intent = shadowOf(grid).nextStartedActivity
        assertEquals(OptionsActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(OptionsActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerOptionsPerfil
        // Row 0 shows the nickname, row 4 the height with a cm suffix and row 6 the body value.
        assertEquals("Demo", await { value(list, 0) })
        assertEquals("delgado", value(list, 6))
        assertEquals("${me["user_height"]} cm", value(list, 4))
        list.getChildAt(6).performClick()
        val sheet = await { screen.supportFragmentManager.findFragmentByTag("OptionsBodyBottomSheetFragment") as? OptionsBodyBottomSheetFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // Picker value 6 must be saved as musculoso: the row then shows the localized label while
        // the Backend stores the plain key.
        sheet.requireView().findViewById<NumberPicker>(R.id.conditionbodyPicker)!!.value = 6
        sheet.requireView().findViewById<android.view.View>(R.id.bodySaveButton)!!.performClick()
        val musculoso = screen.getString(R.string.txt_bodmus)
        assertEquals(musculoso, await { value(list, 6)?.takeIf { it == musculoso } })
        assertEquals("musculoso", me["user_body"])
    }

    @Test
    fun verifiedOnlySwitchIsForProAndSavedAtTheStandIn() {
        val screen = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        // The flags are cleared after the screen is built, so the first click sees a user who is
        // not Pro. The switch must stay off and a dialog show the paraprounl text.
        Xtudr.proUser = false; Xtudr.unlimitedMember = false
        screen.binding.veriSwitch.performClick()
        assertEquals(false, screen.binding.veriSwitch.isChecked)
        assertEquals(screen.getString(R.string.paraprounl), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // As Pro, the second click must store subvalidado true on the Backend row. proUser is
        // reset afterwards because Xtudr is shared by later tests.
        Xtudr.proUser = true
        screen.binding.veriSwitch.performClick()
        assertEquals(true, await { me["subvalidado"] as Boolean? })
        Xtudr.proUser = false
    }

    @Test
    fun imperialSystemShowsTheWeightInPounds() {
        val screen = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        val list = screen.binding.recyclerOptionsPerfil
        await { value(list, 0) }
        // Sets the imperial weight, then posts actualizaImperial. The screen must redraw row 5 as
        // 170 lbs and save sistema as imperial at the Backend.
        Xtudr.userWeightImperial = "170"
        NotificationCenter.defaultCenter().postNotification("actualizaImperial")
        assertEquals("170 lbs", await { value(list, 5)?.takeIf { it.endsWith("lbs") } })
        assertEquals("imperial", await { me["sistema"]?.takeIf { it == "imperial" } })
    }

    @Test
    fun emptySlotUploadsAPictureWaitingForReviewAndAFilledSlotDeletesIt() {
        // Removes the user's Backend pictures, so slot 2 is empty and the only image row
        // afterwards is the new upload.
        Backend.rows("images").removeIf { it["user_id"] == me["user_id"] }
        // Robolectric's MimeTypeMap starts with no mappings, so jpg is mapped here to let the
        // picked file's type be resolved.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // The picker answers with this temporary file, holding the bytes of the user's current
        // picture from Backend.pictures.
        ImagePicker.file = File.createTempFile("foto", ".jpg").apply { writeBytes(Backend.pictures[me["user_image"]]!!); deleteOnExit() }
        val screen = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        // Waits for slot 0 to load before slot 2 is tapped.
        await { screen.images[0] }
        screen.binding.myImage2.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult // the picker answers with ImagePicker.file
        // Running the picker activity on the captured Intent produces its result, which is handed
        // back to the screen as the answer to its launch.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, started.intent).setup().get()
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The new Backend image row gives the uploaded name. Slot 2 must then hold that name with
        // its pending-review label visible.
        val uploaded = await { Backend.rows("images").firstOrNull { it["user_id"] == me["user_id"] } }["user_image"] as String
        assertEquals(View.VISIBLE, await { screen.binding.textPendiente2.takeIf { screen.images[1] == uploaded && it.visibility == View.VISIBLE } }.visibility)
        // The picture itself does not decode under Robolectric, so the filled slot's sheet is opened as its click would.
        screen.selection = 2; screen.showRemoveOptions()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion must hide the pending label and reset selection to 0, and the Backend row for
        // that picture must be gone.
        await { screen.binding.textPendiente2.takeIf { it.visibility == View.INVISIBLE && screen.selection == 0 } }
        assertEquals(null, Backend.rows("images").firstOrNull { it["user_image"] == uploaded })
        // Cleared so later pickers do not return this file.
        ImagePicker.file = null
    }

    @Test
    fun hideDistanceAndExploreSwitchesKeepTheirPreferenceAndTellTheStandIn() {
        // Starts with the distance shown and explore on, so each switch's first click turns its
        // option around.
        Xtudr.hiddenDistance = false
        Xtudr.showInExplore = true
        val screen = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        screen.binding.ocultaSwitch.performClick()
        // The local preference changes at click time; the Backend field only follows after the
        // request.
        assertEquals(true, Xtudr.hiddenDistance)
        assertEquals("1", await { me["oculta_distancia"]?.takeIf { it == "1" } })
        screen.binding.ocultaSwitch.performClick()
        assertEquals(false, Xtudr.hiddenDistance)
        // Asks the Backend for another user's explore grid at the same coordinates and checks
        // whether the demo account appears in it.
        fun inLuisExplore() = Backend.grid(Backend.userBy("user_nickname", "Luis"), emptyMap(), 40.4168, -3.7038, newest = false, explore = true)!!
            .any { (it as Map<*, *>)["user_nickname"] == "Demo" }
        screen.binding.exploSwitch.performClick()
        // Turning explore off must drop the account from that grid, and turning it back on must
        // return it.
        await { (!inLuisExplore()).takeIf { it } }
        screen.binding.exploSwitch.performClick()
        await { inLuisExplore().takeIf { it } }
    }

    @Test
    fun logoutEndsTheSessionAndClearsPreferencesAndRoomAsABanDoes() {
        val token = Xtudr.userToken
        // Seeds a Room row so the test can see logout clear the table.
        runBlocking { Xtudr.database.actionBackupDao().insertAccion(InfoAcion(Xtudr.userId, "1", "1", "BASICO", false)) }
        val screen = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        // Stores the token in the app's preferences so the test can see logout remove it.
        screen.getSharedPreferences("XtudrPref", 0).edit().putString("usuarioToken", token).commit()
        screen.binding.btnDesconectar.performClick()
        val next = await { shadowOf(screen).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // Logout must drop the session token from the Backend.
        assertEquals(null, await { Backend.tokens.takeIf { token !in it } }[token])
        await { screen.getSharedPreferences("XtudrPref", 0).takeIf { !it.contains("usuarioToken") } }
        // Room must be emptied, as for a ban.
        assertEquals(emptyList<InfoAcion>(), runBlocking { Xtudr.database.actionBackupDao().getAllAcciones() })
        // Logging in again starts a new session for the token.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // Logs in again on the LoginActivity that logout started.
        login.binding.editTextTextEmail.setText("demo@correo.example")
        login.binding.editTextTextPassword.setText("secreto1")
        login.binding.buttonLogin.performClick()
        assertEquals(GridActivity::class.java.name, await { shadowOf(login).nextStartedActivity }.component?.className)
        // The new session token must resolve to the same user id.
        assertEquals(me["user_id"], Backend.userByToken(Xtudr.userToken)?.get("user_id"))
    }
}
