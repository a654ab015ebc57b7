/*
 * Exposes a Chip to accessibility services as two virtual views through ExploreByTouchHelper: id 0
 * for the chip body and id 1 for its close icon. The touch lookup, the visible id list, the node
 * contents and the click handling all branch on these two ids. A keyboard focus change on id 1 is
 * written back to the chip, and its drawable state is then refreshed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.obratia.xtudrandroid.R;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    @Override
    public final int getVirtualViewAt(float f, float f2) {
        Rect rect = Chip.A;
        Chip chip = this.chip;
        return (chip.d() && Chip.a(chip).contains(f, f2)) ? 1 : 0;
    }

    @Override
    public final void getVisibleVirtualViews(List<Integer> list) {
        // Id 0 is always listed. Id 1 is added only when chip.d() holds, the chip has options with
        // closeIconVisible set, and chip.k is non-null.
        list.add(0);
        Rect rect = Chip.A;
        Chip chip = this.chip;
        if (chip.d()) {
            ChipOptions chipOptions = chip.h;
            if (chipOptions != null && chipOptions.closeIconVisible && chip.k != null) {
                list.add(1);
            }
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int i, int i2, Bundle bundle) {
        // Any action id other than 16 is declined with false.
        if (i2 != 16) {
            return false;
        }
        Chip chip = this.chip;
        if (i == 0) {
            return chip.performClick();
        }
        // Ids other than 0 and 1 are not handled.
        if (i != 1) {
            return false;
        }
        chip.playSoundEffect(0);
        View.OnClickListener onClickListener = chip.k;
        // Returns true only when chip.k existed and was called. The event through chip.v is sent
        // whenever chip.w is set, whether or not chip.k was called.
        boolean z = onClickListener != null;
        if (onClickListener != null) {
            onClickListener.onClick(chip);
        }
        if (chip.w) {
            chip.v.sendEventForVirtualView(1, 1);
        }
        return z;
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // Every id except 1 gets an empty description and the bounds Chip.A.
        if (i != 1) {
            accessibilityNodeInfoCompat.setContentDescription("");
            accessibilityNodeInfoCompat.unwrap().setBoundsInParent(Chip.A);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.unwrap();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfoCompat.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int i2 = R.string.mtrl_chip_close_icon_content_description;
            // TextUtils.isEmpty also covers null text, so the format argument is never null. trim
            // removes the blank left when the text is empty.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            accessibilityNodeInfoCompat.setContentDescription(context.getString(i2, text).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
        accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }

    @Override
    public final void onPopulateNodeForHost(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Chip chip = this.chip;
        ChipOptions chipOptions = chip.h;
        boolean z = true;
        // The node is checkable only when options exist and their checkable flag is set. Null
        // options mean not checkable.
        if (chipOptions == null || !chipOptions.checkable) {
            z = false;
        }
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.unwrap();
        accessibilityNodeInfo.setCheckable(z);
        accessibilityNodeInfo.setClickable(chip.isClickable());
        accessibilityNodeInfoCompat.setClassName(chip.getAccessibilityClassName());
        accessibilityNodeInfoCompat.setText(chip.getText());
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int i, boolean z) {
        // Only id 1 records focus, by storing it in chip.q. refreshDrawableState then makes the
        // chip redraw with the new state.
        if (i == 1) {
            Chip chip = this.chip;
            chip.q = z;
            chip.refreshDrawableState();
        }
    }

    /**
     * The first chip is the one every callback uses. The second is handed to ExploreByTouchHelper
     * as its host view.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }
}
