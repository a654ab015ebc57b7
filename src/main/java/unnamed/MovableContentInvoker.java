/*
 * Adapts a movable-content lambda to a three-argument function. The arguments are unpacked as an
 * Object array, a Composer and an Integer, then passed with the lambda to one of two
 * MovableContentKt functions chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

public final class MovableContentInvoker implements TriFunction {

    public final byte kind;
    public final MovableContentLambda content;

    public MovableContentInvoker(MovableContentLambda contentLambda, byte b) {
        this.kind = b;
        this.content = contentLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Object[] objArr = (Object[]) obj;
        Composer composer = (Composer) obj2;
        // The third argument must be a non-null Integer, because it is unboxed here.
        int intValue = ((Integer) obj3).intValue();
        MovableContentLambda contentLambda = this.content;
        // Kind 0 calls d, and every other kind calls n.
        switch (b) {
            case 0:
                return MovableContentKt.d(contentLambda, objArr, composer, intValue);
            default:
                return MovableContentKt.n(contentLambda, objArr, composer, intValue);
        }
    }
}
