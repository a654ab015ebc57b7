// Stand-in for the app's REST backend (/usuarios, /conversaciones, /listas, /suscripciones, /notificaciones,
// /bloqueados and the pictures under /images/getToken/...): each answer is computed from the in-memory state below
// and the request. The state lives in the JVM's system properties as plain java.util collections, so every
// Robolectric sandbox (each loads this class again) sees the same users, tokens and rows.
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

typealias Row = MutableMap<String, Any?>

object Backend {
    /** The app's "no picture" hash (GridViewModel, SaveUserData). */
    const val NO_PICTURE = "0ce8c6806ec351e5355bc3759540abc6"
    /** Latest app version code; suscripciones/actualizaap answers true below it. */
    const val CURRENT_VERSION = 52000000L
    /** The grid filters that only Pro members may use; for the others the server leaves them out. */
    val PRO_FILTERS = listOf("filter_altura_min", "filter_altura_max", "filter_peso_min", "filter_peso_max", "filter_body",
        "filter_ethnicy", "filter_role", "filter_safe", "filter_description", "filter_name")

    @Suppress("UNCHECKED_CAST")
    private fun <T> shared(name: String, make: () -> T): T = System.getProperties().computeIfAbsent("standin.$name") { make() } as T

    /** Users by user_id; each holds the profile fields under the names the app reads. */
    val users: MutableMap<String, Row> get() = shared("users") { ConcurrentHashMap<String, Row>() }
    /** Session token → user_id. */
    val tokens: MutableMap<String, String> get() = shared("tokens") { ConcurrentHashMap<String, String>() }
    /** Picture hash → JPEG bytes. */
    val pictures: MutableMap<String, ByteArray> get() = shared("pictures") { ConcurrentHashMap<String, ByteArray>() }
    /** Other state as rows by kind: favourites, taps, visits, matches, images, albums, shares, blocks, reports, conversations, messages, practices, notifications. */
    fun rows(kind: String): MutableList<Row> = shared("rows.$kind") { CopyOnWriteArrayList<Row>() }

    private val routes = mutableMapOf<String, (Req) -> Any?>()
    internal fun route(path: String, answer: (Req) -> Any?) { routes[path] = answer }

    /** q holds the query and the form fields; form only the POST form's (where the app sends passwords). */
    class Req(val args: List<String>, val q: Map<String, String>, val form: Map<String, String>) {
        fun arg(i: Int) = args.getOrElse(i) { "" }
        /** The user whose session token is the first path segment. */
        val me: Row? get() = userByToken(arg(0))
    }

    fun userByToken(token: String): Row? = tokens[token]?.let { users[it] }
    fun userBy(field: String, value: String): Row? = users.values.firstOrNull { (it[field] as? String).equals(value, ignoreCase = true) }

    fun newUser(nickname: String, email: String, password: String, birthdate: String, fields: Map<String, Any?> = emptyMap()): Row {
        val id = (users.keys.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: 100).plus(1).toString()
        val token = UUID.randomUUID().toString().replace("-", "")
        val now = System.currentTimeMillis()
        val user: Row = ConcurrentHashMap<String, Any?>(mapOf("user_id" to id, "token" to token, "user_nickname" to nickname,
            "user_email" to email, "password" to password, "user_birthdate" to birthdate, "user_description" to "",
            "user_condition" to "", "user_height" to "", "user_weight" to "", "user_body" to "", "user_ethnicy" to "",
            "user_role" to "", "user_safe" to "", "user_privacy" to "1", "user_image" to NO_PICTURE, "user_pending" to "",
            "estado_user" to "1", "es_pro" to false, "es_unlimited" to false, "es_vitalicio" to false, "regalo" to false,
            "sistema" to "metrico", "latitude" to 0.0, "longitude" to 0.0, "geopais" to "", "geociudad" to "",
            "created" to now, "last_seen" to now, "validado" to false, "incidental" to false, "oculta_distancia" to "0",
            "explorar" to "1"))
        user.putAll(fields)
        users[id] = user
        tokens[token] = id
        return user
    }

    /** Stores a plain picture (colour from the hash) under the hash. */
    fun paint(hash: String) {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(hash.hashCode() or 0x404040); g.fillRect(0, 0, 64, 64); g.dispose()
        pictures[hash] = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** Gives the user a picture and makes it the approved main picture. */
    fun givePicture(user: Row, hash: String = UUID.randomUUID().toString().replace("-", "")) {
        paint(hash)
        user["user_image"] = hash
        user["user_pending"] = "aprobada"
    }

    /** A few users around Madrid's Puerta del Sol, and the account the README names for logging in. */
    fun seed() {
        if (users.isNotEmpty()) return
        val lat = 40.4168; val lon = -3.7038
        paint(NO_PICTURE)
        val me = newUser("Demo", "demo@correo.example", "secreto1", "1990-05-10",
            mapOf("latitude" to lat, "longitude" to lon, "user_description" to "Cuenta de prueba"))
        givePicture(me)
        val people = listOf(
            listOf("Carlos", "1988-02-01", "atlético", "activo", "Siempre", "Amo", "180", "78", 0.004, 0.002),
            listOf("Javi", "1995-07-12", "delgado", "pasivo", "Habitualmente", "Esclavo", "172", "64", -0.006, 0.004),
            listOf("Marcos", "1979-11-30", "musculoso", "versátil", "Nunca", "Switch", "185", "90", 0.010, -0.008),
            listOf("Luis", "2000-04-22", "normal", "activo", "Siempre", "Switch", "176", "70", -0.015, -0.012),
            listOf("Pablo", "1984-09-03", "fibrado", "pasivo", "Siempre", "Amo", "178", "74", 0.025, 0.020),
            listOf("Sergio", "1992-12-15", "fuerte", "versátil", "Habitualmente", "Esclavo", "183", "85", -0.040, 0.030))
        people.forEachIndexed { i, p ->
            val u = newUser(p[0] as String, "${(p[0] as String).lowercase()}@correo.example", "secreto1", p[1] as String, mapOf(
                "user_body" to p[2], "user_role" to p[3], "user_safe" to p[4], "user_condition" to p[5], "user_height" to p[6],
                "user_weight" to p[7], "latitude" to lat + (p[8] as Double), "longitude" to lon + (p[9] as Double),
                "user_description" to "Hola, soy ${p[0]}", "validado" to (i % 2 == 0), "es_pro" to (i == 2),
                "created" to System.currentTimeMillis() - i * 86_400_000L, "last_seen" to System.currentTimeMillis() - i * 600_000L))
            givePicture(u)
        }
        val carlos = userBy("user_nickname", "Carlos")!!["user_id"]
        rows("taps") += row("from" to carlos, "to" to me["user_id"], "seen" to false, "created" to System.currentTimeMillis())
        repeat(2) { val hash = "carlos$it"; paint(hash); rows("images") += row("user_id" to carlos, "user_image" to hash) }
        listOf(carlos to "6" to "Barbas", carlos to "10" to "Botas", me["user_id"] to "6" to "Barbas").forEach { (who, n) ->
            rows("practices") += row("user_id" to who.first, "practica_id" to who.second, "practica_nombre" to n) }
        rows("conversations") += row("conv_id" to "1", "a" to carlos, "b" to me["user_id"], "visible_a" to true, "visible_b" to true)
        listOf("Hola", "¿Qué tal?").forEachIndexed { i, t -> rows("messages") += row("conv_id" to "1", "from" to carlos,
            "to" to me["user_id"], "message" to t, "created" to System.currentTimeMillis() + i, "read" to false) }
        ListRoutes.seed(me)
        AlbumRoutes.seed(me)
    }

    fun row(vararg pairs: Pair<String, Any?>): Row = ConcurrentHashMap<String, Any?>().apply { pairs.forEach { (k, v) -> if (v != null) put(k, v) } }

    fun handle(ex: HttpServletRequest, out: HttpServletResponse) {
        try {
            val parts = ex.requestURI.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val image = parts.indexOf("getToken")
            if (image > 0 && parts[image - 1] == "images") {
                val bytes = pictures[parts.getOrElse(image + 1) { "" }] ?: pictures[NO_PICTURE]
                return reply(out, if (bytes == null) 404 else 200, bytes ?: ByteArray(0), "image/jpeg")
            }
            val raw = ex.inputStream.readBytes()
            val type = ex.contentType.orEmpty()
            fun fields(text: String?) = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val form = fields(raw.decodeToString().takeIf { type.startsWith("application/x-www-form-urlencoded") })
            val q = fields(ex.queryString) + form + multipart(type, raw)
            val answer = routes[parts.take(2).joinToString("/")]
                ?: return reply(out, 404, "no stand-in for ${ex.requestURI}".toByteArray(), "text/plain")
            val a = answer(Req(parts.drop(2), q, form))
            if (a is ByteArray) return reply(out, 200, a, if (ex.requestURI.endsWith(".m4a")) "audio/mp4" else "image/jpeg")
            val body = when (a) { null -> ""; is String -> a; else -> json(a) }
            reply(out, 200, body.toByteArray(), if (body.startsWith("<html>")) "text/html; charset=utf-8" else "application/json; charset=utf-8")
        } catch (e: Exception) {
            e.printStackTrace()
            reply(out, 500, e.toString().toByteArray(), "text/plain")
        }
    }

    /** The fields of a multipart form (an uploaded file's bytes as an ISO-8859-1 string). */
    private fun multipart(type: String, raw: ByteArray): Map<String, String> {
        if (!type.startsWith("multipart/form-data")) return emptyMap()
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--" + type.substringAfter("boundary=").trim('"')).filter { "\r\n\r\n" in it }.mapNotNull { part ->
            Regex("name=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.let { it.groupValues[1] to part.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
        }.toMap()
    }

    private fun reply(out: HttpServletResponse, code: Int, bytes: ByteArray, type: String) {
        out.status = code
        out.contentType = type
        out.setContentLength(bytes.size)
        out.outputStream.write(bytes)
    }

    fun json(v: Any?): String = when (v) {
        null -> "null"
        is String -> "\"" + v.flatMap { c -> when (c) { '"' -> "\\\"".toList(); '\\' -> "\\\\".toList(); '\n' -> "\\n".toList()
            else -> if (c < ' ') "\\u%04x".format(c.code).toList() else listOf(c) } }.joinToString("") + "\""
        is Number, is Boolean -> v.toString()
        is Map<*, *> -> v.entries.joinToString(",", "{", "}") { json(it.key.toString()) + ":" + json(it.value) }
        is Iterable<*> -> v.joinToString(",", "[", "]") { json(it) }
        else -> json(v.toString())
    }

    // ---- computed values shared by the answers ----

    fun age(u: Row): Int = (u["user_birthdate"] as? String)?.let {
        runCatching { val b = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(it)!!
            ((System.currentTimeMillis() - b.time) / (365.2425 * 86_400_000)).toInt() }.getOrNull() } ?: 0

    fun km(aLat: Double, aLon: Double, bLat: Double, bLon: Double): Double {
        val r = Math.toRadians(1.0)
        val h = sin((bLat - aLat) * r / 2).pow(2) + cos(aLat * r) * cos(bLat * r) * sin((bLon - aLon) * r / 2).pow(2)
        return 2 * 6371 * asin(sqrt(h))
    }

    fun online(u: Row) = System.currentTimeMillis() - (u["last_seen"] as Long) < 15 * 60_000
    fun picture(u: Row, size: String) = (u["user_image"] as String).let { "/images/getToken/$it/$size/C/$it.jpg" }
    fun stamp(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(ms))
    fun blocked(a: Any?, b: Any?) = rows("blocks").any { (it["from"] == a && it["to"] == b) || (it["from"] == b && it["to"] == a) }

    /** One grid cell (model GridUser) of user u seen from the position lat/lon. */
    fun gridUser(u: Row, lat: Double, lon: Double) = mapOf("user_nickname" to u["user_nickname"],
        "user_image_thumb" to picture(u, "mini"), "user_image_large" to picture(u, "large"),
        "user_status" to if (online(u)) "Online" else "Offline",
        "user_distance" to if (u["oculta_distancia"] == "1") "" else "%.1f km".format(Locale.ROOT, km(lat, lon, u["latitude"] as Double, u["longitude"] as Double)),
        "user_last_seen" to stamp(u["last_seen"] as Long), "user_condition" to u["user_condition"], "user_body" to u["user_body"],
        "user_age" to age(u), "user_weight" to u["user_weight"], "user_height" to u["user_height"], "user_ethnicy" to u["user_ethnicy"],
        "user_role" to u["user_role"], "user_safe" to u["user_safe"], "profile_id" to u["user_id"], "oculta_distancia" to u["oculta_distancia"],
        "validado" to u["validado"], "profilepro" to u["es_pro"], "incidental" to u["incidental"])

    /** Whether u passes the grid filters of the query ("Cualquiera", empty or missing = any). */
    fun passes(u: Row, q: Map<String, String>): Boolean {
        fun set(k: String) = q[k]?.takeIf { it.isNotEmpty() && it != "Cualquiera" }
        fun num(k: String) = set(k)?.takeWhile { it.isDigit() }?.toIntOrNull()
        fun numOf(k: String) = (u[k] as? String)?.takeWhile { it.isDigit() }?.toIntOrNull()
        fun within(v: Int?, min: String, max: String) = v == null && num(min) == null && num(max) == null ||
            v != null && v >= (num(min) ?: Int.MIN_VALUE) && v <= (num(max) ?: Int.MAX_VALUE)
        return (q["filter_conectados"] != "true" || online(u)) && (q["filter_picture"] != "true" || u["user_image"] != NO_PICTURE) &&
            (q["filter_recientes"] != "true" || System.currentTimeMillis() - (u["created"] as Long) < 30 * 86_400_000L) &&
            (q["filter_verificados"] != "true" || u["validado"] == true) &&
            listOf("condition", "body", "ethnicy", "role", "safe").all { f -> set("filter_$f")?.equals(u["user_$f"] as String, true) ?: true } &&
            within(age(u), "filter_edad_min", "filter_edad_max") && within(numOf("user_height"), "filter_altura_min", "filter_altura_max") &&
            within(numOf("user_weight"), "filter_peso_min", "filter_peso_max") &&
            (set("filter_name")?.let { (u["user_nickname"] as String).contains(it, true) } ?: true) &&
            (set("filter_description")?.let { (u["user_description"] as String).contains(it, true) } ?: true)
    }

    /** The grid for me: active, unblocked users passing the filters, nearest (or newest) first; 297 with Pro, else 99. */
    fun grid(me: Row?, q: Map<String, String>, lat: Double, lon: Double, newest: Boolean, explore: Boolean): List<Any>? {
        me ?: return null
        // Pro and Unlimited come from the user's own account, never from what the app sends.
        val pro = me["es_pro"] == true || me["es_unlimited"] == true || me["es_vitalicio"] == true
        val list = users.values.filter { it !== me && it["estado_user"] == "1" && !blocked(me["user_id"], it["user_id"]) &&
            (!explore || it["explorar"] == "1") && passes(it, if (pro) q else q - PRO_FILTERS) }
        val sorted = if (newest) list.sortedByDescending { it["created"] as Long }
            else list.sortedBy { km(lat, lon, it["latitude"] as Double, it["longitude"] as Double) }
        return sorted.take(if (pro) 297 else 99).map { gridUser(it, lat, lon) }
    }

    private fun Row.at() = (this["latitude"] as Double) to (this["longitude"] as Double)
    /** A log-in of an active user starts a session for the token it hands out (a log-out ended it). */
    private fun startSession(u: Row) { if (u["estado_user"] == "1") tokens[u["token"] as String] = u["user_id"] as String }
    private fun login(u: Row?) = if (u == null || u["estado_user"] != "1") mapOf("validlogin" to false)
        else mapOf("validlogin" to true, "user_id" to u["user_id"], "token" to u["token"]).also { startSession(u) }

    init {
        GridRoutes.install(this)
        ProfileRoutes.install(this)
        ListRoutes.install(this)
        OptionsRoutes.install(this)
        MoreRoutes.install(this)
        PhotoRoutes.install(this)
        AlbumRoutes.install(this)
        ChatRoutes.install(this)
        AccountRoutes.install(this)
        BlockRoutes.install(this)
        MatchRoutes.install(this)
        PracticeRoutes.install(this)
        GifLocRoutes.install(this)
        VoiceRoutes.install(this)
        MediaRoutes.install(this)
        // J1 log in
        route("usuarios/app_login_new") { r -> login(userBy("user_email", r.q["email"].orEmpty())?.takeIf { it["password"] == r.form["password"] }) }
        route("usuarios/app_login_remote_comprobation_new") { r ->
            val email = r.q["emailcomprobation"].orEmpty()
            val known = userBy("user_email", email)
            val u = known?.also { startSession(it) } ?: newUser("", email, "", "")
            mapOf("existeUsuario" to (known != null), "user_id" to u["user_id"], "token" to u["token"])
        }
        route("usuarios/app_forgot_password_new") { r ->
            val u = userBy("user_email", r.q["email"].orEmpty())
            u?.let { rows("password_resets") += row("user_id" to it["user_id"], "created" to System.currentTimeMillis()) }
            mapOf("respuesta" to (u != null))
        }
        // J29 terms, privacy and help pages
        fun page(title: String, text: String) = "<html><body><h1>$title</h1><p>$text</p></body></html>"
        route("usuarios/app_terminos") { page("Términos de uso", "Debes ser mayor de 18 años y respetar a los demás usuarios.") }
        route("usuarios/app_privacidad") { page("Política de privacidad", "Guardamos tu email, tu perfil y tu posición para mostrarte a otros usuarios.") }
        route("usuarios/app_ayuda") { page("Ayuda", "Escríbenos desde la app si tienes cualquier problema con tu cuenta.") }
        // J2 sign up
        route("usuarios/app_comprueba_nombre") { r -> mapOf("respuesta" to (userBy("user_nickname", r.arg(0)) != null)) }
        route("usuarios/app_comprueba_email") { r -> mapOf("respuesta" to (userBy("user_email", r.arg(0)) != null)) }
        route("usuarios/app_register_v2_new") { r ->
            val nick = r.q["username"].orEmpty(); val email = r.q["email"].orEmpty()
            if (nick.isBlank() || !email.contains("@") || r.form["password"].orEmpty().length < 6 || userBy("user_nickname", nick) != null ||
                userBy("user_email", email) != null) "null"
            else mapOf("user_id" to newUser(nick, email, r.form["password"]!!, r.q["birthdate"].orEmpty(),
                mapOf("sistema" to (r.q["sistema"] ?: "metrico")))["user_id"])
        }
        route("usuarios/app_get_my_user") { r ->
            login((userBy("user_nickname", r.arg(0)) ?: userBy("user_email", r.arg(0)))?.takeIf { it["password"] == r.form["password"] })
        }
        // J30 session, account, location
        route("usuarios/app_session") { r -> session(r.me) }
        route("usuarios/app_session_remote") { r -> r.me?.put("system", r.arg(1)); session(r.me) }
        route("usuarios/app_es_pro") { r -> r.me?.let { mapOf("es_pro" to it["es_pro"], "es_unlimited" to it["es_unlimited"], "es_vitalicio" to it["es_vitalicio"]) } }
        route("usuarios/app_image_principal_user_android_v2") { r -> users[r.arg(0)]?.let {
            mapOf("user_image" to it["user_image"], "aprobada" to (it["user_pending"] == "aprobada"), "rechazada" to (it["user_pending"] == "rechazada")) } }
        route("usuarios/app_profile_data_new") { r -> r.me?.let { u -> listOf("user_nickname", "user_description", "user_condition",
            "user_birthdate", "user_height", "user_weight", "user_body", "user_ethnicy", "user_role", "user_safe", "user_email",
            "user_privacy", "user_pending").associateWith { u[it] } + ("user_image" to picture(u, "mini")) } }
        route("usuarios/app_update_profile_new") { r -> userByToken(r.q["user_token"].orEmpty())?.takeIf { r.q["type"].orEmpty().let { t -> t.startsWith("user_") || t in setOf("safe_content", "oculta_distancia", "explorar", "tipo_privacidad") } }
            ?.let { it[r.q["type"]!!] = r.q["value"].orEmpty(); mapOf("respuesta" to true) } }
        route("usuarios/app_location_update_new") { r ->
            val lat = r.q["latitude"]?.toDoubleOrNull(); val lon = r.q["longitude"]?.toDoubleOrNull()
            r.me?.takeIf { lat != null && lon != null }?.let { it["latitude"] = lat; it["longitude"] = lon; mapOf("respuesta" to true) }
        }
        route("usuarios/app_location_name_new") { r -> r.me?.let { it["geopais"] = r.q["geopais"].orEmpty(); it["geociudad"] = r.q["geociudad"].orEmpty(); mapOf("respuesta" to true) } }
        route("suscripciones/app_comprueba_regalo") { r -> users[r.arg(0)]?.let { mapOf("respuesta" to it["regalo"]) } }
        route("suscripciones/actualizaap") { r -> mapOf("respuesta" to ((r.arg(0).toLongOrNull() ?: 0) < CURRENT_VERSION)) }
        // J3 grid and badges
        route("usuarios/app_perfiles_cerca_android_6") { r -> r.me?.let { grid(it, r.q, it.at().first, it.at().second, newest = false, explore = false) } }
        route("usuarios/app_nuevos_android_6") { r -> r.me?.let { grid(it, r.q, it.at().first, it.at().second, newest = true, explore = false) } }
        route("usuarios/app_viaje_cerca_android_6") { r -> r.me?.let { grid(it, r.q, r.q["viaje_latitud"]?.toDoubleOrNull() ?: 0.0,
            r.q["viaje_longitud"]?.toDoubleOrNull() ?: 0.0, newest = false, explore = true) } }
        route("usuarios/app_me_pones_number") { r -> r.me?.let { me -> mapOf("cont_mepones" to rows("taps").count { it["to"] == me["user_id"] && it["seen"] == false }.toString()) } }
        route("conversaciones/app_lista_v3") { r -> r.me?.let { conversations(it) } }
    }

    private fun session(u: Row?): Any = if (u == null) mapOf("estado_user" to "99")
        else { if (u["estado_user"] == "1") u["last_seen"] = System.currentTimeMillis(); mapOf("estado_user" to u["estado_user"]) }

    /** My visible conversations (with all, the hidden ones too; model ConversationUser), latest first, each with the messages to me still unread. */
    fun conversations(me: Row, all: Boolean = false): List<Any> = rows("conversations").mapNotNull { c ->
        val mine = if (c["a"] == me["user_id"]) "a" else if (c["b"] == me["user_id"]) "b" else return@mapNotNull null
        if (!all && c["visible_$mine"] == false) return@mapNotNull null
        val other = users[c[if (mine == "a") "b" else "a"]]?.takeIf { !blocked(me["user_id"], it["user_id"]) } ?: return@mapNotNull null
        val msgs = rows("messages").filter { it["conv_id"] == c["conv_id"] }
        val last = msgs.maxByOrNull { it["created"] as Long }
        mapOf("message_nickname" to other["user_nickname"], "message_image_thumb" to picture(other, "mini"),
            "message_large_thumb" to picture(other, "large"), "message_modified" to stamp(last?.get("created") as? Long ?: 0),
            "message_status" to if (online(other)) "Online" else "Offline",
            "message_unread" to msgs.count { it["to"] == me["user_id"] && it["read"] == false }, "conv_id" to c["conv_id"],
            "message_dest" to other["user_id"], "ultimo_texto" to (last?.get("message") ?: ""), "incidental" to other["incidental"],
            "sort" to (last?.get("created") ?: 0L))
    }.sortedByDescending { it["sort"] as Long }.map { it - "sort" }
}
