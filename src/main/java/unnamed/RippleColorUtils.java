/*
 * Builds and checks ripple color lists from a base ColorStateList. createRippleColor samples the
 * base at three state sets and passes each sample through getStateColor, which doubles its alpha.
 * It then builds a new list keyed by other state sets. hasEnabledAndFocusedState tests a state
 * array for enabled plus an interaction state. sanitizeRippleColor turns null into transparent
 * and, on API 27 and below, warns when the default color is transparent but the enabled-pressed
 * color is not.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public abstract class RippleColorUtils {
    public static final int[] PRESSED_STATE_SET;
    public static final String TAG;
    public static final int[] FOCUSED_STATE_SET;
    public static final int[] SELECTED_PRESSED_STATE_SET;
    public static final int[] SELECTED_FOCUSED_STATE_SET;
    public static final int[] ENABLED_PRESSED_STATE_SET;

    static {
        PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
        FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
        SELECTED_PRESSED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
        SELECTED_FOCUSED_STATE_SET = new int[]{android.R.attr.state_selected};
        ENABLED_PRESSED_STATE_SET = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        TAG = RippleColorUtils.class.getSimpleName();
    }

    public static ColorStateList createRippleColor(ColorStateList colorStateList) {
        int[] colors = new int[3];
        // ColorStateList takes the first entry whose states match, so the empty set placed last
        // catches every other state.
        int[][] stateSets = new int[3][];
        stateSets[0] = SELECTED_FOCUSED_STATE_SET;
        int[] focusedStateSet = FOCUSED_STATE_SET;
        // Mapping: selected uses the color sampled at selected+pressed, focused uses the color
        // sampled at focused, and anything else uses the color sampled at pressed.
        colors[0] = getStateColor(colorStateList, SELECTED_PRESSED_STATE_SET);
        colors[1] = getStateColor(colorStateList, focusedStateSet);
        int[] emptyStateSet = StateSet.NOTHING;
        stateSets[1] = focusedStateSet;
        stateSets[2] = emptyStateSet;
        colors[2] = getStateColor(colorStateList, PRESSED_STATE_SET);
        return new ColorStateList(stateSets, colors);
    }

    // Color for the given states with its alpha doubled, capped at 255.
    public static int getStateColor(ColorStateList colorStateList, int[] stateSet) {
        int alpha;
        int min;
        int dc;
        if (colorStateList != null) {
            dc = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        } else {
            // A null list counts as color 0, whose alpha is 0, so the doubled alpha is also 0.
            dc = 0;
        }
        alpha = Color.alpha(dc);
        // Example: alpha 100 becomes 200, while alpha 200 doubles to 400 and is capped at 255. The
        // capped value is passed to e60.e together with dc.
        min = Math.min(alpha << 1, 255);
        return e60.e(dc, min);
    }

    /**
     * True only when the array holds state_enabled and at least one of focused, pressed or
     * hovered; order and repeats don't matter, and an empty array gives false.
     */
    public static boolean hasEnabledAndFocusedState(int[] stateSet) {
        boolean firstStateFound = false;
        boolean secondStateFound = false;

        for (int stateItem : stateSet) {
            if (stateItem == android.R.attr.state_enabled) {
                firstStateFound = true;
            } else if (stateItem == android.R.attr.state_focused
                    || stateItem == android.R.attr.state_pressed
                    || stateItem == android.R.attr.state_hovered) {
                secondStateFound = true;
            }
        }
        return firstStateFound && secondStateFound;
    }

    public static ColorStateList sanitizeRippleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // The list is returned unchanged whether or not this warning fires.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        } else {
            // A null input becomes a list with one transparent color, so this method never returns
            // null.
            return ColorStateList.valueOf(0);
        }
    }
}
