/*
 * An Error subclass that only passes its message string to Error.
 */
package unnamed;

public final class ProcessingError extends Error {
    public ProcessingError(String str) {
        super(str);
    }
}
