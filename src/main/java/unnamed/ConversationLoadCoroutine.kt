/*
 * Gets data for a UserViewModel, from fetchData when isCache is 0 or else via UnreadCountLoader on
 * the IO dispatcher, and posts it to liveData only if the scope is still active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class ConversationLoadCoroutine(val vm: UserViewModel, val isCache: Byte) {

    suspend fun run(rs: CoroutineScope) {

        val result = when (isCache) {
            0.toByte() -> vm.fetchData()

            else -> withContext(Dispatchers.IO) { UnreadCountLoader(vm) }

        }
        rs.ensureActive()
        vm.liveData.postValue(result)
    }
}
