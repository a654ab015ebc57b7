/*
 * Declares a GradientDrawable subclass that adds no members of its own.
 */
package com.obratia.xtudrandroid

import android.graphics.drawable.GradientDrawable

class DotsGradientDrawable : GradientDrawable()
