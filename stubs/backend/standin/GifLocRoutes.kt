// Stand-in for the chat location cell's static map (J12): maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY
// &center=lat,lng&...&markers=color:red|label:…|lat,lng answers a plain picture for its centre. Its query holds '|', which
// the JDK's HttpServer under StandIn refuses (HTTP 400), so stubs/net/hosts points maps.google.com at 127.0.0.2, where a
// small Jetty server (as the Socket.IO side uses) answers it. Started once per JVM.
package standin

import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.server.handler.AbstractHandler
import org.eclipse.jetty.util.ssl.SslContextFactory
import org.eclipse.jetty.util.thread.QueuedThreadPool

object GifLocRoutes {
    fun install(b: Backend) {
        if (System.getProperties().putIfAbsent("standin.staticmap", true) != null) return
        val server = Server(QueuedThreadPool().apply { isDaemon = true })
        val tls = SslContextFactory.Server().apply {
            keyStorePath = System.getProperty("standin.keyStore") ?: "target/net/server.p12"; setKeyStorePassword("changeit"); keyStoreType = "PKCS12" }
        server.addConnector(ServerConnector(server, tls).apply { host = "127.0.0.2"; port = 443 })
        server.handler = object : AbstractHandler() {
            override fun handle(target: String, base: Request, q: HttpServletRequest, r: HttpServletResponse) {
                base.isHandled = true
                val center = q.getParameter("center")
                if (target != "/maps/api/staticmap" || center == null) return r.sendError(404)
                b.paint("map$center")
                r.contentType = "image/jpeg"
                r.outputStream.write(b.pictures.remove("map$center")!!)
            }
        }
        server.start()
    }
}
