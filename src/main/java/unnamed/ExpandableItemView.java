/*
 * Declares the contract for a LinearLayout-based item view that subclasses fill in. The contract
 * covers binding to an h14 key, attaching to a context, refreshing, resetting, selection, and
 * reporting its state and icon resource.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ExpandableItemView extends LinearLayout {
    public static final int DEFAULT_STATE;
    static {
        DEFAULT_STATE = 0;

    }

    public abstract void attach(Context context);

    public abstract void bind(h14 key);

    public abstract void refresh();

    public abstract void reset();

    @Override
    public abstract void setSelected(boolean selected);

    public abstract int getIconResId();

    public abstract int getState();


    protected ExpandableItemView(Context context) {
        super(context);
    }

    public abstract void bindViews(TextView textView, ImageView imageView, boolean shouldShow);
}
