/*
 * Runnable acting on a ListPopupWindow's drop-down list. Kind 0 hides the list selection and
 * requests a new layout. Any other kind shows the popup again when the list can grow. Both kinds
 * do nothing while the list is null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupRunnable implements Runnable {
    public final byte kind;
    public final ListPopupWindow popup;

    public PopupRunnable(ListPopupWindow popup, byte b) {
        this.kind = b;
        this.popup = popup;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                PopupDropDownList list = this.popup.mDropDownList;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    break;
                }
                break;
            }
            default: {
                View view = this.popup.mDropDownList;
                if (view != null) {
                    // Shows again only when the list is attached, some items are still unshown,
                    // and the shown rows are at most mListItemExpandMaximum; e.g. 20 items, 8 rows
                    // and a maximum of 10 show again, while 11 rows do not.
                    if (view.isAttachedToWindow() && this.popup.mDropDownList.getCount() > this.popup.mDropDownList.getChildCount() && this.popup.mDropDownList.getChildCount() <= this.popup.mListItemExpandMaximum) {
                        this.popup.mPopup.setInputMethodMode(2);
                        this.popup.show();
                        break;
                    }
                }
                break;
            }
        }
    }
}
