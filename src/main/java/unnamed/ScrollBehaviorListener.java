/*
 * One RecyclerView scroll listener type serves several screens, with kind choosing how target is
 * cast and what each callback does. Kind 0 updates FastScroller geometry, kind 1 forwards to
 * ScrollHandler, and kind 2 shows or hides media in GiphyDialogView. Kind 4 flags GridActivity
 * navigation while scrolling. Kind 5 toggles the pager and the overlay controls of a
 * UserProfileFragment: onScrolled disables pager input and onScrollStateChanged re-enables it. The
 * target must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.giphy.sdk.ui.views.GiphySearchBar;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.obratia.xtudrandroid.DotsIndicator;
import com.obratia.xtudrandroid.GridActivity;
import com.obratia.xtudrandroid.Xtudr;

public final class ScrollBehaviorListener extends OnScrollListener {
    public final Object target;
    public final byte kind;

    public ScrollBehaviorListener(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // i is the RecyclerView scroll state: 0 idle, 1 dragging, 2 settling. Kinds 0, 1 and 3
        // ignore it.
        switch(kind) {
            case 0: 
            case 1: 
            default: {
                break;
            }
            case 2: {
                GiphyDialogView dialogView = (GiphyDialogView) this.target;
                // As soon as the user starts dragging, the search bar's q() is called if the bar
                // exists.
                if (i == 1) {
                    GiphySearchBar searchBar = dialogView.getSearchBar$giphy_ui_2_5_3_release();
                    if (searchBar != null) {
                        searchBar.q();
                        break;
                    }
                } else if (i == 0 && recyclerView.computeVerticalScrollOffset() < dialogView.getShowMediaScrollThreshold$giphy_ui_2_5_3_release()) {
                    CursorUtils.showMedia(dialogView);
                }
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                GridActivity gridActivity = (GridActivity) this.target;
                // True while dragging or settling, false only when idle.
                gridActivity.rightNavigationEnabled = i != 0;
                break;
            }
            case 5: {
                UserProfileFragment profileFragment = (UserProfileFragment) this.target;
                if (i == 0) {
                    ViewPager2 pager = profileFragment.viewPager2;
                    if (pager == null) {
                        // Intrinsics.R gets the property name; if it returns, throw null raises
                        // NullPointerException, so a null pager never reaches setUserInputEnabled.
                        Intrinsics.R("viewPager2");
                        throw null;
                    }
                    // Once idle, the pager accepts swipes again; onScrolled turns them off on
                    // vertical movement.
                    pager.setUserInputEnabled(true);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch(kind) {
            case 0: {
                FastScroller scroller = (FastScroller) this.target;
                // The offsets are read from the scrolled list, while the ranges come from
                // scroller.s.
                int scrollX = recyclerView.computeHorizontalScrollOffset();
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int minScrollThumbLength = scroller.a;
                int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                // t is true only when the vertical range exceeds r and r is at least a; u applies
                // the same test horizontally with q.
                scroller.t = computeVerticalScrollRange - scroller.r > 0 && scroller.r >= minScrollThumbLength;
                int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                scroller.u = computeHorizontalScrollRange - scroller.q > 0 && scroller.q >= minScrollThumbLength;
                // With neither axis scrollable, l(0) runs unless v is already 0, and no geometry
                // is updated.
                if (!scroller.t && !scroller.u) {
                    if (scroller.v != (byte)0) {
                        scroller.l(0);
                    }
                    return;
                }
                if (scroller.t) {
                    // Example: r 400, range 1600 and offset 600 give l = (200 + 600) * 400 / 1600
                    // = 200 and k = min(400, 160000 / 1600) = 100.
                    scroller.l = (int)(((float)scroller.r / 2.0F + (float)scrollY) * (float)scroller.r / computeVerticalScrollRange);
                    scroller.k = Math.min(scroller.r, scroller.r * scroller.r / computeVerticalScrollRange);
                }
                if (scroller.u) {
                    scroller.o = (int)(((float)scroller.q / 2.0F + (float)scrollX) * (float)scroller.q / computeHorizontalScrollRange);
                    scroller.n = Math.min(scroller.q, scroller.q * scroller.q / computeHorizontalScrollRange);
                }
                // l(1) is called only while v is 0 or 1; any other v value is left alone.
                if (scroller.v == (byte)0 || scroller.v == (byte)1) {
                    scroller.l(1);
                }
                break;
            }
            case 1: {
                ScrollHandler scrollHandler = (ScrollHandler) this.target;
                // All scroll work for kind 1 is left to handleScroll.
                scrollHandler.handleScroll();
                break;
            }
            case 2: {
                GiphyDialogView dialogView = (GiphyDialogView) this.target;
                // Media shows near the top while the list is settling or idle. Anywhere else,
                // including a drag near the top, media is hidden unless the settings flag p is
                // set.
                if (recyclerView.computeVerticalScrollOffset() < dialogView.getShowMediaScrollThreshold$giphy_ui_2_5_3_release() && (recyclerView.getScrollState() == 2 || recyclerView.getScrollState() == 0)) {
                    CursorUtils.showMedia(dialogView);
                } else if (!dialogView.getGiphySettings$giphy_ui_2_5_3_release().p) {
                    CursorUtils.hideMedia(dialogView);
                }
                break;
            }
            case 3: {
                GiphyGridView gridView = (GiphyGridView) this.target;
                gridView.getSearchCallback();
                break;
            }
            case 4: {
                break;
            }
            case 5: {
                UserProfileFragment profileFragment = (UserProfileFragment) this.target;
                // Any vertical movement blocks pager swipes until the list goes idle.
                if (dy != 0) {
                    ViewPager2 pager = profileFragment.viewPager2;
                    if (pager == null) {
                        Intrinsics.R("viewPager2");
                        throw null;
                    }
                    pager.setUserInputEnabled(false);
                }
                int currentScrollPosition = recyclerView.computeVerticalScrollOffset();
                int scrollExtent = recyclerView.computeVerticalScrollExtent();
                int scrollRange = recyclerView.computeVerticalScrollRange();
                // Percentage of the scrollable distance. Example: offset 100, range 1000 and
                // extent 600 give 100 * 100 / 400 = 25.
                float scrollY = ((float)currentScrollPosition * (float)100 / (float)(scrollRange - scrollExtent));
                LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Alpha is only updated while R0() is below C() - 1.
                if (linearLayoutManager.R0() < linearLayoutManager.C() - 1) {
                    float alpha;
                    // The root fades in over the first 25 percent: 10 percent gives 0.4, and 25 or
                    // more gives 1.
                    if ((scrollY / (float)25) > 1) {
                        alpha = 1.0F;
                    } else {
                        alpha = scrollY / (float)25;
                    }
                    View rootView = (View) profileFragment.binding.root;
                    rootView.setAlpha(alpha);
                }
                // Once scrolled at all, the root is shown (0) and the overlay buttons, images and
                // dots are hidden with 4 (INVISIBLE). setUsuariopuedehacerswipedown also gets
                // false.
                if (scrollY > (float)0) {
                    View rootView2 = (View) profileFragment.binding.root;
                    rootView2.setVisibility(0);
                    Button btnloadNuevaImage = (Button) profileFragment.binding.subscribe;
                    btnloadNuevaImage.setVisibility(4);
                    if (profileFragment.isActive) {
                        Button buttonChat = (Button) profileFragment.binding.beginTransaction;
                        buttonChat.setVisibility(4);
                    }
                    ImageView imageViewMorePhotos = (ImageView) profileFragment.binding.floating;
                    imageViewMorePhotos.setVisibility(4);
                    ImageView imagevievego = (ImageView) profileFragment.binding.copy;
                    imagevievego.setVisibility(4);
                    ImageView imageViewTop = (ImageView) profileFragment.binding.nextPage;
                    imageViewTop.setVisibility(4);
                    ImageView imageviebutton = (ImageView) profileFragment.binding.imageviebutton;
                    imageviebutton.setVisibility(4);
                    ImageView imageviebotonlike = (ImageView) profileFragment.binding.subscribe_to_thread;
                    imageviebotonlike.setVisibility(4);
                    DotsIndicator fraction = (DotsIndicator) profileFragment.binding.dotsIndicator;
                    fraction.setVisibility(4);
                    Xtudr.preferenceStore.setUsuariopuedehacerswipedown(false);
                } else {
                    View rootView3 = (View) profileFragment.binding.root;
                    rootView3.setVisibility(4);
                    Button btnloadNuevaImage2 = (Button) profileFragment.binding.subscribe;
                    btnloadNuevaImage2.setVisibility(0);
                    if (profileFragment.isActive) {
                        Button buttonChat2 = (Button) profileFragment.binding.beginTransaction;
                        buttonChat2.setVisibility(0);
                    }
                    ImageView imageViewMorePhotos2 = (ImageView) profileFragment.binding.floating;
                    imageViewMorePhotos2.setVisibility(0);
                    ImageView imagevievego2 = (ImageView) profileFragment.binding.copy;
                    imagevievego2.setVisibility(0);
                    ImageView imageViewTop2 = (ImageView) profileFragment.binding.nextPage;
                    imageViewTop2.setVisibility(0);
                    if (profileFragment.isLiked) {
                        ImageView imageviebotonlike2 = (ImageView) profileFragment.binding.subscribe_to_thread;
                        imageviebotonlike2.setVisibility(0);
                    }
                    ImageView imageviebutton2 = (ImageView) profileFragment.binding.imageviebutton;
                    imageviebutton2.setVisibility(0);
                    if (profileFragment.items.size() > 2) {
                        DotsIndicator fraction2 = (DotsIndicator) profileFragment.binding.dotsIndicator;
                        fraction2.setVisibility(0);
                    }
                    Xtudr.preferenceStore.setUsuariopuedehacerswipedown(true);
                }
                // This runs after either branch. So when profileId equals the stored
                // getUsuarioID2() value or "2", these four views always end GONE (8).
                if (Xtudr.preferenceStore.getUsuarioID2().equals(profileFragment.profileId) || Intrinsics.areEqual(profileFragment.profileId, "2")) {
                    ImageView buttonBarraAcciones = (ImageView) profileFragment.binding.copy;
                    buttonBarraAcciones.setVisibility(8);
                    ImageView imageViewTop3 = (ImageView) profileFragment.binding.nextPage;
                    imageViewTop3.setVisibility(8);
                    ImageView imageviebutton3 = (ImageView) profileFragment.binding.imageviebutton;
                    imageviebutton3.setVisibility(8);
                    ImageView imageviebotonlike3 = (ImageView) profileFragment.binding.subscribe_to_thread;
                    imageviebotonlike3.setVisibility(8);
                }
            }
            default: {
                break;
            }
        }
    }
}
