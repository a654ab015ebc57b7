/*
 * Same shape as Opciones: fixed title, reassignable value, value equality.
 */
package com.obratia.xtudrandroid.model

data class OpcionesCuenta(val title: String, var value: String)
