/*
 * Adapts five different composable calls to one two-argument function taking a Composer and a
 * changed-flags Integer. The constructor stores up to three captured objects and an int, and kind
 * picks at call time which call receives them and how the objects are cast. Each call except kind
 * 1 returns its callee's result directly.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

public final class ComposeLambdaWrapper implements Function2 {

    // closure context
    public final Object owner;
    public final Object scope;
    public final Object block;
    /**
     * Passed through unchanged except in kind 1, which ORs in 1 before recomputing changed flags.
     */
    public final int flags;

    // kind of lambda
    public final byte kind;

    public ComposeLambdaWrapper(Object $this, Object $composer, Object $changed, int $default, byte kind) {
        this.kind = kind;
        this.owner = $this;
        this.scope = $composer;
        this.block = $changed;
        this.flags = $default;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer c = (Composer)param1;
        // Unboxed directly, so a null or non-Integer second argument fails here for every kind.
        int d = (Integer)param2;

        switch (this.kind) {
            case 0:
                return ComposableLambdaImpl.l((ComposableLambdaImpl)this.owner, this.scope, this.block, this.flags, c, d);
            case 1: {
                ((ComposableContent)this.owner).render((AutofillId)this.scope, (Function2)this.block, c, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }

            case 2:
                return LifecycleEffectKt.a((LifecycleOwner)this.owner, (LifecycleResumePauseEffectScope)this.scope, (DismissProgressListener)this.block, this.flags, c, d);

            case 3:
                return LifecycleEffectKt.f((LifecycleOwner)this.owner, (LifecycleStartStopEffectScope)this.scope, (DismissProgressListener)this.block, this.flags, c, d);

            case 4:
            // Kind 4 and any unlisted value both go to the registry call.
            default:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry)this.owner, this.scope, (Function2)this.block, this.flags, c, d);
        }
    }
}
