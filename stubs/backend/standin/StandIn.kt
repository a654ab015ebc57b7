// Stand-in for the app's backend hosts (every https://<name>.example host and www.xtudr.com, pointed at 127.0.0.1 by
// stubs/net/hosts): an HTTPS server (Jetty) on 127.0.0.1:443 answering the REST API from Backend's in-memory state (a
// path such as //images/... is taken, as a web server takes it, for /images/...), and a Socket.IO server on
// 127.0.0.1:2053 (socket.io-server on Jetty) relaying the app's socket events between users.
package standin

import io.socket.engineio.server.EngineIoServer
import io.socket.engineio.server.EngineIoServerOptions
import io.socket.engineio.server.JettyWebSocketHandler
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.server.handler.AbstractHandler
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.eclipse.jetty.util.ssl.SslContextFactory
import org.eclipse.jetty.util.thread.QueuedThreadPool
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer
import org.json.JSONObject
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

object StandIn {
    private val keyFile get() = System.getProperty("standin.keyStore") ?: "target/net/server.p12"

    /**
     * Starts both servers once per JVM (Robolectric sandboxes load this class again, so the guard is a system property;
     * callers from other sandboxes wait on its latch). While another JVM on this machine holds the ports, it waits.
     */
    @JvmStatic fun start() {
        val started = CountDownLatch(1)
        (System.getProperties().putIfAbsent("standin.started", started) as CountDownLatch?)?.let { it.await(); return }
        val end = System.currentTimeMillis() + 600_000
        while (!free(443) || !free(2053)) { check(System.currentTimeMillis() < end) { "ports 443/2053 stay taken" }; Thread.sleep(500) }
        Backend.seed()
        val server = Server(QueuedThreadPool().apply { isDaemon = true })
        val tls = SslContextFactory.Server().apply { keyStorePath = keyFile; setKeyStorePassword("changeit"); keyStoreType = "PKCS12" }
        server.addConnector(ServerConnector(server, tls).apply { host = "127.0.0.1"; port = 443 })
        server.handler = object : AbstractHandler() {
            override fun handle(target: String, base: Request, q: HttpServletRequest, r: HttpServletResponse) {
                base.isHandled = true
                Backend.handle(q, r)
            }
        }
        server.start()
        startSocketIo()
        started.countDown()
    }

    private fun free(port: Int) = try { ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close(); true } catch (e: IOException) { false }

    private fun startSocketIo() {
        val eio = EngineIoServer(EngineIoServerOptions.newFromDefault().setAllowedCorsOrigins(null))
        val io = SocketIoServer(eio)
        val ns = io.namespace("/")
        Relay.namespace = ns
        ns.on("connection") { a -> Relay.connect(a[0] as SocketIoSocket) }
        val server = Server(QueuedThreadPool().apply { isDaemon = true })
        val tls = SslContextFactory.Server().apply { keyStorePath = keyFile; setKeyStorePassword("changeit"); keyStoreType = "PKCS12" }
        server.addConnector(ServerConnector(server, tls).apply { host = "127.0.0.1"; port = 2053 })
        val ctx = ServletContextHandler(ServletContextHandler.NO_SESSIONS).apply { contextPath = "/" }
        ctx.addServlet(ServletHolder(object : HttpServlet() {
            override fun service(q: HttpServletRequest, r: HttpServletResponse) = eio.handleRequest(q, r)
        }).apply { isAsyncSupported = true }, "/socket.io/*")
        NativeWebSocketServletContainerInitializer.configure(ctx) { _, ws -> ws.addMapping("/socket.io/*") { _, _ -> JettyWebSocketHandler(eio) } }
        WebSocketUpgradeFilter.configure(ctx)
        server.handler = ctx
        server.start()
    }

    /** README: runs the stand-in alone until stopped. */
    @JvmStatic fun main(args: Array<String>) {
        start()
        println("stand-in backend: https://127.0.0.1:443 and Socket.IO on 2053; Ctrl-C stops it")
        Thread.currentThread().join()
    }
}

/**
 * The app's socket events: "login" {userID} puts the socket in its user's room; chat events carry "room" and reach the
 * other sockets in that room under the name the chat screen listens for, with "sender" set from "fromId"; "mkPush" and "mepones" reach the addressee's
 * user room as "pushmsg" and "lepongo"; "bloquear" {from, bloqueado} reaches the blocked user
 * as "bloq_user" {emisor}; a socket that leaves its rooms tells them "desconectado".
 */
object Relay {
    lateinit var namespace: io.socket.socketio.server.SocketIoNamespace
    private val renamed = mapOf("send" to "message", "send-img" to "img-message", "send-loc" to "loc-message",
        "send-audio" to "audio-message", "subscribe" to "conectado", "yotambien" to "estoyaqui", "confirmread" to "read_all",
        "typing" to "typing", "stoptyping" to "stoptyping")

    fun connect(s: SocketIoSocket) {
        val rooms = mutableSetOf<String>()
        s.on("login") { a -> (a.firstOrNull() as? JSONObject)?.optString("userID")?.let { s.joinRoom("user:$it") } }
        s.on("startPrivate") { a -> (a.firstOrNull() as? JSONObject)?.optString("room")?.let { s.joinRoom(it); rooms += it } }
        for ((event, out) in renamed) s.on(event) { a ->
            val room = (a.firstOrNull() as? JSONObject)?.optString("room").orEmpty()
            (a.firstOrNull() as? JSONObject)?.let { if (it.has("fromId") && !it.has("sender")) it.put("sender", it.optString("fromId")) }
            if (room.isNotEmpty()) { s.joinRoom(room); rooms += room; s.broadcast(room, out, *a) }
        }
        s.on("mkPush") { a -> (a.firstOrNull() as? JSONObject)?.let { toUser(it.optString("toId"), "pushmsg", JSONObject().put("from", it.optString("fromId"))) } }
        s.on("mepones") { a -> (a.firstOrNull() as? JSONObject)?.let { toUser(it.optString("to"), "lepongo", JSONObject().put("from", it.optString("from"))) } }
        s.on("bloquear") { a -> (a.firstOrNull() as? JSONObject)?.let { toUser(it.optString("bloqueado"), "bloq_user", JSONObject().put("emisor", it.optString("from"))) } }
        s.on("disconnect") { rooms.forEach { r -> namespace.broadcast(r, "desconectado", JSONObject().put("room", r)) } }
    }

    /** Sends an event to every socket logged in as userId (also used by the REST side, e.g. "bloq_user"). */
    fun toUser(userId: String, event: String, data: JSONObject) {
        if (userId.isNotEmpty() && ::namespace.isInitialized) namespace.broadcast("user:$userId", event, data)
    }
}
