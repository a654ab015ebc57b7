// Stand-in for the profile screen's calls (ProfileViewModel, J6/J7): description, practices, pictures,
// visits and the match they compute, the album flag, favourites, taps and the gift check, on the
// stand-in's users and rows.
package standin

object ProfileRoutes {
    /** Each practice of a user is a row of "practices": user_id, practica_id, practica_nombre. */
    private fun practices(id: Any?) = Backend.rows("practices").filter { it["user_id"] == id }

    fun install(b: Backend) {
        b.route("usuarios/app_description") { r -> b.users[r.arg(0)]?.let { mapOf("userdesc" to it["user_description"]) } }
        b.route("usuarios/app_practicas_user_new") { r -> practices(r.q["user_id"]).map {
            mapOf("practica_id" to it["practica_id"], "practica_nombre" to it["practica_nombre"], "practica_user" to it["user_id"]) } }
        // The main picture first (when there is one), then the user's other pictures (rows of "images").
        b.route("usuarios/app_images_user_v2") { r -> b.users[r.arg(0)]?.let { u ->
            val main = listOf(u["user_image"]).filter { it != Backend.NO_PICTURE }.map { Backend.row("user_image" to it) }
            (main + Backend.rows("images").filter { it["user_id"] == u["user_id"] }).map { mapOf("user_image" to it["user_image"],
                "aprobada" to true, "rechazada" to false, "incidental" to (it["incidental"] ?: false)) } } }
        b.route("usuarios/app_visita") { r -> b.users[r.arg(1)]?.let {
            Backend.rows("visits") += Backend.row("from" to r.arg(0), "to" to r.arg(1), "seen" to false, "created" to System.currentTimeMillis())
            mapOf("respuesta" to true) } }
        // Match: shared practices over all practices of the two, in percent, kept as a row of "matches".
        b.route("usuarios/app_match_calculator_new") { r -> b.users[r.arg(0)]?.let {
            val (a, c) = practices(r.q["user_id"]).map { it["practica_id"] }.toSet() to practices(r.arg(0)).map { it["practica_id"] }.toSet()
            val match = if ((a + c).isEmpty()) 0 else (a intersect c).size * 100 / (a + c).size
            Backend.rows("matches").removeIf { it["from"] == r.q["user_id"] && it["to"] == r.arg(0) }
            Backend.rows("matches") += Backend.row("from" to r.q["user_id"], "to" to r.arg(0), "match" to match)
            mapOf("match" to match) } }
        b.route("listas/app_fav_exist") { r -> mapOf("favorito" to Backend.rows("favourites").any { it["from"] == r.arg(0) && it["to"] == r.arg(1) }) }
        b.route("listas/app_add_fav") { r -> r.me?.takeIf { b.users[r.arg(1)] != null }?.let { me ->
            if (Backend.rows("favourites").none { it["from"] == me["user_id"] && it["to"] == r.arg(1) })
                Backend.rows("favourites") += Backend.row("from" to me["user_id"], "to" to r.arg(1), "created" to System.currentTimeMillis())
            mapOf("respuesta" to true) } }
        b.route("listas/app_delete_fav") { r -> r.me?.let { me ->
            Backend.rows("favourites").removeIf { it["from"] == me["user_id"] && it["to"] == r.arg(1) }; mapOf("respuesta" to true) } }
        b.route("usuarios/app_me_pones_envi") { r -> mapOf("mePones" to Backend.rows("taps").any { it["from"] == r.arg(0) && it["to"] == r.arg(1) }) }
        // Kind 1 is a tap ("me pones") from the last path user to the first.
        b.route("notificaciones/enviar_v2_new") { r -> b.users[r.arg(1)]?.takeIf { r.arg(0) == "1" && b.users[r.arg(2)] != null }?.let {
            Backend.rows("taps") += Backend.row("from" to r.arg(2), "to" to r.arg(1), "seen" to false, "content" to r.q["content"],
                "created" to System.currentTimeMillis())
            mapOf("respuesta" to true) } }
        // A subscription can be given to a user who has no Unlimited one yet.
        b.route("suscripciones/app_comprueba_regalar") { r -> b.users[r.arg(0)]?.let {
            mapOf("respuesta" to (it["es_unlimited"] != true && it["es_vitalicio"] != true)) } }
        // The conversation between the two users, started when there is none yet.
        b.route("conversaciones/app_recibe_id_conv") { r -> b.users[r.arg(1)]?.let {
            val (a, c) = r.arg(0) to r.arg(1)
            val conv = Backend.rows("conversations").firstOrNull { (it["a"] == a && it["b"] == c) || (it["a"] == c && it["b"] == a) }
                ?: Backend.row("conv_id" to ((Backend.rows("conversations").mapNotNull { (it["conv_id"] as String).toIntOrNull() }.maxOrNull() ?: 0) + 1).toString(),
                    "a" to a, "b" to c, "visible_a" to true, "visible_b" to true).also { Backend.rows("conversations") += it }
            mapOf("conv_id" to conv["conv_id"]) } }
    }
}
