/*
 * Builds a timed transition from whatever the target shows now to the newly loaded image. The
 * result goes to the target as a success or an error, depending on the kind of load result. The
 * constructor rejects durations of zero or less.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import coil3.target.ImageViewTarget;

public final class FadeTransition implements ImageTransition {
    public final short durationMillis;
    public final DualSourceProvider result;
    public final ImageViewTarget target;

    public FadeTransition(ImageViewTarget imageViewTarget, DualSourceProvider dualSourceProvider, int i) {
        this.target = imageViewTarget;
        this.result = dualSourceProvider;
        this.durationMillis = (short) i;
        if (!(i > 0)) {
            Errors.checkArgument("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override // unnamed.ImageTransition
    public final void apply() {
        ImageViewTarget imageViewTarget = this.target;
        Drawable drawable = imageViewTarget.getDrawable();
        DualSourceProvider dualSourceProvider = this.result;
        LoadedImage primary = dualSourceProvider.getPrimary();
        // With no primary image the transition's end drawable is null; otherwise the image is
        // converted using the target view's resources.
        Drawable drawable2 = primary != null ? ArrayUtils2.toDrawable(primary, ((ViewProvider) imageViewTarget).getView().getResources()) : null;
        ImagePrecision secondary = dualSourceProvider.getSecondary().precision;
        boolean z = dualSourceProvider instanceof SuccessfulLoad;
        SuccessfulLoad successResult = z ? (SuccessfulLoad) dualSourceProvider : null;
        // This flag is false only for a successful load whose placeholder was cached. Any other
        // result, including an error request, gives true.
        boolean z2 = successResult != null ? !successResult.isPlaceholderCached : true;
        short durationMillis = this.durationMillis;
        TransitionParams input = new TransitionParams(drawable, drawable2, secondary, durationMillis, z2);
        // The same TransitionParams serve both outcomes; only the target callback differs.
        if (z) {
            imageViewTarget.onSuccess(ArrayUtils2.createTransitionDrawable(input));
            return;
        }
        if (dualSourceProvider instanceof ErrorRequest) {
            imageViewTarget.onError(ArrayUtils2.createTransitionDrawable(input));
            return;
        }
        // Only successful loads and error requests are expected to reach here.
        CallbackDispatcher.unreachable();
    }
}
