/*
 * Contract for a closeable byte source that can be rewound and that reports its total size and
 * current read position.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ReadableStream extends Closeable {
    boolean hasRemaining() throws IOException;

    int read(byte[] output, int offset, int length) throws IOException;

    long getSize();

    long position();

    void rewind();
}
