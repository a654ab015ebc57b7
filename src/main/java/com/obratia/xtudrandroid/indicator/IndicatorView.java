/*
 * Draws one circle per ViewPager2 page using an IndicatorOptions that is filled from XML
 * attributes when the view is constructed. setupWithViewPager copies the adapter's page count and
 * current page into the options. It also registers a callback that updates the position and
 * redraws the view on each page change. onMeasure and onDraw give every slot the width of the
 * larger of the normal and checked sliders, so changing pages never changes the view's size.
 */
package com.obratia.xtudrandroid.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.xtudrandroid.indicator.option.AttrsController;
import com.obratia.xtudrandroid.indicator.option.IndicatorOptions;

/**
 * Page indicator for a ViewPager2: one round slider per page, the selected one in the checked
 * colour. Its look comes from the vpi_* attributes (AttrsController).
 */
public class IndicatorView extends View {

    private final IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AttrsController.initAttrs(context, attrs, options);
    }

    public IndicatorOptions getOptions() {
        return options;
    }

    /**
     * Takes the page count from the pager's adapter and follows its selected page.
     */
    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // The count is read only at this call; a pager without an adapter gives zero pages and
        // nothing is drawn.
        options.setPageSize(adapter == null ? 0 : adapter.getItemCount());
        options.setCurrentPosition(viewPager.getCurrentItem());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                options.setCurrentPosition(position);
                invalidate();
            }
        });
        // The page count sets the measured width, so a new layout pass is needed, not only a
        // redraw.
        requestLayout();
        invalidate();
    }

    private float maxWidth() {
        return Math.max(options.getNormalSliderWidth(), options.getCheckedSliderWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = options.getPageSize();
        // For example, 5 pages with a widest slider of 10 and a gap of 6 give 5 × 10 + 4 × 6 = 74
        // px; zero pages give 0 because the gap count is clamped.
        float width = pages * maxWidth() + Math.max(0, pages - 1) * options.getSliderGap();
        setMeasuredDimension((int) width + getPaddingLeft() + getPaddingRight(),
                (int) maxWidth() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = maxWidth() + options.getSliderGap();
        // All circles share one centre line, half a slot below the top padding.
        float cy = getPaddingTop() + maxWidth() / 2;
        for (int i = 0; i < options.getPageSize(); i++) {
            boolean checked = i == options.getCurrentPosition();
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            float radius = (checked ? options.getCheckedSliderWidth() : options.getNormalSliderWidth()) / 2;
            // Each circle is centred in its slot, so a smaller normal circle sits in the same
            // place a checked one would.
            canvas.drawCircle(getPaddingLeft() + i * step + maxWidth() / 2, cy, radius, paint);
        }
    }
}
