/*
 * Internal constants; MAX_ALPHA is the full alpha value that calculateColor scales from.
 */
package com.obratia.xtudrandroid

internal const val INVALID_RESOURCE_ID = -1

internal const val MAX_ALPHA = 255
