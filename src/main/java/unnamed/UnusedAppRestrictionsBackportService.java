/*
 * Binder interface whose descriptor constant replaces every '$' in its string literal with '.'
 * when the interface loads.
 */
package unnamed;

import android.os.IInterface;

public interface UnusedAppRestrictionsBackportService extends IInterface {

    static final String descriptor = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');
}
