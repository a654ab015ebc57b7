/*
 * Pairs a CoroutineScopeRef with a new TaggedBuffer built from the byte 7.
 */
package unnamed;

public final class StreamBuffer {
    public final TaggedBuffer buffer;
    public final CoroutineScopeRef source;

    public StreamBuffer(CoroutineScopeRef channel) {
        super();
        this.source = channel;
        this.buffer = new TaggedBuffer((byte) 7);
    }
}
