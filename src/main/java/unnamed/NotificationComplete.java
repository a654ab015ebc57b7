/*
 * Single-constant marker enum whose toString returns a fixed label instead of the constant name.
 */
package unnamed;

public enum NotificationComplete {
    COMPLETE;
    private NotificationComplete() {
    }
    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
