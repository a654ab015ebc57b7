/*
 * Holds a user's account summary as immutable text values, plus a boolean content flag.
 */
package com.obratia.xtudrandroid.entities

data class InfoAcion(val usuario_id: String,
                     val visitasmes: String,
                     val diasregistrado: String,
                     val tipocuenta: String,
                     val safecontent: Boolean)
