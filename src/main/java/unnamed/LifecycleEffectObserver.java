/*
 * Lifecycle observer whose behaviour depends on kind. Kinds 0 and 1 pass each event to Compose's
 * start/stop and resume/pause effect handlers. Any other kind keeps a LifecycleHandler's observer
 * list in step with a target state: the ref is added when the lifecycle rises to the state and
 * removed when it falls below it, and the handler's runnable runs after each change. ON_DESTROY
 * instead goes through removeObserver.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleEffectObserver implements LifecycleEventObserver {

    public final byte kind;
    public final Object owner;
    public final Serializable observer;
    public final Object effectBlock;

    /**
     * Arguments are stored out of order: the second argument becomes observer and the third
     * becomes owner.
     */
    public LifecycleEffectObserver(byte b, Serializable serializable, Object obj, Object obj2) {
        this.kind = b;
        this.owner = obj;
        this.observer = serializable;
        this.effectBlock = obj2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        byte b = this.kind;
        Object obj = this.effectBlock;
        Serializable serializable = this.observer;
        Object obj2 = this.owner;
        switch (b) {
            case 0:
                // Kind 0 expects owner to be a LifecycleStartStopEffectScope, observer an
                // EffectBlock and effectBlock a DismissProgressListener; any mismatch throws
                // ClassCastException.
                LifecycleEffectKt.j((LifecycleStartStopEffectScope) obj2, (EffectBlock) serializable, (DismissProgressListener) obj, lifecycleOwner, event);
                break;
            case 1:
                LifecycleEffectKt.r((LifecycleResumePauseEffectScope) obj2, (EffectBlock) serializable, (DismissProgressListener) obj, lifecycleOwner, event);
                break;
            default:
                LifecycleHandler lifecycleHandler = (LifecycleHandler) obj2;
                Lifecycle.State state = (Lifecycle.State) serializable;
                LifecycleObserverRef lifecycleObserverRef = (LifecycleObserverRef) obj;
                Runnable runnable = lifecycleHandler.runnable;
                CopyOnWriteArrayList copyOnWriteArrayList = lifecycleHandler.observers;
                // upTo gives the event that brings a lifecycle up to the state, for example
                // ON_RESUME for RESUMED. It returns null for INITIALIZED or DESTROYED, and no
                // delivered event equals null.
                if (event != Lifecycle.Event.upTo(state)) {
                    // ON_DESTROY is tested before downFrom, so for state CREATED, whose downFrom
                    // is ON_DESTROY, the ref goes through removeObserver and the runnable is not
                    // run here.
                    if (event != Lifecycle.Event.ON_DESTROY) {
                        // downFrom gives the event that leaves the state, for example ON_PAUSE for
                        // RESUMED.
                        if (event == Lifecycle.Event.downFrom(state)) {
                            copyOnWriteArrayList.remove(lifecycleObserverRef);
                            runnable.run();
                            break;
                        }
                    } else {
                        lifecycleHandler.removeObserver(lifecycleObserverRef);
                        break;
                    }
                } else {
                    copyOnWriteArrayList.add(lifecycleObserverRef);
                    runnable.run();
                    break;
                }
                // Any other event leaves the list unchanged.
                break;
        }
    }
}
