/*
 * Copies IndicatorView XML attributes into an IndicatorOptions instance. It reads the slide mode,
 * style, two colors, orientation and radius, then writes them through the options setters.
 */
package com.obratia.xtudrandroid.indicator.option;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.indicator.utils.IndicatorUtils;

public class AttrsController {

    public static void initAttrs(Context context, AttributeSet attrs, IndicatorOptions options) {
        // With no attributes, the options keep whatever values they already had.
        if (attrs == null)
            return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        int slideMode = a.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
        // gravity holds the vpi_style value, which is later passed to setIndicatorStyle.
        int gravity = a.getInt(R.styleable.IndicatorView_vpi_style, 0);
        int checkedColor = a.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
        int normalColor = a.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
        int orientation = a.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
        float radius = a.getDimension(R.styleable.IndicatorView_vpi_slider_radius, IndicatorUtils.dp2px(8.0F));
        options.setCheckedColor(checkedColor);
        options.setNormalSliderColor(normalColor);
        options.setOrientation(orientation);
        options.setIndicatorStyle(gravity);
        options.setSlideMode(slideMode);
        // The diameter is passed for both arguments: a radius of 8 px gives 16 and 16.
        options.setSliderWidth(radius * 2, radius * 2);
        // The TypedArray is recycled only after every value has been read; it must not be used
        // afterwards.
        a.recycle();

    }


}
