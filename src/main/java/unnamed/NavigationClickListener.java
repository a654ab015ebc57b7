package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Turns a click into an options-panel menu selection. The constructor builds one MenuItemData from
 * the builder's view context and title, and onClick passes it to the builder's Window.Callback.
 * The item is built once, so later changes to builder.title do not reach it.
 */
public final class NavigationClickListener implements View.OnClickListener {

  public final AlertParams builder;
  public final MenuItemData menuItem;

  public NavigationClickListener(AlertParams builder) {
    this.builder = builder;
    Context context = builder.view.getContext();
    CharSequence title = builder.title;
    MenuItemData menuItem = new MenuItemData();
    menuItem.flags = 4096;
    menuItem.mask = 4096;
    menuItem.icon = null;
    menuItem.iconTint = null;
    menuItem.checkable = false;
    menuItem.checked = false;
    menuItem.modifiers = 16;
    menuItem.context = context;
    menuItem.title = title;
    this.menuItem = menuItem;
  }

  @Override
  public final void onClick(View v) {
    Window.Callback callback = builder.callback;
    // Nothing is sent when no callback is set or the builder is disabled; enabled is read at click
    // time.
    if (callback != null && builder.enabled) {
      callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
    }
  }
}
