/*
 * Reads body bytes from the owner's socket input and finishes the body once, by moving the owner's
 * state from 5 to 6. read delegates to the socket's buffered source. If that read fails with an
 * IOException, read stops new exchanges on the carrier, finishes the body with
 * SourceOwner.TRUNCATED_TRAILERS and rethrows. onBodyComplete detaches the timeout. If the given
 * buffer holds bytes and the client has a headers listener, it then passes them with the sink URL
 * to Notifier.receiveHeaders.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractSourceReader implements Source {
    public boolean closed;
    public final SourceOwner owner;
    public final ForwardingTimeout timeout;
    public final HttpUrl sink;

    public AbstractSourceReader(SourceOwner owner, HttpUrl sink) {
        sink.getClass();
        this.owner = owner;
        this.sink = sink;
        // Wrapping the upstream timeout lets onBodyComplete later swap its delegate for
        // Timeout.NONE.
        this.timeout = new ForwardingTimeout(((BufferedSourceImpl) owner.socket.input).upstream.timeout());
    }

    /**
     * The unchecked generic cast lets a checked exception escape methods that declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
    @Override
    public long read(final Buffer3 sink, final long byteCount) {
        try {
            final SourceOwner owner = this.owner;
            sink.getClass();
            try {
                // the delegate read may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                return ((BufferedSourceImpl) owner.socket.input).read(sink, byteCount);
            } catch (IOException exception) {
                // The carrier and owner state are updated before rethrowing, so callers still
                // receive the original IOException.
                owner.carrier.noNewExchanges();
                this.onBodyComplete(SourceOwner.TRUNCATED_TRAILERS);
                throw exception;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    public final void onBodyComplete(final Buffer2 bytesRead) {
        bytesRead.getClass();
        final SourceOwner owner = this.owner;
        byte state = owner.state;
        // State 6 means the body has already finished, so a repeated call does nothing; any state
        // other than 5 or 6 throws.
        if (state == 6) {
            return;
        } else if (state == 5) {
            final ForwardingTimeout timeout = this.timeout;
            final Timeout previous = timeout.delegate;
            // The delegate is replaced before a() and b() run on the old one, so this source stops
            // forwarding to the socket's timeout.
            timeout.delegate = Timeout.NONE;
            previous.a();
            previous.b();

            owner.state = (byte) 6;
            if (bytesRead.size() > 0L) {
                final HttpClient client = owner.client;
                if (client != null) {
                    final Listener3 listener = client.headersListener;
                    if (listener != null) {
                        Notifier.receiveHeaders(listener, this.sink, bytesRead);
                    }
                }
            }

        } else {
            throw new IllegalStateException("state: " + state);
        }

    }
}
