/*
 * Sets a click listener that stamps each accepted click with the elapsed-realtime clock.
 */
package com.obratia.xtudrandroid.classes

import android.os.SystemClock
import android.view.View

/** Ignores a second click within a second of the last one. */
fun View.setOnSingleClickListener(action: () -> Unit) {
    // One value per listener, starting at 0 so the first click passes.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 1000L) {
            last = now
            action()
        }
    }
}
