/*
 * Final IOException subtype that only carries a message supplied by its caller.
 */
package unnamed;

import java.io.IOException;

public final class ContentFormatException extends IOException {
    
    public ContentFormatException(String message) {
        super(message);
    }
    
}
