// Stand-in for the options screen's account calls (OptionsActivity, OptionsSwitchTask): the verified-only
// switch and log out (ends the token's session), on the stand-in's users.
package standin

object OptionsRoutes {
    fun install(b: Backend) {
        b.route("usuarios/app_activa_subvalidado") { r -> r.me?.let { it["subvalidado"] = true; mapOf("respuesta" to true) } }
        b.route("usuarios/app_desactiva_subvalidado") { r -> r.me?.let { it["subvalidado"] = false; mapOf("respuesta" to true) } }
        b.route("usuarios/app_logout_new") { r -> r.q["user_token"]?.let { b.tokens.remove(it) }?.let { mapOf("respuesta" to true) } }
    }
}
