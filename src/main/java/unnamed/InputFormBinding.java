/*
 * Holds the views of an input form (a root ConstraintLayout, an editable text field, a submit
 * button and a label), each set once in the constructor and never reassigned.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputFormBinding {
    public final ConstraintLayout rootView;
    public final AppCompatEditText textInput;
    public final Button submitButton;
    public final TextView label;

    public InputFormBinding(ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, Button button, TextView textView) {
        this.rootView = constraintLayout;
        this.textInput = appCompatEditText;
        this.submitButton = button;
        this.label = textView;
    }
}
