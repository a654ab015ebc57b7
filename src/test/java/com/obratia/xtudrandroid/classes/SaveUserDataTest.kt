/*
 * Runs SaveUserData and SaveLocation against the in-memory Backend with users made there, then
 * polls until Xtudr's stored fields change. The first test expects the profile of the current
 * token to land in Xtudr, including the approved status and the full thumbnail address. The second
 * expects only the update sent under a known token to reach both the Backend's user row and Xtudr.
 */
package com.obratia.xtudrandroid.classes

import com.obratia.xtudrandroid.Xtudr
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Backend
import standin.StandIn

/** Profile data and location upload against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SaveUserDataTest {

    /**
     * Polls every 20 ms for up to ten seconds without idling the main looper; a timeout falls
     * through to the assertions.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Before
    fun start() = StandIn.start()

    @Test
    fun profileDataOfTheTokenIsStored() {
        val user = Backend.newUser("Rafa", "rafa@correo.example", "secreto1", "1991-03-04", mapOf("user_role" to "activo"))
        Backend.givePicture(user, "abc123")
        Xtudr.userToken = user["token"] as String
        // Clearing userPending makes "aprobada" the sign that the save has finished.
        Xtudr.userPending = ""

        SaveUserData().saveUserData()

        waitFor { Xtudr.userPending == "aprobada" }
        assertEquals("Rafa", Xtudr.userNickname)
        assertEquals("activo", Xtudr.userRole)
        assertEquals("1991-03-04", Xtudr.userBirthdate)
        assertEquals("https://www.appservice.example/images/getToken/abc123/mini/C/abc123.jpg", Xtudr.userImage)
    }

    @Test
    fun locationIsKeptOnlyWhenTheStandInTakesIt() {
        val user = Backend.newUser("Teo", "teo@correo.example", "secreto1", "1990-01-01")
        Xtudr.latitude = "0.0"
        Xtudr.userToken = "no-such-token"
        // The token is switched between the two constructions, so unknown is built under a token
        // the Backend does not know and known under the real one.
        val unknown = SaveLocation()
        Xtudr.userToken = user["token"] as String
        val known = SaveLocation()

        unknown.refreshLocation("1.5", "2.5")
        known.refreshLocation("40.42", "-3.7")

        waitFor { Xtudr.latitude == "40.42" }
        // The Backend stores the parsed Double, not the string sent.
        assertEquals(40.42, user["latitude"])
        // The pause gives the rejected update time to arrive, so the next checks show that it
        // changed nothing.
        Thread.sleep(300)
        assertEquals("40.42", Xtudr.latitude)
        assertEquals("-3.7", Xtudr.longitude)
    }
}
