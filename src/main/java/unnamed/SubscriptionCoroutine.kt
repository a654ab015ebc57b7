/*
 * Grants the current user a monthly promotional entitlement through the subscription service's
 * REST API, then reports the gift as activated to the app backend. Otherwise it waits briefly and
 * marks the subscription check as done. Variant 1 targets the unlimited entitlement and variant 0
 * the pro one. Both run the same two synchronous OkHttp calls in order, and the second call is
 * made only if the first succeeds. Only when both succeed does it switch to the main dispatcher to
 * run AccionesStateUpdate with the same variant.
 */
package unnamed

import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SubscriptionCoroutine(
    private val activity: AccionesActivity,
    private val variant: Byte,
) {
    suspend fun run() {
        when (variant.toInt()) {
            1 -> {
                val client = activity.httpClient
                try {
                    // Grant the promotional entitlement, then report the gift to the backend
                    val mediaType = "application/json".toMediaTypeOrNull()
                    val body = "{\"duration\":\"monthly\"}".toRequestBody(mediaType)
                    val req = Request.Builder().apply {
                            url("https://api.revenuecat.com/v1/subscribers/${Xtudr.userId}/entitlements/unlimited/promotional")
                            method("POST", body)
                            header("accept", "application/json")
                            header("content-type", "application/json")
                            header("authorization", "Bearer <REVENUECAT_SECRET_KEY>")
                        }.build()
                    val res = client.newCall(req).execute()
                    // use closes the response after its status is read, which frees the connection
                    // before the next call.
                    val ok = res.use { r ->
                        r.isSuccessful
                    }
                    // A failed grant returns at once, so the backend is not told and the screen is
                    // not updated.
                    if (!ok) {
                        return
                    }
                    val url = "https://www.app.example/suscripciones/app_regalo_activado/${Xtudr.userId}"
                    val req2 = Request.Builder().url(url).build()
                    val res2 = client.newCall(req2).execute()
                    val ok2 = res2.use { r ->
                        r.isSuccessful
                    }
                    if (ok2) {
                        // AccionesStateUpdate is cast so it can be passed as the withContext
                        // block. Its code 1 matches this unlimited branch.
                        withContext(Dispatchers.Main, AccionesStateUpdate(activity, null, 1) as suspend CoroutineScope.() -> Any?)
                    }
                } catch (e: Exception) {
                    // Failures of either call are only printed, and the activity gets no state
                    // change.
                    e.printStackTrace()
                }
            }
            // Same flow as code 1 but for the pro entitlement, and the state update uses code 0.
            0 -> {
                val client = activity.httpClient
                try {
                    val mediaType = "application/json".toMediaTypeOrNull()
                    val body = "{\"duration\":\"monthly\"}".toRequestBody(mediaType)
                    val req = Request.Builder().apply {
                            url("https://api.revenuecat.com/v1/subscribers/${Xtudr.userId}/entitlements/pro/promotional")
                            method("POST", body)
                            header("accept", "application/json")
                            header("content-type", "application/json")
                            header("authorization", "Bearer <REVENUECAT_SECRET_KEY>")
                        }.build()
                    val res = client.newCall(req).execute()
                    val ok = res.use { r ->
                        r.isSuccessful
                    }
                    if (!ok) {
                        return
                    }
                    val url = "https://www.app.example/suscripciones/app_regalo_activado/${Xtudr.userId}"
                    val req2 = Request.Builder().url(url).build()
                    val res2 = client.newCall(req2).execute()
                    val ok2 = res2.use { r ->
                        r.isSuccessful
                    }
                    if (ok2) {
                        withContext(Dispatchers.Main, AccionesStateUpdate(activity, null, 0) as suspend CoroutineScope.() -> Any?)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any other code suspends for one second without blocking the thread, then sets
                // subscriptionChecked.
                delay(1000.toDuration(DurationUnit.MILLISECONDS))
                activity.subscriptionChecked = true
            }
        }
    }
}
