/*
 * Drives real activities, sheets and dialogs under Robolectric against the Backend tables,
 * checking private pictures, the own album and album sharing through taps, picker results and
 * confirmations. start() logs in the seeded demo account, clears NotificationCenter and puts a
 * fixed picture in ImagePicker.file, so every pick(host) returns it. reset() undoes what tests
 * leave in the shared tables. Tests wait on asynchronous work with await, whose blocks yield null
 * until the awaited state holds.
 */
package com.obratia.xtudrandroid

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.gson.Gson
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.ImageUser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Backend
import standin.StandIn

/** J16/J17: own private pictures, the own album, and album shares. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    private lateinit var me: MutableMap<String, Any?>
    private lateinit var carlos: MutableMap<String, Any?>

    @Before
    fun start() {
        StandIn.start()
        me = Backend.userBy("user_email", "demo@correo.example")!!
        carlos = Backend.userBy("user_nickname", "Carlos")!!
        login(me)
        // Sets the global flags the app reads to the same values before every test.
        Xtudr.connected = true; Xtudr.invisibleMode = false; Xtudr.userSafe = false
        NotificationCenter.defaultCenter().removeAll()
        ImagePicker.file = File.createTempFile("foto", ".jpg").apply { writeBytes(Backend.pictures["carlos0"]!!) }
    }

    @After
    fun reset() {
        // Removes the crash collector the first test installs so it cannot swallow errors in later
        // tests.
        Thread.currentThread().uncaughtExceptionHandler = null
        NotificationCenter.defaultCenter().removeAll()
        // Backend rows outlive each test, so this removes the album picture the chat test adds and
        // re-creates the seeded incoming share that the unshare test deletes; later tests would
        // otherwise see other counts and access.
        Backend.rows("private_images").removeIf { it["hash"] == "luisalbum0" }
        if (Backend.rows("shares").none { it["from"] == carlos["user_id"] && it["to"] == me["user_id"] })
            Backend.rows("shares") += Backend.row("from" to carlos["user_id"], "to" to me["user_id"], "created" to System.currentTimeMillis())
    }

    private fun login(u: Map<String, Any?>) { Xtudr.userToken = u["token"] as String; Xtudr.userId = u["user_id"] as String }

    /** The picker screen the app opened answers with ImagePicker.file, handed back to the opener. */
    private fun pick(host: Activity) {
        // Requires a pending startActivityForResult from host; after the picker is set up, its
        // result code and intent are delivered to the host's onActivityResult.
        val started = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, started.intent).setup().get()
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Null while the list has no adapter, which keeps the await blocks waiting.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount

    @Test
    fun aPrivatePictureIsUploadedAndDeleted() {
        // Pictures outside any album, the number the sheet's list must show at first.
        val before = Backend.rows("private_images").count { it["user_id"] == me["user_id"] && it["album_id"] == null }
        val host = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        // A sheet opened and closed before must not answer this one's rows: its delete would crash the app.
        val crashes = mutableListOf<Throwable>()
        // Exceptions thrown on this looper thread go into crashes instead of ending the run, so
        // the last assertion can report them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Waiting for its view lets the first sheet register its handlers before it closes, so the
        // second sheet's actions meet a listener left behind.
        PrivateImageBottomSheetFragment().apply { show(host.supportFragmentManager, "closed"); await { view }; dismiss() }
        val sheet = PrivateImageBottomSheetFragment()
        sheet.show(host.supportFragmentManager, "PrivateImageBottomSheetFragment")
        // Accepting the list only at the starting count makes the upload compare against a fully
        // loaded list.
        val list = await { sheet.view?.findViewById<RecyclerView>(R.id.privateopRecycler)?.takeIf { count(it) == before } }
        sheet.requireView().findViewById<View>(R.id.btnaddprvop)!!.performClick()
        pick(host)
        await { count(list)?.takeIf { it == before + 1 } }

        // Binds a new holder to position before, the row the upload added, and long-presses it to
        // ask for deletion.
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, before) }
        row.itemView.performLongClick()
        // The confirm dialog is a fragment in the sheet's child manager; waiting for its view
        // ensures ok_button exists.
        val confirm = await { sheet.childFragmentManager.fragments.filterIsInstance<FlexibleAlertDialog>().firstOrNull { it.view != null } }
        confirm.requireView().findViewById<View>(R.id.ok_button)!!.performClick()
        await { count(list)?.takeIf { it == before } }
        // The row must be gone from the Backend table too, not only from the list.
        assertEquals(before, Backend.rows("private_images").count { it["user_id"] == me["user_id"] && it["album_id"] == null })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aPictureAddedToTheAlbumShowsAndOpensFullScreen() {
        val album = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        // Waits for the album id to load, then takes that album's Backend rows as the starting
        // size.
        val before = await { album.albumId.takeIf { it.isNotEmpty() } }.let { Backend.rows("private_images").count { it["album_id"] == album.albumId } }
        album.binding.agregarFotosAlbum.performClick()
        pick(album)
        await { count(album.binding.albumRecyclerView)?.takeIf { it == before + 1 } }
        val hash = Backend.rows("private_images").last { it["album_id"] == album.albumId }["hash"]
        val list = album.binding.albumRecyclerView
        // Tapping the uploaded row must open UserPicsActivity with that picture first in
        // userImages.
        list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, before) }.itemView.performClick()
        val viewer = shadowOf(album).nextStartedActivity
        assertEquals(UserPicsActivity::class.java.name, viewer.component?.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(hash, (viewer.getSerializableExtra("userImages") as ArrayList<ImageUser>)[0].user_image)
    }

    /** Carlos's profile (seeded: his album is shared with the demo account); a tap on its album button. */
    private fun openCarlosAlbum(): Activity {
        // Serialises the owner's grid entry at fixed coordinates and parses it back into the
        // GridUser the pager's extra needs; with no gridPosition the pager opens at its only page.
        val cell = Gson().fromJson(Backend.json(Backend.gridUser(carlos, 40.4168, -3.7038)), GridUser::class.java)
        val pager = Robolectric.buildActivity(ProfilePagerActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ProfilePagerActivity::class.java).putExtra("gridUsers", arrayListOf(cell))).setup().get()
        val profile = await { pager.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().firstOrNull { it.isResumed } }
        await { profile.binding.profAlb.takeIf { it.visibility == View.VISIBLE } }.performClick()
        return pager
    }

    @Test
    fun aSharedAlbumOpensFromTheProfileUntilItsOwnerUnsharesIt() {
        val pager = openCarlosAlbum()
        // First visit: the share exists, so the tap opens the viewer on the album's first picture.
        val viewer = await { shadowOf(pager).nextStartedActivity }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals("carlosalbum0", (viewer.getSerializableExtra("userImages") as ArrayList<ImageUser>)[0].user_image)

        // The owner unshares: the single row in the compartoButton list is long-pressed and the
        // alert confirmed, and zero rows mark the end.
        login(carlos)
        val shares = Robolectric.buildActivity(CompartidosActivity::class.java).setup().get()
        shares.binding.compartoButton.performClick()
        val list = shares.binding.compartidosRecyclerView
        await { count(list)?.takeIf { it == 1 } }
        list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView.performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { count(list)?.takeIf { it == 0 } }

        login(me)
        // Clearing earlier toasts makes the await below wait for a new one.
        ShadowToast.reset()
        val again = openCarlosAlbum()
        assertEquals(pager.getString(R.string.txtnoaccess), await { ShadowToast.getTextOfLatestToast() })
        // With the share gone the profile shows txtnoaccess and starts no viewer; reset() restores
        // the share afterwards.
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun theChatSharesMyAlbumWithThePartnerAndStopsSharingIt() {
        // Two other seeded users share a conversation; removing the first one's shares and album
        // pictures makes the dialog start from an empty album.
        val (luis, pablo) = listOf("Luis", "Pablo").map { Backend.userBy("user_nickname", it)!! }
        val room = conversation(luis, pablo)
        Backend.rows("shares").removeIf { it["from"] == luis["user_id"] }
        Backend.rows("private_images").removeIf { it["user_id"] == luis["user_id"] && it["album_id"] != null }
        val chat = chatRoom(luis, pablo, room)
        // Each call taps the folder button and waits for the dialog's spinner to hide, so its
        // title shows the loaded state.
        fun dialog(): Dialog = chat.binding.btnPrivateFolder.performClick().let { ShadowDialog.getLatestDialog() }
            .also { d -> await<View> { d.findViewById<View>(R.id.progressBarAlb)!!.takeIf { it.visibility == View.INVISIBLE } } }
        fun text(d: Dialog) = d.findViewById<android.widget.TextView>(R.id.sharealTitle)!!.text.toString()

        val none = dialog() // no album pictures yet: the dialog says so and opens the album
        assertEquals(chat.getString(R.string.txtnoalbum), text(none))
        none.findViewById<View>(R.id.chatalbumButton)!!.performClick()
        assertEquals(AlbumActivity::class.java.name, shadowOf(chat).nextStartedActivity.component?.className)

        // One album picture for the sender, and a partner message that must survive the unshare
        // below.
        Backend.rows("private_images") += Backend.row("user_id" to luis["user_id"], "hash" to "luisalbum0", "album_id" to "luis", "created" to 0L)
        Backend.rows("messages") += Backend.row("conv_id" to room, "id" to "h1", "from" to pablo["user_id"], "to" to luis["user_id"],
            "message" to "Hola", "created" to 0L, "read" to true)
        dialog().findViewById<View>(R.id.chatalbumButton)!!.performClick()
        // Sharing must post txtmsgalb into the room and add the share row.
        await { Backend.rows("messages").firstOrNull { it["conv_id"] == room && it["message"] == chat.getString(R.string.txtmsgalb) } }
        assertTrue(Backend.rows("shares").any { it["from"] == luis["user_id"] && it["to"] == pablo["user_id"] })

        val shared = dialog()
        // Once shared, the same dialog offers elimicomp, and albumcancelarButton removes the share
        // and closes it.
        assertEquals(chat.getString(R.string.elimicomp), text(shared))
        shared.findViewById<View>(R.id.albumcancelarButton)!!.performClick()
        await { shared.takeIf { !it.isShowing } }
        assertTrue(Backend.rows("shares").none { it["from"] == luis["user_id"] })
        // The album message is gone from the stand-in and the reloaded chat; the other one stays.
        assertEquals(listOf("Hola"), Backend.rows("messages").filter { it["conv_id"] == room }.map { it["message"] })
        await { chat.messages.map { it.message }.takeIf { it == listOf("Hola") } }
    }

    @Test
    fun compartidosListsWhoSharesWithMeAndWithWhomIShare() {
        // Leaves one outgoing share, to a third seeded user, beside the seeded incoming one.
        Backend.rows("shares").removeIf { it["from"] == me["user_id"] }
        Backend.rows("shares") += Backend.row("from" to me["user_id"], "to" to Backend.userBy("user_nickname", "Javi")!!["user_id"], "created" to System.currentTimeMillis())
        val album = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        // Reaches CompartidosActivity through the album's more-options dialog and builds it from
        // the intent the album started.
        album.binding.albumMoreOptions.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gestionarButton)!!.performClick()
        val shares = Robolectric.buildActivity(CompartidosActivity::class.java, shadowOf(album).nextStartedActivity).setup().get()
        val list = shares.binding.compartidosRecyclerView
        // Null until the list holds exactly one row, then the bound row's actNick text.
        fun nick() = list.adapter?.takeIf { it.itemCount == 1 }?.let { a ->
            a.createViewHolder(list, 0).also { a.bindViewHolder(it, 0) }.itemView.findViewById<android.widget.TextView>(R.id.actNick)!!.text.toString() }
        // The list first shows who shares with the demo account; compartoButton switches it to
        // whom the account shares with.
        assertEquals("Carlos", await { nick()?.takeIf { it == "Carlos" } })
        shares.binding.compartoButton.performClick()
        assertEquals("Javi", await { nick()?.takeIf { it == "Javi" } })
        // Removes the outgoing share this test added.
        Backend.rows("shares").removeIf { it["from"] == me["user_id"] }
    }
}
