/*
 * Coroutine body for startup session work on a StartupViewModel2, in one of two modes. Mode 0
 * launches a ContextTask on the view model's scope on the main dispatcher. Mode 1 requests the
 * app-session endpoint for session.userToken and enqueues it through Firebase Performance's OkHttp
 * wrapper, with an AutofillNotifier as the callback.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class SessionLoader(
	val session: StartupViewModel2,
	val context: Context,
	completion: Continuation<*>?,
	val mode: Byte
) : CoroutineLambda(2, completion), (Any?, Any?) -> Any? {

	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		return when (mode) {
			0.toByte() -> SessionLoader(session, context, completion, 0)
			else -> SessionLoader(session, context, completion, 1)
		}
	}

	/**
	 * A fresh copy with the same mode runs on each call; neither branch suspends, and Unit is
	 * returned regardless of the outcome.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val scope = p1 as CoroutineScope
		val completion = p2 as Continuation<*>
		(create(scope, completion) as SessionLoader).invokeSuspend(Unit)
		return Unit
	}

	@Suppress("UNCHECKED_CAST")
	public override fun invokeSuspend(result: Any?): Any? {
		when (mode) {
			0.toByte() -> {
				ResultUtils.throwOnFailure(result)
				session.viewModelScope.launch(
					Dispatchers.Main,
					block = ContextTask(context, null, 2) as (suspend CoroutineScope.() -> Unit)
				)
			}
			else -> {
				ResultUtils.throwOnFailure(result)
				val sessionUrl = StringUtils.concat("https://api.service.example/usuarios/app_session/", session.userToken)
				val requestBuilder = RequestBuilder(15)
				requestBuilder.addHeader("Use-Cache", "true")
				requestBuilder.url(sessionUrl)
				val request = RequestWrapper(requestBuilder)
				val client = OkHolder.instance
				// The call is enqueued asynchronously, so this returns before any response
				// arrives; the response goes to the AutofillNotifier.
				FirebasePerfOkHttpClient.enqueue(HttpCall(client, request, false), AutofillNotifier(session, context, 25, false))
			}
		}
		return Unit
	}
}
