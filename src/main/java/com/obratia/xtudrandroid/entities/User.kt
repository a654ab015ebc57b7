/*
 * Pairs a numeric user id with its token string as one immutable value.
 */
package com.obratia.xtudrandroid.entities

data class User(val user_id: Int, val user_token: String)
