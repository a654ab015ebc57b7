/*
 * Wraps any content set on the dialog in a full-screen layout that holds a bottom sheet and a
 * touch-outside area. The sheet's hideable state follows the dialog's cancelable flag. Every
 * setContentView overload goes through wrap, which creates a new BottomSheetBehavior and callback,
 * so the behavior exists only after content is set. onStart sizes the window to full screen and
 * collapses the sheet each time the dialog shows.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obratia.xtudrandroid.databinding.SuperBottomSheetDialogBinding

/**
 * The super-bottom-sheet dialog: the content goes into super_bottom_sheet_dialog's sheet, and a
 * touch outside it cancels the dialog while it is cancelable.
 */
class LoadingDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    /**
     * Mirrors the cancelable flag; wrap reads it for isHideable and the outside-tap handler reads
     * it too.
     */
    @JvmField var canDismiss = true
    /**
     * Set by setCanceledOnTouchOutside; an outside tap cancels the dialog only while this is true.
     */
    @JvmField var pendingDismiss = true
    @JvmField var dismissRequested = false
    private var behavior: BottomSheetBehavior<*>? = null

    init {
        // Must run before any content is set, since window features cannot be requested after
        // that.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // behavior is null until a setContentView call, and in that case the sheet state is left
        // alone.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Inflates with a null parent, so the layout root's own params are dropped and wrap adds the
     * view with default params.
     */
    override fun setContentView(layoutResID: Int) =
        setContentView(layoutInflater.inflate(layoutResID, null))

    override fun setContentView(view: View) = super.setContentView(wrap(view, null))

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) = super.setContentView(wrap(view, params))

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        // Before content is set, behavior is null and only canDismiss records the flag; wrap
        // applies it to the new behavior later.
        canDismiss = flag
        behavior?.isHideable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Passing false leaves canDismiss as it was and blocks outside taps only through
        // pendingDismiss.
        if (cancel) canDismiss = true
        pendingDismiss = cancel
        dismissRequested = true
    }

    private fun wrap(view: View, params: ViewGroup.LayoutParams?): View {
        val binding = SuperBottomSheetDialogBinding.inflate(layoutInflater)
        if (params == null) binding.superBottomSheet.addView(view) else binding.superBottomSheet.addView(view, params)
        behavior = BottomSheetBehavior.from(binding.superBottomSheet).apply {
            isHideable = canDismiss
            addBottomSheetCallback(SheetBehaviorCallback(this@LoadingDialog, 2))
        }
        binding.touchOutside.setOnClickListener {
            if (canDismiss && isShowing && pendingDismiss) cancel()
        }
        // Consuming every touch on the sheet keeps taps inside it from reaching touchOutside and
        // cancelling the dialog.
        binding.superBottomSheet.setOnTouchListener { _, _ -> true }
        return binding.root
    }
}
