// Stand-in for the chat's saved phrases (SendTextBottomSheetFragment, unnamed/ImageCoroutine.kt kinds 8 and 9): add,
// delete and the list, whose call is not in the tree ("phrases" rows). The chat's pictures are AlbumRoutes' private
// pictures and ChatRoutes' hooks with imagehash; StandIn's relay carries "send-img".
package standin

import java.util.UUID

object MediaRoutes {
    fun install(b: Backend) {
        b.route("usuarios/app_favoritas_new") { r -> Backend.rows("phrases").filter { it["user_id"] == r.q["user_id"] }
            .map { mapOf("frase_id" to it["frase_id"], "frase" to it["frase"]) } }
        b.route("usuarios/app_agrega_favorita_new") { r -> r.q["user_id"]?.takeIf { Backend.users.containsKey(it) && !r.q["frase"].isNullOrEmpty() }?.let {
            Backend.rows("phrases") += Backend.row("frase_id" to UUID.randomUUID().toString(), "user_id" to it, "frase" to r.q["frase"])
            mapOf("respuesta" to true) } }
        b.route("usuarios/app_delete_favorita_new") { r ->
            if (Backend.rows("phrases").removeIf { it["frase_id"] == r.q["frase_id"] }) mapOf("respuesta" to true) else null }
    }
}
