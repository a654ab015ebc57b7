/*
 * Packs many unrelated suspend tasks into one SuspendLambda: caseId picks the task, and captured
 * is the object that task works on. A caller gets a running coroutine through create or invoke,
 * each of which builds a fresh instance with the same caseId and captured object; invokeSuspend
 * then drives it. Case 21 toggles a broadcast receiver at once, while every other case starts
 * runCase as a child whose completion is this instance. The resumed flag is the only mutable
 * state: it makes the first invokeSuspend start the body and the second return the body's result.
 * The tasks cover OkHttp calls traced through Firebase Performance, Room and DataStore access,
 * timed delays and callbacks on the main dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.room.withTransaction
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.ChangePasswordActivity
import com.obratia.xtudrandroid.FavoritosActivity
import com.obratia.xtudrandroid.MatchActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.ReportActivity
import com.obratia.xtudrandroid.SendPrivateImageBottomSheetFragment
import com.obratia.xtudrandroid.SendTextBottomSheetFragment
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.database.AppDatabase
import com.obratia.xtudrandroid.model.BloqueadoUser
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Takes the two-argument suspend lambda shape (SuspendLambda arity 2, Function2), so an instance
 * can go wherever a suspend lambda with one parameter plus a continuation is expected. captured
 * must already have the type that create casts it to for the chosen caseId, or create throws
 * ClassCastException.
 */
class DismissCoroutine(
      val captured: Any?,
      completion: Continuation<Any?>?,
      val caseId: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // suspension flag; for case 21 it carries the requested enabled state
    var resumed: Boolean = false

    /**
     * Builds a new instance for every start, so one template can launch many runs. value is
     * ignored except in case 21, where it must be a Boolean and becomes the requested enabled
     * state. Any caseId outside 0 to 22 falls to the else branch and is relabelled 23, so captured
     * must then be a VerifiedDialogFragment.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {

            0.toByte() -> DismissCoroutine(
                captured = captured as VisitStatsViewModel,
                completion = completion as Continuation<Any?>,
                caseId = 0
            )

            1.toByte() -> DismissCoroutine(
                captured = captured as List<*>,
                completion = completion as Continuation<Any?>,
                caseId = 1
            )

            2.toByte() -> DismissCoroutine(
                captured = captured as ActividadActivity,
                completion = completion as Continuation<Any?>,
                caseId = 2
            )

            3.toByte() -> DismissCoroutine(
                captured = captured as BloqueadoUser,
                completion = completion as Continuation<Any?>,
                caseId = 3
            )

            4.toByte() -> DismissCoroutine(
                captured = captured as ChangePasswordActivity,
                completion = completion as Continuation<Any?>,
                caseId = 4
            )

            5.toByte() -> DismissCoroutine(
                captured = captured as UserViewModel,
                completion = completion as Continuation<Any?>,
                caseId = 5
            )

            6.toByte() -> DismissCoroutine(
                captured = captured as DataStoreRepository,
                completion = completion as Continuation<Any?>,
                caseId = 6
            )

            7.toByte() -> DismissCoroutine(
                captured = captured as FavoritosActivity,
                completion = completion as Continuation<Any?>,
                caseId = 7
            )

            8.toByte() -> DismissCoroutine(
                captured = captured as FilterConditionFragment,
                completion = completion as Continuation<Any?>,
                caseId = 8
            )

            9.toByte() -> DismissCoroutine(
                captured = captured as DataStoreWrapper,
                completion = completion as Continuation<Any?>,
                caseId = 9
            )

            10.toByte() -> DismissCoroutine(
                captured = captured as MatchActivity,
                completion = completion as Continuation<Any?>,
                caseId = 10
            )

            11.toByte() -> DismissCoroutine(
                captured = captured as OptionsDescriptionFragment,
                completion = completion as Continuation<Any?>,
                caseId = 11
            )

            12.toByte() -> DismissCoroutine(
                captured = captured as PracticeOptionsFragment,
                completion = completion as Continuation<Any?>,
                caseId = 12
            )

            13.toByte() -> DismissCoroutine(
                captured = captured as LifecycleOwnerHolder,
                completion = completion as Continuation<Any?>,
                caseId = 13
            )

            14.toByte() -> DismissCoroutine(
                captured = captured as ProfilePagerActivity,
                completion = completion as Continuation<Any?>,
                caseId = 14
            )

            15.toByte() -> DismissCoroutine(
                captured = captured as StartupViewModel2,
                completion = completion as Continuation<Any?>,
                caseId = 15
            )

            16.toByte() -> DismissCoroutine(
                captured = captured as ReportActivity,
                completion = completion as Continuation<Any?>,
                caseId = 16
            )

            17.toByte() -> DismissCoroutine(
                captured = captured as CompletableDeferred<*>,
                completion = completion as Continuation<Any?>,
                caseId = 17
            )

            18.toByte() -> DismissCoroutine(
                captured = captured as SendPrivateImageBottomSheetFragment,
                completion = completion as Continuation<Any?>,
                caseId = 18
            )

            19.toByte() -> DismissCoroutine(
                captured = captured as SendTextBottomSheetFragment,
                completion = completion as Continuation<Any?>,
                caseId = 19
            )

            20.toByte() -> DismissCoroutine(
                captured = captured as StateMachine,
                completion = completion as Continuation<Any?>,
                caseId = 20
            )

            21.toByte() -> DismissCoroutine(
                captured = captured as Context,
                completion = completion as Continuation<Any?>,
                caseId = 21
            ).apply {
                this.resumed = value as Boolean
            }

            22.toByte() -> DismissCoroutine(
                captured = captured as UserPicsActivity,
                completion = completion as Continuation<Any?>,
                caseId = 22
            )

            else -> DismissCoroutine(
                captured = captured as VerifiedDialogFragment,
                completion = completion as Continuation<Any?>,
                caseId = 23
            )

        }
    }

    /**
     * Entry point when the object is called as a function: value is the lambda parameter and
     * completion the caller's continuation. Case 21 is built inline, its invokeSuspend result is
     * dropped and Unit is returned; case 21 always yields Unit without suspending, so the two
     * match. Every other case goes through create and returns whatever invokeSuspend gives, either
     * the finished result or the suspension marker.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (caseId) {
            21.toByte() -> {
                val enabled = value as Boolean
                DismissCoroutine(
                    captured = captured as Context,
                    completion = completion as Continuation<Any?>,
                    caseId = 21
                ).apply {
                    this.resumed = enabled
                }.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(value, completion as Continuation<*>) as DismissCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failure delivered by the child runCase, so an exception escaping a
        // case body propagates to this coroutine's completion instead of being returned as a
        // value.
        val value = result.getOrThrow()
        // Case 21 is tested before the resumed check because for it resumed holds the requested
        // enabled state, not a suspension flag; it returns here and never reaches runCase.
        if (caseId == 21.toByte()) {
            val context = captured as Context
            // Targets the RescheduleReceiver component of the app's own package through its
            // PackageManager, passing resumed as the requested state and ToggleOption.DEFAULT as
            // the option.
            ComponentToggle.setEnabled(
                context.packageManager,
                ComponentName(context, RescheduleReceiver::class.java),
                resumed,
                ToggleOption.DEFAULT
            )
            return Unit
        }
        // Second entry: runCase suspended, finished, and resumed this instance with its result,
        // which is handed on unchanged to the completion.
        if (resumed) {
            return value
        }
        // Set before the child starts, so the resumption it later delivers takes the branch above
        // instead of running the body a second time.
        resumed = true
        // the case body runs as a child coroutine that resumes this one when it completes
        return this::runCase.startCoroutineUninterceptedOrReturn(this)
    }

    /**
     * Holds the bodies for every caseId except 21. Each returns the task's result (a Boolean, a
     * list, a map, an awaited value or Unit), and invokeSuspend passes that result back unchanged.
     */
    private suspend fun runCase(): Any? {
        return when (caseId) {

            // Asks the server whether the current user has a gift and returns true only for a JSON
            // object whose respuesta field is true. For example, {"respuesta":true} gives true and
            // an empty body gives false. Plain text fails both JSON checks and gives false. [true]
            // passes the array check, but JSONObject then throws, and that is caught and gives
            // false; so is a missing or non-boolean respuesta.
            0.toByte() -> {
                val viewModel = captured as VisitStatsViewModel
                var hasGift = false
                try {
                    val url = "https://www.app.example/suscripciones/app_comprueba_regalo/"
                        .plus(Xtudr.preferenceStore.getUserId())
                    val request = Request.Builder().url(url).build()
                    // use closes the response after the body is read, even if parsing throws. The
                    // same call shape, with true as the third argument, is repeated in case 15.
                    hasGift = awaitResponse(viewModel.client, request, true).use { response ->
                        var respuesta = false
                        val body = response.body.string()
                        if (body.length > 0) {
                            var isJson = true
                            try {
                                JSONObject(body)
                            } catch (e: JSONException) {
                                try {
                                    JSONArray(body)
                                } catch (e2: JSONException) {
                                    isJson = false
                                }
                            }
                            if (isJson) {
                                try {
                                    respuesta = JSONObject(body).getBoolean("respuesta")
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        respuesta
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (c: CancellationException) {
                    // a cancelled check reports no gift
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stays false after any caught error, so a failed check returns the same value as
                // a negative answer.
                hasGift
            }

            1.toByte() -> {
                try {
                    val database: AppDatabase = Xtudr.preferenceStore.getDatabase()
                    val items = captured as List<*>
                    // Room's withTransaction runs saveAll inside one database transaction, so the
                    // items commit or roll back together. A failure is printed and the case still
                    // returns Unit.
                    database.withTransaction {
                        database.saveAll(items)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            2.toByte() -> {
                // Waits one second and returns Unit with no other effect. delay is cancellable, so
                // cancelling the caller ends it early with CancellationException.
                delay(1000L)
                Unit
            }

            3.toByte() -> {
                try {
                    // The blocked user's id is appended to the path and the current user id
                    // becomes the fromId query parameter; HttpUrl percent-encodes both.
                    val url = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.app.example")
                        .addPathSegments("bloqueados/app_desbloquear_new/" + (captured as BloqueadoUser).bloqueado_id)
                        .addQueryParameter("fromId", Xtudr.preferenceStore.getUserId())
                        .build()
                    val request = Request.Builder().url(url).get().build()
                    val client = OkHttpClient()
                    // execute blocks the thread that runs this coroutine until the reply arrives.
                    // A new OkHttpClient is created for this single request.
                    val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    // Requires both a 2xx status and a non-empty body before notifyUnblocked runs
                    // on the main dispatcher; string() reads the whole body into memory.
                    if (response.isSuccessful && response.body.string().length > 0) {
                        withContext(Dispatchers.Main) {
                            notifyUnblocked()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            4.toByte() -> {
                val activity = captured as ChangePasswordActivity
                try {
                    val url = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.app.example")
                        .addPathSegments("usuarios/app_change_password_new/".plus(Xtudr.preferenceStore.getUserToken()))
                        .build()
                    // The new password travels in the POST form field nuevopassword and the user
                    // token in the URL path.
                    val request = Request.Builder().url(url).post(FormBody.Builder().add("nuevopassword", activity.newPassword).build()).build()
                    val client = OkHolder.instance
                    // Only a non-empty body is checked here, not the HTTP status, so any non-empty
                    // reply leads to onPasswordChanged on the main dispatcher.
                    if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length > 0) {
                        withContext(Dispatchers.Main) {
                            activity.onPasswordChanged()
                        }
                    }
                } catch (e: Exception) {
                    // failures are ignored
                }
                Unit
            }

            5.toByte() -> {
                // getAll sits outside the try, so its exceptions reach the caller; only failures
                // while building the ConversationUser list fall back to an empty list.
                val rows = (captured as UserViewModel).dao.getAll()
                try {
                    rows.map {
                        ConversationUser(
                            it.identifier,
                            it.cantidadNotificaciones,
                            it.avatarSkeleton,
                            it.loadedImage,
                            it.ldlImage,
                            it.fecha,
                            it.favorito,
                            it.edad,
                            it.city,
                            it.ciudadId
                        )
                    }.toList()
                } catch (e: Exception) {
                    emptyList<ConversationUser>()
                }
            }

            6.toByte() -> {
                (captured as DataStoreRepository).load()
                Unit
            }

            7.toByte() -> {
                // isReady is set only after a one-second delay, and only if the coroutine is not
                // cancelled before then; case 14 does the same for ProfilePagerActivity.
                delay(1000L)
                (captured as FavoritosActivity).isReady = true
                Unit
            }

            8.toByte() -> {
                // The filters are read on the calling dispatcher; only applyFilters is moved to
                // the main dispatcher.
                val filters = Xtudr.preferenceStore.getFilters()
                withContext(Dispatchers.Main) {
                    (captured as FilterConditionFragment).applyFilters(filters)
                }
                Unit
            }

            // Suspends for the first DataStore snapshot and returns it as a key-to-value map, or
            // an empty map if the flow completes without emitting.
            9.toByte() -> {
                (captured as DataStoreWrapper).dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
            }

            10.toByte() -> {
                // Before the fetch, the match list is shown, the status text made invisible and
                // the info text removed from layout. These view changes run on the caller's
                // dispatcher.
                val activity = captured as MatchActivity
                (activity.binding.statusText as TextView).visibility = View.INVISIBLE
                (activity.binding.matchList as RecyclerView).visibility = View.VISIBLE
                (activity.binding.infoText as TextView).visibility = View.GONE
                try {
                    // fetchMatches runs on the IO dispatcher and its result is cast to String; a
                    // non-String result throws ClassCastException, which lands in the general
                    // catch below.
                    val matchData = withContext(Dispatchers.IO) {
                        MatchActivity.fetchMatches()
                    } as String
                    // An empty string and the literal text null both count as no data; then the
                    // list is hidden and the status text shows the txtcalcmatch string. Otherwise
                    // showMatches receives the parsed matches, and the early return skips that
                    // reset.
                    if (matchData.length > 0 && matchData != "null") {
                        activity.showMatches(1, MatchActivity.parseMatches(matchData))
                        return Unit
                    }
                    (activity.binding.matchList as RecyclerView).visibility = View.INVISIBLE
                    (activity.binding.statusText as TextView).visibility = View.VISIBLE
                    (activity.binding.statusText as TextView).text = activity.getString(R.string.txtcalcmatch)
                } catch (c: CancellationException) {
                    // Rethrowing lets the coroutine end as cancelled, whereas the gift checks in
                    // cases 0 and 15 turn cancellation into false.
                    throw c
                } catch (e: Exception) {
                    // failures leave the views as they are
                }
                Unit
            }

            11.toByte() -> {
                val fragment = captured as OptionsDescriptionFragment
                try {
                    // The description typed in descriptionInput is sent as the desc query
                    // parameter of a GET request, percent-encoded by HttpUrl, with the user token
                    // in the path.
                    val url = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.app.example")
                        .addPathSegments("usuarios/app_description_profile_new/".plus(Xtudr.preferenceStore.getUserToken()))
                        .addQueryParameter("desc", (fragment.binding.descriptionInput as AppCompatEditText).text.toString())
                        .build()
                    val request = Request.Builder().url(url).get().build()
                    val response = FirebasePerfOkHttpClient.execute(fragment.client.newCall(request))
                    // onDescriptionSaved runs on the main dispatcher only for a 2xx reply with a
                    // non-empty body.
                    if (response.isSuccessful && response.body.string().length > 0) {
                        withContext(Dispatchers.Main) {
                            fragment.onDescriptionSaved()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            12.toByte() -> {
                try {
                    val client = OkHttpClient()
                    val request = Request.Builder()
                        .url("https://www.app.example/usuarios/app_todas_practicas_new?user_token=".plus(Xtudr.preferenceStore.getUserToken()))
                        .build()
                    // Blocking call on the current thread; string() consumes the whole body, which
                    // is then passed on as text.
                    val body = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
                    if (body.length > 0) {
                        // The raw body text and the same client instance are handed to
                        // showPractices on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            (captured as PracticeOptionsFragment).showPractices(body, client)
                        }
                    }
                } catch (e: Exception) {
                    // failures are ignored
                }
                Unit
            }

            13.toByte() -> {
                val holder = captured as LifecycleOwnerHolder
                // textPrivate is hidden on the calling dispatcher before loadPrivateData runs on
                // IO; the case returns only after loading finishes.
                holder.textPrivate.visibility = View.INVISIBLE
                withContext(Dispatchers.IO) {
                    holder.loadPrivateData()
                }
                Unit
            }

            14.toByte() -> {
                delay(1000L)
                (captured as ProfilePagerActivity).isReady = true
                Unit
            }

            // Same gift check as case 0, but on the shared OkHolder client and without an inner
            // catch around getBoolean. A JSON array body or a missing or non-boolean respuesta
            // throws JSONException, and the outer catch turns that into false.
            15.toByte() -> {
                var hasGift = false
                try {
                    val url = "https://www.app.example/suscripciones/app_comprueba_regalo/"
                        .plus(Xtudr.preferenceStore.getUserId())
                    val request = Request.Builder().url(url).build()
                    hasGift = awaitResponse(OkHolder.instance, request, true).use { response ->
                        var respuesta = false
                        val body = response.body.string()
                        if (body.length > 0) {
                            var isJson = true
                            try {
                                JSONObject(body)
                            } catch (e: JSONException) {
                                try {
                                    JSONArray(body)
                                } catch (e2: JSONException) {
                                    isJson = false
                                }
                            }
                            if (isJson) {
                                respuesta = JSONObject(body).getBoolean("respuesta")
                            }
                        }
                        respuesta
                    }
                } catch (e: Exception) {
                    // failures report no gift
                }
                hasGift
            }

            16.toByte() -> {
                val activity = captured as ReportActivity
                try {
                    val client = OkHttpClient()
                    // The user token, the reported user and the report text all travel as query
                    // parameters of a GET request, the builder's default method.
                    val url = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.app.example")
                        .addPathSegments("bloqueados/app_report_user_new")
                        .addQueryParameter("user_token", Xtudr.preferenceStore.getUserToken())
                        .addQueryParameter("report_user", activity.reportedUser)
                        .addQueryParameter("text", (activity.binding.reportText as AppCompatEditText).text.toString())
                        .build()
                    val request = Request.Builder().url(url).build()
                    // As in case 4, only a non-empty body is required, not a 2xx status, before
                    // onReportSent runs on the main dispatcher.
                    if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length > 0) {
                        withContext(Dispatchers.Main) {
                            activity.onReportSent()
                        }
                    }
                } catch (e: Exception) {
                    // failures are ignored
                }
                Unit
            }

            17.toByte() -> {
                val deferred = captured as CompletableDeferred<*>
                // Returns the deferred's value once it completes. If it completed exceptionally,
                // await throws and the failure propagates through getOrThrow in invokeSuspend.
                deferred.await()
            }

            18.toByte() -> {
                // The sheet closes four seconds after the start; cancelling first leaves it open.
                // closeSheet runs on the dispatcher that resumes after the delay.
                delay(4000L)
                (captured as SendPrivateImageBottomSheetFragment).closeSheet()
                Unit
            }

            19.toByte() -> {
                // Here closeSheet is moved explicitly to the main dispatcher, unlike case 18.
                withContext(Dispatchers.Main) {
                    (captured as SendTextBottomSheetFragment).closeSheet()
                }
                Unit
            }

            // Suspends until process returns, then yields Unit.
            20.toByte() -> {
                (captured as StateMachine).process()
                Unit
            }

            22.toByte() -> {
                // refreshPics is moved to the main dispatcher; the case returns Unit after it
                // finishes.
                withContext(Dispatchers.Main) {
                    (captured as UserPicsActivity).refreshPics()
                }
                Unit
            }

            else -> {
                // Reached for caseId 23, which create also assigns to any id above 22; case 21
                // never gets here because invokeSuspend returns first. The verified flag is stored
                // before onVerified runs on the main dispatcher, so the stored value is already
                // set if that callback throws.
                Xtudr.preferenceStore.setVerified(true)
                withContext(Dispatchers.Main) {
                    (captured as VerifiedDialogFragment).onVerified()
                }
                Unit
            }
        }
    }
}
