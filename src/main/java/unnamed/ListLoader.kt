/*
 * Loads the visits list, from vm.loadCachedUsers for step 0 and vm.fetchUsers for any other step,
 * and posts it to the view model's LiveData.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ListLoader(private val step: Byte, private val vm: VisitsViewModel) {

    suspend fun run(scope: CoroutineScope) {
        val users = if (step == 0.toByte()) vm.loadCachedUsers() else vm.fetchUsers()
        // cancela si la scope fue cancelada mientras cargaba.
        scope.ensureActive()
        // postValue lets this run off the main thread.
        vm.visitsLiveData.postValue(users)
    }
}
