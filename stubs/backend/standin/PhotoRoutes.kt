// Stand-in for the own photos of the options screen (OptionsActivity, UploadUtility, J15): the user's pictures with
// their review state, the multipart uploads (principal, secundaria and the others; each new picture waits for review,
// "pendiente") and the delete, on Backend's users, "images" rows and stored picture bytes.
package standin

import java.util.UUID

object PhotoRoutes {
    fun install(b: Backend) {
        // The main picture first (when there is one), then the other pictures (rows of "images"), each with its state.
        b.route("usuarios/app_todas_images_user_v2") { r -> b.users[r.arg(0)]?.let { u ->
            val main = listOf(u["user_image"]).filter { it != Backend.NO_PICTURE }.map { Backend.row("user_image" to it, "estado" to u["user_pending"]) }
            (main + Backend.rows("images").filter { it["user_id"] == u["user_id"] }).map { mapOf("user_image" to it["user_image"],
                "aprobada" to (it["estado"] ?: "aprobada").equals("aprobada"), "rechazada" to (it["estado"] == "rechazada"),
                "incidental" to (it["incidental"] ?: false)) } } }
        b.route("usuarios/app_agregar_imagen_principal") { r -> upload(b, r) { me, hash -> me["user_image"] = hash; me["user_pending"] = "pendiente" } }
        b.route("usuarios/app_agregar_imagen_secundaria") { r -> upload(b, r) { me, hash ->
            Backend.rows("images").add(0, Backend.row("user_id" to me["user_id"], "user_image" to hash, "estado" to "pendiente")) } }
        b.route("usuarios/app_agregar_imagen") { r -> upload(b, r) { me, hash ->
            Backend.rows("images") += Backend.row("user_id" to me["user_id"], "user_image" to hash, "estado" to "pendiente") } }
        b.route("usuarios/app_borrar_imagen_v2_new") { r -> b.users[r.q["user_id"]]?.let { u ->
            val id = r.q["image_id"]
            when {
                id == u["user_image"] -> { u["user_image"] = Backend.NO_PICTURE; u["user_pending"] = "" }
                !Backend.rows("images").removeIf { it["user_id"] == u["user_id"] && it["user_image"] == id } -> return@let null
            }
            mapOf("respuesta" to true) } }
    }

    /** Stores the posted "file" under a new hash for the token's user (the form's user_id must be that user). */
    private fun upload(b: Backend, r: Backend.Req, store: (Row, String) -> Unit): Any? {
        val me = r.me?.takeIf { it["user_id"] == r.q["user_id"] } ?: return null
        val file = r.q["file"]?.toByteArray(Charsets.ISO_8859_1)?.takeIf { it.isNotEmpty() } ?: return null
        val hash = UUID.randomUUID().toString().replace("-", "")
        b.pictures[hash] = file
        store(me, hash)
        return mapOf("respuesta" to true)
    }
}
