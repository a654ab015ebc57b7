/*
 * Composite page transformer that passes each transformPage call, with the same view and position,
 * to every transformer in list order.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class TransformerGroup implements Transformer {
    public final ArrayList transformers;

    public TransformerGroup(ArrayList transformers) {
        // A null list fails here, at construction, rather than at the first transform.
        transformers.getClass();
        this.transformers = transformers;
    }

    @Override
    public final void transformPage(View view, float position) {
        view.getClass();
        ArrayList transformers = this.transformers;
        int size = transformers.size();
        int i = 0;
        while (i < size) {
            Object o = transformers.get(i);
            i++;
            ((Transformer) o).transformPage(view, position);
        }
    }
}
