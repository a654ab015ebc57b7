package unnamed

import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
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
                val prefs = Xtudr.preferenceStore
                try {
                    // Grant the promotional entitlement, then report the gift to the backend
                    val mediaType = "application/json".toMediaTypeOrNull()
                    val body = "{\"duration\":\"monthly\"}".toRequestBody(mediaType)
                    val req = RequestWrapper(
                        RequestBuilder(15).apply {
                            url("https://api.revenuecat.com/v1/subscribers/${prefs.usuarioID2}/entitlements/unlimited/promotional")
                            method("POST", body)
                            header("accept", "application/json")
                            header("content-type", "application/json")
                            header("authorization", "Bearer <REVENUECAT_SECRET_KEY>")
                        }
                    )
                    val res = client.newCall(req).execute()
                    val ok = res.use { r ->
                        r.successful
                    }
                    if (!ok) {
                        return
                    }
                    val url = "https://www.app.example/suscripciones/app_regalo_activado/${prefs.usuarioID2}"
                    val req2 = RequestWrapper(RequestBuilder(15).apply { url(url) })
                    val res2 = client.newCall(req2).execute()
                    val ok2 = res2.use { r ->
                        r.successful
                    }
                    if (ok2) {
                        withContext(Dispatchers.Main) {
                            AccionesStateUpdate(activity, 1).run()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            0 -> {
                val client = activity.httpClient
                val prefs = Xtudr.preferenceStore
                try {
                    val mediaType = "application/json".toMediaTypeOrNull()
                    val body = "{\"duration\":\"monthly\"}".toRequestBody(mediaType)
                    val req = RequestWrapper(
                        RequestBuilder(15).apply {
                            url("https://api.revenuecat.com/v1/subscribers/${prefs.usuarioID2}/entitlements/pro/promotional")
                            method("POST", body)
                            header("accept", "application/json")
                            header("content-type", "application/json")
                            header("authorization", "Bearer <REVENUECAT_SECRET_KEY>")
                        }
                    )
                    val res = client.newCall(req).execute()
                    val ok = res.use { r ->
                        r.successful
                    }
                    if (!ok) {
                        return
                    }
                    val url = "https://www.app.example/suscripciones/app_regalo_activado/${prefs.usuarioID2}"
                    val req2 = RequestWrapper(RequestBuilder(15).apply { url(url) })
                    val res2 = client.newCall(req2).execute()
                    val ok2 = res2.use { r ->
                        r.successful
                    }
                    if (ok2) {
                        withContext(Dispatchers.Main) {
                            AccionesStateUpdate(activity, 0).run()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                delay(1000.toDuration(DurationUnit.MILLISECONDS))
                activity.subscriptionChecked = true
            }
        }
    }
}
