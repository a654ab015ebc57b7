/*
 * Shows the container layout in a bottom sheet that is always expanded, wraps its content's height
 * and sits on an opaque dark grey (51, 51, 51) background.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

class ContainerDialogFragment : SuperBottomSheetFragment() {

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base result is discarded; only the container layout's root is returned, so that
        // layout must have a ConstraintLayout root or the cast throws.
        super.onCreateView(inflater, container, savedInstanceState)
        val root = ContainerBinding.inflate(inflater, container).root as ConstraintLayout
        return root
    }

    override fun getBackgroundColor(): Int {
        return Color.argb(255, 51, 51, 51)
    }

}
