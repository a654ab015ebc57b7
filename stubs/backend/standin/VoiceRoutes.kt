// Stand-in for the chat's voice notes: the upload `usuarios/app_agregar_audio/{token}` (multipart `audio`, `user_id`)
// stores the bytes under a new name and answers it as `audio`; `app/webroot/audio/{name}.m4a` serves them back, as the
// chat's audio cell plays them. The "send-audio" socket event is relayed by StandIn.kt, its hooks stored by ChatRoutes.
package standin

import java.util.UUID

object VoiceRoutes {
    /** Voice note name → its bytes. */
    @Suppress("UNCHECKED_CAST")
    val audios: MutableMap<String, ByteArray> get() = System.getProperties()
        .computeIfAbsent("standin.audios") { java.util.concurrent.ConcurrentHashMap<String, ByteArray>() } as MutableMap<String, ByteArray>

    fun install(b: Backend) {
        b.route("usuarios/app_agregar_audio") { r ->
            val audio = r.q["audio"] ?: return@route null
            if (r.me == null || r.me!!["user_id"] != r.q["user_id"]) return@route null
            val name = UUID.randomUUID().toString().replace("-", "")
            audios[name] = audio.toByteArray(Charsets.ISO_8859_1)
            mapOf("audio" to name)
        }
        b.route("app/webroot") { r -> if (r.arg(0) == "audio") audios[r.arg(1).removeSuffix(".m4a")] else null }
    }
}
