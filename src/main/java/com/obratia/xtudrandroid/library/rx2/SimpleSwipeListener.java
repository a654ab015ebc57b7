/*
 * Implements every SwipeListener callback as a no-op, with each swiped callback returning false,
 * so a subclass overrides only the directions it handles.
 */
package com.obratia.xtudrandroid.library.rx2;

import android.view.MotionEvent;

public abstract class SimpleSwipeListener implements SwipeListener {

    @Override
    public void onSwipingLeft(MotionEvent event) {

    }

    @Override
    public boolean onSwipedLeft(MotionEvent event) {
        // This is the default result for all four swiped callbacks when they are not overridden.
        return false;
    }

    @Override
    public void onSwipingRight(MotionEvent event) {

    }

    @Override
    public boolean onSwipedRight(MotionEvent event) {
        return false;
    }

    @Override
    public void onSwipingUp(MotionEvent event) {

    }

    @Override
    public boolean onSwipedUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onSwipingDown(MotionEvent event) {

    }

    @Override
    public boolean onSwipedDown(MotionEvent event) {
        return false;
    }
}
