/*
 * Holds the edit text, button and text view of one layout in final fields, set once by the
 * constructor and read directly by callers.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBindings {
    public final AppCompatEditText editText;
    public final Button button;
    public final TextView textView;

    public LayoutBindings(ConstraintLayout constraintLayout, AppCompatEditText editText, Button button, TextView textView) {
        this.editText = editText;
        this.button = button;
        this.textView = textView;
    }
}
