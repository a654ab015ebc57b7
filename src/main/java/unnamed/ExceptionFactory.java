/*
 * Turns a reflective exception constructor into a function from a cause to a new throwable. The
 * kind byte picks one of four kotlinx coroutines helper routines.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class ExceptionFactory implements DismissProgressListener {
   public final byte kind;
   public final Constructor constructor;

   public ExceptionFactory(Constructor constructor, byte kind) {
      this.kind = kind;
      this.constructor = constructor;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      Constructor constructor = this.constructor;
      Throwable cause = (Throwable)value;
      Object result;
      // Kind 0 uses c, 1 uses a, 2 uses f, and any other value uses b. A non-throwable argument
      // fails the cast above with ClassCastException.
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               result = ExceptionsConstructorKt.b(constructor, cause);
            } else {
               result = ExceptionsConstructorKt.f(constructor, cause);
            }
         } else {
            result = ExceptionsConstructorKt.a(constructor, cause);
         }
      } else {
         result = ExceptionsConstructorKt.c(constructor, cause);
      }

      return result;
   }
}
