/*
 * An unchecked exception with a message and an optional cause, so callers need not declare it.
 */
package unnamed;

public final class ApplicationException extends RuntimeException {
    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
