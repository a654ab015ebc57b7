/*
 * An alert dialog built with a caller-chosen theme resource, passed straight to the base class.
 */
package unnamed;

import android.content.Context;

public final class ThemedDialog extends AlertDialogBase {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
