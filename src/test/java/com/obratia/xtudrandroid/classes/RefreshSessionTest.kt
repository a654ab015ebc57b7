/*
 * Runs RefreshSession against the in-memory Backend. Each test creates a new user there and puts
 * its token and id in Xtudr, runs the refresh, then polls until the expected state appears. A
 * valid session is expected to keep its token, store the gift flag and move last_seen off zero. A
 * banned one (estado_user "3") is expected to clear token, id, the pro flag, the stored User row
 * and the linked TelnoTec user.
 */
package com.obratia.xtudrandroid.classes

import android.os.Looper
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.entities.User
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.StandIn

/** The session refresh against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RefreshSessionTest {

    /**
     * Polls for up to ten seconds, idling the main looper between checks so work posted to the
     * main thread gets to run. On timeout it returns quietly and the assertions after it report
     * the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Before
    fun start() = StandIn.start()

    private fun signIn(vararg fields: Pair<String, Any>): MutableMap<String, Any?> {
        // nanoTime gives each call its own nickname and email, apart from users made by earlier
        // tests.
        val user = Backend.newUser("U" + System.nanoTime(), "${System.nanoTime()}@correo.example", "secreto1", "1990-01-01", mapOf(*fields))
        Xtudr.userToken = user["token"] as String
        Xtudr.userId = user["user_id"] as String
        return user
    }

    @Test
    fun validSessionIsKeptAndTheGiftTheStandInHoldsIsStored() {
        val user = signIn("regalo" to true, "last_seen" to 0L)
        // Starting from false means a later true can only come from tieneregalo.
        Xtudr.usuarioRegalo = false
        val refresh = RefreshSession()

        refresh.refreshSession()
        refresh.tieneregalo()

        waitFor { Xtudr.usuarioRegalo && user["last_seen"] != 0L }
        assertTrue(Xtudr.usuarioRegalo)
        assertTrue(user["last_seen"] as Long > 0L)
        assertEquals(user["token"], Xtudr.userToken)
    }

    @Test
    fun bannedSessionIsWiped() = runBlocking {
        val user = signIn("estado_user" to "3")
        Xtudr.proUser = true
        // Linking the TelnoTec user first lets the last assertion show that the wipe unlinks it.
        TelnoTec.setUserId(user["user_id"] as String)
        Xtudr.database.userDao().insert(User((user["user_id"] as String).toInt(), user["token"] as String))

        RefreshSession().refreshSession()

        waitFor { Xtudr.userToken == "" && !Xtudr.proUser }
        assertEquals("", Xtudr.userId)
        // The check lambda is not a coroutine, so it runs the DAO call in its own runBlocking. The
        // row may disappear after the preference changes, hence a second wait.
        waitFor { runBlocking { Xtudr.database.userDao().getSingleUser() } == null }
        assertNull(Xtudr.database.userDao().getSingleUser())
        assertNull(TelnoTec.linkedUser)
    }
}
