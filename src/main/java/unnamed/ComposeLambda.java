/*
 * Runs one of two composable bodies, picked by kind, with the stored target and changed flags.
 * Kind 0 makes a ComposeView compose its content and returns Unit.INSTANCE. Every other kind
 * passes the target, as a Function2, to EffectsKt.a along with the composer and flags, and returns
 * that call's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeLambda implements Function2
{
    public final byte kind;
    public final Object target;
    public final int changed;
    
    public ComposeLambda(final Object target, final int changed, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object composerValue, final Object flagsValue) {
        final byte kind = this.kind;
        final int changed = this.changed;
        final Object target = this.target;
        switch (kind) {
            default: {
                return EffectsKt.a((Function2)target, changed, (Composer)composerValue, (Integer)flagsValue);
            }
            case 0: {
                final ComposeView view = (ComposeView)target;
                final Composer composer = (Composer)composerValue;
                ((Integer)flagsValue).getClass();
                final int viewState = ComposeView.q;
                // ORs bit 0x1 into the stored flags before updateChangedFlags, so the view
                // receives the adjusted value rather than the raw one.
                view.a(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
