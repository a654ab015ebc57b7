/*
 * Acts as a two-way suspend lambda that awaits one of two view-model tasks reached through
 * owner.autofillId. Type 0 calls primaryTask.execute and any other type calls secondaryTask.run,
 * each passing this object as the continuation. The started flag separates the first entry, which
 * makes the call, from a later resumption, which only rethrows a failure and returns Unit. invoke
 * always works on a fresh copy from create, so started begins false for each launch.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class StateSuspendLambda(val owner: LifecycleObserverHolder, continuation: Continuation<Any?>?, val type: Byte) : SuspendLambda(2, continuation), Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * Set to true just before the task call, so when the suspended task resumes this object,
     * invokeSuspend takes the finishing path instead of calling the task again.
     */
    var started: Boolean = false

    /**
     * Any type other than 0 is rebuilt as 1, which takes the same else branch.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> = when (
            this.type.toInt()) {
        0 -> StateSuspendLambda(this.owner, completion as Continuation<Any?>, 0)
        else -> StateSuspendLambda(this.owner, completion as Continuation<Any?>, 1)
    } as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: kotlin.coroutines.Continuation<Unit>): Any? = when (
            this.type.toInt()) {
        0 -> (create(p1, p2) as StateSuspendLambda).invokeSuspend(Unit)
        else -> (create(p1, p2) as StateSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val owner = this.owner
        when (this.type.toInt()) {
            0 -> {
                return when {
                    this.started -> if (!this.started) {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        ResultKt.throwOnFailure(o)
                        Unit
                    }
                    else -> {
                        ResultKt.throwOnFailure(o)
                        val viewModel = owner.autofillId
                        this.started = true
                        val flow = viewModel.primaryTask.execute(this)
                        // Returning COROUTINE_SUSPENDED tells the caller the task will resume
                        // later; an immediate result is dropped and Unit is returned.
                        if (flow == COROUTINE_SUSPENDED) {
                            flow
                        } else {
                            Unit
                        }
                    }
                }
            }
            else -> {
                return when {
                    this.started -> if (!this.started) {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        ResultKt.throwOnFailure(o)
                        Unit
                    }
                    else -> {
                        ResultKt.throwOnFailure(o)
                        val viewModel = owner.autofillId
                        this.started = true
                        // Same pattern as type 0, with secondaryTask.run in place of
                        // primaryTask.execute.
                        val flow = viewModel.secondaryTask.run(this)
                        if (flow == COROUTINE_SUSPENDED) {
                            flow
                        } else {
                            Unit
                        }
                    }
                }
            }
        }
    }
}
