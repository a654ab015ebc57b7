// Stand-in for the grid screen's own account calls (GridViewModel and the "me pones" reset): the side
// menu's description, the unit system and the reset of the new-taps count, on the stand-in's users.
package standin

object GridRoutes {
    fun install(b: Backend) {
        b.route("usuarios/app_description_profile_new") { r -> r.me?.let { it["user_description"] = r.q["desc"].orEmpty(); mapOf("respuesta" to true) } }
        b.route("usuarios/app_metrico_new") { r -> b.users[r.q["user_id"].orEmpty()]?.let { it["sistema"] = "metrico"; mapOf("respuesta" to true) } }
        b.route("usuarios/app_imperial_new") { r -> b.users[r.q["user_id"].orEmpty()]?.let { it["sistema"] = "imperial"; mapOf("respuesta" to true) } }
        b.route("usuarios/app_reset_me_pones") { r -> r.me?.let { me ->
            Backend.rows("taps").filter { it["to"] == me["user_id"] }.forEach { it["seen"] = true }; mapOf("respuesta" to true) } }
    }
}
