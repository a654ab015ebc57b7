/*
 * Runs a suspending block inside one database transaction.
 */
package unnamed

import com.obratia.xtudrandroid.database.AppDatabase

class TransactionRunner(val database: AppDatabase, val block: suspend () -> Any?) : suspend () -> Any? {
    
    override suspend fun invoke(): Any? {
        database.beginTransaction()
        try {
            val result = block()
            // The transaction is marked successful only if the block returns normally, and
            // endTransaction in finally always closes it, so an exception leaves it uncommitted.
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}
