/*
 * Base for messages that report their encoded size through a MessageSchema and write themselves to
 * a MessageOutput.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessage {
    protected int memoizedHashCode;

    public abstract int computeSize(MessageSchema sizer);

    public abstract void writeTo(MessageOutput output) throws IOException;
}
