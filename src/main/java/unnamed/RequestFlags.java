/*
 * Mutable holder for a retry counter and three boolean status flags.
 */
package unnamed;

public final class RequestFlags {
    public int retryCount;
    public boolean connected;
    public boolean dirty;
    public boolean loading;
}
