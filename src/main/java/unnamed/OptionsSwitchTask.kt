package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.Opciones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the imperial endpoint by user ID. Any exception is printed and swallowed, so callers
 * never see a failure.
 */
suspend fun checkImperialSubscription(activity: OptionsActivity) {
    try {
        val builder = HttpUrlBuilder()
        builder.scheme("https")
        builder.host("www.service.example")
        builder.addPathSegments("usuarios/app_imperial_new")
        builder.addQueryParameter("user_id", Xtudr.preferenceStore.getUsuarioID2())
        val url = builder.build()

        val requestBuilder = RequestBuilder(15)
        requestBuilder.url = url
        requestBuilder.get()
        val request = HttpRequest(requestBuilder)

        val client = activity.httpClient
        // execute blocks until the response arrives; switchToImperial calls this on
        // Dispatchers.IO.
        val response = FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false))
        if (response.successful) {
            // The body is read only for a successful status; an empty body skips the main-thread
            // step.
            val body = response.body.string()
            if (body.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.getString(R.string.option_enable)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Stores "imperial" in both unit preferences, puts the imperial weight into row 5, refreshes the
 * list, then calls the server on IO.
 */
suspend fun switchToImperial(activity: OptionsActivity) {
    val prefs = Xtudr.preferenceStore
    prefs.setUsuariouserSystemInternal("imperial")
    prefs.setUsuariouserSystem("imperial")

    val listFrag = activity.optionsAdapter
    if (listFrag != null) {
        listFrag.unitSystem = "imperial"
        // Requires the adapter to hold at least six items.
        val opciones = listFrag.items[5] as Opciones?
        opciones?.setValue(Xtudr.userWeightImperial.getValue(prefs, UserSettings.PROPERTIES[57]) as String)
    }

    val adapterF = activity.optionsAdapter
    adapterF?.refresh()

    // Preferences and list are already switched before this request, so a failed request does not
    // undo them.
    withContext(Dispatchers.IO) {
        checkImperialSubscription(activity)
    }
}

/**
 * Same request as the imperial check, against the metric path.
 */
suspend fun checkMetricoSubscription(activity: OptionsActivity) {
    try {
        val builder = HttpUrlBuilder()
        builder.scheme("https")
        builder.host("www.service.example")
        builder.addPathSegments("usuarios/app_metrico_new")
        builder.addQueryParameter("user_id", Xtudr.preferenceStore.getUsuarioID2())
        val url = builder.build()

        val requestBuilder = RequestBuilder(15)
        requestBuilder.url = url
        requestBuilder.get()
        val request = HttpRequest(requestBuilder)

        val client = activity.httpClient
        val response = FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false))
        if (response.successful) {
            val body = response.body.string()
            if (body.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.getString(R.string.option_enable)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Mirror of switchToImperial with "metrico"; row 5 gets the stored weight instead of
 * userWeightImperial.
 */
suspend fun switchToMetrico(activity: OptionsActivity) {
    val prefs = Xtudr.preferenceStore
    prefs.setUsuariouserSystemInternal("metrico")
    prefs.setUsuariouserSystem("metrico")

    val listFrag = activity.optionsAdapter
    if (listFrag != null) {
        listFrag.unitSystem = "metrico"
        val opciones = listFrag.items[5] as Opciones?
        opciones?.setValue(prefs.getUsuariouserWeight())
    }

    val adapterF = activity.optionsAdapter
    adapterF?.refresh()

    withContext(Dispatchers.IO) {
        checkMetricoSubscription(activity)
    }
}

/**
 * The token is the last path segment. Unlike the unit checks, the status code is not checked, so
 * any non-empty body counts.
 */
suspend fun activateSubvalidado(activity: OptionsActivity) {
    val requestBuilder = RequestBuilder(15)
    val url = "https://www.service.example/usuarios/app_activa_subvalidado/" +
            Xtudr.preferenceStore.getUsuarioToken2()
    requestBuilder.url(url)
    val request = HttpRequest(requestBuilder)

    try {
        val client = activity.httpClient
        val response = FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false))
        val body = response.body.string()
        if (body.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                activity.getString(R.string.option_validado)
            }
        }
    } catch (e: Exception) {
        // Failures are ignored.
    }
}

/**
 * Same as activateSubvalidado, against the deactivate path.
 */
suspend fun deactivateSubvalidado(activity: OptionsActivity) {
    val requestBuilder = RequestBuilder(15)
    val url = "https://www.service.example/usuarios/app_desactiva_subvalidado/" +
            Xtudr.preferenceStore.getUsuarioToken2()
    requestBuilder.url(url)
    val request = HttpRequest(requestBuilder)

    try {
        val client = activity.httpClient
        val response = FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false))
        val body = response.body.string()
        if (body.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                activity.getString(R.string.option_validado)
            }
        }
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
