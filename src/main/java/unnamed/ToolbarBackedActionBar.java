/*
 * Implements ActionBarBase on an androidx Toolbar through a ToolbarDecor wrapper built in the
 * constructor. The constructor also shares the window callback with the wrapper, installs a
 * menu-item click listener and sets the initial title. performShortcut gets the menu through
 * ensureMenu, which installs menu callbacks on its first call only. Title refreshes run as
 * updateTitleTask on the toolbar's animation frame. Bits in the wrapper's displayOptions decide
 * whether the title and navigation icon are shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarBackedActionBar extends ActionBarBase {
    public boolean menuPrepared;
    /**
     * Set once ensureMenu has installed its callbacks, so later calls only fetch the menu.
     */
    public boolean menuInitialized;
    /**
     * Last visibility passed to setWindowVisibilityChanged; starts false.
     */
    public boolean isWindowVisible;
    public final ArrayList pendingActions = new ArrayList();
    /**
     * Posted by postUpdateTitle and removed by cancelUpdateTitle; the same instance is reused so
     * removeCallbacks can match it.
     */
    public final UpdateTitleRunnable updateTitleTask = new UpdateTitleRunnable(this, (byte) 0);
    public final ToolbarDecor toolbarWrapper;
    public final WindowCallback callback;
    public final TaggedHandler menuStateListener;

    public ToolbarBackedActionBar(Toolbar toolbar, CharSequence charSequence, WindowCallback nestedScrollViewCallback) {
        TaggedDelegate navigationClickListener = new TaggedDelegate(this, (byte) 23);
        this.toolbarWrapper = new ToolbarDecor(toolbar, false);
        // getClass() makes a null callback fail with NullPointerException before anything is
        // wired.
        nestedScrollViewCallback.getClass();
        this.callback = nestedScrollViewCallback;
        this.toolbarWrapper.windowCallback = nestedScrollViewCallback;
        toolbar.setOnMenuItemClickListener(navigationClickListener);
        // A title already marked as set on the wrapper is kept. Otherwise the given title is
        // stored and shown on the toolbar only when bit 8 of displayOptions is on.
        boolean z = this.toolbarWrapper.titleSet;
        if (!z) {
            this.toolbarWrapper.title = charSequence;
            ToolbarDecor toolbarWrapper = this.toolbarWrapper;
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (z) {
                    ViewCache.setTooltipText(toolbar.getRootView(), charSequence);
                }
            }
        }
        this.menuStateListener = new TaggedHandler(this, (byte) 27);
    }

    @Override // unnamed.ActionBarBase
    public final boolean collapseActionView() {
        MenuItemImpl menuItemImpl;
        ToolbarMenuHolder toolbarMenuHolder = this.toolbarWrapper.toolbar.mExpandedMenuPresenter;
        // No expanded presenter or no expanded item means there is nothing to collapse, reported
        // as false.
        if (toolbarMenuHolder == null || (menuItemImpl = toolbarMenuHolder.expandedItem) == null) {
            return false;
        }
        if (toolbarMenuHolder == null) {
            menuItemImpl = null;
        }
        if (menuItemImpl != null) {
            menuItemImpl.collapseActionView();
        }
        return true;
    }

    @Override // unnamed.ActionBarBase
    public final void cancelUpdateTitle() {
        this.toolbarWrapper.toolbar.removeCallbacks(this.updateTitleTask);
    }

    @Override // unnamed.ActionBarBase
    public final void clearTitle() {
        ToolbarDecor toolbarWrapper = this.toolbarWrapper;
        // -9 clears only bit 8, so displayOptions 14 becomes 6, turning off the title gate used by
        // setWindowTitle.
        toolbarWrapper.setDisplayOptions(toolbarWrapper.displayOptions & (-9));
    }

    public final Menu ensureMenu() {
        if (!this.menuInitialized) {
            MenuCallbacks menuCallbacks = new MenuCallbacks(this);
            TaggedHolder toolbarActionMenuHolder = new TaggedHolder(this, (byte) 23);
            Toolbar toolbar = this.toolbarWrapper.toolbar;
            // Both the toolbar and any menu view it already has get the callbacks, so an existing
            // menu view is covered too.
            toolbar.mActionMenuPresenterCallback = menuCallbacks;
            toolbar.mMenuBuilderCallback = toolbarActionMenuHolder;
            ActionMenuView actionMenuView = toolbar.mMenuView;
            if (actionMenuView != null) {
                actionMenuView.mActionMenuPresenterCallback = menuCallbacks;
                actionMenuView.mMenuBuilderCallback = toolbarActionMenuHolder;
            }
            this.menuInitialized = true;
        }
        return this.toolbarWrapper.toolbar.getMenu();
    }

    @Override // unnamed.ActionBarBase
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override // unnamed.ActionBarBase
    public final boolean hasExpandedActionView() {
        // Asks the toolbar to show its overflow menu and returns that call's result; handleKeyUp
        // uses this on key release.
        return this.toolbarWrapper.toolbar.showOverflowMenu();
    }

    @Override // unnamed.ActionBarBase
    public final void hide() {
        // 8 is View.GONE, so the toolbar takes no layout space while hidden.
        this.toolbarWrapper.toolbar.setVisibility(8);
    }

    @Override // unnamed.ActionBarBase
    public final boolean isOverflowMenuShowing() {
        ActionMenuPresenter presenter;
        ActionMenuView actionMenuView = this.toolbarWrapper.toolbar.mMenuView;
        // With no menu view or presenter, false is returned. Otherwise the overflow menu is asked
        // to hide, and that call's result is returned.
        if (actionMenuView == null || (presenter = actionMenuView.mPresenter) == null) {
            return false;
        }
        return presenter.hideOverflowMenu();
    }

    @Override // unnamed.ActionBarBase
    public final void setIcon(int i) {
        this.toolbarWrapper.setIcon(i);
    }

    @Override // unnamed.ActionBarBase
    public final void setNavigationIconDrawable(ProgressDrawable drawable) {
        ToolbarDecor toolbarWrapper = this.toolbarWrapper;
        toolbarWrapper.navigationIcon = drawable;
        // Bit 4 of displayOptions gates the navigation icon. When it is on, a null drawable falls
        // back to defaultNavigationIcon. When it is off, the icon is cleared, though the drawable
        // stays stored.
        if ((toolbarWrapper.displayOptions & 4) != 0) {
            Toolbar toolbarWrapper2 = toolbarWrapper.toolbar;
            Drawable icon = drawable;
            toolbarWrapper2.setNavigationIcon(drawable == null ? toolbarWrapper.defaultNavigationIcon : icon);
            return;
        }
        toolbarWrapper.toolbar.setNavigationIcon((Drawable) null);
    }

    @Override // unnamed.ActionBarBase
    public final boolean handleKeyUp(KeyEvent keyEvent) {
        // Any action other than ACTION_UP (1) is consumed with no effect, and an up event shows
        // the overflow menu; both paths return true.
        if (keyEvent.getAction() != 1) {
            return true;
        }
        hasExpandedActionView();
        return true;
    }

    @Override // unnamed.ActionBarBase
    public final boolean performShortcut(int i, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu != null) {
            // Keyboard type 1 is KeyCharacterMap.NUMERIC; any other keyboard puts the menu in
            // qwerty mode, so shortcuts match on letter keys.
            ensureMenu.setQwertyMode(KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1);
            return ensureMenu.performShortcut(i, keyEvent, 0);
        }
        return false;
    }

    @Override // unnamed.ActionBarBase
    public final boolean postUpdateTitle() {
        ToolbarDecor toolbarWrapper = this.toolbarWrapper;
        Toolbar toolbarWrapper2 = toolbarWrapper.toolbar;
        UpdateTitleRunnable task = this.updateTitleTask;
        // Removing first keeps at most one title update pending; the new one runs on the next
        // animation frame.
        toolbarWrapper2.removeCallbacks(task);
        Toolbar toolbarWrapper3 = toolbarWrapper.toolbar;
        WeakHashMap view = ViewCache.tagMap;
        toolbarWrapper3.postOnAnimation(task);
        return true;
    }

    @Override // unnamed.ActionBarBase
    public final void setWindowTitle(CharSequence charSequence) {
        ToolbarDecor toolbarWrapper = this.toolbarWrapper;
        // Same rule as the constructor: a title already marked as set blocks this one, and bit 8
        // decides whether the toolbar shows it.
        if (!toolbarWrapper.titleSet) {
            Toolbar toolbarWrapper2 = toolbarWrapper.toolbar;
            toolbarWrapper.title = charSequence;
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                toolbarWrapper2.setTitle(charSequence);
                if (toolbarWrapper.titleSet) {
                    ViewCache.setTooltipText(toolbarWrapper2.getRootView(), charSequence);
                }
            }
        }
    }

    @Override // unnamed.ActionBarBase
    public final void setWindowVisibilityChanged(boolean z) {
        // A repeated value is ignored. On a change, a non-empty pendingActions makes this throw
        // whatever StringUtils.newError builds from the list.
        if (z != this.isWindowVisible) {
            this.isWindowVisible = z;
            ArrayList arrayList = this.pendingActions;
            if (arrayList.size() > 0) {
                throw StringUtils.newError(0, arrayList);
            }
        }
    }

    @Override // unnamed.ActionBarBase
    public final Context getContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }
}
