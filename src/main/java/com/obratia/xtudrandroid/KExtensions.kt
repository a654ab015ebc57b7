/*
 * Small internal helpers for nullable values and Contexts: a null Context counts as neither a
 * tablet nor in portrait, and getAttrId gives the theme attribute's resource id, or -1 when the
 * theme cannot resolve it.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes

internal inline fun <T : Any, R : Any> T?.runIfNotNull(block: (T) -> R): R? = this?.let(block)

internal val Context?.isTablet: Boolean
    get() = this?.resources?.getBoolean(R.bool.super_bottom_sheet_isTablet) ?: false

internal val Context?.isInPortrait: Boolean
    get() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

internal fun Context.getAttrId(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    val hasFoundAttr = theme.resolveAttribute(attr, typedValue, true)

    return if (hasFoundAttr) {
        typedValue.resourceId
    } else
    -1
}
