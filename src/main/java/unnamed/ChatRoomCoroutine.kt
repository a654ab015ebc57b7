package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ImageUser

internal class ChatRoomCoroutine(
    private val activity: ChatRoomActivity,
    private val variant: Byte,
) {
    suspend fun run() {
        when (variant.toInt()) {
            2 -> activity.binding.loadingView.visibility = View.GONE
            1 -> {
                activity.reloadMessages()
            }
            3 -> activity.binding.loadingView.visibility = View.VISIBLE
            4 -> activity.binding.loadingView.visibility = View.GONE
            5 -> {
                val decorView = activity.findViewById<View>(android.R.id.content) as ViewGroup
                val target: ViewGroup = decorView.getChildAt(0) as ViewGroup
                val enviadoMsg = activity.resources.getString(R.string.txt_enviado)
                ChatRoomActivity.showMessageBar(target, enviadoMsg)
            }
            6 -> activity.binding.messageList.scrollToPosition(activity.messages.size)
            0 -> activity.binding.loadingView.visibility = View.VISIBLE
            7 -> {
                activity.albumRequested = true
                try {
                    val request = RequestWrapper(
                        RequestBuilder(15).apply {
                            url("https://www.app.example/usuarios/app_images_album_access/${activity.partnerId}/${Xtudr.preferenceStore.usuarioID2}")
                        }
                    )
                    val response = activity.httpClient.newCall(request).execute()
                    val body = response.body.string()
                    if (body.isNotEmpty() && body != "null") {
                        val images = try {
                            val array = activity.gson.fromJson(body, Array<ImageUser>::class.java)
                            ArrayUtils.asList(array)
                        } catch (e: Exception) {
                            emptyList<ImageUser>()
                        }
                        val intent = Intent(activity, UserPicsActivity::class.java)
                        intent.putExtra("userImages", ArrayList(images))
                        intent.putExtra("imagePosition", 0)
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                }
            }
            8 -> {
                activity.loadJob?.cancel()
                activity.pollJob?.cancel()
                activity.typingJob?.cancel()
                activity.sendJob?.cancel()
            }
            9 -> {
                activity.loadJob?.cancel()
                activity.pollJob?.cancel()
                activity.typingJob?.cancel()
                activity.sendJob?.cancel()
            }
            10 -> {
                val isSafe = Xtudr.preferenceStore.usuarioSafe2
                if (isSafe) {
                    val extra = StringUtils.joinUrl(
                        "https://www.app.example/",
                        activity.partnerPhoto
                    )
                    activity.binding.avatar.let { imgView ->
                        val loader = SharedInstanceHolder.getInstance(imgView.context)
                        val request = ImageRequestBuilder(imgView.context)
                        request.data = extra
                        ImageRequestTargets.target(request, imgView)
                        ImageRequestOptions.crossfade(request)
                        ImageRequestOptions.transformations(request, AvatarTransformation())
                        loader.execute(request.build())
                    }
                } else {
                    val preKey = "https://www.app.example/images/getToken/0ce8c6806ec351e5355bc3759540abc6/conver/C/0ce8c6806ec351e5355bc3759540abc6.png"
                    activity.binding.avatar.let { iv ->
                        val loader = SharedInstanceHolder.getInstance(iv.context)
                        val request = ImageRequestBuilder(iv.context)
                        request.data = preKey
                        ImageRequestTargets.target(request, iv)
                        ImageRequestOptions.crossfade(request)
                        ImageRequestOptions.transformations(request, AvatarTransformation())
                        loader.execute(request.build())
                    }
                }
            }
            11 -> activity.binding.messageList.scrollToPosition(activity.messages.size)
            12 -> activity.refreshChat()
            13 -> {
                val builder = ToastBuilder(activity)
                builder.sticky = true
                builder.parent = activity.window?.decorView as ViewGroup
                builder.icon = "\uD83D\uDD25"
                val msgText = activity.getString(R.string.numepde)
                val msg = msgText
                builder.message = msg
                builder.duration = 4000
                builder.gravity = -2
                val font = activity.resources.getFont(R.font.roboto_regular)
                builder.typeface = font
                builder.paddingX = 20
                builder.paddingY = 20
                builder.onClick = ActionDelegate(activity, 13)
                builder.show()
            }
            14 -> {
                val intent = Intent(activity, AccionesActivity::class.java)
                intent.flags = 131072
                activity.startActivity(intent)
            }
            else -> {
                val prefs = Xtudr.preferenceStore
                activity.currentUserNickname = prefs.usuariouserNickname
                activity.latitude = prefs.usuariolatitude2.toDouble()
                activity.longitude = prefs.usuariolongitude2.toDouble()
                prefs.usuariodestinatario_id = activity.partnerId
            }
        }
    }
}
