/*
 * Turns a pager scroll (page index plus fraction) into an adjacent pair of pages and an offset in
 * 0..1, and reports them to the subclass. It remembers the last pair so that pages dropping out of
 * it can be passed to resetPosition. The subclass supplies pageCount.
 */
package com.obratia.xtudrandroid

abstract class OnPageChangeListenerHelper {
    private var lastLeftPosition = -1
    private var lastRightPosition = -1

    fun onPageScrolled(position: Int, positionOffset: Float) {

        var position = position
        var positionOffset = positionOffset
        // Makes an absolute scroll value; for example, page 2 at offset 0.25 gives 2.25.
        positionOffset += position
        // Keep the last page's offset just below the final index
        if (positionOffset == (pageCount - 1).toFloat()) positionOffset -= .0001f
        // With pageCount 4, a scroll of exactly 3.0 becomes 2.9999, so the pair is (2,3) with an
        // offset near 1.
        position = positionOffset.toInt()
        val afterPosition = position + 1
        if (afterPosition > pageCount - 1) return
        // Notify left and right fragments
        positionOffset = positionOffset % 1
        if (position < 0) return
        onPageScrolled(position, afterPosition, positionOffset)
        // -1 means no pair has been reported yet.
        if (lastLeftPosition != -1) {
            if (position > lastLeftPosition) {
                // Moving forward from left 1 to left 3 resets pages 1 and 2.
                for (i in lastLeftPosition until position) {
                    resetPosition(i)
                }
            }
            if (afterPosition < lastRightPosition) {
                // Moving back from right 4 to right 2 resets pages 4 and 3.
                resetPosition(lastRightPosition)
                for (i in afterPosition + 1..lastRightPosition) {
                    resetPosition(i)
                }
            }
        }
        lastLeftPosition = position
        lastRightPosition = afterPosition
    }

    internal abstract val pageCount: Int

    internal abstract fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float)

    internal abstract fun resetPosition(position: Int)
}
