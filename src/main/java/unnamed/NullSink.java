/*
 * Byte sink that discards data: writeBuffer hands byteCount to source.X, while flush and close do
 * nothing.
 */
package unnamed;

public final class NullSink implements ByteSink {
    @Override
    public final h44 timeout() {
        return h44.d;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void writeBuffer(Buffer3 source, long byteCount) {
        source.X(byteCount);
    }
}
