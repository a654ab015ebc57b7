/*
 * Hashes input incrementally in 16-byte stripes, each mixing two little-endian longs into v1 and
 * v2 and adding 16 to totalLength. update stages bytes in a 23-byte buffer and processes stripes
 * once fewer than 8 bytes of room remain. Larger inputs first top the buffer up to 16 bytes, then
 * run whole stripes straight from the input and stage the rest. Bytes still in the buffer are not
 * yet mixed in or counted.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamingXxHash64 {

    public final ByteBuffer buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
    public long v1 = 0L, v2 = 0L;
    public int totalLength = 0;

    public final void processBuffer() {
        final ByteBuffer buffer = this.buffer;
        // Flip position and limit prior to processing
        buffer.flip();
        // Consumes whole 16-byte stripes; compact then moves any leftover bytes to the front, so
        // position equals the number of pending bytes.
        while (buffer.remaining() >= Long.BYTES * 2) {
            processStripe(buffer);
        }
        // Compact buffer before filling the rest
        buffer.compact();
    }

    public final void processStripe(final ByteBuffer data) {
        v1 ^= Long.rotateLeft(data.getLong() * -8663945395140668459L, 31) * 5545529020109919103L;
        v1 = (Long.rotateLeft(v1, 27) + v2) * 5 + 0x52DCE729;
        v2 ^= Long.rotateLeft(data.getLong() * 5545529020109919103L, 33) * -8663945395140668459L;
        v2 = (Long.rotateLeft(v2, 31) + v1) * 5 + 0x38495AB5;
        totalLength += Long.BYTES * 2;
    }

    public final StreamingXxHash64 update(final byte[] data) {
        final int length = data.length;
        final ByteBuffer input = ByteBuffer.wrap(data, 0, length).order(ByteOrder.LITTLE_ENDIAN);

        if (input.remaining() <= buffer.remaining()) {
            // fill buffer and return
            buffer.put(input);
            // Fewer than 8 bytes of room means at least 16 are staged. For example, 10 staged plus
            // 8 new gives 18, so one stripe is processed and 2 bytes remain.
            if (buffer.remaining() < Long.BYTES) {
                processBuffer();
            }
            return this;
        }
        // Fill current buffer up to 16 bytes
        final int fillBytes = 2 * Long.BYTES - buffer.position();
        for (int i = 0; i < fillBytes; i++) {
            buffer.put(input.get());
        }
        processBuffer();
        // Process remaining stripes (16 bytes)
        while(input.remaining() >= 2 * Long.BYTES) {
            // Stripes are read straight from the input without copying, since the staging buffer
            // is empty after processBuffer.
            processStripe(input);
        }
        // spill over remaining bytes in input buffer
        buffer.put(input);
        // Fewer than 16 leftover bytes fit in the 23-byte buffer.
        return this;
    }
}
