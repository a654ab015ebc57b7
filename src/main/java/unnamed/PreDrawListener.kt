/*
 * Waits for a bottom-sheet fragment's container to get a height, then removes itself from the view
 * tree observer so it acts only once. Returning true lets every frame draw, including the first
 * measured one. A height of 0 keeps the listener for the next pass.
 */
package unnamed

import android.view.ViewTreeObserver
import com.obratia.xtudrandroid.SuperBottomSheetFragment

/**
 * Kind 1: once the expanded sheet is laid out, a sheet as tall as the screen gets the full status
 * bar colour and, when corners animate, square corners.
 */
class PreDrawListener(val fragment: SuperBottomSheetFragment, val kind: Int) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val sheet = fragment.sheetContainer
        if (sheet.height > 0) {
            sheet.viewTreeObserver.removeOnPreDrawListener(this)
            // Equal heights mean the sheet fills the touch area, the same test
            // SheetBehaviorCallback uses while sliding.
            if (sheet.height == fragment.touchOutside.height) {
                fragment.setStatusBarAlpha(0f)
                if (fragment.animateCornerRadius) sheet.setCornerRadius(0f)
            }
        }
        return true
    }
}
