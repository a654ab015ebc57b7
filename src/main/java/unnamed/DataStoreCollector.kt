/*
 * Runs one suspend step on an fl0 owner, chosen by caseId. Case 0 waits on a deferred and then
 * feeds conflated flow values to EventCollector case 3. Other cases refresh the owner's state.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.conflate

class DataStoreCollector(val owner: fl0, val caseId: Byte) {
    suspend operator fun invoke(args: Any?): Any? {
        when (caseId.toInt()) {
            0 -> {
                (owner.i.f as CompletableDeferred<*>).await()
                owner.c().e()
                    .conflate()
                    .collect(EventCollector(owner, 3.toByte()))
                return Unit
            }

        }
        // Si la caché ya está en estado final, se devuelve sin volver a leer
        val data = owner.h
        if (data.t() is i51) {
            return data.t()
        }
        try {
            owner.f()
        } catch (throwable: Throwable) {
            // A throw from f() is returned as a q73 that holds -1 and the throwable, so it does
            // not propagate.
            return q73(-1, throwable)
        }
        return owner.g(false)
    }

}
