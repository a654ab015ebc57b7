/*
 * One-shot pre-draw hook. On the first onPreDraw it unregisters itself from the view's tree
 * observer and queues two tasks on the main looper: frontTask ahead of anything already queued,
 * and regularTask at the back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    public final QueuedTask frontTask;
    public final QueuedTask regularTask;
    public final AtomicReference viewRef;
    public final Handler handler;

    public PreDrawRunner(View view, QueuedTask regularTask, QueuedTask frontTask) {
        super();
        this.handler = new Handler(Looper.getMainLooper());
        this.viewRef = new AtomicReference(view);
        this.regularTask = regularTask;
        this.frontTask = frontTask;
    }

    @Override
    public boolean onPreDraw() {
        // getAndSet lets only one call claim the view; later calls see null and simply let drawing
        // go on.
        View view = (View)this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(this.regularTask);
        this.handler.postAtFrontOfQueue(this.frontTask);
        return true;
    }
}
