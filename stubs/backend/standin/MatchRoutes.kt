// Stand-in for the match screen's calls (J21): recalculating every compatibility, the three lists and removing a
// match, on Backend's "matches" rows (from, to, match: shared practices in percent, as app_match_calculator_new
// computes it), "visits" and "practices" rows.
package standin

object MatchRoutes {
    private fun practices(id: Any?) = Backend.rows("practices").filter { it["user_id"] == id }.map { it["practica_id"] }.toSet()

    fun install(b: Backend) {
        b.route("usuarios/app_match_megacalc_new") { r -> b.users[r.q["user_id"].orEmpty()]?.let { me ->
            val mine = practices(me["user_id"])
            Backend.rows("matches").removeIf { it["from"] == me["user_id"] }
            b.users.values.filter { it !== me && it["estado_user"] == "1" }.forEach { u ->
                val theirs = practices(u["user_id"])
                val match = if ((mine + theirs).isEmpty()) 0 else (mine intersect theirs).size * 100 / (mine + theirs).size
                if (match > 0) Backend.rows("matches") += Backend.row("from" to me["user_id"], "to" to u["user_id"], "match" to match)
            }
            mapOf("respuesta" to true) } }
        // tipo 1: my compatibles, best first; 2: who visited me, with how often; 3: whom I visited (may interest me).
        b.route("usuarios/app_match_lista_new") { r -> b.users[r.q["user_id"].orEmpty()]?.let { me ->
            val id = me["user_id"]
            val rows: List<Pair<Any?, Int>> = when (r.q["tipo"]) {
                "1" -> Backend.rows("matches").filter { it["from"] == id }.sortedByDescending { it["match"] as Int }.map { it["to"] to it["match"] as Int }
                "2" -> Backend.rows("visits").filter { it["to"] == id }.groupingBy { it["from"] }.eachCount().toList()
                else -> Backend.rows("visits").filter { it["from"] == id }.map { it["to"] }.distinct().map { it to 0 }
            }
            rows.mapNotNull { (other, n) -> b.users[other]?.takeIf { !Backend.blocked(id, it["user_id"]) }?.let { u ->
                mapOf("match_id" to u["user_id"], "match_image" to u["user_image"], "match_nombre" to u["user_nickname"],
                    "match_porcentaje" to (if (r.q["tipo"] == "1") n else 0).toString(), "match_visitas" to (if (r.q["tipo"] == "2") n else 0).toString(),
                    "match_condicion" to u["user_condition"], "match_fechanacimiento" to Backend.age(u).toString(),
                    "match_estado" to if (Backend.online(u)) "Online" else "Offline") } }
        } }
        b.route("usuarios/app_eliminar_match_new") { r ->
            if (Backend.rows("matches").removeIf { it["from"] == r.q["user_id"] && it["to"] == r.q["match_id"] }) mapOf("respuesta" to true) else null }
    }
}
