/*
 * Logs a user in against a remote service in three ways: by Google account, by signup nickname and
 * password, and by e-mail and password. Each request runs with OkHttp's blocking execute, wrapped
 * by FirebasePerfOkHttpClient, so callers must be off the main thread. A successful JSON answer
 * stores the user id and token in three places: the Xtudr globals, the user DAO, and shared
 * preferences under "usuarioToken" and "usuarioID". Screen changes switch to Dispatchers.Main.
 * Exceptions are caught inside each function.
 */
package unnamed

import androidx.core.content.edit
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.entities.User
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.NewSignupActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Checks by e-mail whether an account exists and stores the returned credentials in both cases. It
 * then routes existing users to navigation 0 and new users to navigation 1.
 */
suspend inline fun loginWithGoogle(
    account: GoogleSignInAccount,
    activity: LoginActivity
) {
    try {
        var urlBuilder = HttpUrl.Builder()
            .scheme("https")
            .host("www.service.example")
            .addPathSegments("usuarios/app_login_remote_comprobation_new")
            .addQueryParameter("emailcomprobation", account.email.toString())

        val request = Request.Builder().url(urlBuilder.build()).build()

        val navigateTo: String

        val response = FirebasePerfOkHttpClient.execute(activity.httpClient.newCall(request))

        val body = response.body.string()

        // An empty body ends here with no navigation and no error shown, since JSONObject would
        // throw on an empty string.
        if (body.isEmpty()) return

        val json = JSONObject(body)
        val userExists = json.getBoolean("existeUsuario")
        // The globals are set before the numeric parse below. If toInt throws, they stay set while
        // the DAO and preferences are left unwritten.
        Xtudr.userId = json.getString("user_id")
        Xtudr.userToken = json.getString("token")

        activity.database.userDao().insert(
            User(
                json.getString("user_id").toInt(),
                json.getString("token")
            )
        )

        // The core-ktx edit block applies asynchronously by default, so the preferences reach disk
        // later than the globals.
        activity.sharedPreferences.edit {
            putString("usuarioToken", json.getString("token"))
            putString("usuarioID", json.getString("user_id"))
        }

        if (!userExists) {
            // Nothing here resets the flag, so a value of true from an earlier new-user login
            // stays in place.
            Xtudr.isFromRemote = true
        }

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
        // A network or JSON failure is only printed, so the screen does not change.
        e.printStackTrace()
    }
}

/**
 * Logs in with the nickname and password from signup. It emits true once on a valid login and
 * emits nothing otherwise, so the collector must treat completion without a value as failure.
 */
suspend inline fun FlowCollector<Boolean>.verifySession(activity: NewSignupActivity) {
    try {
        val request = Request.Builder().url(
                HttpUrl.Builder()
                    .scheme("https")
                    .host("www.service.example")
                    .addPathSegments("usuarios/app_get_my_user")
                    .addPathSegment("${Xtudr.signupNickname}")
                    .build()
        ).post(FormBody.Builder().add("password", "${Xtudr.signupPassword}").build()).build()

        // Uses a fresh OkHttpClient rather than the activity's client.
        val body = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request)).body.string()
        if (body.isEmpty()) return

        val json = JSONObject(body)

        if (json.getBoolean("validlogin")) {
            // Clears the stored signup fields before the credentials are written.
            Xtudr.userHeight = ""
            Xtudr.signupEmail = ""
            Xtudr.signupPassword = ""
            Xtudr.signupBirthdate = ""

            Xtudr.database.userDao().insert(
                User(
                    json.getString("user_id").toInt(),
                    json.getString("token")
                )
            )

            Xtudr.userId = json.getString("user_id")
            Xtudr.userToken = json.getString("token")

            activity.sharedPreferences.edit {
                putString("usuarioToken", json.getString("token"))
                putString("usuarioID", json.getString("user_id"))
            }

            // Emits only after all three stores are written, so the collector sees the saved
            // session.
            emit(true)
        }
    } catch (_: Exception) {
    }
}

/**
 * The e-mail and password log-in (NetworkLoginCoroutine, whose request is not in the tree): the same
 * validlogin, user_id and token answer as app_get_my_user. A refused log-in shows the form again.
 */
suspend fun loginWithPassword(email: String, password: String, activity: LoginActivity) {
    try {
        val request = Request.Builder().url(
            HttpUrl.Builder()
                .scheme("https")
                .host("www.service.example")
                .addPathSegments("usuarios/app_login_new")
                .addQueryParameter("email", email)
                .build()
        ).post(FormBody.Builder().add("password", password).build()).build()
        // There is no empty-body check here. An empty or non-JSON body throws and ends at
        // showLoginError.
        val json = JSONObject(FirebasePerfOkHttpClient.execute(activity.httpClient.newCall(request)).body.string())
        if (json.getBoolean("validlogin")) {
            Xtudr.userId = json.getString("user_id")
            Xtudr.userToken = json.getString("token")
            activity.database.userDao().insert(User(json.getString("user_id").toInt(), json.getString("token")))
            activity.sharedPreferences.edit {
                putString("usuarioToken", json.getString("token"))
                putString("usuarioID", json.getString("user_id"))
            }
            withContext(Dispatchers.Main) { activity.setLoginNavigation(0) }
            // Returning here is what skips the error below.
            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached both when validlogin is false and after any exception.
    withContext(Dispatchers.Main) { activity.showLoginError() }
}
