/*
 * Acts as a suspend lambda with three bodies chosen by the type byte. Type 0 sends the text to the
 * profile-description endpoint; on a non-empty reply it saves the text locally and returns true,
 * and otherwise returns false. Type 1 launches MetricsLambda on the IO dispatcher in the view
 * model's scope. Any other value parses the text as a JSON array of ConversationUser. create
 * copies type into a new instance so the copy runs the same branch, and invoke builds that copy
 * and calls invokeSuspend on it directly.
 */
package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ConversationUser
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DescriptionUpdateLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val type: Byte
    val description: String
    val viewModel: NearbyProfilesViewModel

    constructor(viewModel: NearbyProfilesViewModel, description: String, continuation: Continuation<Any?>?, type: Byte) : super(2, continuation) {
        this.type = type
        this.viewModel = viewModel
        this.description = description
    }

    /**
     * This constructor always fixes type to 1, so only the metrics branch can be reached through
     * it.
     */
    constructor(continuation: Continuation<Any?>?, viewModel: NearbyProfilesViewModel, description: String) : super(2, continuation) {
        this.type = 1
        this.description = description
        this.viewModel = viewModel
    }

    /**
     * Any type other than 0 or 1 is rebuilt as 2, which still lands in the else branch of
     * invokeSuspend.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> = when (
            this.type.toInt()) {
        0 -> DescriptionUpdateLambda(this.viewModel, this.description, completion as Continuation<Any?>, 0)
        1 -> DescriptionUpdateLambda(completion as Continuation<Any?>, this.viewModel, this.description)
        else -> DescriptionUpdateLambda(this.viewModel, this.description, completion as Continuation<Any?>, 2)
    } as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: kotlin.coroutines.Continuation<Unit>): Any? = when (
            this.type.toInt()) {
        // Type 1 discards the branch result and returns Unit; the other types return the Boolean
        // or list from invokeSuspend.
        0 -> (create(p1, p2) as DescriptionUpdateLambda).invokeSuspend(Unit)
        1 -> {
            (create(p1, p2) as DescriptionUpdateLambda).invokeSuspend(Unit)
            Unit
        }
        else -> (create(p1, p2) as DescriptionUpdateLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val description = this.description
        val viewModel = this.viewModel
        when (this.type.toInt()) {
            0 -> {
                // Rethrows if the value passed in on resumption is a failure.
                ResultKt.throwOnFailure(o)
                return try {
                    var url2: HttpUrl? = null
                    val address = "https://www.app.example/usuarios/app_description_profile_new/" + viewModel.token
                    var url: HttpUrl? = null
                    try {
                        val urlBuilder = HttpUrlBuilder()
                        urlBuilder.parse(null, address)
                        url = urlBuilder.build()
                    } catch (ex: IllegalArgumentException) {
                        // an address that cannot be parsed leaves the url null
                    }
                    // If parsing failed, url stays null, url2 is never built and the method
                    // returns false without sending any request.
                    if (url != null) {
                        val newBuilder = url.newBuilder()
                        newBuilder.addQueryParameter("desc", description)
                        url2 = newBuilder.build()
                    }
                    if (url2 == null) {
                        return false
                    }
                    val requestBuilder = RequestBuilder(15)
                    requestBuilder.url = url2
                    // FirebasePerfOkHttpClient.execute runs the call synchronously on the current
                    // thread, so this branch blocks until the server answers.
                    val body = FirebasePerfOkHttpClient.execute(HttpCall(viewModel.httpClient, RequestWrapper(requestBuilder), false)).j
                    body.use {
                        // Any non-empty body counts as success: the text goes to three
                        // preference-store setters and is written to the XtudrPref shared
                        // preferences under usuariouser_description with apply. A reloadOptions
                        // event is then posted before returning true.
                        if (it.string().length > 0) {
                            val preferenceStore = Xtudr.preferenceStore
                            preferenceStore.updateDescription(description)
                            preferenceStore.setDescriptionFlag(1)
                            preferenceStore.cacheDescription(description)
                            val sharedPreferences: SharedPreferences = preferenceStore.appContext().getSharedPreferences("XtudrPref", 0)
                            val editor = sharedPreferences.edit()
                            editor.putString("usuariouser_description", description)
                            editor.apply()
                            AppEvents.registry.current().post("reloadOptions")
                            true
                        } else {
                            false
                        }
                    }
                } catch (ex: Exception) {
                    false
                }
            }
            1 -> {
                ResultKt.throwOnFailure(o)
                // Case-sensitive exact match: only the string metrico selects MetricsLambda mode
                // 1, and every other value selects mode 0.
                if (description == "metrico") {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = MetricsLambda(viewModel, null, 1))
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = MetricsLambda(viewModel, null, 0))
                }
                return Unit
            }
            else -> {
                ResultKt.throwOnFailure(o)
                return try {
                    // Here description carries JSON text; if fromJson throws on malformed input,
                    // or the result cannot be turned into a list, the branch returns an empty list
                    // instead.
                    val users = viewModel.gson.fromJson(description, Array<ConversationUser>::class.java)
                    users.toList()
                } catch (ex: java.lang.Exception) {
                    emptyList<ConversationUser>()
                }
            }
        }
    }
}
