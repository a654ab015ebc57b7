/*
 * Shared base for popup menus: it measures list rows to size a popup, routes row clicks back to
 * the owning menu, and leaves anchor, gravity, offsets, icons, title and dismiss handling to
 * subclasses. The expand, collapse, id and init presenter hooks are final no-ops here, so
 * subclasses cannot change them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements MenuViewPresenter, MenuItemClickHandler, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * Returns the widest row, stopping early once a row reaches maxWidth. For example, widths 120,
     * 300 and 200 with maxWidth 250 return 250 at the second row, and with maxWidth 400 they
     * return 300; an empty adapter returns 0. One scratch FrameLayout is the parent for every row,
     * and each row view is reused for the next row until the view type changes.
     */
    public static int measureMaxItemWidth(ListAdapter adapter, Context context, int maxWidth) {
        int count = adapter.getCount();
        FrameLayout frameLayout = null;
        View view = null;
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < count; i3++) {
            int itemViewType = adapter.getItemViewType(i3);
            if (itemViewType != i2) {
                i2 = itemViewType;
                view = null;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            View itemView = adapter.getView(i3, view, frameLayout);
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so each row reports its natural
            // width.
            itemView.measure(0, 0);
            int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > i) {
                i = measuredWidth;
            }
            view = itemView;
        }
        return i;
    }

    public void addMenu(MenuModel menuModel) {
    }

    @Override
    public final boolean collapseItem(MenuEntry menuItem) {
        return false;
    }

    @Override
    public final boolean expandItem(MenuEntry menuItem) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void initMenuView(Context context, MenuModel menu) {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int index, long l) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // When header or footer views are present the list wraps its adapter, so the menu is read
        // from the inner adapter, while the item is fetched through the outer one, whose positions
        // count the headers.
        MenuAdapterSource dataset = listAdapter instanceof HeaderViewListAdapter ? (MenuAdapterSource) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapterSource) listAdapter;
        dataset.menu.performItemAction((MenuItem) listAdapter.getItem(index), this, this instanceof CascadingPopup ? 4 : 0);
    }

    public abstract void setAnchorView(View anchorView);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int offset);
}
