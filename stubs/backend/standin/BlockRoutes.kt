// Stand-in for the block and report calls (J22): the two block steps, the blocked list, unblocking and reports, on
// Backend's "blocks" rows (from, to; Backend.blocked hides the two users from each other's grid, lists and
// conversations) and "reports" rows (from, to, text).
package standin

object BlockRoutes {
    fun install(b: Backend) {
        // Step 1 stores the block; step 2 drops the two users' favourites and taps between them.
        b.route("bloqueados/app_bloquear_new_paso_1") { r -> r.me?.takeIf { b.users[r.arg(1)] != null }?.let { me ->
            if (!Backend.rows("blocks").any { it["from"] == me["user_id"] && it["to"] == r.arg(1) })
                Backend.rows("blocks") += Backend.row("from" to me["user_id"], "to" to r.arg(1), "created" to System.currentTimeMillis())
            mapOf("respuesta" to true) } }
        b.route("bloqueados/app_bloquear_new_paso_2") { r -> r.me?.takeIf { Backend.blocked(it["user_id"], r.arg(1)) }?.let { me ->
            listOf("favourites", "taps").forEach { kind -> Backend.rows(kind).removeIf {
                (it["from"] == me["user_id"] && it["to"] == r.arg(1)) || (it["from"] == r.arg(1) && it["to"] == me["user_id"]) } }
            mapOf("respuesta" to true) } }
        // My blocks (model BloqueadoUser), latest first.
        b.route("bloqueados/app_bloqueados") { r -> r.me?.let { me -> Backend.rows("blocks").filter { it["from"] == me["user_id"] }
            .sortedByDescending { it["created"] as Long }.mapNotNull { row -> b.users[row["to"]]?.let { mapOf("bloqueado_nickname" to it["user_nickname"],
                "bloqueado_id" to it["user_id"], "bloqueado_image_thumb" to b.picture(it, "mini"), "incidental" to it["incidental"]) } } } }
        b.route("bloqueados/app_desbloquear_new") { r ->
            if (Backend.rows("blocks").removeIf { it["from"] == r.q["fromId"] && it["to"] == r.arg(0) }) mapOf("respuesta" to true) else null }
        b.route("bloqueados/app_report_user_new") { r -> b.userByToken(r.q["user_token"].orEmpty())?.takeIf { b.users[r.q["report_user"].orEmpty()] != null }?.let { me ->
            Backend.rows("reports") += Backend.row("from" to me["user_id"], "to" to r.q["report_user"], "text" to r.q["text"].orEmpty(),
                "created" to System.currentTimeMillis())
            mapOf("respuesta" to true) } }
    }
}
