package com.obratia.xtudrandroid

/**
 * Defaults here are a scale factor and an elevation in dp.
 */
private const val DEFAULT_END_SCALE = 0.65f
private const val DEFAULT_END_ELEVATION_DP = 8

/** Default drag distance, in dp. */
private const val DEFAULT_DRAG_DISTANCE_DP = 180
