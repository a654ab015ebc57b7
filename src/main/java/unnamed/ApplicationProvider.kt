/*
 * Builds a Coil disk cache under cacheDir/image_cache when kind is 1, and returns null for every
 * other kind.
 */
package unnamed

import android.app.Application
import coil3.disk.DiskCache
import coil3.disk.directory

/**
 * Builds from the application: kind 1 is the image disk cache in the app's cache folder.
 */
class ApplicationProvider(private val application: Application, private val kind: Byte) : () -> DiskCache? {
    /**
     * Each call builds a new cache object.
     */
    override fun invoke(): DiskCache? = when (kind.toInt()) {
        1 -> DiskCache.Builder().directory(application.cacheDir.resolve("image_cache")).build()
        else -> null
    }
}
