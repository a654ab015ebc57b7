/*
 * Holds two fixed integer arrays, primaryAttrs and secondaryAttrs, shared as public constants.
 */
package unnamed;

public abstract class AttrIds {

    public static final int[] primaryAttrs = new int[]{
            2130903758, 2130904485
    };

    public static final int[] secondaryAttrs = {
            16842931,
            2130903771,
            2130903772,
            2130903773,
            2130903825,
            2130903836,
            2130903837
    };
}
