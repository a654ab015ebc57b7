/*
 * Names the eight swipe states, with a SWIPING and a SWIPED constant for each direction.
 */
package com.obratia.xtudrandroid.library.rx2;

public enum SwipeEvent {
SWIPING_LEFT ,
    SWIPED_LEFT ,
    SWIPING_RIGHT ,
    SWIPED_RIGHT ,
    SWIPING_UP ,
SWIPED_UP ,
    SWIPING_DOWN ,
    SWIPED_DOWN
}
