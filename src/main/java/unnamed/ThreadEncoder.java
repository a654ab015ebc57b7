/*
 * Encodes a crash thread as three fields in order: name, importance and frames. Importance goes
 * through the context's int method e, and the other two go through a. The value must be a
 * CrashThreadImpl for the field reads to work. Each key is created once in the static block.
 */
package unnamed;

import java.io.IOException;

public final class ThreadEncoder implements jt2 {
   public static final ThreadEncoder INSTANCE = new ThreadEncoder();
   public static final t21 FRAMES_KEY;
   public static final t21 IMPORTANCE_KEY;
   public static final t21 NAME_KEY;

   static {
      NAME_KEY = t21.a("name");
      IMPORTANCE_KEY = t21.a("importance");
      FRAMES_KEY = t21.a("frames");
   }

   @Override
   public final void a(Object value, Object context) throws IOException {
      CrashThread thread = (CrashThread)value;
      kt2 encoderContext = (kt2)context;
      String name = ((CrashThreadImpl)thread).name;
      encoderContext.a(NAME_KEY, name);
      int importance = ((CrashThreadImpl)thread).importance;
      encoderContext.e(IMPORTANCE_KEY, importance);
      encoderContext.a(FRAMES_KEY, ((CrashThreadImpl)thread).frames);
   }
}
