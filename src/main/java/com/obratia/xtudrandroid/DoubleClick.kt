/*
 * Tells single taps from double taps by counting clicks and making one decision per burst after a
 * delay. Each click posts a main-thread check to run after interval milliseconds, 200 by default.
 */
package com.obratia.xtudrandroid

import android.os.Handler
import android.os.Looper
import android.view.View

open class DoubleClick(private val doubleClickListener: DoubleClickListener, private var interval:Long = 200) : View.OnClickListener{
    private var counterClicks: Int = 0
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onClick(view : View) {
        counterClicks++

        handler.postDelayed({
            // The first check to run decides and resets the count. For example, with clicks at 0
            // and 100 ms, the check at 200 ms sees 2 and reports a double tap; the check at 300 ms
            // sees 0 and does nothing.
            when {
                counterClicks == 1 -> {
                    doubleClickListener.onSingleClickEvent(view)
                }
                counterClicks >= 2 -> {
                    doubleClickListener.onDoubleClickEvent(view)
                }
            }
            counterClicks = 0
        }, interval)

    }
}
