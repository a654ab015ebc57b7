/*
 * Callbacks for swipes in four directions. Each direction has a void swiping method and a swiped
 * method that returns boolean, and all of them are given the MotionEvent involved.
 */
package com.obratia.xtudrandroid.library.rx2;

import android.view.MotionEvent;

public interface SwipeListener
{
    void onSwipingLeft(final MotionEvent event);
    boolean onSwipedLeft(final MotionEvent event);
    void onSwipingRight(final MotionEvent event);
    boolean onSwipedRight(final MotionEvent event);
    void onSwipingUp(final MotionEvent event);
    boolean onSwipedUp(final MotionEvent event);
    void onSwipingDown(final MotionEvent event);
    boolean onSwipedDown(final MotionEvent event);
}
