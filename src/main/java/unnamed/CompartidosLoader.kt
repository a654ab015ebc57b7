/*
 * Runs as a coroutine body that, on its first pass, switches to the default dispatcher and runs a
 * ShareModeCoroutine for the activity. It derives that task's mode from its own mode. create
 * copies the loader with a new continuation, and invoke runs that copy at once, so each launch
 * gets its own started flag.
 */
package unnamed

import com.obratia.xtudrandroid.CompartidosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompartidosLoader(val activity: CompartidosActivity, completion: Continuation<Unit>?, val mode: Byte) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit>?, Any?> {
    /**
     * Set on the first pass through invokeSuspend. A later resume only rethrows a failure carried
     * in the result and then finishes with Unit.
     */
    var started = false
    override fun create(value: Any?, completion: Continuation<Unit>?): Continuation<Unit> {
        when(mode) {
            0.toByte() -> return CompartidosLoader(activity,completion,0)
            1.toByte() ->return CompartidosLoader(activity,completion,1)
        }
        return CompartidosLoader(activity,completion,2)
    }

    override fun invoke(value: CoroutineScope?, completion: Continuation<Unit>?): Any? {
      return(create(value, completion) as CompartidosLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (started) {
            if (started) {
                ResultKt.throwOnFailure(result)
            } else {
                Failures.throwRuntime("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            ResultKt.throwOnFailure(result)
            started = true
            // Modes 0 and 1 run the share task in mode 1, every other mode in mode 0.
            val mode2 = if (mode == 0.toByte() || mode == 1.toByte()) 1.toByte() else 0.toByte()
            // When withContext suspends, the marker is returned and this object is resumed later.
            // The resume then goes through the started branch.
            if (withContext(Dispatchers.Default, ShareModeCoroutine(activity,null,mode2), (this as Continuation<Unit>)) === suspended) {
                return suspended
            }

        }
        return Unit
    }

}
