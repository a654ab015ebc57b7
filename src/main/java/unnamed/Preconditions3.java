/*
 * Static helpers that throw IllegalArgumentException or IllegalStateException with a message.
 * failWithState's Void return lets callers use it inside an expression.
 */
package unnamed;

public abstract class Preconditions3 {
  public static final void throwIllegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  public static final void throwIllegalState(String message) {
    throw new IllegalStateException(message);
  }

  public static final Void failWithState(String message) {
    throw new IllegalStateException(message);
  }
}
