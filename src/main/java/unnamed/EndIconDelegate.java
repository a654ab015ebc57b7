package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The base for end-icon behaviours in a text input layout. Each hook here is a no-op or returns 0,
 * null, true or false, and subclasses override only the hooks they need. The constructor captures
 * the host's layout, context and icon view. hideEndIcon works through the host.
 */
public abstract class EndIconDelegate {
    public final Context context;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton endIconView;
    public final TextInputHost host;

    public EndIconDelegate(TextInputHost host) {
        // These are read from the host once, so a later reassignment of the host's fields is not
        // seen here.
        this.inputLayout = host.textInputLayout;
        this.host = host;
        this.context = host.getContext();
        this.endIconView = host.endIconView;
    }

    public int getIconResId() {
        return 0;
    }

    public int getContentDescriptionResId() {
        return 0;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getEditTextFocusListener() {
        return null;
    }

    public DispatchHolder getAccessibilityDelegate() {
        return null;
    }

    public boolean isValidMode(int mode) {
        // Every mode is accepted unless a subclass narrows this.
        return true;
    }




    public void setEditText(EditText editText) {
    }

    public void onInitializeAccessibilityNodeInfo(NodeInfoWrapper info) {
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    public boolean isPasswordToggle() {
        // True only when this delegate is also a Presenter.
        return this instanceof Presenter;
    }

    public void onEditTextFocusChanged(boolean hasFocus) {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onStart() {
    }
    public void onStop() {
    }

    public boolean isDelegateEnabled() {
        // Disabled by default; subclasses must return true to opt in.
        return false;
    }

    public final void hideEndIcon() {
        this.host.setEndIconVisible(false);
    }
}
