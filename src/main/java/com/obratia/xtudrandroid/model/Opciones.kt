/*
 * A fixed title paired with a reassignable value, compared by both.
 */
package com.obratia.xtudrandroid.model

data class Opciones(val title: String, var value: String)
