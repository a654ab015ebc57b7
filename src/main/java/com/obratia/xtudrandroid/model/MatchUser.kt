package com.obratia.xtudrandroid.model

import java.io.Serializable

/**
 * Una fila de la pantalla de match: compatible (porcentaje), visitante (visitas) o sugerencia.
 */
data class MatchUser(val match_id: String,
                     val match_image: String,
                     val match_nombre: String,
                     val match_porcentaje: String,
                     val match_visitas: String,
                     val match_condicion: String,
                     val match_fechanacimiento: String,
                     val match_estado: String) : Serializable
