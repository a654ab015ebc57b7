// Stand-in for the private pictures and the private album (J16, J17): own private pictures (list, upload, delete),
// the own album (id, pictures, upload), another user's album (exists, access, pictures) and the shares (grant, deny,
// unshare, who shares with me, with whom I share), on Backend's rows: "private_images" (user_id, hash, album_id when
// in the album; the JPEG bytes in Backend.pictures), "albums" (album_id, user_id) and "shares" (from = the album's
// owner, to, created). Uploads are multipart/form-data (file, user_id[, album_id]), parsed by Backend.
package standin

import java.util.UUID

object AlbumRoutes {
    private fun pics(user: Any?, album: Boolean) = Backend.rows("private_images").filter { it["user_id"] == user && (it["album_id"] != null) == album }
    private fun entry(p: Row) = mapOf("user_image_thumb" to "/images/getToken/${p["hash"]}/mini/C/${p["hash"]}.jpg", "user_image_token" to p["hash"])
    private fun shared(owner: Any?, to: Any?) = Backend.rows("shares").any { it["from"] == owner && it["to"] == to }
    /** Whether the user's album holds pictures. */
    fun hasAlbum(user: Any?) = pics(user, true).isNotEmpty()

    /** Stores the uploaded file as a new picture of me (in my album when albumId is given). */
    private fun upload(r: Backend.Req, albumId: Any?): Any? {
        val me = r.me ?: return null
        val file = r.q["file"]?.toByteArray(Charsets.ISO_8859_1)?.takeIf { it.isNotEmpty() } ?: return null
        val hash = UUID.randomUUID().toString().replace("-", "")
        Backend.pictures[hash] = file
        Backend.rows("private_images") += Backend.row("user_id" to me["user_id"], "hash" to hash, "album_id" to albumId, "created" to System.currentTimeMillis())
        return mapOf("respuesta" to true, "hash" to hash)
    }

    private fun album(me: Row): Row = Backend.rows("albums").firstOrNull { it["user_id"] == me["user_id"] }
        ?: Backend.row("album_id" to ((Backend.rows("albums").mapNotNull { (it["album_id"] as String).toIntOrNull() }.maxOrNull() ?: 0) + 1).toString(),
            "user_id" to me["user_id"]).also { Backend.rows("albums") += it }

    /** The users on the other end of my shares, as activity rows. */
    private fun shares(me: Row, mine: String, other: String) = Backend.rows("shares").filter { it[mine] == me["user_id"] }
        .sortedByDescending { it["created"] as Long }.mapNotNull { s -> Backend.users[s[other]]?.let {
            Backend.gridUser(it, me["latitude"] as Double, me["longitude"] as Double) + ("activity_created" to Backend.stamp(s["created"] as Long)) } }

    fun install(b: Backend) {
        b.route("usuarios/app_imagenes_privadas") { r -> r.me?.let { me -> pics(me["user_id"], false).map { entry(it) } } }
        b.route("usuarios/app_agregar_imagen_privada") { r -> upload(r, null) }
        b.route("usuarios/app_agregar_imagen_privada_album") { r -> r.me?.let { me ->
            r.q["album_id"]?.takeIf { id -> Backend.rows("albums").any { it["album_id"] == id && it["user_id"] == me["user_id"] } }
                ?.let { upload(r, it) } } }
        b.route("usuarios/app_borrar_imagen_privada_v2_new") { r ->
            if (Backend.rows("private_images").removeIf { it["user_id"] == r.q["user_id"] && it["hash"] == r.q["image_id"] }) mapOf("respuesta" to true) else null }
        b.route("usuarios/app_getalbum") { r -> r.me?.let { mapOf("album_id" to album(it)["album_id"]) } }
        b.route("usuarios/app_imagenes_album") { r -> r.me?.takeIf { me -> Backend.rows("albums").any { it["album_id"] == r.arg(1) && it["user_id"] == me["user_id"] } }
            ?.let { me -> pics(me["user_id"], true).map { entry(it) } } }
        b.route("usuarios/app_existe_album") { r -> mapOf("hayfotos" to hasAlbum(r.arg(0))) }
        b.route("usuarios/app_tengo_acceso_album") { r -> mapOf("hayacceso" to shared(r.arg(0), r.arg(1))) }
        // Another user's album pictures, only to a user it is shared with ("null" otherwise).
        b.route("usuarios/app_images_album_access") { r -> pics(r.arg(0), true).takeIf { shared(r.arg(0), r.arg(1)) && it.isNotEmpty() }
            ?.map { mapOf("user_image" to it["hash"], "aprobada" to true, "rechazada" to false, "incidental" to false) } ?: "null" }
        b.route("usuarios/app_acceso_album") { r -> r.me?.takeIf { b.users[r.arg(1)] != null && it["user_id"] != r.arg(1) }?.let { me ->
            if (!shared(me["user_id"], r.arg(1))) Backend.rows("shares") += Backend.row("from" to me["user_id"], "to" to r.arg(1), "created" to System.currentTimeMillis())
            // The next message from me to the user tells him of the share: ChatRoutes.store marks it, stopping the share deletes it.
            Backend.rows("album_notices") += Backend.row("from" to me["user_id"], "to" to r.arg(1))
            mapOf("respuesta" to true) } }
        b.route("usuarios/app_denegar_album") { r -> r.me?.let { me ->
            Backend.rows("shares").removeIf { it["from"] == me["user_id"] && it["to"] == r.arg(1) }; mapOf("respuesta" to true) } }
        b.route("usuarios/app_descompartir_new") { r -> b.userByToken(r.q["user_token"].orEmpty())?.let { me ->
            Backend.rows("shares").removeIf { it["from"] == me["user_id"] && it["to"] == r.arg(0) }; mapOf("respuesta" to true) } }
        b.route("usuarios/app_comparten") { r -> r.me?.let { shares(it, "to", "from") } }
        b.route("usuarios/app_comparto") { r -> r.me?.let { shares(it, "from", "to") } }
    }

    /** Carlos's album holds one picture and is shared with the demo account. */
    fun seed(me: Row) {
        val carlos = Backend.userBy("user_nickname", "Carlos")!!
        Backend.rows("albums") += Backend.row("album_id" to "1", "user_id" to carlos["user_id"])
        Backend.paint("carlosalbum0")
        Backend.rows("private_images") += Backend.row("user_id" to carlos["user_id"], "hash" to "carlosalbum0", "album_id" to "1", "created" to System.currentTimeMillis())
        Backend.rows("shares") += Backend.row("from" to carlos["user_id"], "to" to me["user_id"], "created" to System.currentTimeMillis())
    }
}
