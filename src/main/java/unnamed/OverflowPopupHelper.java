/*
 * Builds an overflow-menu popup helper in two forms, chosen by constructor: a full menu sets mode
 * 1 and a submenu sets mode 0. Both forms copy presenter.y into presenterCallback and hand it to
 * popup when popup is non-null. dismiss clears different presenter fields depending on mode before
 * calling the base dismiss.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obratia.xtudrandroid.R;

public final class OverflowPopupHelper extends PopupMenuHelper {

    public final androidx.appcompat.widget.b menuPresenter;
    public final byte mode;


    public OverflowPopupHelper(
            androidx.appcompat.widget.b presenter,
            Context context,
            MenuModel menu,
            View anchorView) {
        super(
                context,
                menu,
                anchorView,
                true,
                R.attr.actionOverflowMenuStyle,
                0);
        mode = 1;
        menuPresenter = presenter;
        // Only the full-menu form sets gravity, to Gravity.END.
        gravity = Gravity.END;
        PopupCallback callback = (PopupCallback) (presenterCallback = presenter.y);
        MenuItemClickHandler popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public OverflowPopupHelper(
            androidx.appcompat.widget.b presenter,
            Context context,
            SubMenuModel subMenu,
            View anchorView) {
        super(
                context,
                subMenu,
                anchorView,
                false,
                R.attr.actionOverflowMenuStyle,
                0);
        byte initialMode = 0;
        mode = initialMode;
        menuPresenter = presenter;

        // 0x20 marks an item shown as an action button
        if ((subMenu.menuItem.flags & 0x20) != 32) {
            final View actionView = presenter.k;
            this.anchorView = actionView == null ? (View) presenter.i : actionView;
        }

        PopupCallback callback = (PopupCallback) (presenterCallback = presenter.y);
        MenuItemClickHandler popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }


    @Override
    public void dismiss() {
        androidx.appcompat.widget.b presenter;
        // Mode 0 clears presenter.v and sets presenter.z to 0. Any other mode closes presenter.f
        // with true when it is non-null and clears presenter.u. Both paths then call the base
        // dismiss.
        switch (mode) {
            case 0:
                presenter = menuPresenter;
                presenter.v = null;
                presenter.z = 0;
                super.dismiss();
                break;
            default:
                presenter = menuPresenter;
                MenuModel mMenu = presenter.f;
                if (mMenu != null) {
                    mMenu.close(true);
                }
                presenter.u = null;
                super.dismiss();
        }
    }
}
