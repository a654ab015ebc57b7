/*
 * Puts several callback interfaces in one class, with a byte mode, fixed at construction, that
 * picks what each callback method does. accept passes a Throwable to one of four
 * DisplayCallbacksImpl handlers and run calls one of five no-argument handlers. create returns a
 * component: a user agent source, one of three ScheduledExecutorService instances, or the main
 * thread executor. then maps a task to 403 or -1, and apply encodes a payload to bytes. The static
 * helpers either throw exceptions built from a message, or read one edge of an Insets.
 */
package unnamed;

import android.graphics.Insets;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.telnotec.sdk.inappmessaging.internal.DisplayCallbacksImpl;

import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class CallbackDispatcher implements ConsumerCallback, TransformCallback, FactoryCallback, ActionCallback, Continuation {
   // Selects which of the callbacks below this instance performs.
   public final byte mode;

   public CallbackDispatcher(byte mode) {
      this.mode = mode;
   }

   /**
    * The RegistrarContext is ignored and mode is set to 23, which no switch here names, so every
    * callback takes its default branch.
    */
   public CallbackDispatcher(RegistrarContext context) {
      this.mode = 23;
   }

   @Override
   public final void accept(Object value) {
      byte mode = this.mode;
      Throwable error = (Throwable)value;
      // The cast above runs before the switch, so a non-Throwable value fails in every mode; modes
      // other than 7, 10 and 12 go to DisplayCallbacksImpl.n.
      switch (mode) {
         case 7:
            DisplayCallbacksImpl.d(error);
            return;
         case 10:
            DisplayCallbacksImpl.e(error);
            return;
         case 12:
            DisplayCallbacksImpl.j(error);
            return;
         default:
            DisplayCallbacksImpl.n(error);
            return;
      }
   }

   /**
    * Always throws; the message is the text with both values appended and no separator, e.g. ("bad
    * ", 1, 2) gives "bad 12".
    */
   public static void failWithValues(String message, Object first, Object second) {
      StringBuilder builder = new StringBuilder(message);
      builder.append(first);
      builder.append(second);
      throw new IllegalStateException(builder.toString());
   }

   @Override
   public final Object create(ActivityMatchBinding container) {
      switch (this.mode) {
         case 2:
            // Mode 2 pairs the set returned for the VersionEntry key with the process-wide
            // VersionRegistry.
            Set versions = container.getAll(QualifiedKey.of(VersionEntry.class));
            VersionRegistry registry = VersionRegistry.instance;
            // Creates the shared registry once, under a class lock.
            if (registry == null) {
               synchronized (VersionRegistry.class) {
                  // Reading the field again inside the lock stops two threads that both saw null
                  // from each creating a registry.
                  registry = VersionRegistry.instance;
                  if (registry == null) {
                     registry = new VersionRegistry((byte) 0);
                     VersionRegistry.instance = registry;
                  }
               }
            }
            return new UserAgentSource(versions, registry);
         case 24:
            // Modes 24, 25 and 26 each return the value held by a different ExecutorsRegistrar
            // field, cast to ScheduledExecutorService.
            return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
         case 25:
            return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
         case 26:
            return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
         default:
            LazyValue backgroundExecutor = ExecutorsRegistrar.a;
            // Every other mode, including 23, returns the shared MainThreadExecutor.
            return MainThreadExecutor.INSTANCE;
      }
   }

   @Override 
   public final void run(){
       switch (this.mode) {
         case 8:
            DisplayCallbacksImpl.i();
            return;
         case 9:
            DisplayCallbacksImpl.k();
            return;
         case 11:
            DisplayCallbacksImpl.h();
            return;
         case 13:
            DisplayCallbacksImpl.a();
            return;
         default:
            DisplayCallbacksImpl.b();
            return;
      }
   }

   /**
    * Always throws a NullReferenceException built with code 16 and false.
    */
   public static void failWithCode16() {
      throw new NullReferenceException((byte) 16, false);
   }

   public static void failWithValue(Object value, String message) {
      StringBuilder builder = new StringBuilder(message);
      builder.append(value);
      throw new IllegalStateException(builder.toString().toString());
   }

   /**
    * getTop, getRight, getBottom and getLeft each return one edge of an Insets, in pixels.
    */
   public static int getTop(Insets insets) {
      return insets.top;
   }

   @Override 
   public final Object then(Task task){
       int result;
       switch (this.mode) {
         // Only mode 28 yields 403; the task is not read, and every other mode yields -1, boxed as
         // an Integer.
         case 28:
            result = 403;
            break;
         default:
            result = -1;
            break;
      }
      return result;
   }

   public static void failWithCode10() {
      throw new NullReferenceException((byte) 10, false);
   }

   @Override
   public final Object apply(Object value) {
      switch (this.mode) {
         // Mode 0 encodes the report to JSON and returns its UTF-8 bytes; the getClass call throws
         // a NullPointerException if ReportTransform.instance is null.
         case 0:
            ReportPayload report = (ReportPayload)value;
            ReportTransform.instance.getClass();
            return ReportJsonEncoder.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
         default:
            // Every other mode encodes a SessionStartEvent to JSON, logs a debug line and returns
            // the bytes in the charset held by f10.a.
            SessionStartEvent event = (SessionStartEvent)value;
            String json = SessionEventEncoding.jsonEncoder.encode(event);
            Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
            byte[] bytes = json.getBytes(f10.a);
            return bytes;
      }
   }

   public static int getRight(Insets insets) {
      return insets.right;
   }

   public static int getBottom(Insets insets) {
      return insets.bottom;
   }

   public static int getLeft(Insets insets) {
      return insets.left;
   }
}
