/*
 * An unchecked exception that carries a message and, optionally, an underlying cause.
 */
package unnamed;

public final class LottieException extends RuntimeException {
   public LottieException(String message) {
      super(message);
   }

   public LottieException(String message, Throwable cause) {
      super(message, cause);
   }
}
