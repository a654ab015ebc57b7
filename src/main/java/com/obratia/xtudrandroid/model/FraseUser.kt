/*
 * Immutable value pairing a frase string with its frase_id string.
 */
package com.obratia.xtudrandroid.model

data class FraseUser(
    val frase_id: String,
    val frase: String,
)
