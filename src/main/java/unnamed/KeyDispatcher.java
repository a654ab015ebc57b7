package unnamed;

import android.view.KeyEvent;

/**
 * Single-method interface that takes a key event and returns a boolean result.
 */
public interface KeyDispatcher {
    boolean superDispatchKeyEvent(KeyEvent event);
}
