// Stand-in for the purchase and gift pages (CompraActivity, RegaloActivity: web pages whose addresses the tree
// lacks, so these are the stand-in's own, named in the README) and the account calls of the change-password and
// delete-account screens, on Backend's users. No purchase or gift is ever completed here: the pages only show the
// plans and the account type from the user's state (es_pro / es_unlimited), which only a test's own call may set.
package standin

object AccountRoutes {
    private fun page(title: String, text: String) = "<html><body><h1>$title</h1><p>$text</p></body></html>"
    private fun tipo(u: Row) = when { u["es_unlimited"] == true -> "Unlimited"; u["es_pro"] == true -> "Pro"; else -> "Básica" }

    fun install(b: Backend) {
        b.route("suscripciones/app_compra") { r -> r.me?.let { page("Suscripciones", "Tu cuenta: ${tipo(it)}. Pro y Unlimited " +
            "(${if (r.q["section"] == "unlimited") "Unlimited" else "Pro"} seleccionado): el pago no está disponible en este servidor.") } }
        b.route("suscripciones/app_regalar") { r -> r.me?.let { b.users[r.arg(1)] }?.let { page("Regalar", "Regala Pro o " +
            "Unlimited a ${it["user_nickname"]}: el pago no está disponible en este servidor.") } }
        // J27: the new password (six characters at least, as the app checks) replaces the old one.
        b.route("usuarios/app_change_password_new") { r -> r.me?.takeIf { r.form["nuevopassword"].orEmpty().length >= 6 }
            ?.let { it["password"] = r.form["nuevopassword"]; mapOf("respuesta" to true) } }
        // J28: a deactivated user ("0") can't log in and his sessions end; a deleted one is gone with his sessions.
        b.route("usuarios/app_descativar") { r -> r.me?.let { u -> u["estado_user"] = "0"; b.tokens.values.removeAll { it == u["user_id"] }; mapOf("respuesta" to true) } }
        b.route("usuarios/app_borrar") { r -> r.me?.let { u -> b.tokens.values.removeAll { it == u["user_id"] }; b.users.remove(u["user_id"]); mapOf("respuesta" to true) } }
    }
}
