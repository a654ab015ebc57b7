// Stand-in for the image picker library (com.github.dhaval2404:imagepicker, which no registry here serves): there is
// no gallery or camera, so `start()` hands the file a run or a test sets in `file` back to the caller's onActivityResult
// (RESULT_OK with its file Uri, as the library does after crop and compress), or RESULT_CANCELED when none is set.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    fun crop() = this
    fun compress(maxSize: Int) = this
    fun maxResultSize(width: Int, height: Int) = this

    fun start() {
        val picked = file
        val data = picked?.let { Intent().setData(Uri.fromFile(it)) }
        val result = if (picked != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        Handler(Looper.getMainLooper()).post {
            if (fragment != null) @Suppress("DEPRECATION") fragment.onActivityResult(REQUEST_CODE, result, data)
            else Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }.invoke(activity, REQUEST_CODE, result, data)
        }
    }

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        /** The device file the next pick hands over (set by a run or a test); null: the user cancels. */
        @Volatile var file: File? = null

        fun with(activity: Activity) = ImagePicker(activity, null)
        fun with(fragment: Fragment) = ImagePicker(null, fragment)
    }
}
