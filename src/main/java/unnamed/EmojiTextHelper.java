/*
 * Connects a TextView to a uk1 helper held in a DialogBuilder built for the same view, and
 * forwards filters and enable switches to it. loadFromAttributes reads a boolean from the
 * text-appearance styleables and passes it to setEmojiEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextHelper {

    public final TextView textView;

    public final DialogBuilder emojiEditHelper;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        this.emojiEditHelper = new DialogBuilder(textView);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        // The DialogBuilder's helper must be a uk1, otherwise this cast throws ClassCastException;
        // the same holds for both setters below.
        return ((uk1) emojiEditHelper.helper).l(filters);
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean emojiEnabled;
        TypedArray typedArray = textView.getContext().obtainStyledAttributes(attributeSet, ResourceStyleables.textAppearanceAttrs, defStyleAttr, 0);
        try {
            // When index 14 is absent, emoji stays enabled. The finally block recycles the
            // TypedArray even if reading throws.
            if (typedArray.hasValue(14)) {
                emojiEnabled = typedArray.getBoolean(14, true);
            } else {
                emojiEnabled = true;
            }
        } finally {
            typedArray.recycle();
        }
        setEmojiEnabled(emojiEnabled);
    }

    public final void setEnabled(boolean enabled) {
        ((uk1) emojiEditHelper.helper).J(enabled);
    }

    public final void setEmojiEnabled(boolean enabled) {
        ((uk1) emojiEditHelper.helper).M(enabled );
    }

}
