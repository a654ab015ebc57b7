/*
 * Prepares either the primary store (variant 0) or the secondary store (any other variant). It
 * then runs a StoreWriteBlock with the given list through DatabaseRunner on that store's database.
 * The block codes are 11 and 25 respectively.
 */
package unnamed

import java.util.ArrayList

class StoreSyncTask(private val stores: StoreBundle, private val list: ArrayList<*>, private val variant: Byte) : suspend () -> Unit {

    override suspend fun invoke() {
        when (this.variant.toInt()) {
            0 -> {
                stores.primaryStore.prepare()
                val store = stores.primaryStore
                DatabaseRunner.runSuspending(store.database, false, true, StoreWriteBlock(store, this.list, 11.toByte()))
            }
            else -> {
                stores.secondaryStore.prepare()
                val store = stores.secondaryStore
                DatabaseRunner.runSuspending(store.database, false, true, StoreWriteBlock(store, this.list, 25.toByte()))
            }
        }
    }
}
