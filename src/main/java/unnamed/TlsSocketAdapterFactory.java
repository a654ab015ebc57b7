/*
 * Factory whose isSupported returns false for every socket, while newSocketAdapter returns a new
 * rv on each call.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapterFactory implements fo0
{
    @Override
    public final boolean isSupported(final SSLSocket sslSocket) {
        final boolean supported = rv.b;
        return false;
    }
    
    @Override
    public final zu3 newSocketAdapter(final SSLSocket sslSocket) {
        return new rv();
    }
}
