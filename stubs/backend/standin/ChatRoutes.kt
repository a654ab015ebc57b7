// Stand-in for the chat room's calls: a conversation's history, entering it, the other user's data, the read marks,
// the two message hooks (peer in the room: stored read; otherwise stored unread), deleting a message and the push
// toast's conversation, all on Backend's "conversations" and "messages" rows. A message row: conv_id, id, from, to,
// message, created, read, album (it tells of an album share), and for replies and media reply, imagehash, latitude,
// longitude, audio.
package standin

import java.util.UUID

object ChatRoutes {
    fun install(b: Backend) {
        b.route("conversaciones/app_ultimos_android_todos") { r -> history(r.arg(0), r.arg(1)) }
        // The pictures two users exchanged (imagehash messages), as PrivateImage and as ImageUser.
        b.route("conversaciones/app_media_destinatario_new") { r -> pictures(r.q).map { mapOf("user_image_thumb" to "/images/getToken/$it/mini/C/$it.jpg", "user_image_token" to it) } }
        b.route("conversaciones/app_media_destinatario_new2") { r -> pictures(r.q).map { mapOf("user_image" to it, "aprobada" to true, "rechazada" to false, "incidental" to false) } }
        b.route("conversaciones/app_entrada_conv_new") { r ->
            val (me, other) = r.q["fromId"].orEmpty() to r.q["toId"].orEmpty()
            Backend.users[other] ?: return@route null
            Backend.rows("entries") += Backend.row("from" to me, "to" to other, "created" to System.currentTimeMillis())
            mapOf("respuesta" to true)
        }
        b.route("usuarios/app_message_data_v3") { r -> Backend.userByToken(r.arg(1))?.let { me -> Backend.users[r.arg(0)]?.let {
            Backend.gridUser(it, me["latitude"] as Double, me["longitude"] as Double) + ("user_description" to it["user_description"]) } } }
        // message_read/{dest}/{uid} and app_message_read_all/{dest}/{uid}: dest's messages to uid are read.
        b.route("conversaciones/message_read") { r -> markRead(r.arg(0), r.arg(1)) }
        b.route("conversaciones/app_message_read_all") { r -> markRead(r.arg(0), r.arg(1)) }
        // app_last_read/{uid}/{dest}: whether dest has read uid's last message.
        b.route("conversaciones/app_last_read") { r ->
            val last = between(r.arg(0), r.arg(1)).filter { it["from"] == r.arg(0) }.maxByOrNull { it["created"] as Long }
            mapOf("user_read" to (last?.get("read") == true).toString())
        }
        b.route("conversaciones/app_message_hook") { r -> store(r.q, read = true) }
        b.route("conversaciones/app_message_hook_unread_v2") { r -> store(r.q, read = false) }
        // app_push/{from}?int_1={me}: me's conversation with from (ConversationUser[]), for the toast of from's new message.
        b.route("conversaciones/app_push") { r -> Backend.users[r.q["int_1"].orEmpty()]?.let { me ->
            Backend.conversations(me).filter { (it as Map<*, *>)["message_dest"] == r.arg(0) } } }
        // app_borrar_mensaje_new/{uid}/{peer}?textito= | imagencita= | localizacionzita=: uid's matching messages go.
        // Without a query (the album dialog's stop sharing) uid's album messages to peer go.
        b.route("conversaciones/app_borrar_mensaje_new") { r ->
            val (field, value) = listOf("textito" to "message", "imagencita" to "imagehash", "localizacionzita" to "longitude")
                .firstNotNullOfOrNull { (q, f) -> r.q[q]?.let { f to it } } ?: ("album" to true)
            val gone = between(r.arg(0), r.arg(1)).filter { it["from"] == r.arg(0) && it[field] == value }
            if (gone.isEmpty()) null else { Backend.rows("messages").removeAll(gone.toSet()); mapOf("respuesta" to true) }
        }
    }

    fun conversation(a: String, b: String): Row? =
        Backend.rows("conversations").firstOrNull { (it["a"] == a && it["b"] == b) || (it["a"] == b && it["b"] == a) }

    /** The messages of a and b's conversation, oldest first. */
    fun between(a: String, b: String): List<Row> {
        val conv = conversation(a, b) ?: return emptyList()
        return Backend.rows("messages").filter { it["conv_id"] == conv["conv_id"] }.sortedBy { it["created"] as Long }
    }

    /** The history as the chat reads it (model Message): viewType 0 mine, 1 the other's; messageType 0 text, 1 image, 2 location, 3 audio. */
    private fun history(me: String, other: String): List<Any>? {
        Backend.users[other] ?: return null
        return between(me, other).map { m ->
            val type = when { m["imagehash"] != null -> 1; m["latitude"] != null -> 2; m["audio"] != null -> 3; else -> 0 }
            mapOf("unique_id" to (m["id"] ?: m["created"]).toString(), "sender" to m["from"], "receiver" to m["to"],
                "nickname" to Backend.users[m["from"]]?.get("user_nickname"), "message" to m["message"],
                "send_at" to Backend.stamp(m["created"] as Long).substring(11, 16), "user_read" to (m["read"] == true),
                "imagehash" to (m["imagehash"] ?: ""), "latitude" to (m["latitude"] ?: ""), "longitude" to (m["longitude"] ?: ""),
                "audiourl" to (m["audio"] ?: ""), "viewType" to if (m["from"] == me) 0 else 1, "messageType" to type,
                "enrespuesta" to (m["reply"] ?: ""))
        }
    }

    private fun pictures(q: Map<String, String>) = between(q["user_id"].orEmpty(), q["destinatario_id"].orEmpty()).mapNotNull { it["imagehash"] as String? }

    private fun markRead(from: String, to: String): Any? {
        Backend.users[from] ?: return null
        between(from, to).filter { it["from"] == from && it["to"] == to }.forEach { it["read"] = true }
        return mapOf("respuesta" to true)
    }

    /** Stores a message sent from fromId to toId in their conversation (started when missing, shown again to both). */
    private fun store(q: Map<String, String>, read: Boolean): Any? {
        val from = q["fromId"].orEmpty(); val to = q["toId"].orEmpty()
        if (Backend.users[from] == null || Backend.users[to] == null || Backend.blocked(from, to)) return null
        val conv = conversation(from, to) ?: Backend.row("conv_id" to ((Backend.rows("conversations")
            .mapNotNull { (it["conv_id"] as String).toIntOrNull() }.maxOrNull() ?: 0) + 1).toString(),
            "a" to from, "b" to to).also { Backend.rows("conversations") += it }
        conv["visible_a"] = true; conv["visible_b"] = true
        val notice = Backend.rows("album_notices").firstOrNull { it["from"] == from && it["to"] == to }?.also { Backend.rows("album_notices").remove(it) }
        Backend.rows("messages") += Backend.row("album" to (notice != null), "conv_id" to conv["conv_id"], "id" to UUID.randomUUID().toString(),
            "from" to from, "to" to to, "message" to q["message"].orEmpty(), "created" to System.currentTimeMillis(), "read" to read,
            "reply" to q["reply"], "imagehash" to q["imagehash"], "latitude" to q["latitude"], "longitude" to q["longitude"],
            "audio" to q["audio"])
        return mapOf("respuesta" to true)
    }
}
