/*
 * Carries a start and an end target, each with its own list of targets, and applies them to a
 * transition container. accept hands this object to the transition's visit method, while
 * applyTargets calls setTargets once for each non-null target, always with a null third argument;
 * the transition passed in is not used.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionTargets extends Transition2 {
    public final Object startTarget;
    public final ArrayList startTargets;
    public final Object endTarget;
    public final ArrayList endTargets;
    public final TransitionHost transitionContainer;

    public TransitionTargets(TransitionHost transitionContainer2, Object obj, ArrayList arrayList, Object obj2, ArrayList arrayList2) {
        this.transitionContainer = transitionContainer2;
        this.startTarget = obj;
        this.startTargets = arrayList;
        this.endTarget = obj2;
        this.endTargets = arrayList2;
    }

    @Override
    public final void accept(Transition transition) {
        transition.visit(this);
    }

    @Override
    public final void applyTargets(Transition transition) {
        // A null start or end target skips its call, so its list is ignored.
        if (this.startTarget != null) {
            this.transitionContainer.setTargets(this.startTarget, this.startTargets, null);
        }
        if (this.endTarget != null) {
            this.transitionContainer.setTargets(this.endTarget, this.endTargets, null);
        }
    }
}
