/*
 * Exposes a byte source as an InputStream. The type byte picks between a plain in-memory buffer
 * and a buffered source that refills from an upstream source in chunks of up to 8192 bytes. Every
 * method branches on that byte and casts the source to match. Only the buffered variant tracks a
 * closed state, closes on close, and uses a specialized transferTo.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
   // 0 reads straight from a Buffer3, any other value from a BufferedSize0
   public final byte type;
   public final Source2 source;

   public SourceInputStream(Source2 source, byte type) {
      this.type = type;
      this.source = source;
   }

   private final void clearState() {
   }

   @Override
   public final int available() {
      if (this.type == 0) {
         // Buffer sizes are longs, so they are clamped to Integer.MAX_VALUE to fit the int return
         // type.
         return (int)Math.min(((Buffer3)this.source).size, 2147483647L);
      }
      BufferedSize0 buffered = (BufferedSize0)this.source;
      int available;
      if (!buffered.closed) {
         available = (int)Math.min(buffered.buffer.size, 2147483647L);
      } else {
         Checks.illegalState("closed");
         available = 0;
      }
      return available;
   }

   @Override
   public final void close() {
      if (this.type != 0) {
         ((BufferedSize0)this.source).close();
      }
   }

   @Override
   public final int read() {
      int result = -1;
      if (this.type == 0) {
         Buffer3 buffer = (Buffer3)this.source;
         // Masking with 255 maps the signed byte to 0 to 255, which keeps -1 free to signal end of
         // stream on an empty buffer.
         return buffer.size > 0L ? buffer.readByte() & 255 : result;
      }
      BufferedSize0 buffered = (BufferedSize0)this.source;
      Buffer3 buffer = buffered.buffer;
      if (!buffered.closed) {
         // The upstream is pulled only when the buffer is empty. If that read returns -1, the
         // result stays -1.
         if (buffer.size != 0L || buffered.source.read(buffer, 8192L) != -1L) {
            result = buffer.readByte() & 255;
         }
      } else {
         Checks.illegalState("closed");
         result = 0;
      }
      return result;
   }

   @Override
   public final int read(byte[] sink, int offset, int byteCount) {
      if (this.type == 0) {
         return ((Buffer3)this.source).read(sink, offset, byteCount);
      }
      BufferedSize0 buffered = (BufferedSize0)this.source;
      Buffer3 buffer = buffered.buffer;
      int result;
      if (!buffered.closed) {
         // Offset and count are checked against the sink length before any refill.
         CollectionsJvm.checkOffsetAndCount(sink.length, offset, byteCount);
         result = buffer.size == 0L && buffered.source.read(buffer, 8192L) == -1L ? -1 : buffer.read(sink, offset, byteCount);
      } else {
         Checks.illegalState("closed");
         result = 0;
      }
      return result;
   }

   @Override
   public final String toString() {
      if (this.type == 0) {
         return (Buffer3)this.source + ".inputStream()";
      }
      return (BufferedSize0)this.source + ".inputStream()";
   }

   @Override
   public final long transferTo(OutputStream out) throws IOException {
      // Only type 1 gets the segment-level copy. Every other type uses the inherited InputStream
      // behaviour.
      if (this.type != 1) {
         return super.transferTo(out);
      }
      BufferedSize0 buffered = (BufferedSize0)this.source;
      Buffer3 buffer = buffered.buffer;
      long total = 0L;
      if (!buffered.closed) {
         // Each round drains the whole buffer, then refills from upstream, until upstream reports
         // -1.
         while (buffer.size != 0L || buffered.source.read(buffer, 8192L) != -1L) {
            long remaining = buffer.size;
            total += remaining;
            CollectionsJvm.checkOffsetAndCount(remaining, 0L, remaining);
            Segment segment = buffer.head;
            // write every buffered segment and hand emptied ones back to the pool
            while (remaining > 0L) {
               // Each write is capped at the bytes left in the current segment. For example, 10000
               // remaining with 8192 readable writes 8192 and leaves 1808.
               int count = (int)Math.min(remaining, segment.limit - segment.pos);
               out.write(segment.data, segment.pos, count);
               int pos = segment.pos += count;
               long size = buffer.size;
               long written = count;
               buffer.size = size - written;
               remaining -= written;
               // A fully consumed segment is unlinked from the head and returned to the pool
               // before the next one is read.
               if (pos == segment.limit) {
                  Segment next = buffer.head = segment.pop();
                  SegmentPool.recycle(segment);
                  segment = next;
               }
            }
         }
         // The total counts every byte written across all refill rounds.
         return total;
      }
      Checks.illegalState("closed");
      return total;
   }
}
