/*
 * Boots the app as the launcher would, under Robolectric with native graphics, then prints every
 * visible text and saves a PNG of the screen. The Backend starts first and the androidx-startup
 * provider is set up by hand before any activity is built. The launcher activity is then resolved
 * through the package manager and only taken past onCreate if it has not finished. If it hands
 * over to another screen and finishes, that next screen is built and becomes the one captured.
 * texts walks the view tree of whichever screen was reached.
 */
package com.obratia.xtudrandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the backend stand-in, the Application from the manifest, then the manifest's
 * launcher activity; prints the visible texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        standin.StandIn.start()
        // Robolectric has already created the manifest's Application. The type argument makes it
        // an Xtudr, and the call fails if it is not.
        val app = ApplicationProvider.getApplicationContext<Xtudr>()
        println("START application ${app.javaClass.name} created")
        // Robolectric creates no manifest provider by itself; androidx.startup's attaches the process lifecycle, which
        // runs the Application's LifecycleStateListener as the screens start and stop.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the MAIN/LAUNCHER entry of this package. If there are several, the first one
        // returned is used.
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()
        if (info == null) {
            println("START no launcher activity is in the build yet: the Application alone was started")
            // Ending without a failure still counts the Application's start as a successful run.
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        // As Android does, an activity that finishes in onCreate is neither started nor resumed.
        val controller = Robolectric.buildActivity(type, launch).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        var activity = controller.get()
        // Runs the work the launcher posted, so a startActivity it calls is recorded before it is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val next = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        println("START launcher ${type.name}" + (next?.let { " started ${it.component?.className}" } ?: ""))
        // A launcher that hands over and finishes (no stored session → log-in) leaves the next screen showing.
        if (next != null && activity.isFinishing) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        println("START screen ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("START text: $it") }
        // createBitmap rejects a zero width or height. Clamping to 1 keeps the capture working if
        // the window has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Writes relative to the working directory, so the target directory must already exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot target/start.png")
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. Buttons and EditTexts count as
     * TextViews, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
