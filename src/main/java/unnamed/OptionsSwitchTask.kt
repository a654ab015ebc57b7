/*
 * Switches the user's unit system between imperial and metric and calls server endpoints for the
 * unit choice and the "subvalidado" setting. switchToImperial and switchToMetrico first update the
 * shared Xtudr fields and the options adapter on the caller's dispatcher, then run the matching
 * check function under Dispatchers.IO. The check functions send a GET with the user id as a query
 * parameter through the activity's client, wrapped by Firebase performance tracing. Only a
 * successful response with a non-empty body leads to the step on the main dispatcher. Exceptions
 * are caught: the check functions print them and the subvalidado functions drop them.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.Opciones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request

suspend fun checkImperialSubscription(activity: OptionsActivity) {
    try {
        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host("www.service.example")
        builder.addPathSegments("usuarios/app_imperial_new")
        builder.addQueryParameter("user_id", Xtudr.userId)
        val url = builder.build()

        val request = Request.Builder().url(url).get().build()

        val client = activity.httpClient
        // execute blocks the calling thread until the response arrives, which is why
        // switchToImperial calls this inside withContext(Dispatchers.IO).
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        // A non-2xx status ends the function without reading the body.
        if (response.isSuccessful) {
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

suspend fun switchToImperial(activity: OptionsActivity) {
    Xtudr.userSystemInternal = "imperial"
    Xtudr.userSystem = "imperial"

    val listFrag = activity.optionsAdapter
    if (listFrag != null) {
        listFrag.system = "imperial"
        // Position 5 of the adapter's items is taken as the weight row and gets the imperial
        // weight. A null entry is skipped, and an entry of another type throws ClassCastException.
        val opciones = listFrag.items[5] as Opciones?
        opciones?.value = Xtudr.userWeightImperial
    }

    // A null adapter skips the refresh; the Xtudr fields have already changed.
    val adapterF = activity.optionsAdapter
    adapterF?.notifyDataSetChanged()

    // Local state is updated before the network call, so the list shows the new unit even if the
    // request fails.
    withContext(Dispatchers.IO) {
        checkImperialSubscription(activity)
    }
}

/**
 * Same flow as checkImperialSubscription, against usuarios/app_metrico_new.
 */
suspend fun checkMetricoSubscription(activity: OptionsActivity) {
    try {
        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host("www.service.example")
        builder.addPathSegments("usuarios/app_metrico_new")
        builder.addQueryParameter("user_id", Xtudr.userId)
        val url = builder.build()

        val request = Request.Builder().url(url).get().build()

        val client = activity.httpClient
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        if (response.isSuccessful) {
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

suspend fun switchToMetrico(activity: OptionsActivity) {
    Xtudr.userSystemInternal = "metrico"
    Xtudr.userSystem = "metrico"

    val listFrag = activity.optionsAdapter
    if (listFrag != null) {
        listFrag.system = "metrico"
        // In metric mode the weight row shows Xtudr.userWeight instead of userWeightImperial.
        val opciones = listFrag.items[5] as Opciones?
        opciones?.value = Xtudr.userWeight
    }

    val adapterF = activity.optionsAdapter
    adapterF?.notifyDataSetChanged()

    withContext(Dispatchers.IO) {
        checkMetricoSubscription(activity)
    }
}

suspend fun activateSubvalidado(activity: OptionsActivity) {
    // The token is joined into the path as plain text, not added through HttpUrl.Builder.
    val url = "https://www.service.example/usuarios/app_activa_subvalidado/" +
            Xtudr.userToken
    // No method is set, so OkHttp sends a GET.
    val request = Request.Builder().url(url).build()

    // The HTTP status is not checked here; any non-empty body counts as success.
    try {
        val client = activity.httpClient
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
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
 * Counterpart of activateSubvalidado that calls app_desactiva_subvalidado, with the same handling.
 */
suspend fun deactivateSubvalidado(activity: OptionsActivity) {
    val url = "https://www.service.example/usuarios/app_desactiva_subvalidado/" +
            Xtudr.userToken
    val request = Request.Builder().url(url).build()

    try {
        val client = activity.httpClient
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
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
