/*
 * Wraps a TextView's InputConnection so that deletions around the cursor are first offered to
 * ActivityBinding.deleteSurrounding. The wrapped connection handles a deletion only when that call
 * returns false. The constructor also writes emoji metadata into the EditorInfo extras, but only
 * when EmojiSupport has an instance, its loadState() returns 1, info is non-null and the internals
 * are not disabled.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final Listener3 emojiHelper;

    public EmojiInputConnection(EditorInfo info, InputConnection inputConnection, TextView textView) {
        // Passing false fixes the wrapped connection for this wrapper's lifetime.
        super(inputConnection, false);
        emojiHelper = new Listener3();
        this.textView = textView;

        if (EmojiSupport.instance != null) {
            EmojiSupport compat = EmojiSupport.get();
            if (compat.loadState() == 1 && info != null) {
                Bundle bundle = info.extras;
                // A fresh EditorInfo may have null extras, so a bundle is attached to give the
                // puts below a target.
                if (bundle == null) {
                    bundle = new Bundle();
                    info.extras = bundle;
                }
                EmojiInternals emojiExtras = compat.internals;

                if (!emojiExtras.disabled) {
                    MetadataTable table = emojiExtras.repository.table;
                    int offset = table.fieldOffset(4);
                    // fieldOffset returns 0 when field 4 is absent, which gives version 0;
                    // otherwise the int is read at the offset plus the table's position.
                    int version = offset != 0 ? ((ByteBuffer) table.buffer).getInt(offset + table.position) : 0;

                    bundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);
                    info.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll",
                            false
                    );
                }
            }
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable textString = textView.getEditableText();
        emojiHelper.getClass();
        return ActivityBinding.deleteSurrounding(this, textString, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable textString = textView.getEditableText();
        emojiHelper.getClass();
        // The only difference from deleteSurroundingText is the true flag, which matches the
        // code-point variant of the API.
        return ActivityBinding.deleteSurrounding(this, textString, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
