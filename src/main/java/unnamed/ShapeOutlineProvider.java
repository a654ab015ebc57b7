/*
 * Supplies view outlines, used for shadows and clipping, from an object captured at construction
 * rather than from the view passed in; kind chooses how that object is read. Kind 0 copies a
 * chip's background outline and the default kind uses chip option bounds. Kinds 1 and 2 build
 * rounded rectangles from a player view's or GIF view's own size and corner radius.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.giphy.sdk.ui.views.GifView;
import com.google.android.material.chip.Chip;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final byte kind;
    public final Object source;

    public ShapeOutlineProvider(final Object source, final byte kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        switch (kind) {
            case 0: {
                final ChipBackground h = ((Chip)source).h;
                if (h != null) {
                    h.getOutline(outline);
                    break;
                }
                // With no chip background the outline is made fully transparent, so it casts no
                // visible shadow.
                outline.setAlpha(0.0F);
                break;
            }
            case 1: {
                view.getClass();
                outline.getClass();
                final GPHVideoPlayerView gphVideoPlayerView = (GPHVideoPlayerView)source;
                // The size comes from the source view, not from the view argument.
                outline.setRoundRect(0, 0, gphVideoPlayerView.getWidth(), gphVideoPlayerView.getHeight(), gphVideoPlayerView.getCornerRadius());
                break;
            }
            case 2: {
                view.getClass();
                outline.getClass();
                final GifView gifView = (GifView)source;
                outline.setRoundRect(0, 0, gifView.getWidth(), gifView.getHeight(), gifView.getCornerRadius());
                break;
            }
            default: {
                final ChipOptions chipOptions = (ChipOptions)source;
                // Without a shape, or with empty bounds, the outline is left untouched. Float
                // bounds are truncated to ints, so a left edge of 10.7 becomes 10.
                if (chipOptions.shape == null || chipOptions.bounds.isEmpty()) {
                    break;
                }
                final RectF bounds = chipOptions.bounds;
                outline.setRoundRect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom, chipOptions.cornerRadius);
                break;
            }
        }
    }
}
