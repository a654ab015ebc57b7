/*
 * Loads one image request on a worker thread. The constructor snapshots the action's request, key,
 * priority and the handler's retry count. run() names the thread, calls hunt() and reports to the
 * dispatcher's handler with message 4 on completion, 5 for a delayed retry or 6 on failure. hunt()
 * checks the memory cache by key, otherwise blocks on the request handler's asynchronous load,
 * then applies transformations. detachAction removes an attached action and recomputes the task's
 * priority from those that remain.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ImageLoadTask implements Runnable {
    public static final FallbackProvider fallback = new FallbackProvider((byte) 1);
    public static final AtomicInteger sequenceCounter = new AtomicInteger();
    public static final DefaultRequestHandler defaultHandler = new DefaultRequestHandler();
    public ArrayList actions;
    public final MultiDelegate cache;
    public final TaskDispatcher dispatcher;
    public Exception exception;
    public Future future;
    public LoadRequest data;
    public final String key;
    /**
     * Taken from the shared sequenceCounter, so each new task gets a number higher than every
     * earlier task's.
     */
    public final int sequence;
    public final PicassoCore picasso;
    /**
     * Tracks the highest-ranked priority among the attached actions. detachAction updates it.
     */
    public int priority;
    public final ImageRequestHandler requestHandler;
    public int retryCount;
    public ImageAction action;
    public LoadResult result;

    public ImageLoadTask(PicassoCore picasso, TaskDispatcher dispatcher, MultiDelegate cache, ImageAction action, ImageRequestHandler requestHandler) {
        // getClass() serves as a null check and throws NullPointerException for a null handler.
        // The same idiom appears at other getClass() calls below.
        requestHandler.getClass();
        this.picasso = picasso;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.requestHandler = requestHandler;
        this.sequence = sequenceCounter.incrementAndGet();
        LoadRequest request = action.request;
        this.priority = request.priority;
        this.data = request;
        this.key = (String) request.stableKey;
        // When this is 0, hunt() rewrites the request's network policy to 3 before loading.
        this.retryCount = requestHandler.getRetryCount();
        this.action = action;
    }

    public final void detachAction(ImageAction action) {
        action.getClass();
        ImageAction current = this.action;
        int newPriority = 1;
        boolean removed;
        // The primary action is cleared directly. Any other action is removed from the secondary
        // list, if one exists.
        if (current == action) {
            this.action = null;
            removed = true;
        } else {
            ArrayList actions = this.actions;
            removed = actions != null ? actions.remove(action) : false;
        }
        // Priority only needs recomputing when the removed action had the current priority.
        // Removing a lower one cannot change the maximum.
        if (removed && action.request.priority == this.priority) {
            ArrayList actions = this.actions;
            boolean hasActions = actions != null ? !actions.isEmpty() : false;
            ImageAction remaining = this.action;
            computePriority:
            {
                if (remaining == null) {
                    // With no actions left, priority falls back to the initial 1.
                    if (!hasActions) {
                        break computePriority;
                    }
                } else {
                    int remainingPriority = remaining.request.priority;
                    // A primary priority of 0 leaves the starting value at 1.
                    if (remainingPriority != 0) {
                        newPriority = remainingPriority;
                    }
                }
                ArrayList list = this.actions;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        int candidate = ((ImageAction) list.get(i)).request.priority;
                        // Ranks priorities by RuntimeHelpers.ordinalOf. Any list entry ranked
                        // above the running value replaces it, so the result is the highest-ranked
                        // remaining priority.
                        if (RuntimeHelpers.ordinalOf(candidate) > RuntimeHelpers.ordinalOf(newPriority)) {
                            newPriority = candidate;
                        }
                    }
                }
            }
            this.priority = newPriority;
        }
    }

    public final LoadResult hunt() {
        PicassoCore picasso = this.picasso;
        List listeners = picasso.listeners;
        String key = this.key;
        key.getClass();
        // Memory-cache lookup by the request's stable key. A hit skips loading entirely and
        // returns LoadResult(bitmap, 1, 0) when no listeners are registered.
        BitmapResult cached = (BitmapResult) ((CacheMap) this.cache.delegate).get(key);
        Bitmap bitmap = cached != null ? cached.bitmap : null;
        if (bitmap != null) {
            if (listeners.size() <= 0) {
                return new LoadResult(bitmap, 1, 0);
            }
            listeners.get(0).getClass();
            ThrowHelper.throwClassCast();
            return null;
        }
        if (this.retryCount == 0) {
            RequestBuilder builder = this.data.buildUpon();
            builder.setNetworkPolicy(3);
            this.data = builder.build();
        }
        AtomicReference resultRef = new AtomicReference();
        AtomicReference errorRef = new AtomicReference();
        // A latch of 1 turns the callback-based load into a blocking call. The callback receives
        // both references and the latch, and await returns once it is counted down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        try {
            this.requestHandler.load(picasso, this.data, new ActivityBinding(resultRef, countDownLatch, errorRef, (byte) 13));
            countDownLatch.await();
        } catch (InterruptedException e) {
            // Interruption is rethrown as InterruptedIOException with the original cause, so run()
            // handles it on its IOException path.
            InterruptedIOException interruptedIOException = new InterruptedIOException();
            interruptedIOException.initCause(e);
            throw sneakyThrow(interruptedIOException);
        }
        Throwable error = (Throwable) errorRef.get();
        if (error != null) {
            // IOException, Error and RuntimeException propagate unchanged. Any other throwable
            // goes through rethrowAsRuntime.
            if (error instanceof IOException || error instanceof Error || error instanceof RuntimeException) {
                throw sneakyThrow(error);
            }
            TaskCallbackAdapter.rethrowAsRuntime(error);
            return null;
        }
        Object obj = resultRef.get();
        // A missing or non-LoadResult result makes hunt() return null.
        LoadResult loaded = obj instanceof LoadResult ? (LoadResult) obj : null;
        if (loaded != null) {
            loaded.bitmap.getClass();
            if (listeners.size() <= 0) {
                // The extra slot fits the rotation transformation. It is added first when
                // exifRotation is non-zero, so it runs before the request's own transformations.
                ArrayList transformations = new ArrayList(((List) this.data.transformations).size() + 1);
                if (loaded.exifRotation != 0) {
                    transformations.add(new ImageTransformation());
                }
                CollectionHelpers.addAll(transformations, (List) this.data.transformations);
                int size = transformations.size();
                int index = 0;
                // Each transformation receives the previous output. A thrown RuntimeException, or
                // an output whose bitmap is recycled, posts a report to the main thread and ends
                // the chain with null.
                while (index < size) {
                    ImageTransformation transformation = (ImageTransformation) transformations.get(index);
                    failed:
                    {
                        try {
                            loaded = transformation.transform(loaded);
                        } catch (RuntimeException e) {
                            PicassoCore.mainHandler.post(new TaskRunnable(transformation, e, (byte) 9));
                            break failed;
                        }
                        if (!loaded.bitmap.isRecycled()) {
                            index++;
                            continue;
                        }
                        PicassoCore.mainHandler.post(new RecycledBitmapReport(transformation));
                    }
                    loaded = null;
                    break;
                }
                if (loaded == null) {
                    return null;
                }
                loaded.bitmap.getClass();
                if (listeners.size() <= 0) {
                    return loaded;
                }
                listeners.get(0).getClass();
                ThrowHelper.throwClassCast();
                return null;
            }
            listeners.get(0).getClass();
            ThrowHelper.throwClassCast();
            return null;
        }
        return null;
    }

    @Override
    public final void run() {
        Handler handler = (DispatcherHandler) this.dispatcher.handler;
        try {
            // hunt() can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // The thread carries the request's name while it works. The finally block resets it to
            // "Picasso-Idle" on every exit path.
            ViewBase.updateThreadName(this.data);
            this.result = hunt();
            // Message 4 is sent even when hunt() returned null.
            handler.sendMessage(handler.obtainMessage(4, this));
        } catch (IOException e) {
            this.exception = e;
            // An IOException with retries left is re-dispatched as message 5 after 500 ms.
            // Otherwise it becomes the failure message 6.
            if (this.retryCount > 0) {
                handler.sendMessageDelayed(handler.obtainMessage(5, this), 500L);
                return;
            }
            handler.sendMessage(handler.obtainMessage(6, this));
            return;
        } catch (Exception e) {
            // Non-IO exceptions fail immediately with message 6 and are never retried.
            this.exception = e;
            handler.sendMessage(handler.obtainMessage(6, this));
            return;
        } finally {
            Thread.currentThread().setName("Picasso-Idle");
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
