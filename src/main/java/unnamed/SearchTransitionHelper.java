/*
 * Builds and starts the animator sets that move a SearchView between its expanded layout and a
 * SearchBar, or slide it away when no bar is set. createShowAnimator combines bounds clipping,
 * fades, translations and scaling into one set. createToolbarAnimator, createChildAnimator and
 * updateNavigationIcon add parts to it, and the calculate methods give starting offsets relative
 * to the bar. hide picks between that set and createCollapseAnimator and starts it at once, while
 * applyProgress sets the fading views to a given alpha directly. The boolean arguments pick the
 * timings, mostly 300 ms when true and 250 ms when false.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.TouchObserverFrameLayout;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

/**
 * Helper to create {@link AnimatorSet}s that transition a {@link SearchView} between its collapsed and expanded states.
 *
 * <p>When a {@link SearchBar} is set, its bounds are used as the collapsed target.
 * Without one, {@link #hide()} slides the {@link SearchView} out vertically.
 */
public final class SearchTransitionHelper {

    // View Dependencies
    public final ViewGroup searchView;
    public final View searchContainer;
    public final ViewGroup clipContainer;
    public final View touchObserver;
    public final View actionsContainer;
    public final View header;
    public final View toolbar;
    public final View toolbarTitle;
    public final TextView hintText;
    public final View editText;
    public final View backButton;
    public final ViewGroup suggestionsContainer;
    /**
     * Not set by the SearchView constructor; the offset methods and createShowAnimator cast and
     * dereference it, so it must be assigned before they run, while hide checks it for null.
     */
    public ViewGroup searchBar;

    // Internal State
    public final Object transitionState;
    /**
     * When null, createShowAnimator also animates the navigation icon and the toolbar items.
     */
    public Object currentAnimator;

    /**
     * Reads the views from the SearchView's fields; currentAnimator stays null and searchBar
     * unset.
     */
    public SearchTransitionHelper(SearchView searchViewSource) {
        this.searchView = searchViewSource;
        this.searchContainer = searchViewSource.d;
        this.clipContainer = searchViewSource.e;
        this.suggestionsContainer = searchViewSource.h;
        this.header = searchViewSource.i;
        this.toolbar = searchViewSource.j;
        this.toolbarTitle = searchViewSource.k;
        this.hintText = searchViewSource.l;
        this.editText = searchViewSource.m;
        this.backButton = searchViewSource.n;
        this.actionsContainer = searchViewSource.o;
        this.touchObserver = searchViewSource.p;
        this.transitionState = new TransitionState(this.clipContainer);
    }

    /**
     * Stores each view as given and, unlike the other constructor, also sets currentAnimator and
     * searchBar.
     */
    public SearchTransitionHelper(ConstraintLayout searchView, TextView hintText, ConstraintLayout searchContainer, ConstraintLayout clipContainer, LinearLayout editText, TextView header, LinearLayout backButton, TextView toolbar, LinearLayout actionsContainer, TextView toolbarTitle, GPHMediaView touchObserver, ConstraintLayout suggestionsContainer, GPHMediaView transitionState, ImageView currentAnimator, GPHVideoPlayerView searchBar) {
        this.searchView = searchView;
        this.hintText = hintText;
        this.searchContainer = searchContainer;
        this.clipContainer = clipContainer;
        this.editText = editText;
        this.header = header;
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.actionsContainer = actionsContainer;
        this.toolbarTitle = toolbarTitle;
        this.touchObserver = touchObserver;
        this.suggestionsContainer = suggestionsContainer;
        this.transitionState = transitionState;
        this.currentAnimator = currentAnimator;
        this.searchBar = searchBar;
    }

    /**
     * Adds work to the given set only when the SearchView's y flag is set: one 0 to 1 animator for
     * each matching drawable type, played with the set. Otherwise the drawable is moved straight
     * to progress 1 with no animation. Nothing happens if the toolbar has no navigation icon.
     */
    public final void updateNavigationIcon(AnimatorSet set) {
        ImageView navigationIcon = ViewFinder.findNavigationIcon((MaterialToolbar)this.toolbar);
        if (navigationIcon != null) {
            Drawable navigationDrawable = navigationIcon.getDrawable();
            if (((SearchView)this.searchView).y) {
                if (navigationDrawable instanceof ProgressDrawable) {
                    ProgressDrawable progressDrawable = (ProgressDrawable)navigationDrawable;
                    ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    progressAnimator.addUpdateListener(new DrawableUpdateListener(progressDrawable, (byte)6));
                    set.playTogether(progressAnimator);
                }

                if (navigationDrawable instanceof NavigationIconDrawable) {
                    NavigationIconDrawable showDrawable = (NavigationIconDrawable)navigationDrawable;
                    ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    showAnimator.addUpdateListener(new DrawableUpdateListener(showDrawable, (byte)7));
                    set.playTogether(showAnimator);
                }
            } else {
                if (navigationDrawable instanceof ProgressDrawable) {
                    ((ProgressDrawable)navigationDrawable).setProgress(1.0F);
                }

                if (navigationDrawable instanceof NavigationIconDrawable) {
                    ((NavigationIconDrawable)navigationDrawable).setProgress(1.0F);
                }
            }

        }
    }

    public final android.animation.AnimatorSet createToolbarAnimator(boolean show) {
        AnimatorSet toolbarAnimator = new AnimatorSet();
        MaterialToolbar materialToolbar = (MaterialToolbar)this.toolbar;
        // Each toolbar item moves from its offset relative to the bar back to 0 on both axes; a
        // missing item simply adds no animators.
        ImageButton navigationButton = ViewFinder.findNavigationIcon(materialToolbar);
        if (navigationButton != null) {
            ValueAnimator leftNavigationIconTranslateX = ValueAnimator.ofFloat(this.calculateXOffsetStart(navigationButton), 0.0F);
            leftNavigationIconTranslateX.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)13), new View[]{navigationButton}));
            ValueAnimator leftNavigationIconTranslateY = ValueAnimator.ofFloat(this.calculateYOffset(), 0.0F);
            leftNavigationIconTranslateY.addUpdateListener(AnimatorUpdateDispatcher.forView(navigationButton));
            toolbarAnimator.playTogether(leftNavigationIconTranslateX, leftNavigationIconTranslateY);
        }

        ActionMenuView actionMenuView = ViewFinder.findActionMenuView(materialToolbar);
        if (actionMenuView != null) {
            ValueAnimator rightMenuIconTranslateX = ValueAnimator.ofFloat(this.calculateXOffsetEnd(actionMenuView), 0.0F);
            rightMenuIconTranslateX.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)13), new View[]{actionMenuView}));
            ValueAnimator rightMenuIconTranslateY = ValueAnimator.ofFloat(this.calculateYOffset(), 0.0F);
            rightMenuIconTranslateY.addUpdateListener(AnimatorUpdateDispatcher.forView(actionMenuView));
            toolbarAnimator.playTogether(rightMenuIconTranslateX, rightMenuIconTranslateY);
        }

        long duration = show ? 300L : 250L;
        toolbarAnimator.setDuration(duration);
        toolbarAnimator.setInterpolator(InterpolatorUtils.createInterpolator(show, Interpolators.standard));
        return toolbarAnimator;
    }

    /**
     * Builds the set without starting it. It groups several parts: icon and toolbar moves (only
     * when currentAnimator is null), the container fade, the clip bounds animation, the back
     * button and edit area fades, child translations and the menu icon fade. A TransitionListener
     * carrying init is attached last.
     */
    public final AnimatorSet createShowAnimator(boolean init) {
        Toolbar materialToolbar = (Toolbar)this.toolbarTitle;
        SearchView searchViewSource = (SearchView)this.searchView;
        android.animation.AnimatorSet backAnimator = new AnimatorSet();
        if ((AnimatorSet)this.currentAnimator == null) {
            AnimatorSet searchBarHideAnimatorSet = new AnimatorSet();
            this.updateNavigationIcon(searchBarHideAnimatorSet);
            long duration = init ? 300L : 250L;
            searchBarHideAnimatorSet.setDuration(duration);
            searchBarHideAnimatorSet.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.standard));
            backAnimator.playTogether(searchBarHideAnimatorSet, this.createToolbarAnimator(init));
        }

        Interpolator fadeInterpolator = init ? Interpolators.linear : Interpolators.standard;
        // Fades searchContainer over the full duration, with linear timing when init is true and
        // the standard curve otherwise.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        long fadeDuration = init ? 300L : 250L;
        fadeAnimator.setDuration(fadeDuration);
        fadeAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, fadeInterpolator));
        fadeAnimator.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)16), new View[]{this.searchContainer}));
        ClippableRoundedCornerLayout clipContainer = (ClippableRoundedCornerLayout)this.clipContainer;
        TransitionState state = (TransitionState)this.transitionState;
        Rect startBounds = state.startBounds;
        Rect endBounds = state.endBounds;

        // startBounds defaults to the SearchView's own frame, and endBounds to a box derived from
        // the clip container and search bar; the clip animator runs from endBounds to startBounds.
        if (startBounds == null) {
            startBounds = new Rect(searchViewSource.getLeft(), searchViewSource.getTop(), searchViewSource.getRight(), searchViewSource.getBottom());
        }

        if (endBounds == null) {
            endBounds = Bounds2.calculateBounds(clipContainer, (SearchBar)this.searchBar);
        }

        // Mutable copy that the evaluator writes the current bounds into.
        Rect evaluatorRect = new Rect(endBounds);

        float cornerSize = ((SearchBar)this.searchBar).getCornerSize();
        float initialClipContainerRadius = Math.max(clipContainer.getCornerRadius(), state.getCornerSize());
        ValueAnimator clipAnimator = ValueAnimator.ofObject(new RectEvaluator(evaluatorRect), endBounds, startBounds);
        // The listener gets the bar's corner size, the larger of the container's and state's
        // radii, and the shared rect holding the current bounds.
        clipAnimator.addUpdateListener(new CornerAnimationListener(this, cornerSize, initialClipContainerRadius, evaluatorRect));
        clipAnimator.setDuration(init ? 300L : 250L);
        clipAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.standard));
        ValueAnimator backButtonAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // With init true the back button waits 250 ms and fades for 50, ending at 300 like the
        // main animators; otherwise it takes 42 ms with no delay.
        backButtonAnimator.setDuration(init ? 50L : 42L);
        backButtonAnimator.setStartDelay(init ? 250L : 0L);
        backButtonAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.linear));

        backButtonAnimator.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)16), new View[]{(ImageButton)this.backButton}));

        TouchObserverFrameLayout touchObserver = (TouchObserverFrameLayout)this.touchObserver;
        AnimatorSet editTextAnimatorSet = new AnimatorSet();
        ValueAnimator editTextAlphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // With init true the edit area fades from 75 to 225 ms; otherwise it fades over the first
        // 83 ms.
        editTextAlphaAnimator.setDuration(init ? 150L : 83L);
        editTextAlphaAnimator.setStartDelay(init ? 75L : 0L);
        editTextAlphaAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.linear));

        editTextAlphaAnimator.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)16), new View[]{this.actionsContainer, touchObserver}));
        // 0.050000012F is 1 − 0.95F in float, the share of height lost by the scale below; half of
        // it, about 25 px for a height of 1000, is the starting offset, eased back to 0.
        float startY = ((float)touchObserver.getHeight() * 0.050000012F) / 2.0F;
        ValueAnimator editTextTranslateDownAnimator = ValueAnimator.ofFloat(startY, 0.0F);
        editTextTranslateDownAnimator.setDuration(init ? 300L : 250L);
        editTextTranslateDownAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.standard));
        editTextTranslateDownAnimator.addUpdateListener(AnimatorUpdateDispatcher.forView(this.actionsContainer));
        ValueAnimator editTextScaleUpAnimator = ValueAnimator.ofFloat(0.95F, 1.0F);
        editTextScaleUpAnimator.setDuration(init ? 300L : 250L);
        editTextScaleUpAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.standard));
        editTextScaleUpAnimator.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)15), new View[]{touchObserver}));
        editTextAnimatorSet.playTogether(editTextAlphaAnimator, editTextTranslateDownAnimator, editTextScaleUpAnimator);
        // Suggestions and the toolbar title start at the bar's end-side offset, while the edit
        // text and hint below use the start-side offset.
        AnimatorSet suggestionsContainerAnimatorSet = this.createChildAnimator((FrameLayout)this.suggestionsContainer, init, false);
        AnimatorSet toolbarTitleAnimatorSet = this.createChildAnimator(materialToolbar, init, false);

        ValueAnimator iconFadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        iconFadeAnimator.setDuration(init ? 300L : 250L);
        iconFadeAnimator.setInterpolator(InterpolatorUtils.createInterpolator(init, Interpolators.standard));
        // The menu icon fade is wired up only when the SearchView's z flag is set; otherwise the
        // animator still runs, but with no listener.
        if (searchViewSource.z) {
            ActionMenuView currentMenuView = ViewFinder.findActionMenuView(materialToolbar);
            ActionMenuView initialMenuView = ViewFinder.findActionMenuView((MaterialToolbar)this.toolbar);
            iconFadeAnimator.addUpdateListener(new ToolbarIconListener(currentMenuView, initialMenuView));
        }

        AnimatorSet editTextLabelAnimator = this.createChildAnimator((EditText)this.editText, init, true);
        AnimatorSet hintTextLabelAnimator = this.createChildAnimator(this.hintText, init, true);
        backAnimator.playTogether(
                fadeAnimator,
                clipAnimator,
                backButtonAnimator,
                editTextAnimatorSet,
                suggestionsContainerAnimatorSet,
                toolbarTitleAnimatorSet,
                iconFadeAnimator,
                editTextLabelAnimator,
                hintTextLabelAnimator
        );
        backAnimator.addListener(new TransitionListener(this, init));
        return backAnimator;
    }

    /**
     * Animates a value from clipContainer's height to 0 through the forView listener used for
     * vertical offsets elsewhere, and adds the navigation icon work; the set's duration, 350 or
     * 300 ms, applies to every child.
     */
    public final AnimatorSet createCollapseAnimator(boolean show) {
        android.animation.AnimatorSet clipAnimatorSet = new AnimatorSet();
        ClippableRoundedCornerLayout clipContainer = (ClippableRoundedCornerLayout)this.clipContainer;
        ValueAnimator verticalClipAnimator = ValueAnimator.ofFloat(clipContainer.getHeight(), 0.0F);
        verticalClipAnimator.addUpdateListener(AnimatorUpdateDispatcher.forView((View)clipContainer));
        clipAnimatorSet.playTogether(verticalClipAnimator);
        this.updateNavigationIcon(clipAnimatorSet);
        clipAnimatorSet.setInterpolator(InterpolatorUtils.createInterpolator(show, Interpolators.standard));
        clipAnimatorSet.setDuration(show ? 350L : 300L);
        return clipAnimatorSet;
    }

    /**
     * Returns an unstarted set that moves the child to 0 on both axes, starting from the offset
     * picked by startEdge (start side when true, end side when false) and from calculateYOffset.
     */
    public final android.animation.AnimatorSet createChildAnimator(View child, boolean show, boolean startEdge) {
        float translateX = startEdge ? calculateXOffsetStart(child) : calculateXOffsetEnd(child);

        ValueAnimator translateXAnimator = ValueAnimator.ofFloat(translateX, 0.0F);
        translateXAnimator.addUpdateListener(new AnimatorUpdateDispatcher(new ErrorReporter((byte)13), new View[]{child}));
        ValueAnimator translateYAnimator = ValueAnimator.ofFloat(this.calculateYOffset(), 0.0F);
        translateYAnimator.addUpdateListener(AnimatorUpdateDispatcher.forView(child));
        android.animation.AnimatorSet translateAnimator = new AnimatorSet();
        translateAnimator.playTogether(translateXAnimator, translateYAnimator);
        translateAnimator.setDuration(show ? 300L : 250L);
        translateAnimator.setInterpolator(InterpolatorUtils.createInterpolator(show, Interpolators.standard));
        return translateAnimator;
    }

    /**
     * Requires MarginLayoutParams on the child. Example, left-to-right: bar right 1000, SearchView
     * width 1080 and margin end 16 give 1000 − 1080 + 16 = −64. Right-to-left returns the bar's
     * left minus the margin.
     */
    public final int calculateXOffsetEnd(View child) {
        int childRightMargin = ((ViewGroup.MarginLayoutParams)child.getLayoutParams()).getMarginEnd();
        int anchorRight;
        if (Bounds2.isLayoutRtl((SearchBar)this.searchBar)) {
            anchorRight = ((SearchBar)this.searchBar).getLeft();
            return anchorRight - childRightMargin;
        } else {
            anchorRight = ((SearchBar)this.searchBar).getRight() - ((SearchView)this.searchView).getWidth() + childRightMargin;
            return anchorRight;
        }
    }

    /**
     * Requires MarginLayoutParams. Example, left-to-right: bar left 24, margin start 16 and
     * padding start 8 give 24 − 16 + 8 = 16. Right-to-left uses the bar's width minus its right
     * edge, plus the margin, minus the padding.
     */
    public final int calculateXOffsetStart(View child) {
        int childLeftMargin = ((ViewGroup.MarginLayoutParams)child.getLayoutParams()).getMarginStart();
        int anchorLeftPadding = ((SearchBar)this.searchBar).getPaddingStart();

        int anchorLeft;
        if (Bounds2.isLayoutRtl((SearchBar)this.searchBar)) {
            anchorLeft = ((SearchBar)this.searchBar).getWidth() - ((SearchBar)this.searchBar).getRight();
            return anchorLeft + childLeftMargin - anchorLeftPadding;
        } else {
            anchorLeft = ((SearchBar)this.searchBar).getLeft();
            return anchorLeft - childLeftMargin + anchorLeftPadding;
        }
    }

    /**
     * Centers use integer division. Example: a header spanning 0 to 56 has center 28 and a bar
     * spanning 40 to 96 has center 68, so the result is 40.
     */
    public final int calculateYOffset() {
        FrameLayout header = (FrameLayout)this.header;

        int headerCenter = (header.getTop() + header.getBottom()) / 2;
        int toolbarCenter = (((SearchBar)this.searchBar).getTop() + ((SearchBar)this.searchBar).getBottom()) / 2;

        return toolbarCenter - headerCenter;
    }

    /**
     * In both branches, calls e() first when f() returns true. With a bar it runs
     * createShowAnimator(false) with an AnimationListener built with 1; without one it runs the
     * 300 ms createCollapseAnimator(false) with one built with 3. The set is already started when
     * returned.
     */
    public final AnimatorSet hide() {
        SearchBar searchBar = (SearchBar)this.searchBar;
        SearchView searchViewSource = (SearchView)this.searchView;
        android.animation.AnimatorSet animatorSet;
        if (searchBar != null) {
            if (searchViewSource.f()) {
                searchViewSource.e();
            }

            animatorSet = this.createShowAnimator(false);
            animatorSet.addListener(new AnimationListener(this, (byte)1));
            animatorSet.start();
            return animatorSet;
        } else {
            if (searchViewSource.f()) {
                searchViewSource.e();
            }

            animatorSet = this.createCollapseAnimator(false);
            animatorSet.addListener(new AnimationListener(this, (byte)3));
            animatorSet.start();
            return animatorSet;
        }
    }

    /**
     * Sets one value as the alpha of the back button, actions container and touch observer. The
     * toolbar menu gets it only when the z flag is set, the same condition createShowAnimator uses
     * for its menu animator.
     */
    public final void applyProgress(float progress) {
        ((ImageButton)this.backButton).setAlpha(progress);
        this.actionsContainer.setAlpha(progress);
        ((TouchObserverFrameLayout)this.touchObserver).setAlpha(progress);
        if (((SearchView)this.searchView).z) {
            View menuView = ViewFinder.findActionMenuView((MaterialToolbar)this.toolbar);
            if (menuView != null) {
                menuView.setAlpha(progress);
            }
        }
    }
}
