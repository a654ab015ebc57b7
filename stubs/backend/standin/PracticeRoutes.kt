// Stand-in for the practices calls (J18): the catalogue with the user's own marked, adding and removing one of the
// user's practices, and the users with a practice under the grid filters, on Backend's "practices" rows
// (user_id, practica_id, practica_nombre).
package standin

object PracticeRoutes {
    /** The catalogue; a practice's id is its place in this list, from 1 (the names the practices sheet translates). */
    val names = listOf(
        "Altos", "Arneses", "Asexuales", "Axilas", "Bajos", "Barbas", "Bigotes", "Bisexual", "Bondage", "Botas",
        "Calcetines", "Calvos", "Castidad", "Cera", "Cosquillas", "Cuarto oscuro", "Cuerdas", "Cuero", "Delgados",
        "Depilados", "Deportistas", "Dilataciones", "Femeninos", "Feminización", "Fiesta", "Futbolistas", "Goma",
        "Gorras", "Gruesos", "Humillación", "Inmobilización", "Insultos", "Jóvenes", "Lapos", "Leer relatos",
        "Lluvia", "Maduro y joven", "Maduros", "Maestro y alumno", "Malotes", "Masajes", "Máscaras", "Masculinos",
        "Militares", "Monogamia", "Moteros", "Musculosos", "Obesos", "Olor corporal", "Osos", "Pareja abierta",
        "Peludos", "Piercings", "Pies", "Pinzas", "Policias", "Relación de pareja", "Ropa deportiva", "Ropa fetish",
        "Ropa interior", "Ropa usada", "Sandalias", "Servicio doméstico", "Sexo con protección", "Sudor",
        "Suspensión", "Suspensorios", "Tatuajes", "Trajeados", "Uniformes", "Vainilla", "Vello", "Ver vídeos",
        "Vestuarios", "Zapas", "Zapatos")

    private fun mine(user: Row, id: String) = Backend.rows("practices").any { it["user_id"] == user["user_id"] && it["practica_id"] == id }

    fun install(b: Backend) {
        b.route("usuarios/app_todas_practicas_new") { r -> b.userByToken(r.q["user_token"].orEmpty())?.let { me ->
            names.mapIndexed { i, n -> (i + 1).toString().let { id -> mapOf("practica_id" to id, "practica_nombre" to n,
                "practica_user" to if (mine(me, id)) me["user_id"] else "") } } } }
        b.route("usuarios/app_agrega_gusta_new") { r -> b.userByToken(r.q["user_token"].orEmpty())?.let { me ->
            val id = r.q["practica"].orEmpty()
            val name = names.getOrNull((id.toIntOrNull() ?: 0) - 1) ?: return@let null
            if (!mine(me, id)) Backend.rows("practices") += Backend.row("user_id" to me["user_id"], "practica_id" to id, "practica_nombre" to name)
            mapOf("respuesta" to true) } }
        b.route("usuarios/app_elimina_gusta_new") { r -> b.userByToken(r.q["user_token"].orEmpty())?.let { me ->
            Backend.rows("practices").removeIf { it["user_id"] == me["user_id"] && it["practica_id"] == r.q["practica"] }
            mapOf("respuesta" to true) } }
        // Active, unblocked users with the practice who pass the filters, nearest first; 297 with Pro, else 99.
        b.route("usuarios/app_resultados_practica_android_nueva_51") { r -> b.userByToken(r.q["user_token"].orEmpty())?.let { me ->
            val lat = me["latitude"] as Double; val lon = me["longitude"] as Double
            val with = Backend.rows("practices").filter { it["practica_id"] == r.q["practica_id"] }.map { it["user_id"] }.toSet()
            b.users.values.filter { it !== me && it["user_id"] in with && it["estado_user"] == "1" && !Backend.blocked(me["user_id"], it["user_id"]) && b.passes(it, r.q) }
                .sortedBy { b.km(lat, lon, it["latitude"] as Double, it["longitude"] as Double) }
                .take(if (r.q["tienepro"] == "true") 297 else 99).map { b.gridUser(it, lat, lon) } } }
    }
}
