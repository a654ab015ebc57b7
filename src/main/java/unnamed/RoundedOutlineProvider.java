/*
 * Supplies an outline for an ImageFilterView: a rounded rectangle covering its full width and
 * height. kind chooses whether the corner radius is relative or absolute.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final byte kind;
    public final ImageFilterView filterView;

    public RoundedOutlineProvider(ImageFilterView imageFilterView, byte kind) {
        this.kind = kind;
        this.filterView = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        byte kind = this.kind;
        ImageFilterView imageFilterView = this.filterView;
        switch (kind) {
            case 0:
                // Kind 0 makes the radius a fraction of the shorter side. For example, width 200,
                // height 100 and mRoundPercent 0.5 give 100 × 0.5 / 2 = 25.
                int width = imageFilterView.getWidth();
                int height = imageFilterView.getHeight();
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * imageFilterView.mRoundPercent) / 2.0f);
                return;
            default:
                // Every other kind uses mRound directly as a pixel radius.
                outline.setRoundRect(0, 0, imageFilterView.getWidth(), imageFilterView.getHeight(), imageFilterView.mRound);
                return;
        }
    }
}
