/*
 * Carries one blocked entry's nickname, id and thumbnail as a serializable data class.
 */
package com.obratia.xtudrandroid.model

import java.io.Serializable

data class BloqueadoUser(val bloqueado_nickname: String,
                         val bloqueado_id: String,
                         val bloqueado_image_thumb: String,
                         val incidental: Boolean ) : Serializable
