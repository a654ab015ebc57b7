/*
 * Static pass-throughs to View methods, among them the API 30 state description and window insets
 * controller calls, so callers reach them through one class.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ViewApi30Helper {
	public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsets) {
		return view.dispatchApplyWindowInsets(windowInsets);
	}
	
	public static CharSequence getStateDescription(View view) {
		return view.getStateDescription();
	}
	
	public static InsetsControllerCompat getWindowInsetsController(View view) {
		// Wraps the platform controller in InsetsControllerCompat, or returns null when the view
		// reports no controller.
		WindowInsetsController insetsController = view.getWindowInsetsController();
		if (insetsController != null) {
			return new InsetsControllerCompat(insetsController);
		}
		return null;
	}
	
	public static void setStateDescription(View view, CharSequence charSequence) {
		view.setStateDescription(charSequence);
	}
}
