/*
 * Groups window-layout listeners by Context. Each Context gets one MulticastConsumer that fans
 * updates out to its listeners, and each listener maps back to its Context. The first listener for
 * an Activity registers that consumer's accept with layoutSource and keeps the returned
 * ListenerRegistration in cancelTokens. Removing the last listener of a Context invokes that
 * registration to unregister. All three maps are read and written only while lock is held.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public class WindowLayoutAdapter extends WindowLayoutCallback {
    public final ReentrantLock lock;
    public final WindowLayoutComponent windowLayoutComponent;
    public final LinkedHashMap consumersByContext;
    public final LinkedHashMap contextsByListener;
    public final LinkedHashMap cancelTokens;
    public final PooledWrapper layoutSource;

    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, PooledWrapper pooledWrapper) {
        super();
        this.windowLayoutComponent = windowLayoutComponent;
        this.layoutSource = pooledWrapper;
        this.lock = new ReentrantLock();
        this.consumersByContext = new LinkedHashMap();
        this.contextsByListener = new LinkedHashMap();
        this.cancelTokens = new LinkedHashMap();
    }

    @Override
    public void addListener(Context context, Executor executor, LayoutListener listener) {
        MulticastConsumer multicastConsumer;
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            LinkedHashMap linkedHashMap = consumersByContext;
            multicastConsumer = (MulticastConsumer) linkedHashMap.get(context);
            LinkedHashMap linkedHashMap2 = contextsByListener;
            LinkedHashMap linkedHashMap3 = cancelTokens;
            if (multicastConsumer != null) {
                // An existing consumer just gains the listener; no second registration is made for
                // the same Context.
                multicastConsumer.a(listener);
                // A listener maps to one Context; adding it again under another Context replaces
                // the earlier mapping.
                linkedHashMap2.put(listener, context);
            } else {
                MulticastConsumer multicastConsumer2 = new MulticastConsumer(context);
                linkedHashMap.put(context, multicastConsumer2);
                linkedHashMap2.put(listener, context);
                multicastConsumer2.a(listener);
                if (context instanceof Activity) {
                    // The ConsumerMethodReference routes each WindowLayoutInfo to
                    // multicastConsumer2.accept.
                    ListenerRegistration registrationHandle = layoutSource.registerWindowLayoutListener(windowLayoutComponent, ClassRefs.of(WindowLayoutInfo.class), (Activity) context, new ConsumerMethodReference(1, multicastConsumer2, MulticastConsumer.class, "accept", "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", 0));
                    linkedHashMap3.put(multicastConsumer2, registrationHandle);
                } else {
                    // Non-Activity contexts get no registration, only one immediate
                    // WindowLayoutInfo built from EmptyAnnotations.EMPTY, so no cancel token is
                    // stored for them.
                    multicastConsumer2.accept(new WindowLayoutInfo(EmptyAnnotations.EMPTY));
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void removeListener(LayoutListener listener) {
        try {
            LinkedHashMap linkedHashMap = consumersByContext;
            LinkedHashMap linkedHashMap2 = contextsByListener;
            ReentrantLock reentrantLock = lock;
            reentrantLock.lock();
            try {
                Context context = (Context) linkedHashMap2.get(listener);
                if (context == null) {
                    // A listener that was never added, or was already removed, returns here
                    // without any change.
                    return;
                }
                MulticastConsumer multicastConsumer = (MulticastConsumer) linkedHashMap.get(context);
                if (multicastConsumer == null) {
                    return;
                }
                Set set = multicastConsumer.d;
                ReentrantLock reentrantLock2 = multicastConsumer.b;
                // The consumer's own lock b is taken around the removal from its set d, nested
                // inside this adapter's lock.
                reentrantLock2.lock();
                try {
                    set.remove(listener);
                } finally {
                    reentrantLock2.unlock();
                }
                linkedHashMap2.remove(listener);
                // Only when the last listener of that Context goes are the consumer and its token
                // dropped. For example, with two listeners on one Activity, the first removal
                // keeps the registration.
                if (set.isEmpty()) {
                    linkedHashMap.remove(context);
                    LinkedHashMap linkedHashMap3 = cancelTokens;
                    ListenerRegistration cancelToken = (ListenerRegistration) linkedHashMap3.remove(multicastConsumer);
                    // Contexts that were not Activities have no token, hence the null check.
                    if (cancelToken != null) {
                        cancelToken.method.invoke(cancelToken.target, cancelToken.args);
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable throwable) {
            // Exceptions from the reflective invoke, checked ones included, are rethrown
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
