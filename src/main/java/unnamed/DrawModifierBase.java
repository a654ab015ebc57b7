/*
 * Places child items for modifiers and releases any Releasable item before each place call.
 */
package unnamed;

public abstract class DrawModifierBase implements DrawModifier {

    public static void flush(Item layout) {
        if (layout instanceof Releasable) {
            ((Releasable)layout).release();
        }
    }
    public static void drawWithOffset(DrawModifierBase modifier, Item item, int x, int y) {
        flush(item);
        // x in the high 32 bits, y in the low 32 bits
        item.place(OffsetMath.add((long)x << 32 | (long)y & 4294967295L, item.offset), 0.0F, (ValueRestorer)null);
    }

    public static void drawWithDirection(DrawModifierBase modifier, Item item) {
        ValueRestorer layer = PlacementDefaults.DEFAULT;
        // Mirrors the item for non-Ltr directions. With offset 300 and width 100, the item goes to
        // x=200. Ltr or a zero offset places it at its own offset.
        if (modifier.getLayoutDirection() != LayoutDirection.Ltr && modifier.getOffsetPixels() != 0) {
            long position = (long)(modifier.getOffsetPixels() - item.width) << 32;
            flush(item);
            item.place(OffsetMath.add(position, item.offset), 0.0F, layer);
        } else {
            flush(item);
            item.place(OffsetMath.add(0L, item.offset), 0.0F, layer);
        }

    }


    public float getMeasuredFraction(PendingEvent event) {
        // NaN is the default when a subclass supplies no fraction.
        return Float.NaN;
    }

    public abstract int getOffsetPixels();

    public abstract LayoutDirection getLayoutDirection();
}
