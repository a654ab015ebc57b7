/*
 * Watches an EditText inside a TextInputLayout and, after each edit, updates layout state through
 * the layout's own methods. When the text loses lines, it sets the field's minimum height back to
 * the layout's w0 value. lastLineCount carries the line count from one call to the next so that a
 * drop can be detected.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextLineWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final EditText editText;
    /**
     * Starts from the line count at construction, so the first edit is compared against the field
     * as it was when the watcher was made.
     */
    public int lastLineCount;

    public EditTextLineWatcher(final TextInputLayout layout, final EditText editText) {
        this.layout = layout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public void afterTextChanged(final Editable text) {
        final TextInputLayout setClearIconVisible = this.layout;
        // Passes the negation of D0 and false to u, then calls n and v with the new text only when
        // the flags of the same names are set.
        setClearIconVisible.u(true ^ setClearIconVisible.D0, false);
        if (setClearIconVisible.n) {
            setClearIconVisible.n(text);
        }
        if (setClearIconVisible.v) {
            setClearIconVisible.v(text);
        }

        final EditText editText = this.editText;
        final int lineCount = editText.getLineCount();
        final int lastLineCount = this.lastLineCount;
        if (lineCount != lastLineCount) {
            // Only a shrink resets the height: going from 3 lines to 2 sets the minimum height
            // back to w0 if it differs, while growth only updates the stored count.
            if (lineCount < lastLineCount) {
                final int minimumHeight = editText.getMinimumHeight();
                final int w0 = setClearIconVisible.w0;
                if (minimumHeight != w0) {
                    editText.setMinimumHeight(w0);
                }
            }
            this.lastLineCount = lineCount;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
