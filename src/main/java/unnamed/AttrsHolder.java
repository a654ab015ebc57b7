/*
 * One-element attribute array holding android:orientation, built once when the class initializes.
 */
package unnamed;

public abstract class AttrsHolder {
    public static final int[] ORIENTATION_ATTRS;

    static {
        ORIENTATION_ATTRS = new int[]
                {
                        android.R.attr.orientation
                };
    }
}
