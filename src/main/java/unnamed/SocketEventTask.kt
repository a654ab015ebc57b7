/*
 * Runs one socket or coroutine step as a Runnable, and kind decides how payload and target are
 * cast. Kind 0 completes a suspended continuation from a FutureHolder. Kind 1 sends packets only
 * while the transport's readyState is 2, and throws otherwise. Kinds 2–4 unwrap an EngineSocket
 * from its TaggedDelegate and emit an open event with headers, a decoded text packet, or a
 * "message" packet. Any other kind emits an error event. The file-level suppression gives access
 * to the internal CancellableContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancellableContinuationImpl
import java.io.Serializable
import java.util.TreeMap
import java.util.concurrent.ExecutionException

class SocketEventTask : Runnable {
    val kind: Byte
    val target: Any
    val payload: Any

    constructor(kind: Byte, payload: Serializable, target: Any) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * This constructor always sets kind 0, so the FutureHolder and continuation are handled by the
     * first branch of run.
     */
    constructor(payload: FutureHolder, target: CancellableContinuationImpl<*>) {
        this.kind = 0
        this.payload = payload
        this.target = target
    }

    override fun run() {
        when (kind.toInt()) {
            0 -> {
                target as CancellableContinuationImpl<Any?>
                payload as FutureHolder
                // A cancelled future cancels the continuation instead of resuming it.
                if (payload.isCancelled()) {
                    target.cancel()
                } else {
                    try {
                        target.resumeWith(Result.success(FutureResults.await(payload)))
                    } catch (e: ExecutionException) {
                        // Resumes with the cause rather than the ExecutionException wrapper, so
                        // the suspended caller sees the original exception.
                        target.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }
            1 -> {
                if ((target as SocketTransport).readyState == 2) {
                    target.send(payload as Array<SocketPacket>)
                } else {
                    ThrowHelper.throwRuntime("Transport not open")
                }
            }
            2 -> {
                val engineSocket = (target as TaggedDelegate).target as EngineSocket
                engineSocket.emit("responseHeaders", payload as TreeMap<*, *>)
                // readyState and open are set after "responseHeaders" but before "open" is
                // emitted, so listeners of "open" already see the socket as open.
                engineSocket.readyState = 2
                engineSocket.open = true
                engineSocket.emit("open")
            }
            3 -> {
                val engineSocket = (target as TaggedDelegate).target as EngineSocket
                val logger = EngineSocket.logger
                engineSocket.emit("packet", *arrayOf(PacketEncoder.encodeText(payload as String)))
            }
            4 -> {
                val engineSocket = (target as TaggedDelegate).target as EngineSocket
                val logger = EngineSocket.logger
                engineSocket.emit("packet", *arrayOf(SocketPacket("message", (payload as kx).r())))
            }
            else -> {
                val engineSocket = (target as TaggedDelegate).target as EngineSocket
                val logger = EngineSocket.logger
                engineSocket.emit("error", *arrayOf(WebSocketError("websocket error", payload as Exception)))
            }
        }
    }
}
