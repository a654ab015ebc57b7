/*
 * Shows a view-based toast inside the activity window by adding one inflated layout to a parent
 * view. The layout is removed after duration ms or when tapped. The same binding is reused on
 * every show, so show detaches it from any earlier parent before adding it again.
 */
package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obratia.xtudrandroid.databinding.ToastLayoutBinding

/**
 * In-app toast shown on top of a parent view (the decor view) for [duration] ms; a tap runs
 * [listener].
 */
class SnackToast(val activity: Activity) {
    var useCustomParent = false
    var parent: ViewGroup? = null
    var icon: String = ""
    var duration = 3000
    var width = ViewGroup.LayoutParams.MATCH_PARENT
    var typeface: Typeface? = null
    var listener: View.OnClickListener? = null
    var offsetX = 0
    var offsetY = 0
    private var title = ""
    private var message = ""
    private val binding = ToastLayoutBinding.inflate(LayoutInflater.from(activity))

    fun setTitle(text: String) { title = text }
    fun setMessage(text: String) { message = text }
    fun getView(): View = binding.root

    fun show() {
        // The custom parent is used only when useCustomParent is set and parent is non-null;
        // otherwise the toast goes on the decor view.
        val target = if (useCustomParent && parent != null) parent!! else activity.window.decorView as ViewGroup
        // Empty parts are skipped, so no doubled spaces appear: an empty icon, title "Hi" and
        // message "there" give "Hi there".
        binding.colorToastDescription.text = listOf(icon, title, message).filter { it.isNotEmpty() }.joinToString(" ")
        typeface?.let { binding.colorToastDescription.typeface = it }
        binding.root.setOnClickListener { v -> dismiss(); listener?.onClick(v) }
        // Gravity TOP puts the toast at the top of a FrameLayout parent, which the decor view is.
        // offsetX pads both sides and offsetY pads only the top.
        val params = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        params.setMargins(offsetX, offsetY, offsetX, 0)
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        target.addView(binding.root, params)
        // The delayed dismiss is posted to the toast view itself; if a tap already removed the
        // toast, dismiss finds no parent and does nothing.
        binding.root.postDelayed({ dismiss() }, duration.toLong())
    }

    fun dismiss() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }
}
