/*
 * Stateless helpers for sizing and colouring views. customView builds on convertToDp, and
 * calculateColor scales alpha against MAX_ALPHA from Values.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object Utils {


    /**
     * Returns the top edge of the window's visible display frame; null gives 0.
     */
    fun getStatusBarHeight(
        activityDecorView: ViewGroup?
    ): Int {
        var result = 0
        if (activityDecorView != null) {
            val rectangle = Rect()
            val window = activityDecorView
            window.getWindowVisibleDisplayFrame(rectangle)
            result = rectangle.top
        }
        return result
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 3 at density 1.5 gives 5.
     */
    fun convertToDp(context: Context, sizeInDp: Float) =
        (sizeInDp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun customView(context: Context, @ColorInt backgroundColor: Int, cornerRadius: Int) : GradientDrawable {

        // cornerRadius is given in dp; all eight radii (x and y for each corner) get the same
        // pixel value.
        val radiusPx = convertToDp(context, cornerRadius.toFloat())

        val gradient = GradientDrawable()

        gradient.shape = GradientDrawable.RECTANGLE
        gradient.cornerRadii = floatArrayOf(radiusPx.toFloat(), radiusPx.toFloat(),
            radiusPx.toFloat(), radiusPx.toFloat(),
            radiusPx.toFloat(), radiusPx.toFloat(),
            radiusPx.toFloat(), radiusPx.toFloat()
        )
        gradient.setColor(backgroundColor)
        return gradient
    }

    /**
     * Check if build version is same or greater than requested version
     */
    internal fun hasMinimumSdk(sdk: Int) = Build.VERSION.SDK_INT >= sdk

    /**
     * Inclusive: true when the device's SDK is at or below sdk.
     */
    internal fun hasMaximumSdk(sdk: Int) = Build.VERSION.SDK_INT <= sdk

    /**
     * Calculate color based on ratio
     */
    internal fun calculateColor(to: Int, ratio: Float): Int {
        // Ratio 0 keeps full alpha 255 and ratio 1 gives 0; 0.25 gives 191. The RGB channels are
        // copied from to unchanged.
        val alphaInverse: Int = (MAX_ALPHA - ratio * MAX_ALPHA).toInt()
        return Color.argb(
            alphaInverse,
            Color.red(to),
            Color.green(to),
            Color.blue(to)
        )
    }

    fun getColor(context: Context, @ColorRes resId: Int): Int {
        return try {
            ContextCompat.getColor(context, resId)
        } catch (e: Exception) {
            // If resolving throws, resId itself is returned as the color value.
            resId
        }
    }
}
