/*
 * BottomSheetCallback serving two hosts, told apart by kind, with target cast to the matching
 * type; a wrong pairing throws ClassCastException. State changes other than HIDDEN are ignored, so
 * dragging or settling never cancels anything. The slide handling applies only to kind 3
 * fragments.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obratia.xtudrandroid.SuperBottomSheetFragment

/**
 * Sheet callbacks by kind: 2 cancels a LoadingDialog once its sheet is hidden; 3 animates a
 * SuperBottomSheetFragment's corners and status bar while sliding and cancels it when hidden.
 */
class SheetBehaviorCallback(val target: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) return
        if (kind == 2) {
            (target as LoadingDialog).cancel()
            return
        }
        val fragment = target as SuperBottomSheetFragment
        fragment.setStatusBarAlpha(1f)
        // Restores full status-bar alpha before the fragment's dialog is cancelled; a null dialog
        // skips the cancel.
        fragment.dialog?.cancel()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (kind != 3) return
        val fragment = target as SuperBottomSheetFragment
        // A sheet that does not fill the screen turns the corner animation off for good.
        if (bottomSheet.height != fragment.touchOutside.height) {
            fragment.animateCornerRadius = false
            return
        }
        // slideOffset runs from -1 (hidden) to 1 (expanded); negative and NaN values become 0. For
        // example, offset 0.25 gives corners at 75% of cornerRadius and status-bar alpha 0.75, and
        // a fully expanded sheet gets square corners and alpha 0.
        val offset = if (slideOffset.isNaN() || slideOffset <= 0f) 0f else slideOffset
        if (fragment.animateCornerRadius) fragment.sheetContainer.setCornerRadius(fragment.cornerRadius * (1 - offset))
        fragment.setStatusBarAlpha(1 - offset)
    }
}
