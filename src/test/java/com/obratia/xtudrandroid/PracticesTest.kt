/*
 * Tests the own-practices tag sheet and the practice search against the Backend's "practices"
 * rows. start() logs in as the demo user and resets every Xtudr filter to "Cualquiera", because
 * the shared session keeps filters from earlier tests and they could narrow the result list.
 * hasBotas reports whether the demo user has a row with practice id "10". The toggle test watches
 * that row and the tag's selected state together. The search test reads the nicknames from the
 * visible result cells.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obratia.xtudrandroid.androidtagview.TagContainerLayout
import com.obratia.xtudrandroid.classes.NotificationCenter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.StandIn
import java.time.Duration

/** J18: the own practices sheet and the users with a practice. */
@RunWith(RobolectricTestRunner::class)
class PracticesTest {

    private lateinit var me: MutableMap<String, Any?>

    @Before
    fun start() {
        StandIn.start()
        NotificationCenter.defaultCenter().removeAll()
        me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        Xtudr.connected = true; Xtudr.proUser = false
        // Every search filter is reset, so no earlier test narrows the practice results.
        Xtudr.filterPicture = false; Xtudr.filterRecent = false; Xtudr.filterConnected = false; Xtudr.filterVerified = false
        Xtudr.filterBody = "Cualquiera"; Xtudr.filterCondition = "Cualquiera"; Xtudr.filterDescription = "Cualquiera"
        Xtudr.filterEthnicity = "Cualquiera"; Xtudr.filterName = "Cualquiera"; Xtudr.filterRole = "Cualquiera"
        Xtudr.filterSafe = "Cualquiera"; Xtudr.filterAgeMin = "Cualquiera"; Xtudr.filterAgeMax = "Cualquiera"
        Xtudr.filterWeightMin = "Cualquiera"; Xtudr.filterWeightMax = "Cualquiera"; Xtudr.filterHeightMin = "Cualquiera"
        Xtudr.filterHeightMax = "Cualquiera"
    }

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
     * Practice id "10" is the one the sheet toggles at tag index 9 and the one the search asks
     * for.
     */
    private fun hasBotas() = Backend.rows("practices").any { it["user_id"] == me["user_id"] && it["practica_id"] == "10" }

    @Test
    fun togglingAPracticeChangesItOnTheStandIn() {
        // A plain FragmentActivity hosts the sheet, so no app screen or its network calls are
        // involved.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = OptionsPracticesBottomSheetFragment()
        sheet.show(host.supportFragmentManager, "OptionsPracticesBottomSheetFragment")
        // The tags fill in asynchronously. The wait ends only when all 76 are present, so later
        // indices exist.
        val tags = await { sheet.view?.findViewById<TagContainerLayout>(R.id.pracTagView)?.takeIf { it.childCount == 76 } }
        // Tag 5 comes from the demo user's seeded practices and must start selected with its name.
        assertEquals(true to "Barbas", tags.getTagView(5).let { it.isSelected to it.text })
        val botas = tags.getTagView(9)
        botas.performClick()
        // Both the Backend row and the tag state must change. Either one alone keeps the wait
        // going.
        await { hasBotas().takeIf { it && botas.isSelected } }
        botas.performClick()
        // The second click undoes the first: the row goes away and the tag is deselected.
        await { (!hasBotas()).takeIf { it && !botas.isSelected } }
    }

    @Test
    fun practiceSearchListsTheUsersWithIt() {
        val intent = Intent().putExtra("practica", "10").putExtra("practicaName", "Botas")
        val screen = Robolectric.buildActivity(ResultPracticaActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerResultados
        // Nicknames are read from the views attached to the list. The wait ends once the first
        // results are bound.
        val names = await { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.userNickname)!!.text.toString() }.takeIf { it.isNotEmpty() } }
        // Exactly one seeded user has this practice.
        assertEquals(listOf("Carlos"), names)
    }
}
