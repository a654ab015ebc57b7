package unnamed

import androidx.core.content.edit
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.NewSignupActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend inline fun loginWithGoogle(
    account: GoogleSignInAccount,
    activity: LoginActivity
) {
    try {
        var urlBuilder = UrlBuilder()
            .scheme("https")
            .host("www.service.example")
            .addPathSegments("usuarios/app_login_remote_comprobation_new")
            .addQueryParameter("emailcomprobation", account.email.toString())

        val request = HttpRequest(
            RequestBuilder(15).apply {
                url = urlBuilder.build()
            }
        )

        val navigateTo: String

        val response = FirebasePerfOkHttpClient.execute(
            CallWrapper(
                activity.httpClient,
                request,
                false
            )
        )

        val body = response.body.string()

        if (body.isEmpty()) return

        val json = JSONObject(body)
        val userExists = json.getBoolean("existeUsuario")
        val preferenceStore = Xtudr.preferenceStore

        preferenceStore.setUsuarioID(json.getString("user_id"))
        preferenceStore.setUsuarioToken(json.getString("token"))

        activity.database.userDao().insert(
            UserEntity(
                json.getString("user_id").toInt(),
                json.getString("token")
            )
        )

        activity.sharedPreferences.edit {
            putString("usuarioToken", json.getString("token"))
            putString("usuarioID", json.getString("user_id"))
        }

        if (!userExists) {
            preferenceStore.setUsuarioIsFromRemote(true)
        }

        activity.userSafe.value.startSync(activity)
        activity.userPending.value.startLoading()

        navigateTo = if (userExists) "USER" else "NEW"

        withContext(Dispatchers.Main) {
            when (navigateTo) {
                "USER" -> {
                    activity.setLoginNavigation(0)
                }

                else -> {
                    activity.setLoginNavigation(1)
                }
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

suspend inline fun FlowCollector<Boolean>.verifySession(activity: NewSignupActivity) {
    try {
        val store = Xtudr.preferenceStore

        val request = HttpRequest(
            RequestBuilder(15).apply {
                url = UrlBuilder()
                    .scheme("https")
                    .host("www.service.example")
                    .addPathSegments("usuarios/app_get_my_user/${store.signupNickname}/${Xtudr.signupNote}")
                    .build()
            }
        )

        val body = FirebasePerfOkHttpClient.execute(
            CallWrapper(
                HttpClient(),
                request,
                false
            )
        ).body.string()
        if (body.isEmpty()) return

        val json = JSONObject(body)

        if (json.getBoolean("validlogin")) {
            store.setUsuariouserHeight("")
            store.setUsuariosignupEmail("")
            Xtudr.signupNote = ""
            store.setUsuariosignupBirthdate("")

            AppPreferences.getDatabase().userDao().insert(
                UserEntity(
                    json.getString("user_id").toInt(),
                    json.getString("token")
                )
            )

            store.setUsuarioID(json.getString("user_id"))
            store.setUsuarioToken(json.getString("token"))

            activity.sharedPreferences.edit {
                putString("usuarioToken", json.getString("token"))
                putString("usuarioID", json.getString("user_id"))
            }

            emit(true)
        }
    } catch (_: Exception) {
    }
}
