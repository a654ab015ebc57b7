/*
 * Runs one chat-screen action on a ChatRoomActivity, picked by the byte code fixed at
 * construction. Most codes only toggle the progress bar, scroll the message list, show a notice or
 * open another screen. Code 7 makes a synchronous OkHttp call with the activity's client, so run()
 * does network work on whatever dispatcher calls it. Several codes read or write fields on the
 * activity and on shared globals such as userId, latitude and recipientId.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import coil3.load
import coil3.request.crossfade
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ImageUser
import okhttp3.Request

internal class ChatRoomCoroutine(
    private val activity: ChatRoomActivity,
    private val variant: Byte,
) {
    suspend fun run() {
        // Codes 0 and 3 show the progress bar, and codes 2 and 4 hide it. Codes 6 and 11 do the
        // same scroll.
        when (variant.toInt()) {
            2 -> activity.binding.progressBarChat.visibility = View.GONE
            1 -> {
                activity.reloadMessages()
            }
            3 -> activity.binding.progressBarChat.visibility = View.VISIBLE
            4 -> activity.binding.progressBarChat.visibility = View.GONE
            5 -> {
                // Takes the first child of the content view as the container in which showMessage
                // displays the sent notice. The cast throws if that child is not a ViewGroup.
                val decorView = activity.findViewById<View>(android.R.id.content) as ViewGroup
                val target: ViewGroup = decorView.getChildAt(0) as ViewGroup
                val enviadoMsg = activity.resources.getString(R.string.txt_enviado)
                ChatRoomActivity.showMessage(target, enviadoMsg)
            }
            6 -> activity.binding.recyclerView.scrollToPosition(activity.messages.size)
            0 -> activity.binding.progressBarChat.visibility = View.VISIBLE
            7 -> {
                // The flag is set before the request, so it stays true even when the request
                // fails.
                activity.albumRequested = true
                // Any exception from the request, the body read or startActivity is caught and
                // dropped, so nothing on screen changes except albumRequested.
                try {
                    val request = Request.Builder()
                        .url("https://www.app.example/usuarios/app_images_album_access/${activity.toId}/${Xtudr.userId}")
                        .build()
                    val response = activity.client.newCall(request).execute()
                    val body = response.body.string()
                    // An empty body or the literal text null opens nothing. A body that is not a
                    // JSON array of ImageUser still opens the viewer, with an empty list.
                    if (body.isNotEmpty() && body != "null") {
                        val images = try {
                            val array = activity.gson.fromJson(body, Array<ImageUser>::class.java)
                            array.toList()
                        } catch (e: Exception) {
                            emptyList<ImageUser>()
                        }
                        val intent = Intent(activity, UserPicsActivity::class.java)
                        // The images are copied into an ArrayList for the extra, and the viewer
                        // starts at image 0.
                        intent.putExtra("userImages", ArrayList(images))
                        intent.putExtra("imagePosition", 0)
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                }
            }
            8 -> {
                // Codes 8 and 9 both cancel the load and send jobs. Either job may be null, and
                // then it is skipped.
                activity.loadJob?.cancel()
                activity.sendJob?.cancel()
            }
            9 -> {
                activity.loadJob?.cancel()
                activity.sendJob?.cancel()
            }
            10 -> {
                // When the global userSafe flag is set, the partner's photo path is appended to
                // the site root. Otherwise a fixed placeholder image is loaded. Both are cropped
                // to a circle with a crossfade.
                val isSafe = Xtudr.userSafe
                if (isSafe) {
                    val extra = "https://www.app.example/" + activity.partnerPhoto
                    activity.binding.chatImg.load(extra) {
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                } else {
                    val preKey = "https://www.app.example/images/getToken/0ce8c6806ec351e5355bc3759540abc6/conver/C/0ce8c6806ec351e5355bc3759540abc6.png"
                    activity.binding.chatImg.load(preKey) {
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                }
            }
            11 -> activity.binding.recyclerView.scrollToPosition(activity.messages.size)
            12 -> activity.cancelReply()
            13 -> {
                val msgText = activity.getString(R.string.numepde)
                Toast.makeText(activity, "\uD83D\uDD25 " + msgText, Toast.LENGTH_LONG).show()
            }
            14 -> {
                val intent = Intent(activity, AccionesActivity::class.java)
                intent.flags = 131072
                activity.startActivity(intent)
            }
            else -> {
                // Any code not listed copies the global location into the activity as doubles and
                // records this chat's partner as the global recipient.
                activity.latitude = Xtudr.latitude.toDouble()
                activity.longitude = Xtudr.longitude.toDouble()
                Xtudr.recipientId = activity.toId
            }
        }
    }
}
