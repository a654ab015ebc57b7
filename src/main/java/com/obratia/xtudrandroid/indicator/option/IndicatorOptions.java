/*
 * Holds the state an indicator is drawn from: orientation, style and slide mode as int codes, the
 * normal and checked colours and widths, the gap between sliders, the page count and the selected
 * page. Every field is a plain value behind a getter or setter with no checks. Nothing here keeps
 * currentPosition below pageSize, and colours and modes start at 0.
 */
package com.obratia.xtudrandroid.indicator.option;

import com.obratia.xtudrandroid.indicator.utils.IndicatorUtils;

/**
 * Colours, sizes and modes of an IndicatorView, plus the page count and the selected page it shows.
 */
public class IndicatorOptions {

    private int orientation;
    private int indicatorStyle;
    private int slideMode;
    private int normalSliderColor;
    private int checkedSliderColor;
    /**
     * Defaults are converted once per instance at the system density: at density 3.0, 8 dp becomes
     * 24 px for both widths and the gap.
     */
    private float normalSliderWidth = IndicatorUtils.dp2px(8.0F);
    private float checkedSliderWidth = IndicatorUtils.dp2px(8.0F);
    private float sliderGap = IndicatorUtils.dp2px(8.0F);
    private int pageSize;
    private int currentPosition;

    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }

    public int getIndicatorStyle() { return indicatorStyle; }
    public void setIndicatorStyle(int indicatorStyle) { this.indicatorStyle = indicatorStyle; }

    public int getSlideMode() { return slideMode; }
    public void setSlideMode(int slideMode) { this.slideMode = slideMode; }

    public int getNormalSliderColor() { return normalSliderColor; }
    public void setNormalSliderColor(int normalSliderColor) { this.normalSliderColor = normalSliderColor; }

    public int getCheckedSliderColor() { return checkedSliderColor; }
    public void setCheckedColor(int checkedSliderColor) { this.checkedSliderColor = checkedSliderColor; }

    public float getNormalSliderWidth() { return normalSliderWidth; }
    public float getCheckedSliderWidth() { return checkedSliderWidth; }
    /**
     * Both widths change together; there is no setter for only one of them.
     */
    public void setSliderWidth(float normalSliderWidth, float checkedSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
    }

    /**
     * No setter exists for the gap, so it keeps its 8 dp default.
     */
    public float getSliderGap() { return sliderGap; }

    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public int getCurrentPosition() { return currentPosition; }
    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }
}
