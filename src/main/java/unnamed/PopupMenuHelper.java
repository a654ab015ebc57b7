/*
 * Creates a menu popup on first use and shows it at a given position. getPopup picks the popup
 * type from the smallest side of the real screen size, then passes it the menu, dismiss listener,
 * anchor, callback, icon flag and gravity, and caches it. Those fields are only read when the
 * popup is built, so later changes take effect after dismiss clears the cache. showAt can turn x
 * and y into offsets and set a 48dp epicenter square around them before showing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obratia.xtudrandroid.R;

public class PopupMenuHelper {
   public MenuCallback callback;
   public final Context context;
   public final PopupDismissListener dismissListener = new PopupDismissListener(this);
   public int gravity = 8388611;
   public final vi2 menu;
   public View anchorView;
   public boolean overlapAnchor;
   public MenuPopupBase popup;
   public PopupDismissListener onDismissListener;
   public final boolean overflowOnly;
   public final int popupStyleAttr;

   public final MenuPopupBase getPopup(){
       MenuPopupBase popup = this.popup;
       if(popup == null) {
          Context context = this.context;
          // getRealSize measures the whole physical display, including areas such as system bars,
          // and not only the app window.
          Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
          Point size = new Point();
          display.getRealSize(size);

          // For example, a 1080 by 2340 screen gives 1080, which is compared against the dimension
          // resource.
          int smallestSide = Math.min(size.x, size.y);
          int minCascadingWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
          Context popupContext = this.context;
          // Screens at least as wide as the cascading-menu minimum get the cascading popup.
          if(smallestSide >= minCascadingWidth) {
             popup = new SubMenuPresenter(popupContext, this.anchorView, this.popupStyleAttr, this.overflowOnly);
          } else {
             popup = new ListMenuPopup(popupContext, this.menu, this.anchorView, this.popupStyleAttr, this.overflowOnly);
          }

          popup.addMenu(this.menu);
          popup.setOnDismissListener(this.dismissListener);
          popup.setAnchorView(this.anchorView);
          popup.setPresenterCallback(this.callback);
          popup.setForceShowIcon(this.overlapAnchor);
          popup.setGravity(this.gravity);
          this.popup = popup;
       }

       return popup;
    }

  public final boolean isShowing(){
      vq3 popup = this.popup;
      boolean showing;
      // Reports false when no popup has been built yet or after dismiss has cleared it.
      if(popup != null && popup.isShowing()) {
         showing = true;
      } else {
         showing = false;
      }

      return showing;
   }


   public PopupMenuHelper(Context context, vi2 menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
      this.context = context;
      this.menu = menu;
      this.anchorView = anchorView;
      this.overflowOnly = overflowOnly;
      this.popupStyleAttr = popupStyleAttr;
   }

   public void dismiss() {
      // The cache is cleared before the listener runs, so isShowing already returns false and the
      // next getPopup builds a new popup.
      this.popup = null;
      PopupDismissListener listener = this.onDismissListener;
      if (listener != null) {
         listener.onDismiss();
      }

   }

   public final void showAt(int x, int y, boolean useOffsets, boolean touchable) {
      MenuPopupBase popup = this.getPopup();
      // Touchability is set on every show, including when the popup came from the cache.
      popup.setTouchable(touchable);
      if (useOffsets) {
         int gravity = this.gravity;
         // Right-aligned popups are shifted left by the anchor's width.
         if ((Gravity.getAbsoluteGravity(gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
            x -= this.anchorView.getWidth();
         }

         popup.setHorizontalOffset(x);
         popup.setVerticalOffset(y);
         Resources resources = this.context.getResources();
         float density = resources.getDisplayMetrics().density;
         // The half size is half of 48dp in pixels. For example, density 2.0 gives 48, so x = 100
         // and y = 200 give bounds from 52 to 148 across and from 152 to 248 down.
         int halfSize = (int)(48.0F * density / 2.0F);
         popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
      }

      popup.show();
   }
}
