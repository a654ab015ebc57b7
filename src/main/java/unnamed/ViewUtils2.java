/*
 * Provides a shared DefaultViewHelper and a reflectively built ViewHelper, plus a helper that sets
 * one visibility on a list of views.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewUtils2 {
    public static final DefaultViewHelper factory;
    public static final ViewHelper viewReflection;

    static {
        factory = new DefaultViewHelper();
        ViewHelper helper;
        // Any exception thrown while constructing the helper leaves viewReflection null, so its
        // users must handle null.
        try {
            helper = (ViewHelper) (ReflectiveViewHelper.class
                    .getDeclaredConstructor()
                    .newInstance());
        } catch (Exception e) {
            helper = null;
        }

        viewReflection = helper;
    }

    public static final void setVisibilityAll(int visibility, ArrayList views) {
        // Each element is cast to View. A non-View element throws ClassCastException, and an empty
        // list does nothing.
        for (Object o : views) {
            View it = (View) o;
            it.setVisibility(visibility);
        }
    }
}
