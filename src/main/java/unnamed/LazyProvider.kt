/*
 * Builds one of four app-wide objects on demand, chosen by a byte code, so it can serve as a lazy
 * initializer. Kinds 14 and 16 return instances that already exist, while 15 and 17 build new
 * ones. Because the cast to T is unchecked, a mismatch between T and the kind only fails with
 * ClassCastException where the caller uses the value.
 */
package unnamed

import android.content.Context
import coil3.ImageLoader
import coil3.memory.MemoryCache
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder

/**
 * kind selects what invoke builds: 14 the XtudrPref preferences, 15 an image-loader builder, 16 the
 * shared OkHttp client, 17 the image memory cache (40% of the app's memory class).
 */
class LazyProvider<T>(private val kind: Byte) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind.toInt()) {
        14 -> Xtudr.instance.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
        15 -> ImageLoader.Builder(Xtudr.instance)
        16 -> OkHolder.instance
        else -> MemoryCache.Builder().maxSizePercent(Xtudr.instance, 0.4).build()
    } as T
}
