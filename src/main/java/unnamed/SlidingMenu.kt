/*
 * Moves an activity's content view into a FrameLayout with a menu view behind it, so opening
 * slides the content sideways to uncover the menu. SlidingMenuBuilder collects the settings, takes
 * the single child out of the content frame, stacks menu then content in a SlidingMenu, and puts
 * that back in the frame. SlidingMenu shifts the content by translationX and applies each
 * RootTransformation for the same progress. The menu is visible only while open.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Side the menu slides in from. */
enum class SlideGravity { LEFT, RIGHT }

/** Scale given to the content view while the menu is open. */
class RootTransformation(val endScale: Float, val kind: Int) {
    fun transform(root: View, progress: Float) {
        // Scale goes linearly from 1 at progress 0 to endScale at progress 1; with endScale 0.7
        // and progress 0.5, scale is 0.85.
        val scale = 1f - (1f - endScale) * progress
        root.scaleX = scale
        root.scaleY = scale
    }
}

/**
 * A menu hidden under the content view; opening shifts the content aside by [dragDistance] and
 * shows the menu (SlidingRootNav's layout).
 */
class SlidingMenu(context: Context, val gravity: SlideGravity, val dragDistance: Int,
                  val transformations: List<RootTransformation>, val closeOnTouchOutside: Boolean) : FrameLayout(context) {
    lateinit var menuView: View
    lateinit var contentRoot: View
    var isMenuClosed = true
        private set

    fun open(animated: Boolean) = move(1f, animated)

    fun close() = move(0f, true)

    private fun move(progress: Float, animated: Boolean) {
        // Only progress 0 counts as closed; open and close pass exactly 1 and 0.
        isMenuClosed = progress == 0f
        // The menu is shown before the content moves, so it is already visible underneath.
        if (!isMenuClosed) menuView.visibility = View.VISIBLE
        // LEFT moves the content right by dragDistance and RIGHT moves it left. For example, the
        // default 180 dp at density 2 is 360 px.
        val shift = (if (gravity == SlideGravity.LEFT) dragDistance else -dragDistance) * progress
        // The end action reads isMenuClosed when the animation finishes, so the menu hides only if
        // it is still closed at that moment.
        if (animated) contentRoot.animate().translationX(shift).withEndAction { if (isMenuClosed) menuView.visibility = View.INVISIBLE }.start()
        else contentRoot.translationX = shift
        // Transformations are applied at once, not animated, even when animated is true.
        transformations.forEach { it.transform(contentRoot, progress) }
        if (isMenuClosed && !animated) menuView.visibility = View.INVISIBLE
    }
}

/** Puts a sliding menu under the activity's content view. */
class SlidingMenuBuilder(val activity: Activity) {
    var closeOnTouchOutside = false
    var gestureOnTouchOutside = false
    var gravity = SlideGravity.LEFT
    /**
     * Computed at construction from the activity's density; a value assigned later is taken as
     * pixels.
     */
    var dragDistance = dpToPx(180)
    val transformations = ArrayList<RootTransformation>()
    var menuLayout = 0
    private var contentView: ViewGroup? = null
    private var menuInvisible = false

    fun dpToPx(dp: Int) = (dp * activity.resources.displayMetrics.density).toInt()

    /** The menu starts hidden under the content. */
    fun prepareMenu() { menuInvisible = true }

    /** The content view to shift is the single child of the activity's content frame. */
    fun prepareRoot() { contentView = activity.findViewById(android.R.id.content) }

    fun build(): SlidingMenu {
        // Without prepareRoot the content frame is looked up here, so both paths use
        // android.R.id.content.
        val content = contentView ?: activity.findViewById<ViewGroup>(android.R.id.content)!!
        // check throws IllegalStateException before anything is moved, so a failed build leaves
        // the view tree as it was.
        check(content.childCount == 1) { "El contenido debe tener una sola vista" }
        check(menuLayout != 0) { "Falta la vista del menú" }
        val root = content.getChildAt(0)
        content.removeView(root)
        val menu = SlidingMenu(activity, gravity, dragDistance, transformations, closeOnTouchOutside)
        // Inflated with the menu as parent so its params are resolved, but not attached; addView
        // below attaches it with a frame dragDistance wide.
        val menuView = LayoutInflater.from(activity).inflate(menuLayout, menu, false)
        menu.addView(menuView, FrameLayout.LayoutParams(dragDistance, FrameLayout.LayoutParams.MATCH_PARENT,
            if (gravity == SlideGravity.LEFT) Gravity.START else Gravity.END))
        // Added after the menu, so the content draws on top and covers the menu until it moves.
        menu.addView(root)
        menu.menuView = menuView
        menu.contentRoot = root
        if (menuInvisible) menuView.visibility = View.INVISIBLE
        // setOnClickListener replaces any click listener already set on the content root.
        if (closeOnTouchOutside) root.setOnClickListener { if (!menu.isMenuClosed) menu.close() }
        content.addView(menu)
        return menu
    }
}
