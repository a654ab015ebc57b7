/*
 * Immutable row of practica_id, practica_nombre and practica_user with value-based equality.
 */
package com.obratia.xtudrandroid.model

data class Practicas(val practica_id: String, val practica_nombre: String, val practica_user: String)
