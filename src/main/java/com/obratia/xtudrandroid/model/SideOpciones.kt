/*
 * Holds only a title; two instances are equal when their titles match.
 */
package com.obratia.xtudrandroid.model

data class SideOpciones(val title: String)
