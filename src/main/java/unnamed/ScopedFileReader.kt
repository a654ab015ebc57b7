/*
 * Reads a file through a serializer until the scope is closed, and after close every read throws
 * IllegalStateException.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class ScopedFileReader(val file: File, val serializer: FileSerializer) : ClosableScope {
    
    val closed = AtomicBoolean(false)
    
    final override fun close() {
        closed.set(true)
    }
    
    companion object {
        @JvmStatic
        suspend fun readFileSafely(reader: ScopedFileReader): Any? {
            return if (reader.closed.get())
                throw IllegalStateException("This scope has already been closed.")
            else try {
                FileInputStream(reader.file).use {
                    reader.serializer.readFrom(it)
                }
            } catch (exception: FileNotFoundException) {
                // If opening fails but the file exists, the read is retried once, and a second
                // FileNotFoundException propagates; a missing file yields the serializer's default
                // value.
                if (reader.file.exists())
                    FileInputStream(reader.file).use {
                        reader.serializer.readFrom(it)
                    }
                else reader.serializer.defaultValue()
            }
        }
    }
}
