// Stand-in for the "more" screen's account summary (AccionesViewModel): visits this month, days registered, account
// type and the safe-content setting (app_update_profile_new type=safe_content: "0" turns it on), from Backend's state.
// RevenueCat's promotional grant (api.revenuecat.com, the gift redemption) has no route here: it answers 404, unpaid.
package standin

import java.time.LocalDate
import java.time.ZoneId

object MoreRoutes {
    fun install(b: Backend) {
        b.route("usuarios/app_mas_resumen") { r -> b.users[r.arg(0)]?.let { me ->
            val month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            mapOf("visitasmes" to Backend.rows("visits").count { it["to"] == me["user_id"] && it["created"] as Long >= month }.toString(),
                "diasregistrado" to ((System.currentTimeMillis() - me["created"] as Long) / 86_400_000L).toString(),
                "tipocuenta" to when { me["es_unlimited"] == true -> "UNLIMITED"; me["es_vitalicio"] == true -> "VITALICIO"; me["es_pro"] == true -> "PRO"; else -> "BASICO" },
                "safecontent" to (me["safe_content"] == "0")) } }
    }
}
