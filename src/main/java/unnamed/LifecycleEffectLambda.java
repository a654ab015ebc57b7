/*
 * Two-argument function that captures keys, a LifecycleOwner, a block and two int flags. Invoking
 * it forwards all of these, together with a Composer and an int, to one of two LifecycleEffectKt
 * functions chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

public final class LifecycleEffectLambda implements TwoArgFunction
{
        public final byte kind;
 public final Object[] keys; public final LifecycleOwner owner; public final DismissProgressListener block; public final int changed; public final int defaults;

 public LifecycleEffectLambda(Object[] key, LifecycleOwner owner, DismissProgressListener block, int before, int defaultsMask, byte b) {
 this.kind = b;
 this.keys = key; this.owner = owner; this.block = block; this.changed = before; this.defaults = defaultsMask;
 }

public final Object invoke(Object p0, Object p1) {
	if (this.kind != 0) {
		// Every nonzero kind takes this branch. p0 must be a Composer and p1 a non-null Integer,
		// or the cast or the unboxing throws.
		return (Object) LifecycleEffectKt.b(this.keys, this.owner, this.block, this.changed, this.defaults, (Composer)p0, ((Integer)p1).intValue());
	}
	return (Object) LifecycleEffectKt.h(this.keys, this.owner, this.block, this.changed, this.defaults, (Composer)p0, ((Integer)p1).intValue());
}
}
