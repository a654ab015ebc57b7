/*
 * Two-argument function that passes the wrapped saver function, a saver scope and a value on to a
 * list-saver helper for kind 0, or to a map-saver helper for any other kind.
 */
package unnamed;

import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.runtime.saveable.SaverScope;

public final class SaverFunction implements Function2 {
    public final byte kind;
    public final Function2 saver;

    public SaverFunction(Function2 function2, byte b) {
        this.kind = b;
        this.saver = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Function2 function2 = this.saver;
        // The first argument must be a SaverScope; anything else throws ClassCastException.
        SaverScope saverScope = (SaverScope) obj;
        switch (b) {
            case 0:
                return ListSaverKt.a(function2, saverScope, obj2);
            default:
                return MapSaverKt.b(function2, saverScope, obj2);
        }
    }
}
