/*
 * Abstracts a view that reports enabled state, context and icon, and binds an item.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface MenuBadgeTarget {

    boolean isEnabled();

    Context getContext();

    Drawable getIcon();

    void bindItem(ProgressDrawable item, int resId);

    void setTitleRes(int titleRes);
}
