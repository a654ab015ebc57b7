/*
 * Wraps an output sink but ignores close, so the wrapped sink stays open after the wrapper is
 * closed.
 */
package unnamed;

public final class NonClosingWrapper extends SinkWrapper {
    public NonClosingWrapper(OutputSink outputSink) {
        super(outputSink);
    }

    @Override
    public final void close() {
    }
}
