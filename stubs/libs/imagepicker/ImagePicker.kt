// Stand-in for the image picker library (com.github.dhaval2404:imagepicker, not served): `start()` opens
// ImagePickerActivity for a result, as the library does; there the device's gallery and camera (and uCrop's
// cropping, not rebuilt) are replaced by the file a run or a test sets in `ImagePicker.file`, handed back with
// RESULT_OK and its Uri as data, or the library's error result (64, "extra.error") when none is set.
// crop, compress and maxResultSize are taken and not applied.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File

object ImagePicker {
    const val REQUEST_CODE = 2404
    const val RESULT_ERROR = 64

    /** The picture the "gallery" hands over next. */
    @Volatile var file: File? = null

    fun with(activity: Activity) = Builder(activity, null)
    fun with(fragment: Fragment) = Builder(fragment.requireActivity(), fragment)

    class Builder(private val activity: Activity, private val fragment: Fragment?) {
        fun crop() = this
        fun compress(maxSize: Int) = this
        fun maxResultSize(width: Int, height: Int) = this

        @Suppress("DEPRECATION")
        fun start() {
            val intent = Intent(activity, ImagePickerActivity::class.java)
            if (fragment != null) fragment.startActivityForResult(intent, REQUEST_CODE)
            else activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}

class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picked = ImagePicker.file
        if (picked != null) setResult(RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        else setResult(ImagePicker.RESULT_ERROR, Intent().putExtra("extra.error", "No image"))
        finish()
    }
}
