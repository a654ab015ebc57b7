/*
 * Sends the date to the profile-update endpoint as a GET with user_token, type and value query
 * parameters. After a successful, non-empty reply it opens GridActivity on the main thread. It
 * then finishes RemoteBirthActivity and the activities below it that share its affinity. Every
 * failure is caught and printed, which leaves the user on RemoteBirthActivity.
 */
package unnamed

import android.content.Intent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.RemoteBirthActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * RemoteBirthActivity's request (the only kind in the build): sends the birth date as profile field
 * user_birthdate, as the birthday option does; after a non-empty answer the grid opens.
 */
class ApiRequestCoroutine(val birthdate: String, val activity: RemoteBirthActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("www.service.example")
                .addPathSegments("usuarios/app_update_profile_new")
                .addQueryParameter("user_token", Xtudr.userToken)
                .addQueryParameter("type", "user_birthdate")
                .addQueryParameter("value", birthdate)
                .build()
            // execute blocks until the reply arrives, on whatever dispatcher launched invoke; only
            // the UI step switches threads.
            val response = FirebasePerfOkHttpClient.execute(activity.httpClient.newCall(Request.Builder().url(url).build()))
            // string() reads the whole body; a non-success status or an empty body leads to no
            // navigation.
            if (response.isSuccessful && response.body.string().isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(Intent(activity, GridActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                    activity.finishAffinity()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
