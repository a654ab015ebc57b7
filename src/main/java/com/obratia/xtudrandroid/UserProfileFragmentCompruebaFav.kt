/*
 * Passes the favorite flag straight to actualizarAparienciaFavorito to restyle the favorite
 * control.
 */
package com.obratia.xtudrandroid

fun UserProfileFragment.compruebaFav(hayFavorito: Boolean) {
    actualizarAparienciaFavorito(hayFavorito)
}
