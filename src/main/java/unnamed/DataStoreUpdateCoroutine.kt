/*
 * Runs one of two DataStore operations chosen by isT, casting transform and action differently for
 * each. When isT is 1, it runs action on a snapshot's value inside the transform context, rejects
 * the snapshot if its value hash changed, and otherwise returns the result. Otherwise it reads the
 * stored value and version into the two holders, and on DataReadException writes the holder's
 * value and keeps the returned number.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DataStoreUpdateCoroutine(val isT: Byte, val dataStore: DataStoreRepository, val transform: Any, val action: Any?) : TransformAction<Any, Any?> {

     override suspend fun invoke(): Any?
     {

         if(isT ==1.toByte()) {
             val snapshot = dataStore.readSnapshot(true)
             val withcontext = withContext(transform as CoroutineContext) {
                 (action as suspend (Any?) -> Any?)(snapshot.value)
             }

             // the stored value must not have been mutated by the transform
             val current = snapshot.value
             return if((current?.hashCode() ?: 0) == snapshot.storedHash) {
                 // An equal result skips the write, so a transform that returns its input causes
                 // no update.
                 if (current != withcontext)  dataStore.update(withcontext, true)
                      withcontext
             }

             else throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")

         }else{

            val objectRef = transform as ObjectHolder
            val intRef = action as IntHolder
            try {
                objectRef.value = (dataStore.reader.value as DataReader).read(ReadBlock(3, null))
                intRef.value = dataStore.versionCounter().read()
            } catch (e: DataReadException) {
                intRef.value = dataStore.update(objectRef.value, true)
            }

             return Unit

         }
     }
}
