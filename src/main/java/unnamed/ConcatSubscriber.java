/*
 * Subscribes to an array of completable sources one after another and completes downstream after
 * the last one. The AtomicInteger value counts pending drain requests. Only the call that raises
 * it from zero runs the loop, and a completion that arrives during a subscribe just bumps the
 * count, so the loop repeats instead of recursing. An error from any source goes straight to
 * downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatSubscriber extends AtomicInteger implements ObservableObserver {

    public final ObservableObserver downstream;
    public final CompletableSource[] sources;
    public final DisposableSlot disposables;
    /**
     * Index of the next source to subscribe; reaching sources.length means every source has
     * completed.
     */
    public int index;

    public ConcatSubscriber(ObservableObserver downstream, CompletableSource[] sources) {
        this.downstream = downstream;
        this.sources = sources;
        this.disposables = new DisposableSlot();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        DisposeHelper.replace(this.disposables, d);
    }

    public final void drain() {
      ConcatSubscriber _this = this;
      if (_this.disposables.isDisposed()) {
        return;
      }
      if (_this.getAndIncrement() != 0) {
      return;
      }
        do {
        if (_this.disposables.isDisposed()) {
            return;
        }
        int current = _this.index;
        _this.index = current + 1;
        // With three sources, the pass that reads index 3 completes downstream instead of
        // subscribing.
        if (current == _this.sources.length) {
            _this.downstream.onComplete();
            return;
        }
        ((CompletableTask) _this.sources[current]).subscribe(_this);
        } while (_this.decrementAndGet() != 0);
    }

    @Override
    public final void onComplete() {
        drain();
    }

    @Override
    public final void onError(Throwable t) {
        this.downstream.onError(t);
    }
}
