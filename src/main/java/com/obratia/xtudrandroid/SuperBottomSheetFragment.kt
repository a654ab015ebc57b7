/*
 * Configures a bottom sheet dialog from theme attributes, and each setting falls back to a library
 * resource when its attribute is unset. onCreateDialog picks the dialog style. onCreateView reads
 * the dim, corner radius, status bar color and expand and cancel flags into fields, then sets up
 * the window. onStart finds the sheet views, sizes the sheet and sets up its BottomSheetBehavior.
 * The fields are state shared between these steps, so onCreateView must run before onStart. The
 * callback built in onStart is attached in onResume and detached in onPause, and setStatusBarAlpha
 * fades the status bar using the stored color.
 */
package com.obratia.xtudrandroid

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LoadingDialog
import unnamed.PreDrawListener
import unnamed.SheetBehaviorCallback

abstract class SuperBottomSheetFragment : BottomSheetDialogFragment() {
    
    /**
     * The two views, the behavior and the callback are assigned only in onStart, so reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var touchOutside: View
    lateinit var sheetContainer: CornerRadiusFrameLayout
    lateinit var behavior: BottomSheetBehavior<CornerRadiusFrameLayout>
    lateinit var callback: SheetBehaviorCallback
    
    /**
     * These hold defaults until onCreateView overwrites them, and dimAmount starts at 0f.
     */
    @JvmField var dimAmount = DEFAULT_NONE_DIM
    @JvmField var cornerRadius = 0f
    @JvmField var statusBarColor = 0
    @JvmField var alwaysExpanded = false
    /**
     * Set to true on non-tablet devices, and setStatusBarAlpha changes the status bar only while
     * this is true.
     */
    @JvmField var notLargeScreen = false
    
    @JvmField var cancelableOnTouchOutside = true
    @JvmField var cancelable = true
    @JvmField var animateCornerRadius = true
    
    /*
    * Returns the current Background color.
    * */
    open fun getBackgroundColor(): Int {
        val colorAttr = R.attr.superBottomSheet_backgroundColor
        val color = requireContext().getAttrId(colorAttr)
        
        // A getAttrId result of -1 means the theme leaves the attribute unset, and only in that
        // case the color falls back to white rather than to a resource.
        return if (color == -1) Color.WHITE else (
                requireContext().getColor(color)
                )
    }
    
    /**
     * Returns the current Dim Amount.
     */
    open fun getDim(): Float {
        val dimAttr = R.attr.superBottomSheet_dim
        val dim = requireContext().getAttrId(dimAttr)
        // getValue with resolveRefs true follows references, so the float comes from the final
        // value of either the theme's resource or the library dimen.
        return if (dim == -1)
            with(TypedValue()) {
                resources.getValue(R.dimen.super_bottom_sheet_dim, this, true)
                this.float
            }
        else
            with(TypedValue()) {
                resources.getValue(dim, this, true)
                this.float
            }
    }
    
    /**
     * Returns the expanded height.
     */
    open fun getExpandedHeight(): Int {
        val expandedHeightAttr = R.attr.superBottomSheet_expandedHeight
        val expandedHeight = requireContext().getAttrId(expandedHeightAttr)
        // The integer is used unchanged as the sheet's layout height in onStart.
        return if (expandedHeight == -1)
            resources.getInteger(R.integer.super_bottom_expanded_behaviour)
        else
            resources.getInteger(expandedHeight)
    }
    
    /**
     * Final, so subclasses cannot replace the dialog, and the status bar animation flag only
     * chooses which theme LoadingDialog receives.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val animateStatusBarAttr = R.attr.superBottomSheet_animateStatusBar
        val animateStatusBar = requireContext().getAttrId(animateStatusBarAttr)
        val animate = if (animateStatusBar == -1)
            resources.getBoolean(R.bool.super_bottom_sheet_animate_status_bar)
        else
            resources.getBoolean(animateStatusBar)
        
        return if (animate)
            LoadingDialog(requireContext(), R.style.superBottomSheetDialog)
        else
            LoadingDialog(requireContext(), 0)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All settings are read here, before onStart needs them, so overrides of the isSheet
        // methods take effect at this point.
        notLargeScreen = !requireContext().isTablet
        dimAmount = getDim()
        
        val cornerAttr = R.attr.superBottomSheet_cornerRadius
        val radius = requireContext().getAttrId(cornerAttr)
        cornerRadius =
            if (radius == -1)
                resources.getDimension(R.dimen.super_bottom_sheet_radius)
            else
                resources.getDimension(radius)
        
        val statusBarAttr = R.attr.superBottomSheet_statusBarColor
        val statusBar = requireContext().getAttrId(statusBarAttr)
        statusBarColor =
            if (statusBar == -1)
                requireContext().getColor(R.color.colorPrimaryDark)
            else
                requireContext().getColor(statusBar)
        
        alwaysExpanded = isSheetAlwaysExpanded()
        cancelable = isSheetCancelable()
        cancelableOnTouchOutside = isSheetCancelableOnTouchOutside()
        
        val animateCornerRadiusAttr = R.attr.superBottomSheet_animateCornerRadius
        val animateCornerRadiusVP = requireContext().getAttrId(animateCornerRadiusAttr)
        animateCornerRadius =
            if (animateCornerRadiusVP == -1)
                resources.getBoolean(R.bool.super_bottom_sheet_animate_corner_radius)
            else
                resources.getBoolean(animateCornerRadiusVP)
        
        dialog?.run {
            setCancelable(cancelable)
            // A touch outside cancels the dialog only when the sheet is cancelable at all.
            setCanceledOnTouchOutside(cancelableOnTouchOutside && cancelable)
            
            // When there is no window, the rest of the window setup is skipped.
            with(window ?: return@run) {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(dimAmount)
                this.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor written by
                // setStatusBarAlpha to be drawn.
                this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarAlpha(STATUS_BAR_LIGHT)
                // On a tablet in landscape, the window is centered and narrowed to the fixed sheet
                // width.
                if (requireContext().isTablet && !requireContext().isInPortrait) {
                    setGravity(Gravity.CENTER_HORIZONTAL)
                    setLayout(resources.getDimensionPixelSize(R.dimen.super_bottom_sheet_width), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
        }
        // No content view is returned, because this base class only configures the dialog.
        return null
    }
    
    override fun onPause() {
        // The callback is removed before super, which mirrors onResume, so it stays registered
        // only while the fragment is resumed.
        behavior.removeBottomSheetCallback(callback)
        super.onPause()
    }
    
    final override fun onResume() {
        super.onResume()
        behavior.addBottomSheetCallback(callback)
    }
    
    /**
     * onStart runs before onResume, so behavior and callback exist by the time onResume attaches
     * the callback.
     */
    final override fun onStart() {
        super.onStart()
        // The !! throws NullPointerException if there is no dialog or if the layout lacks either
        // id.
        sheetContainer = dialog?.findViewById(R.id.super_bottom_sheet)!!
        touchOutside = dialog?.findViewById(R.id.touch_outside)!!
        
        sheetContainer.setBackgroundColor(getBackgroundColor())
        sheetContainer.setCornerRadius(cornerRadius)
        
        // BottomSheetBehavior.from throws if sheetContainer's layout params carry no
        // BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(sheetContainer)
        
        if (context.isTablet && !context.isInPortrait) {
            sheetContainer.layoutParams = sheetContainer.layoutParams.apply {
                width = resources.getDimensionPixelSize(R.dimen.super_bottom_sheet_width)
                height = getExpandedHeight()
            }
        }
        
        if(alwaysExpanded) {
            sheetContainer.layoutParams = sheetContainer.layoutParams.apply {
                height = getExpandedHeight()
            }
        } else {
            val peekHeightAttr = R.attr.superBottomSheet_peekHeight
            val peekHeight = requireContext().getAttrId(peekHeightAttr)
            val mScreenHeight = resources.displayMetrics.heightPixels
            val peek = if (peekHeight == -1) resources.getDimensionPixelSize(R.dimen.super_bottom_sheet_peek_height) else resources.getDimensionPixelSize(
                peekHeight
            )
            // The peek is raised to at least 7/16 of the screen height. For a 1920 px screen,
            // 1920*9/16 = 1080, so the minimum is 840 and a 300 px peek becomes 840. Multiplying
            // before dividing keeps the integer result exact whenever the height is a multiple of
            // 16.
            val min16by9Size = mScreenHeight - mScreenHeight * 9 / 16
            behavior.peekHeight = if (peek < min16by9Size) min16by9Size else peek
            // The minimum height matches the peek height, so the collapsed sheet is never shorter
            // than its peek.
            sheetContainer.minimumHeight = behavior.peekHeight
        }
        
        // Fit-to-contents applies to a phone in landscape or to an always-expanded sheet, and only
        // then the sheet opens expanded, the status bar goes transparent and a pre-draw listener
        // is added.
        behavior.isFitToContents = (!context.isTablet && !context.isInPortrait) || alwaysExpanded
        
        if (behavior.isFitToContents) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setStatusBarAlpha(STATUS_BAR_LIGHT)
            sheetContainer.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this, 1))
        }
        
        // This is created after behavior is assigned, and onResume attaches it.
        callback = SheetBehaviorCallback(this, 3)
    }
    
    /**
     * Read once in onCreateView, and subclasses can override it to skip the theme lookup.
     */
    open fun isSheetAlwaysExpanded(): Boolean {
        val alwaysExpandedAttr = R.attr.superBottomSheet_alwaysExpanded
        val alwaysExpandedVP = requireContext().getAttrId(alwaysExpandedAttr)
        return if (alwaysExpandedVP == -1)
            resources.getBoolean(R.bool.super_bottom_sheet_isAlwaysExpanded)
        else
            resources.getBoolean(alwaysExpandedVP)
    }
    
    open fun isSheetCancelable(): Boolean {
        val cancelableAttr = R.attr.superBottomSheet_cancelable
        val cancelableVP = requireContext().getAttrId(cancelableAttr)
        return if (cancelableVP == -1)
            resources.getBoolean(R.bool.super_bottom_sheet_cancelable)
        else
            resources.getBoolean(cancelableVP)
    }
    
    open fun isSheetCancelableOnTouchOutside(): Boolean {
        val cancelableOnTouchOutsideAttr = R.attr.superBottomSheet_cancelableOnTouchOutside
        val cancelableOnTouchOutsideVP = requireContext().getAttrId(cancelableOnTouchOutsideAttr)
        return if (cancelableOnTouchOutsideVP == -1)
            resources.getBoolean(R.bool.super_bottom_sheet_cancelableOnTouchOutside)
        else
            resources.getBoolean(cancelableOnTouchOutsideVP)
    }
    
    /**
     * The alpha channel is 255 minus alpha*255, so 1 gives a transparent bar, 0 gives an opaque
     * one and 0.5 gives 127.5, which is truncated to 127, while the RGB comes from statusBarColor.
     */
    fun setStatusBarAlpha(alpha: Float) {
        if(notLargeScreen) {
            val alphaResult = 255 - alpha * 255
            val color: Int = statusBarColor
            val currentColor = Color.argb(alphaResult.toInt(), Color.red(color), Color.green(color), Color.blue(color))
            
            dialog?.window?.statusBarColor = currentColor
        }
    }
    
    private companion object {
        const val DEFAULT_NONE_DIM = 0f
        const val STATUS_BAR_LIGHT = 1.0f
    }
}
