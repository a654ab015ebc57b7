/*
 * Fetches one of two user lists for CompartidosActivity: step 0 requests the app_comparten path,
 * and any other step requests app_comparto, each ending with the user's second token. Each path
 * parses the JSON body into an ActivityUser array. The list then goes to postListTask on the main
 * dispatcher with slot 0 or 1, and an empty list also calls showEmptyTask with 1 or 3. Exceptions
 * end the load without reaching the caller.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharedUsersLoader(private val step: Byte, private val activityRef: CompartidosActivity) {

    suspend fun run() = if (step == 0.toByte()) loadShared() else loadShared2()

    private suspend fun loadShared() {
        try {
            val builder = do0(15)
            builder.t("https://www.app.example/usuarios/app_comparten/${Xtudr.preferenceStore.getUsuarioToken2()}")
            builder.i()
            val request = dc3(builder)
            val call = x73(OkHolder.getInstance(), request, false)
            val body = FirebasePerfOkHttpClient.execute(call).j.f()
            // An empty body returns early, so neither the list nor the empty state is updated.
            if (body.length <= 0) return
            val parsed = GsonHolder.getInstance().fromJson(body, Array<ActivityUser>::class.java)
            val list = cj.z0(parsed)
            // The list is posted even when it is empty, and the empty state is shown afterwards as
            // a separate main-thread step.
            withContext(Dispatchers.Main) { postListTask(activityRef, list, 0) }
            if (list.isEmpty()) withContext(Dispatchers.Main) { showEmptyTask(activityRef, 1) }
        } catch (e: Exception) {
            // el error se ignora
        }
    }

    private suspend fun loadShared2() {
        try {
            val urlBuilder = ar1()
            urlBuilder.i("https")
            urlBuilder.f("www.app.example")
            urlBuilder.b("usuarios/app_comparto/${Xtudr.preferenceStore.getUsuarioToken2()}")
            val url = urlBuilder.d()
            val builder = do0(15)
            builder.a = url
            builder.i()
            val request = dc3(builder)
            val call = x73(OkHolder.getInstance(), request, false)
            val response = FirebasePerfOkHttpClient.execute(call)
            // Unlike step 0, this path checks a flag on the response before reading the body, and
            // it returns with no UI change when that flag is false.
            if (!response.t) return
            val body = response.j.f()
            if (body.length <= 0) return
            val parsed = GsonHolder.getInstance().fromJson(body, Array<ActivityUser>::class.java)
            val list = cj.z0(parsed)
            withContext(Dispatchers.Main) { postListTask(activityRef, list, 1) }
            if (list.isEmpty()) withContext(Dispatchers.Main) { showEmptyTask(activityRef, 3) }
        } catch (e: Exception) {
            // Failures here are printed, while step 0 drops them silently.
            e.printStackTrace()
        }
    }
}
