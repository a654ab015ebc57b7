/*
 * Transition listener that, when a transition ends or is cancelled, removes it from the list kept
 * for the listener's scene root in a shared map, then detaches itself.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class TransitionEndListener extends Transition2 {
    public final TransitionStartListener mListener;
    public final ArrayMap mTransitioningTransitions;

    public TransitionEndListener(TransitionStartListener transitionStartListener, ArrayMap arrayMap) {
        this.mListener = transitionStartListener;
        this.mTransitioningTransitions = arrayMap;
    }

    /**
     * The map must hold a list for sceneRoot; a missing entry makes get return null and the
     * removal throw NullPointerException.
     */
    @Override
    public final void onTransitionEnd(Transition transition) {
        ViewGroup sceneRoot = this.mListener.sceneRoot;
        ((ArrayList) this.mTransitioningTransitions.get(sceneRoot)).remove(transition);
        // Detaching stops further callbacks from this transition reaching the listener.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        ViewGroup sceneRoot = this.mListener.sceneRoot;
        ((ArrayList) this.mTransitioningTransitions.get(sceneRoot)).remove(transition);
        // Cancel gets the same cleanup as end, so the list does not keep a cancelled transition.
        transition.removeListener(this);
    }
}
