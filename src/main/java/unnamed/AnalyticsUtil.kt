/*
 * Fills placeholder tokens in event URL templates and sends each result through requestCoroutine.
 * The tapped view's size and position and the screen size are read once per call. Then, for each
 * template, every EventKey entry is substituted in turn, and keys with no value become "unknown".
 * Each request is launched in GlobalScope with a callback that ignores the outcome, so sends
 * outlive the caller and their results are dropped.
 */
package unnamed

import android.os.Build
import android.view.View
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AnalyticsUtil {
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun sendEvents(tracker: EventTracker, events: List<String>?, tappedView: View) {
        // A null list sends nothing, and an empty list does the same through the loop.
        if (events == null) return

        val viewLocation = IntArray(2)
        // Fills [x, y] with the view's top-left corner relative to its window, which
        // SCREEN_POSITION_ELEMENT uses.
        tappedView.getLocationInWindow(viewLocation)
        val dm = tappedView.context.resources.displayMetrics
        val width = tappedView.width
        val height = tappedView.height
        val x = viewLocation[0]
        val y = viewLocation[1]
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        for (eventRaw in events) {
            var event = eventRaw
            // Reemplazar cada variable EventKey con su valor
            for (key in EventKey.entries) {
                // Values are recomputed for each key of each event, so TIMESTAMP, GUID and UUID
                // can differ between events. GUID and UUID each get their own random value.
                var replacement: String? = when (key) {
                    EventKey.TIMESTAMP -> System.currentTimeMillis().toString()
                    EventKey.GUID -> UUID.randomUUID().toString()
                    EventKey.UUID -> UUID.randomUUID().toString()
                    EventKey.PACKAGE -> {
                        val context = GlobalState.context
                        if (context != null) context.packageName.lowercase(Locale.US) else "unknown"
                    }
                    // The offset timestamp is URL-encoded, so ':' becomes %3A and '+' becomes %2B,
                    // and it can sit inside a query string.
                    EventKey.TIMESTAMP_RFC339 -> URLEncoder.encode(
                        Date()
                            .toInstant()
                            .atZone(ZoneId.systemDefault())
                            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "UTF-8"
                    )
                    EventKey.OS -> "android"
                    EventKey.OS_VERSION -> Build.VERSION.RELEASE
                    EventKey.PLATFORM -> AppConstants.platform
                    EventKey.LANG -> {
                        Locale.getDefault().getLanguage().lowercase(Locale.US)
                    }
                    EventKey.TIME_ZONE -> {
                        val tz = TimeZone.getDefault()
                        // Passing inDaylightTime picks the summer short name when daylight time is
                        // in effect now.
                        tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
                    }
                    EventKey.APP_VERSION -> {
                        (GlobalState.instance().appInfo as AppInfo).version
                    }
                    EventKey.SCREEN_RESOLUTION -> "${screenWidth},${screenHeight}"
                    EventKey.SCREEN_RESOLUTION_ELEMENT -> "${width},${height}"
                    EventKey.SCREEN_POSITION_ELEMENT -> "${x},${y}"
                    else -> null
                }
                replacement = replacement ?: "unknown"
                val keyStr: String = key.name
                // sustituimos "%%KEY%%" por su valor
                event = event.replace("%25", "%").replace("%%${keyStr}%%", replacement!!)
            }
            val replacement = object : Request.Callback {
                override fun onFailure(e: Exception?) {
                }

                override fun onSuccess(response:String) {
                }
            }
            // GlobalScope isn't tied to the view or the caller's lifecycle, so the request goes on
            // even if the screen closes.
            GlobalScope.launch {
                requestCoroutine(event.toString(),replacement)
            }
        }
    }
}
