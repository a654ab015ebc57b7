/*
 * Checks under Robolectric that the application object built from the manifest becomes
 * Xtudr.instance. It checks that running onCreate again removes the leftover sign-up and
 * connection keys, sets connectionState back to connected, and installs a Coil singleton loader
 * with an image_cache disk cache and a network fetcher first. It also checks that Xtudr's
 * preference properties read and write Xtudr.preferences, and that NotificationCenter runs a
 * function only for its own name and only until removed.
 */
package com.obratia.xtudrandroid

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import coil3.network.NetworkFetcher
import com.obratia.xtudrandroid.classes.NotificationCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XtudrTest {

    @Test
    fun applicationFromManifestStartsAndSetsUpTheApp() {
        val app = ApplicationProvider.getApplicationContext<Context>() as Xtudr
        assertSame(app, Xtudr.instance)
        val prefs = Xtudr.preferences
        // commit() writes at once, so both keys are present before onCreate runs.
        prefs.edit().putString("usuariosignup_password", "x").putBoolean("tenemosconexion", true).commit()
        // Starting connectionState at the opposite of connected means the later equality can only
        // hold if onCreate wrote it.
        Xtudr.connectionState.value = !Xtudr.connected

        app.onCreate()

        assertFalse(prefs.contains("usuariosignup_password") || prefs.contains("tenemosconexion"))
        assertEquals(Xtudr.connected, Xtudr.connectionState.value)
        val loader = SingletonImageLoader.get(app)
        assertEquals("image_cache", loader.diskCache?.directory?.name)
        // Each entry pairs a fetcher factory with its type, so this requires the network fetcher
        // to be registered before any other fetcher.
        assertTrue(loader.components.fetcherFactories.first().first is NetworkFetcher.Factory)
    }

    @Test
    fun preferencePropertiesReadAndWriteXtudrPref() {
        val prefs = Xtudr.preferences
        assertEquals("Cualquiera", Xtudr.filterRole)
        Xtudr.userToken = "abc"
        assertEquals("abc", prefs.getString("usuarioToken", null))
        prefs.edit().putBoolean("usuarioPro", true).commit()
        assertTrue(Xtudr.proUser)
    }

    @Test
    fun notificationCenterRunsAPostedNameUntilRemoved() {
        val center = NotificationCenter.defaultCenter()
        var runs = 0
        center.addFunctionForNotification("loadGrid") { runs++ }
        center.postNotification("loadGrid")
        // A post under another name must leave the loadGrid function alone.
        center.postNotification("loadConversaciones")
        center.removeFunctionForNotification("loadGrid")
        center.postNotification("loadGrid")
        // Only the first post counts: the other name and the post after removal add no run.
        assertEquals(1, runs)
    }
}
