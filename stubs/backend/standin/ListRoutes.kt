// Stand-in for the list screens' calls (conversations, activity and favourites): the conversation list and its
// "_todas" variant, hiding a conversation, the other user's data, the favourites, the taps and the visits received,
// computed from Backend's rows. seed() adds a favourite and a visit for the demo account.
package standin

object ListRoutes {
    fun install(b: Backend) {
        b.route("conversaciones/app_lista_android") { r -> r.me?.let { b.conversations(it) } }
        b.route("conversaciones/app_lista_android_todas") { r -> r.me?.let { b.conversations(it, all = true) } }
        b.route("conversaciones/app_oculta_conv_new") { r ->
            val c = Backend.rows("conversations").firstOrNull { it["conv_id"] == r.arg(0) } ?: return@route null
            val side = if (c["a"] == r.q["fromId"]) "a" else if (c["b"] == r.q["fromId"]) "b" else return@route null
            c["visible_$side"] = false; mapOf("respuesta" to true)
        }
        b.route("usuarios/app_user_data_android") { r -> r.me?.let { me -> b.users[r.arg(1)]?.let { listOf(b.gridUser(it, me["latitude"] as Double, me["longitude"] as Double)) } } }
        b.route("listas/app_favoritos_android_6") { r -> r.me?.let { me -> list("favourites", "to", me) { it["from"] == me["user_id"] } } }
        b.route("usuarios/app_les_pongo_android_6") { r -> b.users[r.arg(0)]?.let { me -> list("taps", "from", me) { it["to"] == me["user_id"] } } }
        b.route("usuarios/app_mis_visitas_android_6") { r -> b.users[r.arg(0)]?.let { me -> list("visits", "from", me) { it["to"] == me["user_id"] } } }
    }

    /** The users on the other end (field other) of my rows of kind, latest first, as grid cells with activity_created. */
    private fun list(kind: String, other: String, me: Row, mine: (Row) -> Boolean) = Backend.rows(kind).filter(mine)
        .sortedByDescending { it["created"] as Long }.mapNotNull { row -> Backend.users[row[other]]?.takeIf { !Backend.blocked(me["user_id"], it["user_id"]) }
            ?.let { Backend.gridUser(it, me["latitude"] as Double, me["longitude"] as Double) + ("activity_created" to Backend.stamp(row["created"] as Long)) } }

    fun seed(me: Row) {
        val now = System.currentTimeMillis()
        Backend.rows("favourites") += Backend.row("from" to me["user_id"], "to" to Backend.userBy("user_nickname", "Javi")!!["user_id"], "created" to now)
        Backend.rows("visits") += Backend.row("from" to Backend.userBy("user_nickname", "Marcos")!!["user_id"], "to" to me["user_id"], "created" to now)
    }
}
