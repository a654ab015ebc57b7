/*
 * Acts as a table of small value factories: invoke switches on the page byte fixed at construction
 * and returns the value for that case, such as a random int, a UI dispatcher, a regex,
 * serializers, reflective SQLite methods, a Gson instance or Unit. Page 6 returns null, page 8
 * always throws, and pages with no case, such as 9, fall to Boolean.TRUE. The ProviderSource
 * constructor fixes page 29, so that instance always yields Boolean.TRUE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.runtime.ComputedProvidableCompositionLocal;
import androidx.compose.runtime.HostDefaultProviderKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;

import com.giphy.sdk.ui.views.GPHTouchInterceptor;
import com.obratia.xtudrandroid.model.GsonHolder;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ProviderFactory implements ProviderFunction {
  public final byte page;

    public ProviderFactory(byte page) {
        this.page = page;
    }

  public ProviderFactory(Object obj, Object obj2, byte b2) {
    this.page = b2;
  }

  public ProviderFactory(ProviderSource source) {
    this.page = 29;
  }

    @Override
    public final Object invoke() {
        byte b = page;
        UnitValue unit = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                RandomSource randomSource = RandomProvider.instance;
                // Gives an int in 65536..2147483647: nextInt with bound 2147418112 yields
                // 0..2147418111, and adding 65536 lifts the top to exactly Integer.MAX_VALUE
                // without overflow.
                return Integer.valueOf(RandomProvider.instance.get().nextInt(2147418112) + 65536);
            case 1: {
                // Choreographer.getInstance is per-thread, so on the main thread it is taken
                // directly, and elsewhere the calling thread blocks until a task on the main
                // dispatcher returns the main thread's instance.
                UiDispatcher dispatcher = new UiDispatcher(Looper.myLooper() == Looper.getMainLooper() ? Choreographer.getInstance()
                        : (Choreographer) BuildersKt.runBlocking(Dispatchers.getMain(), new SuspendTask(2, null, (byte) 3)),
                        HandlerFactory.createAsync(Looper.getMainLooper()));
                return dispatcher.plus(dispatcher.frameClock);
            }
            case 2:
                return new BoundedList(12);
            case 3:
                return Pattern.compile("[-/ ]");
            case 4:
                return new ObjectArrayAdapter(ClassRefs.of(String.class), StringElementSerializer.INSTANCE);
            case 5:
                return new EmptyArray(StringElementSerializer.INSTANCE);
            case 6:
                return null;
            case 7:
                return CompositionErrorContextKt.a();
            case 8:
                // Evaluating this default always throws.
                throw new IllegalStateException("CompositionLocal LocalOwner not present".toString());
            case 20:
            case 21:
                return unit;
            case 10:
                return ComputedProvidableCompositionLocal.a();
            case 11:
                return EmptyValue.INSTANCE;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return unit;
            case 17:
                return Boolean.FALSE;
            case 18:
                Method method2;
                try {
                    // Looks up getThreadSession on SQLiteDatabase reflectively; any failure,
                    // including access restrictions, yields null instead of throwing.
                    method2 = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method2.setAccessible(true);
                } catch (Throwable unused) {
                    method2 = null;
                }
                return method2;
            case 19:
                try {
                    // Takes the cached getThreadSession method and searches its return type for
                    // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal). A
                    // missing method or any lookup failure gives null.
                    Method getThreadSessionMethod = (Method) SQLiteUtil.threadSessionMethod.getValue();
                    if (getThreadSessionMethod != null) {
                        Class<?> returnType = getThreadSessionMethod.getReturnType();
                        return returnType != null ? returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class) : null;
                    }
                } catch (Throwable unused2) {
                }
                return null;
            case 22: {
                // Logs an empty argument array through LogTree and returns Unit; page 23 runs the
                // same steps.
                int n = GPHTouchInterceptor.n;
                LogTree tree = Logger.TREE;
                Object[] args = new Object[0];
                LogTree.log(args);
                return unit;
            }
            case 23: {
                int n = GPHTouchInterceptor.n;
                LogTree tree = Logger.TREE;
                Object[] args = new Object[0];
                LogTree.log(args);
                return unit;
            }
            case 24:
                return GsonHolder.createGson();
            case 25:
                return HostDefaultProviderKt.a();
            case 26:
                return new LazyHolder();
            case 27:
                return Dispatchers.getMain().getImmediate();
            case 28:
                return (ThreadHandler) HttpClientHolder.httpClient.getValue();
            default:
                return Boolean.TRUE;
        }
    }
}
