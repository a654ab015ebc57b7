package com.obratia.xtudrandroid

const val USER_IMAGE: String = "image"

const val USER_AGE: String = "age"

const val USER_ETHNICY: String = "ethnicy"

const val USER_LAST_SEEN: String = "lastseen"

const val USER_NICKNAME: String = "nickname"

const val USER_HEIGHT = "height"

const val USER_CONDITION = "condition"

const val USER_WEIGHT = "weight"

const val USER_STATUS = "status"

const val USER_DISTANCE = "distance"

const val USER_BODY = "body"

const val USER_SAFE = "safe"

const val USER_ROLE = "role"

const val PROFILE_ID = "profile"

const val OCULTA_DISTANCIA = "ocultadistancia"

/**
 * Used as a key, so the bundle entry's name is the literal "false".
 */
const val CONTENIDOSEGUROX = "false"

/**
 * Used as a key as well, so its entry name is also "false".
 */
const val DESDE_EXPLORAR = "false"
