/*
 * Immutable holder of three non-null String account fields and one Boolean safecontent flag.
 */
package com.obratia.xtudrandroid.model

data class InfoUser(
    val visitasmes: String,
    val diasregistrado: String,
    val tipocuenta: String,
    val safecontent: Boolean
)
