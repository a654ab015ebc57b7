/*
 * Moves items from an upstream to a downstream observer through a queue that is drained on a
 * scheduler worker, using state inherited through PendingRunnable. onSubscribe picks the queue: an
 * upstream that accepts fusion mode 1 or 2 becomes the queue itself, and any other upstream gets a
 * BoundedQueue of prefetch size. drainLoop emits while downstream demand lasts, drainNormal treats
 * the queue as finite, and drainFused signals the downstream to poll this object. The atomic
 * missed counter on this object makes each drain repeat until every drain request made during it
 * has been handled.
 */
package unnamed;

public final class ObserveOnSubscriber extends PendingRunnable {
    public final Observer downstream;

    public ObserveOnSubscriber(Observer downstream, DisposableScheduler scheduler, int bufferSize) {
        super(scheduler, bufferSize);
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(UpstreamSubscription s) {
        if (SubscriptionValidator.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof FusedSubscription) {
                FusedSubscription f = (FusedSubscription)s;

                int m = f.requestFusion(7);
                // Mode 1: the upstream's items are pulled through poll alone, so done is set right
                // away and nothing is requested.
                if (m == 1) {
                    this.sourceMode = m;
                    this.queue = f;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    return;
                }

                // Mode 2: the fused upstream still serves as the queue but needs demand, so
                // prefetch items are requested once the downstream has been set up.
                if (m == 2) {
                    this.sourceMode = m;
                    this.queue = f;
                    this.downstream.onSubscribe(this);
                    s.request(this.prefetch);
                    return;
                }
            }

            // Without fusion, the queue size matches the prefetch requested. The downstream is
            // subscribed before the request so it is ready before items can arrive.
            this.queue = new BoundedQueue(this.prefetch);
            this.downstream.onSubscribe(this);
            s.request(this.prefetch);
        }

    }

    @Override
    public final void drainLoop() {
        Observer a = this.downstream;
        SimpleQueue q = this.queue;
        // e resumes the count of items emitted since the last upstream request.
        long e = this.produced;
        int missed = 1;

        while(true) {
            long r = this.requested.get();
            while (e != r) {
                boolean d = this.done;
                Object v;
                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    ErrorHelper.throwIfFatal(ex);
                    this.upstream.cancel();
                    q.clear();
                    a.onError(ex);
                    this.worker.dispose();
                    return;
                }

                boolean empty = v == null;
                // done is read before the poll, so done together with an empty poll means nothing
                // more can arrive.
                if (this.checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);
                e += 1L;
                // ask upstream for a new batch once a full batch has been emitted
                if (e == this.limit) {
                    // Example with limit 3 and 10 requested: after the third item, requested drops
                    // to 7, upstream is asked for 3 more and e resets to 0. Unbounded demand is
                    // never decremented.
                    if (r != Long.MAX_VALUE) {
                        r = this.requested.addAndGet(-e);
                    }

                    this.upstream.request(e);
                    e = 0L;
                }
            }

            // Once demand is used up, termination is still checked so completion reaches the
            // downstream without further requests.
            if (e == r && this.checkTerminated(this.done, q.isEmpty(), a)) {
                return;
            }

            // If more drain requests came in during this pass, the loop repeats with the new count
            // instead of subtracting.
            int w = this.get();
            if (missed == w) {
                // produced is saved before leaving so the next drain continues the batch count.
                this.produced = e;
                missed = this.addAndGet(-missed);
                if (missed != 0) {
                    continue;
                }
                break;
            }

            missed = w;
        }

    }

    @Override
    public final void drainFused() {
        int missed = 1;

        while(!this.cancelled) {
            boolean d = this.done;
            // A null onNext tells the downstream to poll this object for items itself. The error
            // is read only after done was seen true.
            this.downstream.onNext((Object)null);
            if (d) {
                Throwable t = this.error;
                Observer a = this.downstream;
                if (t != null) {
                    a.onError(t);
                } else {
                    a.onComplete();
                }

                this.worker.dispose();
                return;
            }

            missed = this.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

    }

    @Override
    public final void drainNormal() {
        Observer a = this.downstream;
        SimpleQueue q = this.queue;
        long e = this.produced;
        int missed = 1;

        while(true) {
            long r;
            for(r = this.requested.get(); e != r; ++e) {
                Object v;
                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    ErrorHelper.throwIfFatal(ex);
                    this.upstream.cancel();
                    a.onError(ex);
                    this.worker.dispose();
                    return;
                }

                // Cancellation is checked after each poll so no item is emitted once cancelled.
                if (this.cancelled) {
                    return;
                }

                // In this finite mode a null poll means the source is exhausted, so the downstream
                // completes.
                if (v == null) {
                    a.onComplete();
                    this.worker.dispose();
                    return;
                }

                a.onNext(v);
            }

            if (this.cancelled) {
                return;
            }

            // With demand met and nothing left, completion is sent without waiting for another
            // request.
            if (q.isEmpty()) {
                a.onComplete();
                this.worker.dispose();
                return;
            }

            int w = this.get();
            if (missed == w) {
                this.produced = e;
                missed = this.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                missed = w;
            }
        }
    }

    @Override
    public final Object poll() {
        Object v = this.queue.poll();
        // Mode 1 never requests from upstream. In other modes each polled item counts toward
        // limit; for example, with limit 4 the fourth poll resets produced and requests 4 more.
        if (v != null && this.sourceMode != 1) {
            long j = this.produced + 1L;
            if (j == this.limit) {
                this.produced = 0L;
                this.upstream.request(j);
            } else {
                this.produced = j;
            }
        }

        return v;
    }
}
