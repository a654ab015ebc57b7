/*
 * Converts dp to pixels by system density: 8 dp at density 2.0 gives 16 px.
 */
package com.obratia.xtudrandroid.indicator.utils;

import android.content.res.Resources;

/**
 * Unit helpers for the indicator.
 */
public class IndicatorUtils {

    public static float dp2px(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }
}
