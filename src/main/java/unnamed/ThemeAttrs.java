/*
 * Abstract holder of three static int arrays with one, two and five values; final fixes only the
 * references, so the elements can still be changed.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] SINGLE_ATTRS = {2130903649};
    public static final int[] PAIR_ATTRS = {2130903644, 2130903647};
    public static final int[] MULTI_ATTRS = {2130903642, 2130903645, 2130903648, 2130903650, 2130903652};
}
