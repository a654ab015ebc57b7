/*
 * Dispatches socket callbacks by the kind byte given at construction, so one class serves as the
 * handler for several events. Kind 0 emits pushmsg and lepongo and sends a login object with the
 * stored user ID. It then registers new instances with kinds 1, 2 and 3 for pushmsg, bloq_user and
 * lepongo. Kind 1 handles an incoming message and kind 2 a bloq_user payload. Every other kind
 * plays the configured sound and vibration and sends fixed SessionCleaner values through
 * RequestBuilder.
 */
package unnamed

import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SocketEventHandler(val kind: Byte) : SocketCallback {

    override fun call(args: Array<Any>) {

        when (kind.toInt()) {

            0 -> {
                SessionCleaner.socket?.emit("pushmsg")
                SessionCleaner.socket?.emit("lepongo")
                val o = JSONObject()
                val h = Xtudr.preferenceStore
                o.put("userID", h.getUsuarioID2())
                SessionCleaner.socket?.emitWith("login", o)
                // Listeners are registered only after login is emitted, and each event gets its
                // own handler instance carrying that event's kind.
                SessionCleaner.socket?.on("pushmsg", SocketEventHandler(1.toByte()))
                SessionCleaner.socket?.on("bloq_user", SocketEventHandler(2.toByte()))
                SessionCleaner.socket?.on("lepongo", SocketEventHandler(3.toByte()))
            }

            1 -> {
                // args[0] must be a JSONObject with a from field; another type fails the cast, and
                // a missing field makes getString throw.
                val data = args[0] as JSONObject
                val from = data.getString("from")
                val h = Xtudr.preferenceStore

                // Only notify when the message is not from the conversation currently open
                if (Xtudr.message != from) {
                    RequestBuilder.getInstance(UserSettings.getAppContext()).send(SessionCleaner.message)
                    // Sound and vibration each depend on their own stored flag, so either can fire
                    // without the other.
                    if (h.getUsuarioSonido2()) {
                        SessionCleaner.soundPool.play(SessionCleaner.soundId, 1f, 1f, 0, 0, 1f)
                    }
                    if (h.getUsuariovibra2()) {
                        SessionCleaner.vibrate()
                    }
                    // The sender ID is handed to ApiRequestCoroutine on the IO dispatcher, so this
                    // callback returns without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch(block = ApiRequestCoroutine(null, from))
                }
            }

            2 -> {
                val data = args[0] as JSONObject
                val o = data.getString("emisor")
                // If the emisor is the conversation currently open, only blockCurrentIntent is
                // sent; otherwise message goes through sendAndChain and blockOtherIntent is sent
                // on its result.
                if (Xtudr.message != o) {
                    StringUtils.sendAndChain(RequestBuilder.getInstance(UserSettings.getAppContext()), SessionCleaner.message).send(SessionCleaner.blockOtherIntent)
                } else {
                    RequestBuilder.getInstance(UserSettings.getAppContext()).send(SessionCleaner.blockCurrentIntent)
                }
            }

            else -> {
                val h = Xtudr.preferenceStore
                if (h.getUsuarioSonido2()) {
                    SessionCleaner.soundPool.play(SessionCleaner.soundId, 1f, 1f, 0, 0, 1f)
                }
                if (h.getUsuariovibra2()) {
                    SessionCleaner.vibrate()
                }
                // tapUpdateThird is kept in t because it is used twice: inside the chain below and
                // again in a standalone send afterwards.
                val database = StringUtils.sendAndChain(StringUtils.sendAndChain(RequestBuilder.getInstance(UserSettings.getAppContext()), SessionCleaner.tapUpdateFirst), SessionCleaner.tapUpdateSecond)
                val t = SessionCleaner.tapUpdateThird
                StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(database, t), SessionCleaner.tapUpdateFourth), SessionCleaner.tapUpdateFifth), SessionCleaner.tapUpdateSixth).send(SessionCleaner.tapUpdateSeventh)
                RequestBuilder.getInstance(UserSettings.getAppContext()).send(t)
                // Passes the first eleven refresh values through nested sendAndChain calls in
                // order, then sends tapRefreshTwelfth on the result.
                StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(StringUtils.sendAndChain(RequestBuilder.getInstance(UserSettings.getAppContext()), SessionCleaner.tapRefreshFirst), SessionCleaner.tapRefreshSecond), SessionCleaner.tapRefreshThird), SessionCleaner.tapRefreshFourth), SessionCleaner.tapRefreshFifth), SessionCleaner.tapRefreshSixth), SessionCleaner.tapRefreshSeventh), SessionCleaner.tapRefreshEighth), SessionCleaner.tapRefreshNinth), SessionCleaner.tapRefreshTenth), SessionCleaner.tapRefreshEleventh)
                    .send(SessionCleaner.tapRefreshTwelfth)
            }
        }
    }
}
