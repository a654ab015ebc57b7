/*
 * Helper that throws IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

public abstract class PreconditionChecks {
    public static final void fail(String str) {
        throw new IllegalArgumentException(str);
    }
}
