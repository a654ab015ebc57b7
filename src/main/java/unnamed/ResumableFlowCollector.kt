/*
 * Coroutine body with two modes, chosen by the constructor. Mode 0 wraps a DataStoreCore and
 * awaits its handleCompletion; mode 1 reads a file through FileManager.readFileSafely. invoke
 * builds a fresh instance for each call and starts it, and started separates the first run from a
 * resumption.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResumableFlowCollector : CoroutineLambda, (Any?, Any?, Any?) -> Any? {

	var started: Boolean = false

	val mode: Byte

	var input: Any? = null

	constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion) {
		mode = 1
	}

	constructor(store: DataStoreCore, completion: Continuation<*>?) : super(3, completion) {
		mode = 0
		input = store
	}

	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val completion = p3 as Continuation<*>
		return when (mode) {
			0.toByte() -> ResumableFlowCollector(input as DataStoreCore, completion).invokeSuspend(Unit)
			else -> {
				val manager = p1 as FileManager
				val collector = ResumableFlowCollector(3, completion)
				collector.input = manager
				collector.invokeSuspend(Unit)
			}
		}
	}

	/**
	 * On resumption both modes rethrow a failed result. Mode 0 then returns Unit, while mode 1
	 * hands back the resumed value as the result of the read.
	 */
	public override fun invokeSuspend(result: Any?): Any? {
		when (mode) {
			0.toByte() -> {
				if (started) {
					ResultUtils.throwOnFailure(result)
				} else {
					ResultUtils.throwOnFailure(result)
					val store = input as DataStoreCore
					started = true
					if (store.handleCompletion(this) === COROUTINE_SUSPENDED) {
						return COROUTINE_SUSPENDED
					}
				}
				return Unit
			}
			else -> {
				if (started) {
					ResultUtils.throwOnFailure(result)
					return result
				}
				ResultUtils.throwOnFailure(result)
				val manager = input as FileManager
				started = true
				return FileManager.readFileSafely(manager, this)
			}
		}
	}
}
