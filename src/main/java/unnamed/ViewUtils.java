/*
 * Keeps one ViewUtilsImpl, chosen by platform version when the class loads, and forwards each
 * static call to it. It also builds the PropertyHolder for translation alpha.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    public static ViewUtilsImpl impl;
    public static final PropertyHolder translationAlphaProperty;

    static {
        // API 29 and above get the ViewUtilsApi29 subclass; older versions use the base
        // implementation.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29((byte)20);
        } else {
            impl = new ViewUtilsImpl((byte)20);
        }
        translationAlphaProperty = new PropertyHolder(Float.class, "translationAlpha", (byte)15);
        // This holder is built but not stored in any field.
        new PropertyHolder(Rect.class, "clipBounds", (byte)16);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }
}
