/*
 * Gathers many small callback roles in one class, with a byte tag telling the companion's shared
 * instances apart. About half of the overrides are fixed answers: the directory getters and
 * getLogger return null, getDefaultFlags returns 8, and several callbacks do nothing. The real
 * work is in a few paths. Protocol names are parsed, and cipher suites are looked up or created
 * through the shared CipherSuite.INSTANCES map. The window rect is widened to cover the navigation
 * bar, layout nodes go through hit testing and semantics checks, and a suspend call fetches an
 * installation id and token. signalFinished wakes threads waiting on this object's monitor.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.tasks.await
import java.io.File
import java.util.Arrays

/**
 * The tag changes behaviour only in toString, where 13 gives "EmptyConsumer". The companion
 * creates instances for tags 1 to 5.
 */
class AppHelper(
    @JvmField val tag: Byte
) : NodeCallback, HitTestStrategy, CrashFileProvider, ResourceRecycler, WindowBoundsCalculator,
    SizeProvider, ByteRangeReader, EventBundleLogger, ValueScaler, ElementConsumer, LoggerSource {
    override fun onEvent(node: AbstractNode) {}

    companion object {
        @JvmField
        var latestInstance: AppHelper? = null
        @JvmField
        var cachedInstance: AppHelper? = null

        @JvmStatic
        fun parseProtocol(str: String): Protocol? {
            // Exact names are matched first. Any other string goes to the "h3" prefix test, then
            // to throwIo, so the trailing null is returned only if throwIo returns normally.
            when (str) {
                "http/1.0" -> return Protocol.HTTP_1_0
                "http/1.1" -> return Protocol.HTTP_1_1
                "h2_prior_knowledge" -> return Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> return Protocol.HTTP_2
                "spdy/3.1" -> return Protocol.SPDY_3
                "quic" -> return Protocol.QUIC
                else -> {
                    // A prefix match, so a value such as "h3-29" also maps to HTTP_3.
                    if (str.startsWith("h3")) {
                        return Protocol.HTTP_3
                    }
                    TaskCallbackAdapter.throwIo("Unexpected protocol: $str")
                }
            }
            return null
        }

        @JvmStatic
        fun registerCipherSuite(str: String): CipherSuite {
            // Always builds a new instance and overwrites any existing map entry for the name,
            // unlike getOrCreateCipherSuite, which reuses an existing one.
            val cipherSuite = CipherSuite(str)
            CipherSuite.INSTANCES.put(str, cipherSuite)
            return cipherSuite
        }


        /**
         * tagOne to tagFive are created eagerly when the companion loads, one instance per tag
         * from 1 to 5.
         */
        @JvmField
        val tagOne = AppHelper(1)

        @JvmField
        val tagTwo = AppHelper(2)

        @JvmField
        val tagThree = AppHelper(3)

        @JvmField
        val tagFour = AppHelper(4)

        @JvmField
        val tagFive = AppHelper(5)


        @JvmField
        val lock = SharedLock()
    }

    override fun accept(obj: Any?) {
    }

    /**
     * Throws ClassCastException for anything but a Bitmap. After recycle the bitmap can no longer
     * be drawn.
     */
    override fun recycleBitmap(obj: Any?) {
        (obj as Bitmap).recycle()
    }

    override fun getCacheDirectory(): File? {
        return null
    }

    override fun getFilesDirectory(): File? {
        return null
    }

    override fun getDefaultFlags(): Int {
        return 8
    }

    override fun isEnabledFor(node: AbstractNode): Boolean {
        // Maps the node to its layout node, looks up its semantics entry with the flag false, and
        // reports whether that entry is active.
        return NodeUtils.isActive(SemanticsLookup.find(NodeUtils.requireLayoutNode(node), false))
    }

    override fun getNavigationSafeRect(activity: Activity): Rect {
        val rect = Rect()
        val windowManager = activity.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        // getRectSize gives the app area without system decorations, while getRealSize below gives
        // the full display.
        defaultDisplay.getRectSize(rect)
        // In multi-window mode the window need not touch a display edge, so the rect is returned
        // unchanged.
        if (!activity.isInMultiWindowMode) {
            val point = Point()
            defaultDisplay.getRealSize(point)
            val resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // 0 when the platform defines no navigation_bar_height dimension, which makes both
            // checks below compare against the unadjusted size.
            val dimensionPixelSize = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            // The bar is added only where the rect plus the bar exactly reaches the real edge. For
            // example, a bottom of 2214 with a 126 px bar on a 2340 px tall display becomes 2340.
            // Otherwise the same test is tried on the right edge for a side bar.
            if (rect.bottom + dimensionPixelSize == point.y) {
                rect.bottom += dimensionPixelSize
            } else if (rect.right + dimensionPixelSize == point.x) {
                rect.right += dimensionPixelSize
            }
        }
        return rect
    }

    override fun getExternalDirectory(): File? {
        return null
    }

    override fun getSessionCount(obj: Any?): Int {
        // Throws ClassCastException unless obj is a SessionNode.
        return (obj as SessionNode).count()
    }

    override fun transform(i: Int, arr: ByteArray, length: Int): ByteArray {
        // Copies length bytes starting at i; for example, i=2 and length=3 gives indices 2 to 4.
        // copyOfRange pads with zeros past the array end and throws if i exceeds the array size.
        return Arrays.copyOfRange(arr, i, length + i)
    }

    override fun getLogger(): EventLogger? {
        return null
    }

    override fun sendEventWithTimestamp(
        layoutNode: LayoutNodeRef,
        j: Long, hitTestResult: EventPayload,
        networkBuilder: Int,
        z: Boolean
    ) {
        val skyletDesktopConfig: SkyletDesktopConfig = layoutNode.nodeChain
        val w = NodeFlags.DEFAULTS
        // j is converted out of parent coordinates by the chain's target before the hit test. Both
        // casts throw if the target is not a NodeFlags.
        val firstState = (skyletDesktopConfig.target as NodeFlags).fromParentPosition(j)
        val firstState2 = NodeFlags.HIT_TEST_SOURCE
        (skyletDesktopConfig.target as NodeFlags).hitTest(firstState2, firstState, hitTestResult, 1, z)
    }

    override fun shouldLog(node: LayoutNodeRef): Boolean {
        val config = node.collapsedSemantics()
        // False only when a collapsed semantics config exists and clears semantics; a missing
        // config counts as loggable.
        return !(config != null && config.isClearingSemantics)
    }

    override fun logSkippedEvent(bundle: Bundle?) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun getNoBackupDirectory(): File? {
        return null
    }

    override fun getCrashDirectory(): File? {
        return null
    }

    override fun getSessionDirectory(): File? {
        return null
    }

    override fun onSessionStart(node: LayoutNodeRef) {
    }

    override fun scaleValue(measurement: Measurement, factor: Float): Any? {
        return MeasureUtils.getValue(measurement) * factor
    }


    /**
     * Each fetch fails on its own: an exception is logged and leaves "" in place, and a null id
     * also becomes "". The returned SessionIdentity may therefore carry an empty id, an empty
     * token, or both.
     */
    suspend fun fetchInstallationToken(controller: InstallationController): SessionIdentity {

        val firebaseInstallationsApi = controller

        // Retrieve Firebase Installation's auth token and id:
        var token = ""
        try {
            token = (firebaseInstallationsApi as InstallationService)
                .fetchToken()
                .await()
                .token
        } catch (ex: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", ex)
        }

        var id = ""
        try {
            id = (firebaseInstallationsApi as InstallationService)
                .fetchId()
                .await() as String? ?: ""
        } catch (ex: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", ex)
        }

        return SessionIdentity(id, token)
    }

    override fun toString(): String {
        when (tag) {
            (13).toByte() -> run {
                return "EmptyConsumer"
            } else -> return super.toString()
        }
    }

    /**
     * Locks on this AppHelper instance, so callers using different instances do not serialize
     * against each other.
     */
    @Synchronized
    fun getOrCreateCipherSuite(str: String): CipherSuite {
        val map = CipherSuite.INSTANCES
        var cipherSuite = map.get(str)
        if (cipherSuite == null) {
            // Fall back to the same suite registered under the other TLS_/SSL_ prefix
            when {
                str.startsWith("TLS_") -> {
                    cipherSuite = map.get("SSL_" + str.substring(4))
                }
                str.startsWith("SSL_") -> {
                    cipherSuite = map.get("TLS_" + str.substring(4))
                }
                else -> {
                    cipherSuite = map.get(str)
                }
            }
            if (cipherSuite == null) {
                cipherSuite = CipherSuite(str)
            }
            // Stores the result under the requested name, so the next lookup hits directly and
            // shares the same instance as the other-prefix entry.
            CipherSuite.INSTANCES.put(str, cipherSuite)
        }
        return cipherSuite
    }

    @Synchronized
    fun signalFinished(state: TaskState) {
        state.done = true
        (this as java.lang.Object).notifyAll()
    }

}
