/*
 * Keeps Compose state in step with window insets and their animations. Insets from p are published
 * into currentInsets by applyInsets unless an animation is pending or running. k marks one as
 * pending so p holds the insets back. m then compares the held insets with the current ones for
 * the animation's type and, if they differ, marks the type in animatingTypes and fills that type's
 * inset and motion states. l republishes marked animations and applies the insets, and j clears
 * the type. Every state write is followed by Snapshot.sendApplyNotifications so Compose readers
 * see it.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.collection.MutableIntObjectMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot

internal class ComposeInsetsHandler(
    private val owner: xb,
) : f5(1),
    fu2,
    Runnable,
    View.OnAttachStateChangeListener {
    companion object {
        // Inset type masks checked before the first insets are published
        private val typeMasks =
            arrayOf(8, 64, 4, 1, 128, 16, 2, 32)
    }

    /**
     * Set by k and cleared by m, j and run; while it is set, p holds incoming insets in
     * pendingInsets instead of publishing them.
     */
    private var animating = false

    /**
     * Bitmask of the types whose animation m accepted; while it is non-zero, p publishes nothing.
     * j removes one type, e.g. 9 with type mask 8 gives 9 and 8.inv() = 1, and run resets it to 0.
     */
    private var animatingTypes = 0

    private var pendingInsets: wj4? = null

    /**
     * Null until applyInsets first publishes; m reads it for the old insets of a type.
     */
    private val currentInsets =
        mutableStateOf<wj4?>(null)

    /**
     * One state per type mask, created on first use by getInsetState, so the writers here and the
     * Compose readers share the same instance.
     */
    private val insetStates =
        MutableIntObjectMap<MutableState<cj4?>>(8)

    /**
     * Holds the old and new insets that m pairs for a type; j resets it to null.
     */
    private val motionStates =
        MutableIntObjectMap<MutableState<gk4?>>(8)

    override fun j(animation: cj4) {
        animating = false

        // Only this animation's type is cleared, so other types still marked in animatingTypes
        // keep their states.
        val typeMask = animation.a.d()
        getInsetState(typeMask).value = null
        getMotionState(typeMask).value = null
        animatingTypes =
            animatingTypes and typeMask.inv()
        pendingInsets = null

        Snapshot.sendApplyNotifications()
    }

    override fun k(animation: cj4) {
        animating = true
    }

    override fun l(
        windowInsets: wj4,
        runningAnimations: List<cj4>,
    ): wj4 {
        for (animation in runningAnimations) {
            val typeMask = animation.a.d()
            // Only types that m accepted get updates; animations it skipped because the insets did
            // not change stay unpublished.
            if ((animatingTypes and typeMask) != 0) {
                getInsetState(typeMask).value = animation
            }
        }

        // Unlike p, this publishes even while animatingTypes is non-zero.
        applyInsets(windowInsets)
        return windowInsets
    }

    override fun m(
        animation: cj4,
        bounds: bf3,
    ): bf3 {
        var oldInsets: pw1? = null
        var newInsets: pw1? = null

        val canceledInsets = pendingInsets
        animating = false
        pendingInsets = null

        val impl = animation.a
        // Nothing is tracked when impl.b() is 0 or p delivered no insets after k; animating is
        // already cleared, so later p calls publish directly.
        if (impl.b() == 0L || canceledInsets == null) {
            return bounds
        }

        val typeMask = impl.d()

        val curInsets = getCurrentInsets()
        if (curInsets != null) {
            oldInsets = curInsets.a.h(typeMask)
        }

        newInsets = canceledInsets.a.h(typeMask)
        // Needs both a published value and a change: before any insets are published, oldInsets is
        // null and the animation is ignored.
        if (newInsets != oldInsets && oldInsets != null) {
            animatingTypes =
                animatingTypes or typeMask
            getInsetState(typeMask).value = animation

            getMotionState(typeMask).value =
                gk4(
                    oldInsets,
                    newInsets,
                )

            Snapshot.sendApplyNotifications()
        }

        return bounds
    }

    override fun onViewAttachedToWindow(v: View) {
        // Listeners go on the parent when it is a View, otherwise on v; detach picks the view the
        // same way to clear them.
        val view =
            if (v.parent is View) v.parent as View else v
        ve4.c(view, this)
        cj4.a(view, this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val view =
            if (v.parent is View) v.parent as View else v
        ve4.c(view, null)
        cj4.a(view, null)
    }

    override fun p(
        view: View,
        insets: wj4,
    ): wj4 {
        if (animating) {
            pendingInsets = insets

            // Only on API level 30 does p schedule run, which applies the held insets if animating
            // is still set by then.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                view.post(this)
            }
        } else if (animatingTypes == 0) {
            applyInsets(insets)
        }

        return insets
    }

    override fun run() {
        if (animating) {
            animatingTypes = 0
            animating = false

            val insets = pendingInsets
            if (insets != null) {
                applyInsets(insets)
                pendingInsets = null
            }
        }
    }

    private fun getCurrentInsets(): wj4? =
        currentInsets.value

    private fun getInsetState(
        typeMask: Int,
    ): MutableState<cj4?> {
        var mutableState =
            insetStates[typeMask]

        if (mutableState == null) {
            mutableState = mutableStateOf<cj4?>(null)
            insetStates[typeMask] = mutableState
        }

        return mutableState
    }

    private fun getMotionState(
        typeMask: Int,
    ): MutableState<gk4?> {
        var mutableState =
            motionStates[typeMask]

        if (mutableState == null) {
            mutableState = mutableStateOf<gk4?>(null)
            motionStates[typeMask] = mutableState
        }

        return mutableState
    }

    private fun applyInsets(windowInsets: wj4) {
        owner._uiMediaScope

        // The first insets are only published once some type or the display cutout is non-empty
        if (getCurrentInsets() == null) {
            // Walks typeMasks in order and stops at the first mask with non-empty insets; mask 8
            // is read through h, the others through i.
            var i = 0

            while (true) {
                val emptyInsets =
                    pw1.e

                if (i >= typeMasks.size) {
                    val displayCutout =
                        windowInsets.a.g()

                    // Once every mask was empty, this returns without publishing unless a cutout
                    // exists and either its a() differs from pw1.e or, from API 28, nf.k gives a
                    // non-empty list.
                    if (
                        displayCutout == null ||
                        (
                            displayCutout.a() == emptyInsets &&
                                (
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        nf.k(displayCutout.a)
                                    } else {
                                        emptyList()
                                    }
                                ).isEmpty()
                        )
                    ) {
                        return
                    }
                } else {
                    val typeMask =
                        typeMasks[i]
                    val insets =
                        if (typeMask == 8) {
                            windowInsets.a.h(typeMask)
                        } else {
                            windowInsets.a.i(typeMask)
                        }

                    if (insets == emptyInsets) {
                        i++
                        continue
                    }
                }

                break
            }
        }

        // Once this is set, later calls skip the check and always publish.
        currentInsets.value = windowInsets
        Snapshot.sendApplyNotifications()
    }
}
