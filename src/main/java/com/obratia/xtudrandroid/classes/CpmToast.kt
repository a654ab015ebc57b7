/*
 * Shows toasts on an activity. Success and warning use the short duration and errors the long one,
 * and the three calls differ only in that duration.
 */
package com.obratia.xtudrandroid.classes

import android.app.Activity
import android.widget.Toast

/**
 * Short toasts for a success, a warning or an error.
 */
object CpmToast {
    fun toastSuccess(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    fun toastWarning(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    fun toastError(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
}
