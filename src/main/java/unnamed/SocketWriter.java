/*
 * Writes one message to a WebSocketSession's frame writer and then lowers a shared pending
 * counter. Once that counter reaches zero, the CompletionTask runs. Three constructors fill the
 * same three Object fields with different types. onValue casts them to the session, int[] and
 * CompletionTask types taken by the third constructor, so only instances built that way may
 * receive values.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class SocketWriter implements ValueListener
{
    public static SocketWriter instance;
    public final Object session;
    public final Object pendingCounts;
    public final Object onDone;
    
    public SocketWriter() {
        this.session = new WeakHashMap();
        this.pendingCounts = new WeakHashMap();
        this.onDone = new WeakHashMap();
    }
    
    public SocketWriter(final Context context, final LocationManager locationManager) {
        this.onDone = new LocationCache();
        this.session = context;
        this.pendingCounts = locationManager;
    }
    
    public SocketWriter(final WebSocketSession session, final int[] pendingCounts, final CompletionTask onDone) {
        this.session = session;
        this.pendingCounts = pendingCounts;
        this.onDone = onDone;
    }
    
    @Override
    public final void onValue(final Object message) {
        final WebSocketSession session = (WebSocketSession)this.session;
        try {
            // A String is UTF-8 encoded and written with frame code 1; a byte[] is copied into a
            // ByteString and written with code 2. Any other type writes nothing but still counts
            // down.
            if (message instanceof String) {
                final FrameWriter writer = session.writer;
                final String s = (String)message;
                writer.getClass();
                final ByteString empty = ByteString.EMPTY;
                writer.writeFrame(1, PlatformHelper.encodeUtf8(s));
            }
            else if (message instanceof byte[]) {
                final FrameWriter writer2 = session.writer;
                final byte[] array = (byte[])message;
                final ByteString empty2 = ByteString.EMPTY;
                final ByteString bytes = new ByteString(Arrays.copyOf(array, array.length));
                writer2.getClass();
                writer2.writeFrame(2, bytes);
            }
        }
        catch (IllegalStateException ex) {
            // A writer that has already closed throws IllegalStateException. This is logged
            // instead of propagated, so the countdown below still happens.
            WebSocketSession.logger.fine("websocket closed before we could write");
        }
        final int[] array2 = (int[])this.pendingCounts;
        // The array is shared by every writer built with it. Example: starting from {2}, the first
        // call leaves 1 and the second reaches 0 and runs onDone, whether or not its write
        // succeeded.
        --array2[0];
        if (array2[0] == 0) {
            ((CompletionTask)this.onDone).run();
        }
    }
}
