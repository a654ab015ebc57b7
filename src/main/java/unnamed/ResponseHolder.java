/*
 * Immutable holder pairing an AutofillNode payload with RectBounds and an enabled flag, all fixed
 * at construction.
 */
package unnamed;

public final class ResponseHolder
{
    public final AutofillNode payload;
    public final RectBounds handler;
    public final boolean enabled;
    
    public ResponseHolder(AutofillNode payload, RectBounds handler, boolean enabled) {
        this.payload = payload;
        this.handler = handler;
        this.enabled = enabled;
    }
}
