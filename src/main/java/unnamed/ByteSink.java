/*
 * Contract for a closable, flushable destination that takes a byte count from a Buffer3 and
 * exposes a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
   Timeout timeout();

   void writeBuffer(Buffer3 source, long byteCount);

   @Override
   void flush();

   @Override
   void close();
}
