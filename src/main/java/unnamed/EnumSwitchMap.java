/*
 * Lookup table from ct1 ordinal to switch label: ordinal 0 maps to 1, ordinal 1 maps to 2, and any
 * other ordinal maps to 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ct1;

    static {
        int[] map = new int[ct1.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ct1 = map;
    }
}
