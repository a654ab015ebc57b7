/*
 * Runs one of twelve suspending bodies, chosen by the `kind` byte, inside a single suspend-lambda
 * class. Each body is a small state machine: `label` is false on the first call and true when the
 * coroutine resumes with the result of its one suspending call. Values that must survive that
 * suspension are saved into `caseIndex` or `target` just before it. `create` copies the captured
 * fields into a fresh instance and `invoke` runs its first step. The bodies open an image gallery,
 * send chat messages over a socket and HTTP, queue repository actions, fetch text from the server,
 * complete holders and deferreds, update an email, check a session, manage favorite phrases,
 * register a permission callback and combine filter flows.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.SendTextBottomSheetFragment
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.PrivateImage
import java.io.Closeable
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Acts as a lambda taking a CoroutineScope plus a continuation (arity 2 is passed to the base
 * class). Every constructor must set `kind`, because both `create` and `invokeSuspend` branch only
 * on it.
 */
class ImageCoroutine : SuspendLambdaBase, Lambda2<CoroutineScope?, Continuation2<*>?, Any?> {

    /**
     * False until a body has started its suspending call. It is set to true right before each such
     * call, so that the next `invokeSuspend` with the resumed value takes the resume branch
     * instead of restarting the body.
     */
    @JvmField
    var label = false

    /**
     * Selects the body in both `create` and `invokeSuspend`. Values 0 to 10 have their own branch,
     * and any other value falls to the last branch (`create` builds that one with 11).
     */
    @JvmField
    val kind: Byte

    /**
     * Holds the third captured value, whose type depends on the body: the tapped PrivateImage for
     * 0, ChatRoomActivity for 1, the queued payload for 2, ApiService for 3, ResponseHolder for 4,
     * the email string for 5, the block to run for 7, the fragment for 8 and the Activity for 10.
     * In kinds 6, 9 and the last kind it is passed on to a task.
     */
    @JvmField
    val activity: Any?

    @JvmField
    var caseIndex: Any? = null

    /**
     * Holds the second captured value, such as a Context, repository, parameter list or fragment.
     * Kind 1 reuses it to keep the message text across its suspension. `caseIndex` likewise holds
     * either the scope given at launch (kinds 2, 4, 7, 10) or saved state (the socket in 1, the
     * deferred in 7, the response body in 8 and 9).
     */
    @JvmField
    var target: Any? = null

    /**
     * Used for kinds that take `caseIndex` from the scope argument in `create` (2, 4, 7, 10) or
     * need none at all (8, 9).
     */
    constructor(target: Any?, activity: Any?, completion: Continuation2<*>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.activity = activity
    }

    /**
     * Used only for kind 1. `target` and `caseIndex` start null here and are filled in just before
     * that body suspends.
     */
    constructor(activity: ChatRoomActivity, completion: Continuation2<*>?) : super(2, completion) {
        this.kind = 1
        this.activity = activity
    }

    /**
     * Copies all three captures, for kinds whose `caseIndex` is fixed when the lambda is built
     * rather than when it is launched.
     */
    constructor(
        caseIndex: Any?,
        target: Any?,
        activity: Any?,
        completion: Continuation2<*>?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.caseIndex = caseIndex
        this.target = target
        this.activity = activity
    }

    /**
     * Builds a fresh instance for each launch, so every run has its own `label` and saved state.
     * Kinds 2, 4, 7 and 10 store the launch argument `value` into `caseIndex`; the others copy the
     * captured one. For example, kind 2 launched in a scope S gets an instance whose `caseIndex`
     * is S, which is read back as the scope in the queueing step.
     */
    override fun create(value: Any?, completion: Continuation2<*>?): Continuation2<Unit> {
        val activity = this.activity
        when (kind.toInt()) {
            0 -> return ImageCoroutine(caseIndex, target, activity, completion, 0)
            1 -> return ImageCoroutine(activity as ChatRoomActivity, completion)
            2 -> {
                val coroutine = ImageCoroutine(target, activity, completion, 2)
                coroutine.caseIndex = value
                return coroutine
            }
            3 -> return ImageCoroutine(caseIndex, target, activity, completion, 3)
            4 -> {
                val coroutine = ImageCoroutine(target, activity, completion, 4)
                coroutine.caseIndex = value
                return coroutine
            }
            5 -> return ImageCoroutine(caseIndex, target, activity, completion, 5)
            6 -> return ImageCoroutine(caseIndex, target, activity, completion, 6)
            7 -> {
                val coroutine = ImageCoroutine(target, activity, completion, 7)
                coroutine.caseIndex = value
                return coroutine
            }
            8 -> return ImageCoroutine(target, activity, completion, 8)
            9 -> return ImageCoroutine(target, activity, completion, 9)
            10 -> {
                val coroutine = ImageCoroutine(target, activity, completion, 10)
                coroutine.caseIndex = value
                return coroutine
            }
            else -> return ImageCoroutine(caseIndex, target, activity, completion, 11)
        }
    }

    /**
     * Starts the lambda: it creates a new instance and runs its first step with a Unit result. The
     * return is either the body's final value or COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: CoroutineScope?, completion: Continuation2<*>?): Any? {
        return (create(scope, completion) as ImageCoroutine).invokeSuspend(UnitResult.INSTANCE)
    }

    // Runs a suspending call with this lambda as its continuation.
    @Suppress("UNCHECKED_CAST")
    private fun callSuspend(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)

    /**
     * Called first by `invoke` and later by the coroutine machinery with the resumed value, which
     * may wrap a failure. Every branch calls `throwOnFailure` before using that value. Returning
     * COROUTINE_SUSPENDED tells the caller the body will resume later.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Default return value. Some branches replace it with the suspended marker, so the same
        // return line serves both outcomes.
        var unit: Any? = UnitResult.INSTANCE
        val activity = this.activity
        val suspended: Any? = CoroutineState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Kind 0 loads a profile's images on the IO dispatcher and, if any exist, opens the
            // picture screen positioned at the tapped image.
            0 -> {
                val context = target as Context
                val holder = caseIndex as ImageAdapterHolder
                val profileId = holder.playerId
                val label = this.label
                val images: Any?
                if (label) {
                    if (!label) {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelper.throwOnFailure(result)
                    images = result
                } else {
                    ResultHelper.throwOnFailure(result)
                    val repository = holder.repository
                    val imageKey = holder.imageKey
                    // Set before suspending, so the resumption takes the branch that reads the
                    // list from `result`.
                    this.label = true
                    val task = ImageRequestTask(profileId, imageKey, repository, null, 3)
                    images = callSuspend {
                        withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?)
                    }
                    // If the IO work suspended, control returns to the caller now; the image list
                    // arrives later as `result` on resume.
                    if (images === suspended) {
                        return suspended
                    }
                }
                val itemsList = images as List<ImageUser>
                // An empty list opens nothing, and the body simply returns Unit.
                if (!itemsList.isEmpty()) {
                    val i = Intent(context, UserPicsActivity::class.java)
                    val image = activity as PrivateImage
                    // Needed because `context` is only typed as a Context, and starting an
                    // activity from a non-Activity context requires a new task.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Wraps the list in an ArrayList, a Serializable type that the extra overload
                    // accepts.
                    i.putExtra("userImages", ArrayList(itemsList))
                    // Finds the first image whose `user_image` equals the tapped token; no match
                    // (-1) becomes position 0. For example, with three images and a match at the
                    // third, the position is 2.
                    val x = itemsList.indexOfFirst { it.user_image == image.user_image_token }
                    i.putExtra("imagePosition", x.takeIf { it != -1 } ?: 0)
                    i.putExtra("profile_id", profileId)
                    context.startActivity(i)
                    return unit
                }
                return unit
            }
            // Kind 1 sends the drafted chat message: it emits it on the socket, shows it in the UI
            // on Main, then posts it to the online or offline HTTP hook.
            1 -> {
                val chatActivity = activity as ChatRoomActivity
                val client = chatActivity.httpClient
                val label = this.label
                val msj: String
                val socket: ChatSocket?
                if (label) {
                    if (!label) {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the text and socket come back from the fields saved before
                    // suspending, because the locals of the first pass are gone by then.
                    msj = target as String
                    socket = caseIndex as ChatSocket?
                    ResultHelper.throwOnFailure(result)
                } else {
                    ResultHelper.throwOnFailure(result)
                    socket = chatActivity.chatConnection().socket
                    val settings = Xtudr.settings
                    // Reads the draft text from the app settings; an empty draft sends nothing and
                    // skips all later steps.
                    msj = Xtudr.outgoingMessage.getValue(settings, UserSettings.properties[68]) as String
                    if (msj.isEmpty()) {
                        return unit
                    }
                    val js = JSONObject()
                    js.put("room", chatActivity.roomId)
                    js.put("message", msj)
                    js.put("name", chatActivity.userName)
                    js.put("toId", chatActivity.toUserId)
                    js.put("fromId", settings.userId())
                    js.put("realPush", true)
                    // With no socket, the emit is skipped, but the message is still shown and
                    // posted over HTTP.
                    socket?.emit("send", js)
                    // Builds a local copy of the sent message with a random UUID as its id, for
                    // display only.
                    val message = Message(
                        UUID.randomUUID().toString(), settings.userId(),
                        chatActivity.toUserId, chatActivity.userName, msj,
                        chatActivity.userImage, chatActivity.isOnline,
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        ""
                    )
                    val uiTask = MessageUiTask(chatActivity, message, null, 4)
                    // Saves the state needed after resumption, and sets `label` only after this
                    // save.
                    this.caseIndex = socket
                    this.target = msj
                    this.label = true
                    if (callSuspend {
                            withContext(Dispatchers.Main, uiTask as suspend CoroutineScope.() -> Any?)
                        } === suspended
                    ) {
                        return suspended
                    }
                }
                // Chooses the hook by the peer's online flag. The offline hook also receives the
                // username and content, and on success records the message as unread.
                if (chatActivity.isOnline) {
                    try {
                        val form = FormBuilder()
                        val settings = Xtudr.settings
                        form.add("fromId", settings.userId())
                        form.add("toId", chatActivity.toUserId)
                        form.add("message", msj)
                        val body = form.build()
                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.url("https://www.chatapp.example/conversaciones/app_message_hook")
                        requestBuilder.method("POST", body)
                        val request = HttpRequest(requestBuilder)
                        // Runs a blocking request; `use` closes the body even if reading it
                        // throws. A non-empty reply triggers a "mkPush" socket event.
                        FirebasePerfOkHttpClient.execute(HttpCall(client, request, false)).body.use { responseBody ->
                            if (responseBody.text().isNotEmpty()) {
                                val js = JSONObject()
                                js.put("room", chatActivity.roomId)
                                js.put("toId", chatActivity.toUserId)
                                js.put("fromId", settings.userId())
                                socket?.emit("mkPush", js)
                            }
                        }
                    } catch (e: Exception) {
                        // Network and JSON failures are only printed. The message has already been
                        // emitted and shown, so nothing is rolled back.
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val form = FormBuilder()
                        val settings = Xtudr.settings
                        form.add("fromId", settings.userId())
                        form.add("toId", chatActivity.toUserId)
                        form.add("message", msj)
                        form.add("username", chatActivity.userName)
                        form.add("content", chatActivity.content)
                        val body = form.build()
                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.url("https://www.chatapp.example/conversaciones/app_message_hook_unread_v2")
                        requestBuilder.method("POST", body)
                        val request = HttpRequest(requestBuilder)
                        FirebasePerfOkHttpClient.execute(HttpCall(client, request, false)).body.use { responseBody ->
                            if (responseBody.text().isNotEmpty()) {
                                val js = JSONObject()
                                js.put("room", chatActivity.roomId)
                                js.put("toId", chatActivity.toUserId)
                                js.put("fromId", settings.userId())
                                socket?.emit("mkPush", js)
                                // Only reached when the offline hook returns a non-empty body.
                                chatActivity.saveUnreadMessage(msj)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return unit
            }
            // Kind 2 hands an action to the repository's queue and suspends until its deferred is
            // completed, then returns that value.
            2 -> {
                val repository = target as FluidChatRepository
                val label = this.label
                var value: Any? = null
                if (label) {
                    if (label) {
                        ResultHelper.throwOnFailure(result)
                        value = result
                    } else {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultHelper.throwOnFailure(result)
                    val scope = caseIndex as CoroutineScope
                    val ct = CompletableDeferred<Any?>()
                    // Captures the store's current state together with the action, so the action
                    // carries the state it was queued against.
                    val bx = repository.store.snapshot()
                    // The action is queued and its result arrives through the deferred.
                    val action = QueuedAction(activity, ct, bx, scope.coroutineContext)
                    val queue = repository.actionQueue
                    // Sends without suspending. A closed channel rethrows its close cause, or a
                    // ClosedSendChannelException if it closed normally.
                    val sendResult = queue.channel.trySend(action)
                    if (sendResult.isClosed) {
                        throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (sendResult.isSuccess) {
                        // Only the send that finds the pending counter at 0 launches
                        // QueueDrainTask; sends that find it above 0 just increment it and launch
                        // nothing.
                        if ((queue.pending.value as AtomicInteger).getAndIncrement() == 0) {
                            queue.scope.launch(
                                block = QueueDrainTask(queue, null, 21) as suspend CoroutineScope.() -> Unit
                            )
                        }
                        this.label = true
                        val awaited = callSuspend { ct.await() }
                        // Either the suspended marker, or the value at once if the deferred was
                        // already complete. On resume, the branch above returns the result.
                        value = if (awaited === suspended) suspended else awaited
                    } else {
                        // Reached when the send neither succeeds nor reports the channel closed.
                        ErrorHelper.fail("Check failed.")
                    }
                }
                return value
            }
            // Kind 3 performs a GET to a path under the server base with query parameters and
            // returns the body text. Any failure other than cancellation yields "".
            3 -> {
                val label = this.label
                try {
                    val response: Any?
                    if (label) {
                        if (!label) {
                            ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultHelper.throwOnFailure(result)
                        response = result
                    } else {
                        ResultHelper.throwOnFailure(result)
                        val address = "https://www.chatapp.example/" + (caseIndex as String)
                        var parsed: WebUrl? = null
                        try {
                            val parser = UrlBuilder()
                            // A parse error is swallowed here, leaving `parsed` null so the check
                            // below throws. That exception is then caught by the outer handler,
                            // which returns "".
                            parser.parse(null, address)
                            parsed = parser.build()
                        } catch (e: IllegalArgumentException) {
                            // an unparsable address is reported below
                        }
                        if (parsed == null) {
                            throw IllegalArgumentException("Invalid URL")
                        }
                        val builder = parsed.newBuilder()
                        // Adds each pair's first and second values, cast to strings, as query
                        // parameters in list order.
                        for (param in target as List<ParamPair>) {
                            builder.addQueryParameter(param.first as String, param.second as String)
                        }
                        val url = builder.build()
                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.httpUrl = url
                        val request = HttpRequest(requestBuilder)
                        val client = (activity as ApiService).client
                        this.label = true
                        // Passes this lambda as the continuation, so a suspended call later
                        // resumes here with the response as `result`.
                        response = HttpCalls.await(client, request, false, this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    // Closes the response whether the checks pass or throw.
                    return (response as Closeable).use { closeable ->
                        val httpResponse = closeable as HttpResponse
                        // A non-success status code becomes an IOException, which the handler
                        // below turns into "".
                        if (!httpResponse.isSuccessful) {
                            throw IOException("Unexpected response code " + httpResponse.code)
                        }
                        val text = httpResponse.body.text()
                        // An empty body is treated as a failure in the same way.
                        if (text.length <= 0) {
                            throw IOException("Empty response")
                        }
                        text
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
            }
            // Kind 4 runs a ScopedTask in the given scope and records its value, cancellation or
            // failure into the ResponseHolder.
            4 -> {
                val holder = activity as ResponseHolder
                val label = this.label
                try {
                    val value: Any?
                    if (label) {
                        if (!label) {
                            ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultHelper.throwOnFailure(result)
                        value = result
                    } else {
                        ResultHelper.throwOnFailure(result)
                        val scope = caseIndex as CoroutineScope
                        val task = target as ScopedTask
                        this.label = true
                        // Passes this lambda as the continuation; a suspended task later resumes
                        // here with its value.
                        value = task.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    holder.set(value)
                    return unit
                } catch (e: CancellationException) {
                    // On cancellation the holder is marked as attempted. If cancelling its future
                    // succeeds, the holder's references to it are cleared.
                    holder.attemptedSetting = true
                    val future = holder.future
                    if (future != null && future.delegate.cancel(true)) {
                        holder.tag = null
                        holder.future = null
                        holder.cancellationFuture = null
                    }
                    return unit
                } catch (e: Throwable) {
                    // Any other throwable is stored in the holder rather than propagated, so the
                    // lambda still returns Unit.
                    holder.setException(e)
                    return unit
                }
            }
            // Kind 5 saves a new email. `caseIndex` is a JSON reply whose boolean "respuesta",
            // when true, shows a message and stops. Otherwise EmailUpdateTask runs on Default, and
            // the email is then stored locally.
            5 -> {
                val dt = target as EmailFragment
                val email = activity as String
                val label = this.label
                if (label) {
                    if (!label) {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelper.throwOnFailure(result)
                } else {
                    ResultHelper.throwOnFailure(result)
                    // `getBoolean` throws if the key is missing or not a boolean, and that
                    // exception leaves the body uncaught.
                    if (JSONObject(caseIndex as String).getBoolean("respuesta")) {
                        dt.binding!!.messageText.setText(R.string.emailyaex)
                        return unit
                    }
                    val task = EmailUpdateTask(dt, email, null)
                    this.label = true
                    if (callSuspend {
                            withContext(Dispatchers.Default, task as suspend CoroutineScope.() -> Any?)
                        } === suspended
                    ) {
                        return suspended
                    }
                }
                // Runs both directly and after resumption: it records the email state and address
                // in settings and preferences, posts an event and closes the dialog.
                val settings = Xtudr.settings
                settings.setEmailState(1)
                settings.setEmail(email)
                settings.setUserEmail(email)
                val prefs = UserSettings.appContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString("usuariouser_email", email)
                // `apply` writes the preference in the background, without waiting.
                editor.apply()
                Analytics.holder.instance().post("actualizaAccount")
                dt.dismiss()
                return unit
            }
            // Kind 6 asks the server for the user's session state. The state values "3" and "99"
            // trigger MainThreadTask on Main; every other reply does nothing.
            6 -> {
                val uh = caseIndex as FoldingFeatureType
                val label = this.label
                if (label) {
                    if (label) {
                        try {
                            // A failure delivered on resume is ignored, just like failures of the
                            // request itself.
                            ResultHelper.throwOnFailure(result)
                        } catch (e: Exception) {
                            // failures of the session check are ignored
                        }
                    } else {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultHelper.throwOnFailure(result)
                    try {
                        // Builds a new client for each check rather than using a shared one.
                        val client = HttpClient()
                        val builderG = UrlBuilder()
                        builderG.scheme("https")
                        builderG.host("www.chatapp.example")
                        builderG.addPathSegments("usuarios/app_session_remote/" + uh.userId + "/" + (target as String?))
                        val urlG = builderG.build()
                        val requestBuilderG = RequestBuilder(15)
                        requestBuilderG.httpUrl = urlG
                        val request = HttpRequest(requestBuilderG)
                        // Blocking call that reads the whole body as text; an empty body skips the
                        // JSON parse.
                        val responseData2 = FirebasePerfOkHttpClient.execute(HttpCall(client, request, false)).body.text()
                        if (responseData2.length > 0) {
                            val estado = JSONObject(responseData2).getString("estado_user")
                            // Compares string values, so a reply with a numeric `estado_user`
                            // would fail `getString`'s string form only if absent; the comparison
                            // needs exactly "3" or "99".
                            if (estado == "3" || estado == "99") {
                                val task = MainThreadTask(uh, activity, null, 20)
                                this.label = true
                                if (callSuspend {
                                        withContext(Dispatchers.Main, task as suspend CoroutineScope.() -> Any?)
                                    } === suspended
                                ) {
                                    unit = suspended
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // failures of the session check are ignored
                    }
                }
                return unit
            }
            // Kind 7 runs a block and completes the deferred with its outcome. Failures of the
            // block are captured into the deferred, not thrown.
            7 -> {
                val label = this.label
                val deferred: CompletableDeferred<Any?>
                var value: Any? = null
                var failure: Throwable? = null
                if (label) {
                    if (!label) {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    deferred = caseIndex as CompletableDeferred<Any?>
                    try {
                        ResultHelper.throwOnFailure(result)
                        value = result
                    } catch (throwable: Throwable) {
                        failure = throwable
                    }
                } else {
                    ResultHelper.throwOnFailure(result)
                    val scope = caseIndex as CoroutineScope
                    deferred = target as CompletableDeferred<Any?>
                    val block = activity as Lambda2<CoroutineScope?, Continuation2<*>?, Any?>
                    try {
                        // The deferred replaces the scope in `caseIndex` before the block runs,
                        // because the resume branch reads it back from there.
                        this.caseIndex = deferred
                        this.label = true
                        // The block receives this lambda as its continuation; if it suspends, its
                        // eventual value or failure arrives as `result`.
                        value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (throwable: Throwable) {
                        failure = throwable
                    }
                }
                // For example, a block that throws an IOException completes the deferred
                // exceptionally, while this lambda itself still returns Unit.
                deferred.completeWith(if (failure != null) Result.failure(failure) else Result.success(value))
                return unit
            }
            // Kind 8 adds the phrase typed in the EditText as a favorite. A non-empty reply runs
            // FragmentUiTask on Main, and the response body is closed at the end.
            8 -> {
                val vi = activity as SendTextBottomSheetFragment
                val label = this.label
                val n: HttpBody
                if (label) {
                    if (!label) {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    n = caseIndex as HttpBody
                    try {
                        ResultHelper.throwOnFailure(result)
                    } catch (e: Throwable) {
                        try {
                            // Closes the body with the failure as cause, then rethrows. The
                            // rethrow is caught and printed if it is an Exception; other
                            // throwables propagate.
                            CloseUtil.closeFinally(n, e)
                            throw e
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            return unit
                        }
                    }
                } else {
                    ResultHelper.throwOnFailure(result)
                    n = try {
                        val builderP = UrlBuilder()
                        builderP.scheme("https")
                        builderP.host("www.chatapp.example")
                        builderP.addPathSegments("usuarios/app_agrega_favorita_new/")
                        builderP.addQueryParameter("user_id", Xtudr.settings.userId())
                        builderP.addQueryParameter("frase", (target as EditText).text.toString())
                        val url = builderP.build()
                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.httpUrl = url
                        val request = HttpRequest(requestBuilder)
                        // Returns the body of a blocking request; a failing request is printed and
                        // ends the body with Unit.
                        FirebasePerfOkHttpClient.execute(HttpCall(vi.client, request, false)).body
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return unit
                    }
                    try {
                        if (n.text().isNotEmpty()) {
                            val task = FragmentUiTask(vi, null, 2)
                            // Keeps the body so it can still be closed after resumption.
                            this.caseIndex = n
                            this.label = true
                            if (callSuspend {
                                    withContext(Dispatchers.Main, task as suspend CoroutineScope.() -> Any?)
                                } === suspended
                            ) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        try {
                            CloseUtil.closeFinally(n, e)
                            throw e
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            return unit
                        }
                    }
                }
                try {
                    // Closes the body on normal completion, both on the direct path and after
                    // resuming.
                    CloseUtil.closeFinally(n, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return unit
            }
            // Kind 9 deletes the phrase whose id the fragment holds. It mirrors kind 8, with the
            // first-run branch written first and MainThreadTask run on Main after a non-empty
            // reply.
            9 -> {
                val hz = target as SendTextBottomSheetFragment
                val label = this.label
                val n: HttpBody
                if (!label) {
                    ResultHelper.throwOnFailure(result)
                    n = try {
                        val builder = UrlBuilder()
                        builder.scheme("https")
                        builder.host("www.chatapp.example")
                        builder.addPathSegments("usuarios/app_delete_favorita_new")
                        builder.addQueryParameter("frase_id", hz.phraseId)
                        val url = builder.build()
                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.httpUrl = url
                        val request = HttpRequest(requestBuilder)
                        FirebasePerfOkHttpClient.execute(HttpCall(hz.client, request, false)).body
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return unit
                    }
                    try {
                        if (n.text().isNotEmpty()) {
                            val task = MainThreadTask(hz, activity, null, 26)
                            this.caseIndex = n
                            this.label = true
                            if (callSuspend {
                                    withContext(Dispatchers.Main, task as suspend CoroutineScope.() -> Any?)
                                } === suspended
                            ) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        try {
                            CloseUtil.closeFinally(n, e)
                            throw e
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            return unit
                        }
                    }
                } else {
                    if (!label) {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Restores the body saved before suspending, so that it can be closed.
                    n = caseIndex as HttpBody
                    try {
                        ResultHelper.throwOnFailure(result)
                    } catch (e: Throwable) {
                        try {
                            CloseUtil.closeFinally(n, e)
                            throw e
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            return unit
                        }
                    }
                }
                try {
                    // Closes the body whether the UI step ran or not.
                    CloseUtil.closeFinally(n, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return unit
            }
            // Kind 10 is handled in its own method below.
            10 -> return invokeSuspendProducer(result)
            else -> {
                // The last kind collects the combined flows of every filter predicate that matches
                // the query and passes distinct values to OperationDelegate.
                val query = target as FilterQuery
                val label = this.label
                if (label) {
                    if (label) {
                        ResultHelper.throwOnFailure(result)
                    } else {
                        ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultHelper.throwOnFailure(result)
                    val filters = caseIndex as AccionesFilters
                    // Keeps only the predicates matching the query, then maps each one to its flow
                    // for the query parameters.
                    val flowList = (filters.filters as List<Predicate>)
                        .filter { it.matches(query) }
                        .map { it.flowFor(query.params) }
                    val flows = (CollectionUtils.toList(flowList) as List<Flow<*>>).toTypedArray()
                    // Combines all the flows and drops emissions equal to the previous one.
                    val combine = (CombinedFlow(flows, 1) as Flow<Any?>).distinctUntilChanged()
                    val collector = OperationDelegate(activity, query, 1)
                    this.label = true
                    // Collection suspends for as long as the combined flow runs; the lambda
                    // returns Unit once it completes.
                    if (callSuspend { combine.collect(collector as FlowCollector<Any?>) } === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }

    /**
     * Registers a result callback for the activity with the launcher's backend, then suspends in
     * `awaitClose` until the producer scope is closed or cancelled. At that point
     * PermissionCleanup runs and the method returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeSuspendProducer(result: Any?): Any? {
        val launcher = target as PermissionLauncher
        val label = this.label
        if (label) {
            if (!label) {
                ErrorHelper.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultHelper.throwOnFailure(result)
        } else {
            ResultHelper.throwOnFailure(result)
            // The ProducerScope that `create` stored from the launch argument.
            val scope = caseIndex as ProducerScope<Any?>
            // The callback is built around the scope, and the same callback object is handed to
            // the cleanup.
            val callback = PermissionRegistration(scope, 3)
            (launcher.backend as LauncherBackend).register(activity as Activity, OnResult(1), callback)
            val cleanup = PermissionCleanup(launcher, callback, 20)
            this.label = true
            // Passes the cleanup to `awaitClose`, which runs it only when the channel closes. That
            // is why the registration above must happen first.
            val closed = callSuspend { scope.awaitClose(cleanup as () -> Unit) }
            val suspended: Any? = CoroutineState.COROUTINE_SUSPENDED
            if (closed === suspended) {
                return suspended
            }
        }
        return UnitResult.INSTANCE
    }
}
