/*
 * Gathers unrelated platform helpers behind one class whose type byte picks its toString label.
 * Its companion decodes Base64 and hex text into ImmutableBytes, encodes UTF-8 strings and builds
 * random 22-character URL-safe ids. Instance methods work out the window bounds an activity can
 * use, extending them over the navigation bar and display cutout. They also lazily create one
 * shared Analytics instance and run an action whose registered cleanup tasks execute afterwards,
 * with their failures combined.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Base64
import android.util.Log
import android.view.DisplayCutout
import androidx.collection.LruCache
import androidx.collection.mutableScatterMapOf
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.UUID

class PlatformHelper(
    val type: Byte
) : Mergeable, Parceled, Applicable, Typed,
    Named {

    constructor() : this(7) {
        LruCache<Any, Any>(16)
        mutableScatterMapOf<Any, Any>()
    }

    /**
     * Returns the argument unchanged for any input, including null.
     */
    override fun apply(item: Any?): Any? {
        return item
    }

    /**
     * Never allows merging, and onMenuChanged below ignores menu updates.
     */
    override fun canMerge(menu: MenuBuilder?): Boolean {
        return false
    }

    override fun onMenuChanged(menu: MenuBuilder?, allMenusAreClosing: Boolean) {

    }

    /**
     * Returns true only once the library has loaded; a load failure comes out as an exception
     * thrown by System.loadLibrary, never as false.
     */
    override fun loadLibrary(name: String): Boolean {
        System.loadLibrary(name)
        return true
    }

    companion object {

        val typeFlagA = PlatformHelper(1)
        val typeFlagB = PlatformHelper(2)
        val typeFlagC = PlatformHelper(4)
        val typeFlagD = PlatformHelper(5)
        val typeFlagE = PlatformHelper(22)
        var instance: PlatformHelper? = null
        /**
         * NaN never equals anything, itself included, so callers must test these fields with isNaN
         * rather than ==.
         */
        val unsetBounds = Rect2(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
        fun randomUrlSafeId(): String {
            val uuid: UUID = UUID.randomUUID()

            // 16 bytes (128 bits) from UUID
            val buf: ByteBuffer = ByteBuffer.wrap(ByteArray(17))
            buf.putLong(uuid.mostSignificantBits)
            buf.putLong(uuid.leastSignificantBits)

            // Keep the first byte in the spare last slot, then set its high nibble to 7.
            val tmpArr: ByteArray = buf.array()
            tmpArr[16] = tmpArr[0]
            // The mask keeps the low nibble and forces the high one to 7; for example 0xA3 becomes
            // 0x73.
            tmpArr[0] = ((tmpArr[0].toInt() and 0x0f) or 0x70).toByte()

            // Seventeen bytes encode to 23 Base64 characters without padding. Keeping the first 22
            // gives 132 bits: the 128 UUID bits plus the top 4 bits of byte 16, which is the
            // original high nibble that byte 0 lost. The URL-safe alphabet uses - and _ in place
            // of + and /.
            val encoded = Base64.encode(tmpArr, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
            return String(encoded, Charset.defaultCharset())
                .substring(0, 22)
        }

        /**
         * Accepts both the standard (+ /) and URL-safe (- _) alphabets and skips whitespace
         * anywhere. Any other character returns null, including an '=' that sits before the
         * trimmed tail.
         */
        fun decodeBase64(s: String): ImmutableBytes? {
            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            while (limit > 0) {
                val c: Char = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            // word is never reset: shl 6 pushes old bits out of the top, and only its low 24 bits
            // are read when bytes are emitted.
            var word = 0
            for (pos in 0 until limit) {
                val c: Char = s[pos]

                val bits: Int
                if (c >= 'A' && c <= 'Z') {
                    // char ASCII value
                    //  A    65    0
                    //  Z    90   25 (c - 65)
                    bits = c.code - 65
                } else if (c >= 'a' && c <= 'z') {
                    // char ASCII value
                    //  a    97   26
                    //  z   122   51 (c - 71)
                    bits = c.code - 71
                } else if (c >= '0' && c <= '9') {
                    // char ASCII value
                    //  0    48   52
                    //  9    57   61 (c + 4)
                    bits = c.code + 4
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Example: "TWE=" trims to 3 chars with T=19, W=22 and E=4, so word is 79236. Case 3
            // shifts it to 5071104 and emits 77 and 97, the bytes of "Ma".
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte!
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            return if (outCount == out.size) ImmutableBytes(out) else ImmutableBytes(
                out.copyOf(
                    outCount
                )
            )
        }

        /**
         * Each pair of characters, mapped by Utils.hexDigit, becomes one byte, with the first
         * character giving the high nibble. An odd length is reported through Preconditions3.fail
         * and yields null.
         */
        fun decodeHex(s: String): ImmutableBytes? {
            if (s.length % 2 != 0) {
                Preconditions3.fail("Unexpected hex string: $s")
                return null
            }

            val result = ByteArray(s.length / 2)
            for (i: Int in result.indices) {
                val d1: Int = Utils.hexDigit(s[i * 2]) shl 4
                val d2: Int = Utils.hexDigit(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ImmutableBytes(result)
        }

        fun encodeUtf8(
            s: String
        ): ImmutableBytes {
            val byteString = ImmutableBytes(
                s.toByteArray(Charsets.UTF_8),
            )
            // Keeps the source string on the result next to its encoded bytes.
            byteString.utf8 = s
            return byteString
        }

        fun ByteArray.toImmutableBytes(): ImmutableBytes {
            val byteCount = size
            // Checks that offset 0 and count size fit the array before taking that range.
            RangeChecks.checkOffsetAndCount(size.toLong(), 0L, byteCount.toLong())
            return ImmutableBytes(ArrayCopies.copyOfRange(0, this, byteCount))
        }
    }

    /**
     * Double-checked creation: the unlocked read covers the common case, and the second read
     * inside synchronized stops two threads that both saw null from each creating an Analytics.
     * The lock is this helper.
     */
    fun getDefaultInstance(): Analytics {

        return Analytics.instance ?: synchronized(this) {
            Analytics.instance ?: Analytics(1).also { Analytics.instance = it }
        }

    }

    /**
     * Reads the hidden windowConfiguration field by reflection, taking the whole window bounds in
     * multi-window mode and the app bounds otherwise. If the field or method is missing or
     * inaccessible, it falls back to the default display's rect size, and any other exception is
     * rethrown.
     */
    override fun getSafeWindowBounds(activity: Activity): Rect {
        val bounds = Rect()
        val configuration = activity.resources.configuration
        // Get the bounds that based on the WindowConfiguration.
        try {
            val windowConfiguration =
                Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfiguration.isAccessible = true
            val windowConfigurationInstance = windowConfiguration[configuration]
            if (activity.isInMultiWindowMode) {
                val getBounds = windowConfigurationInstance.javaClass.getDeclaredMethod(
                    "getBounds"
                )
                bounds.set(getBounds.invoke(windowConfigurationInstance) as Rect)
            } else {
                val getBounds = windowConfigurationInstance.javaClass.getDeclaredMethod(
                    "getAppBounds"
                )
                bounds.set(getBounds.invoke(windowConfigurationInstance) as Rect)
            }
        } catch (e: Exception) {
            if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException || e is InvocationTargetException) {
                Log.w(TAG, e)
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            } else {
                throw e
            }
        }

        // Updates the bounds base on the display realSize and the navigation bar size.
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)

        // Take the navigation bar bounds into account if it is around the display edges.
        if (!activity.isInMultiWindowMode) {
            val resources = activity.resources
            val navBarId = resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            // A missing dimen resolves to id 0, which is treated as a zero-height bar.
            val safeNavigationBarHeight = if (navBarId > 0) resources.getDimensionPixelSize(
                navBarId
            ) else 0
            // Only one edge is adjusted, checked as bottom, then right, then left. Example: real
            // size 1080x2400, bounds bottom 2274 and bar height 126 give 2274 + 126 == 2400, so
            // bottom grows to 2400.
            if (bounds.bottom + safeNavigationBarHeight == size.y) {
                bounds.bottom += safeNavigationBarHeight
            } else if (bounds.right + safeNavigationBarHeight == size.x) {
                bounds.right += safeNavigationBarHeight
            } else if (bounds.left == safeNavigationBarHeight) {
                bounds.left = 0
            }
        }

        // Updates the bounds base on the displayCutout if it doesn't cover the display.
        if (bounds.width() < size.x || bounds.height() < size.y) {
            val cutout: DisplayCutout? = if (activity.isInMultiWindowMode) {
                null
            } else {
                CutoutAccess.getCutout(display)
            }
            if (cutout != null) {
                if (bounds.left == CutoutAccess.safeInsetLeft(cutout)) {
                    bounds.left = 0
                }
                if (size.x - bounds.right == CutoutAccess.safeInsetRight(
                        cutout
                    )
                ) {
                    bounds.right += CutoutAccess.safeInsetRight(
                        cutout
                    )
                }
                if (bounds.top == CutoutAccess.safeInsetTop(cutout)) {
                    bounds.top = 0
                }
                if (size.y - bounds.bottom == CutoutAccess.safeInsetBottom(
                        cutout
                    )
                ) {
                    bounds.bottom += CutoutAccess.safeInsetBottom(
                        cutout
                    )
                }
            }
        }
        return bounds
    }

    /**
     * action registers cleanup tasks into registrar through the PreferenceMigrator scope, and they
     * run only after action returns normally, in registration order. Every task runs even if an
     * earlier one throws; the first failure is rethrown with later ones attached as suppressed. If
     * action itself throws, no registered task runs.
     */
    suspend fun runAllSuspend(
        list: List<Any?>,
        action: SuspendAction
    ): Unit {
        val registrar = mutableListOf<DismissProgressListener>()
        val scope = PreferenceMigrator(list, registrar, null)

        action.execute(scope)

        var failure: Throwable? = null
        for (task in registrar) {
            try {
                task()
            } catch (suppressed: Throwable) {
                failure = failure?.also { primary ->
                    ExceptionUtils.addSuppressed(primary, suppressed)
                } ?: suppressed
            }
        }

        failure?.let { throw it }
    }

    override fun toString(): String {
        // Only type 13 has a custom label, and every other type falls back to the default string.
        return when (type.toInt()) {
            13 -> "IdentityFunction"
            else -> super.toString()
        }
    }
}
