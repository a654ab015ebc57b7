/*
 * Supplies a default window-insets implementation in which every query gets an empty answer. Inset
 * getters return Reference2.NONE or fall back to the system window insets, rect lists are empty,
 * the cutout is null, and round and consumed are false. Setters and apply hooks do nothing, while
 * the root, consumed and compat getters hand back the wrapped ConfigSource. Equality and hashing
 * read the getters rather than the fields, and a shared EMPTY_INSETS value is built once by an
 * SDK-specific builder.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InsetsImpl {
    public final ConfigSource insets;
    public static final ConfigSource EMPTY_INSETS;

    public InsetsImpl(final ConfigSource insets) {
        this.insets = insets;
    }

    public CutoutData getDisplayCutout() {
        return null;
    }

    public ConfigSource getRootInsets() {
        return this.insets;
    }

    public ConfigSource getConsumedInsets() {
        return this.insets;
    }

    public ConfigSource getCompatInsets() {
        return this.insets;
    }

    public void onApplyToView(final View view) {
    }

    public List<Rect> getBoundingRects(final int n) {
        return (List<Rect>)Collections.EMPTY_LIST;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares the consumed, round, system window, stable and cutout values through the
        // getters, so the insets field plays no part. In this class all five are constants, which
        // makes any two instances of it equal.
        return this == o || (o instanceof InsetsImpl && this.isConsumed() == ((InsetsImpl)o).isConsumed() && this.isRound() == ((InsetsImpl)o).isRound() && Objects.equals(this.getSystemWindowInsets(), ((InsetsImpl)o).getSystemWindowInsets()) && Objects.equals(this.getStableInsets(), ((InsetsImpl)o).getStableInsets()) && Objects.equals(this.getDisplayCutout(), ((InsetsImpl)o).getDisplayCutout()));
    }

    public List<Rect> getOverlayRects(final int n) {
        return (List<Rect>)Collections.EMPTY_LIST;
    }

    public Reference2 getInsetsForType(final int n) {
        return Reference2.NONE;
    }

    @Override
    public int hashCode() {
        // Hashes the same five getter values that equals compares, so equal objects keep equal
        // hashes.
        return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemWindowInsets(), this.getStableInsets(), this.getDisplayCutout());
    }

    public Reference2 getMaxInsetsForType(final int i) {
        // bit 8 is the IME type
        if ((i & 0x8) != 0x0) {
            // A mask with that bit set, such as 9, is reported and gives null rather than NONE, so
            // callers must handle null; a mask such as 1 gets NONE.
            Errors.report("Unable to query the maximum insets for IME");
            return null;
        }
        return Reference2.NONE;
    }

    /**
     * Falls back to the system window insets, as the tappable and mandatory gesture getters also
     * do.
     */
    public Reference2 getSystemGestureInsets() {
        return this.getSystemWindowInsets();
    }

    public Reference2 getStableInsets() {
        return Reference2.NONE;
    }

    public Reference2 getTappableElementInsets() {
        return this.getSystemWindowInsets();
    }

    public Reference2 getSystemWindowInsets() {
        return Reference2.NONE;
    }

    public Reference2 getMandatorySystemGestureInsets() {
        return this.getSystemWindowInsets();
    }

    public void onApplyViewInsets(final View view) {
    }

    public void clearCache() {
    }

    /**
     * Ignores all four offsets and returns the shared EMPTY_INSETS.
     */
    public ConfigSource inset(final int n, final int n2, final int n3, final int n4) {
        return InsetsImpl.EMPTY_INSETS;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setDisplayCutout(final CutoutSpec cutoutSpec) {
    }

    public void setInsetsArray(final Reference2[] array) {
    }

    public void setRootWindowInsets(final ConfigSource configSource) {
    }

    public void setSystemInsets(final Reference2 reference2) {
    }

    public void setTypeMask(final int n) {
    }

    public void setBoundingRects(final Rect[][] array) {
    }

    public void setOverlayRects(final Rect[][] array) {
    }

    static {
        final int sdk = Build.VERSION.SDK_INT;
        // Picks the builder for the highest threshold the running SDK meets: SDK 33 falls to the
        // API-31 builder and SDK 28 to the base builder. The built value then passes through root,
        // consumed and compat via each impl, and the compat result is what gets stored.
        EMPTY_INSETS = (sdk >= 36 ? new InsetsBuilderApi36()
                : sdk >= 35 ? new InsetsBuilderApi35()
                : sdk >= 34 ? new InsetsBuilderApi34()
                : sdk >= 31 ? new InsetsBuilderApi31()
                : sdk >= 30 ? new InsetsBuilderApi30()
                : sdk >= 29 ? new InsetsBuilderApi29() : new InsetsBuilder()).build().impl
                .getRootInsets().impl.getConsumedInsets().impl.getCompatInsets();
    }
}
