/*
 * Collects menu settings and listeners, then attach rebuilds the activity's content into a
 * sliding-menu root. attach moves the single child of the content container into a DrawerState and
 * adds the inflated menu, a kp1 view and the old content. It then puts that root back into the
 * container. A drawer toggle is synced, and its listener is added to both the open and close
 * lists. Settings must be made before attach, which reads them once.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obratia.xtudrandroid.R;

import java.util.ArrayList;

public final class SlidingMenuBuilder {

    public final Activity activity;

    public final ArrayList<ju0> openListeners;
    public final ArrayList<ju0> closeListeners;
    public final ArrayList<cs> transformations;

    public int menuLayoutRes;
    public int maxDragDistance;
    public SideSheetPosition gravity;
    public boolean contentClickable;
    public boolean menuLocked;
    public ViewGroup contentView;

    public SlidingMenuBuilder(Activity activity) {
        this.activity = activity;
        this.openListeners = new ArrayList<>();
        this.closeListeners = new ArrayList<>();
        this.transformations = new ArrayList<>();
        this.maxDragDistance = dpToPx(180);
        this.gravity = SideSheetPosition.LEFT;
        this.contentClickable = true;
    }

    /**
     * Truncates toward zero: 180 dp at density 2.75 gives 495 px, and 8 dp at density 1.5 gives
     * 12.
     */
    public final int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public final DrawerState attach() {
        ViewGroup content = this.contentView;
        // The content container is looked up once and cached in contentView.
        if (content == null) {
            content = (ViewGroup) activity.findViewById(android.R.id.content);
            this.contentView = content;
        }
        // Exactly one child is required; otherwise ThrowHelper.throwIllegalState is called with
        // the message, and null is returned if that call returns.
        if (content.getChildCount() != 1) {
            ThrowHelper.throwIllegalState(activity.getString(R.string.sliding_menu_ex_bad_content_view));
            return null;
        }
        View contentView = content.getChildAt(0);
        content.removeView(contentView);
        DrawerState slidingMenu = new DrawerState(activity);
        slidingMenu.setId(R.id.sliding_menu_root_layout);
        // With no added transformations, the defaults are ScaleEffect(0.65F, 1) and
        // ScaleEffect(dpToPx(8), 0); once any transformation is added, only the added ones are
        // used.
        TransformerGroup rootTransformation = transformations.isEmpty()
                ? new TransformerGroup(ArrayUtils2.b(new cs[]{new ScaleEffect(0.65F, (byte) 1), new ScaleEffect(dpToPx(8), (byte) 0)}))
                : new TransformerGroup(transformations);
        slidingMenu.setRootTransformation(rootTransformation);
        slidingMenu.setMaxDragDistance(maxDragDistance);
        slidingMenu.setGravity(gravity);
        slidingMenu.setRootView(contentView);
        slidingMenu.setContentClickableWhenMenuOpened(contentClickable);
        for (ju0 listener : openListeners) {
            slidingMenu.p.add(listener);
        }
        for (ju0 listener : closeListeners) {
            slidingMenu.q.add(listener);
        }
        // A menuLayoutRes of 0 means no menu layout was set.
        if (menuLayoutRes == 0) {
            ThrowHelper.throwIllegalState(activity.getString(R.string.sliding_menu_ex_no_menu_view));
            return null;
        }
        View menuView = LayoutInflater.from(activity).inflate(menuLayoutRes, slidingMenu, false);
        LockableDrawerLayout menuDrawerLayout = new LockableDrawerLayout(activity, null);
        menuDrawerLayout.I = slidingMenu;
        p4 menuDrawerToggle = new p4(activity, menuDrawerLayout);

        DrawerLayout drawerLayout = menuDrawerToggle.b;
        int lockMode;
        // 8388611 is Gravity.START
        View displayFrame = drawerLayout.d(8388611);
        // The toggle is set to 1.0 when DrawerLayout.j reports the START drawer open, else to 0.0;
        // lockMode then takes the toggle's e or d field by the same check.
        boolean mShouldSync = displayFrame != null ? DrawerLayout.j(displayFrame) : false;
        if (mShouldSync) {
            menuDrawerToggle.d(1.0F);
        } else {
            menuDrawerToggle.d(0.0F);
        }
        View displayFrame1 = drawerLayout.d(8388611);
        boolean drawerOpen = displayFrame1 != null ? DrawerLayout.j(displayFrame1) : false;
        if (drawerOpen) {
            lockMode = menuDrawerToggle.e;
        } else {
            lockMode = menuDrawerToggle.d;
        }
        boolean warned = menuDrawerToggle.f;
        MenuBadgeTarget activityImpl = menuDrawerToggle.a;
        // The warning is logged at most once per toggle, because f is set right after it.
        if (!warned && !activityImpl.isEnabled()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            menuDrawerToggle.f = true;
        }
        activityImpl.bindItem(menuDrawerToggle.c, lockMode);
        // One listener serves both open and close events and is added after the builder's own
        // listeners.
        ju0 mListener = new ju0(menuDrawerToggle, menuView);
        slidingMenu.p.add(mListener);
        slidingMenu.q.add(mListener);
        kp1 buyDrawStrategy = new kp1(activity);
        buyDrawStrategy.d = slidingMenu;
        // Children are added in a fixed order: the menu first, the kp1 view second and the content
        // last.
        slidingMenu.addView(menuView);
        slidingMenu.addView(buyDrawStrategy);
        slidingMenu.addView(contentView);
        content.addView(slidingMenu);
        // The touch listener is installed only when the content is set not to be clickable.
        if (!contentClickable) {
            slidingMenu.setOnTouchListener(new yu0(slidingMenu, (byte)3));
        }
        slidingMenu.setMenuLocked(menuLocked);
        return slidingMenu;
    }

    /**
     * dpToPx(0) is always 0, so the effect gets a zero distance; adding any transformation also
     * replaces both defaults in attach.
     */
    public final void addLeftTransformation() {
        cs transformation = new ScaleEffect(dpToPx(0), (byte) 0);
        transformations.add(transformation);
    }

    public final void addRightTransformation() {
        cs transformation = new ScaleEffect(dpToPx(0), (byte) 2);
        transformations.add(transformation);
    }

}
