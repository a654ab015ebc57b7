/*
 * IllegalStateException subtype that can be built from either a message or a cause.
 */
package unnamed;

public final class StateException extends IllegalStateException {
    public StateException(String str) {
        super(str);
    }

    public StateException(Throwable th) {
        super(th);
    }
}
