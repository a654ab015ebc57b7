/*
 * Runs one of four actions on a SearchView, chosen by mode at construction. The keyboard paths
 * first try the insets controller from ViewCache when searchView.C is set. They fall back to
 * InputMethodManager when that flag is clear or no controller is found.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final byte mode;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, byte mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    // Mode 0 shows the keyboard, mode 2 hides it, the others call into the SearchView.
    @Override
    public final void run() {
        byte mode = this.mode;
        SearchView searchView = this.searchView;

        switch(mode) {
            case 0:
                int showFlag = SearchView.G;
                View editText = searchView.m;
                // The accessibility event is sent only if the text view actually took focus.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }

                if (searchView.C) {
                    InsetsController controller = ViewCache.getInsetsController(editText);
                    if (controller != null) {
                        // Returning here skips the InputMethodManager path, so the keyboard is
                        // requested through only one mechanism.
                        controller.impl.showIme();
                        return;
                    }
                }

                editText.getContext().getSystemService(InputMethodManager.class).showSoftInput(editText, 1);
                return;
            case 1:
                searchView.k();
                return;
            case 2:
                int hideFlag = SearchView.G;
                View focusedText = searchView.m;
                // Focus is cleared before the keyboard is hidden, and moved to searchView.w when
                // that view exists.
                focusedText.clearFocus();
                View fallbackFocus = searchView.w;
                if (fallbackFocus != null) {
                    fallbackFocus.requestFocus();
                }

                if (searchView.C) {
                    InsetsController hideController = ViewCache.getInsetsController(focusedText);
                    if (hideController != null) {
                        hideController.impl.hideIme();
                        return;
                    }
                }

                InputMethodManager inputManager = (InputMethodManager)focusedText.getContext().getSystemService(InputMethodManager.class);
                // With no InputMethodManager, the hide ends without doing anything.
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(focusedText.getWindowToken(), 0);
                    return;
                }

                return;
            default:
                // Mode 1 calls k, and every mode above 2 calls i.
                searchView.i();
        }
    }
}
