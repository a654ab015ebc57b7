package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// Runs one of the OptionsActivity coroutine actions, selected by [action]
suspend fun runOptionsAction(activity: OptionsActivity, action: Byte): Any? {
    // Actions 0 and 1 both resend refreshRequest and return whatever send returns.
    if (action == (0).toByte()) {
        return RequestHelper.getInstance(activity).send(activity.refreshRequest)
    }
    if (action == (1).toByte()) {
        return RequestHelper.getInstance(activity).send(activity.refreshRequest)
    }
    if (action == (2).toByte()) {
        // Clear the image slot that is currently selected
        if (activity.index == (5).toByte()){
            activity.binding.image5.setImageDrawable(null)
            activity.binding.deleteImage5.visibility = View.INVISIBLE
        }
        if (activity.index == (4).toByte()){
            activity.binding.image4.setImageDrawable(null)
            activity.binding.deleteImage4.visibility = View.INVISIBLE
        }
        if (activity.index == (3).toByte()){
            activity.binding.image3.setImageDrawable(null)
            activity.binding.deleteImage3.visibility = View.INVISIBLE
        }
        if (activity.index == (2).toByte()){
            activity.binding.image2.setImageDrawable(null)
            activity.binding.deleteImage2.visibility = View.INVISIBLE
        }
        if (activity.index == (1).toByte()){
            activity.binding.image1.setImageDrawable(null)
            activity.binding.deleteImage1.visibility = View.INVISIBLE
        }
        // Resetting to 0 means a repeated action 2 clears nothing until a slot is selected again.
        activity.index = 0
        return Unit
    }


    if (action == (3).toByte()) {
        // Actions 3 to 7 each show the same dialog, and OK resets slot action minus 2, so 3 resets
        // slot 1 and 7 resets slot 5.
        val builder = AlertDialogBuilder(activity, R.style.AlertDialogTheme)
        builder.params.message =  activity.resources.getString(R.string.txt_picko)

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(1)
        }

        return builder.show()
    }
    if (action == (4).toByte()) {
        val builder = AlertDialogBuilder(activity, R.style.AlertDialogTheme)
        builder.params.message =  activity.resources.getString(R.string.txt_picko)

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(2)
        }

        return builder.show()
    }
    if (action == (5).toByte()) {
        val builder = AlertDialogBuilder(activity, R.style.AlertDialogTheme)
        builder.params.message =  activity.resources.getString(R.string.txt_picko)

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(3)
        }

        return builder.show()
    }
    if (action == (6).toByte()) {
        val builder = AlertDialogBuilder(activity, R.style.AlertDialogTheme)
        builder.params.message =  activity.resources.getString(R.string.txt_picko)

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(4)
        }

        return builder.show()
    }
    if (action == (7).toByte()) {
        val builder = AlertDialogBuilder(activity, R.style.AlertDialogTheme)
        builder.params.message =  activity.resources.getString(R.string.txt_picko)

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(5)
        }

        return builder.show()
    }
    if (action == (8).toByte()) {
        // The flag is stored as the string "true" or "false", not a Boolean, and is set before the
        // refresh is sent.
        Xtudr.usuariosubverified = "true"
        return RequestHelper.getInstance(activity).send(activity.refreshRequest)
    }
    if (action == (9).toByte()) {
        Xtudr.usuariosubverified = "false"
        return RequestHelper.getInstance(activity).send(activity.refreshRequest)
    }
    if (action == (10).toByte()) {
        // Any failure here, whether network, non-JSON body or missing conv_id, is only printed,
        // and Unit is returned either way.
        try {
            val urlBuilder = HttpUrlBuilder()
            urlBuilder.scheme("https")
            urlBuilder.host("www.appservice.example")
            urlBuilder.addPathSegments("conversaciones/app_recibe_id_conv/" + Xtudr.usuarioID2 + "/2")

            val url = urlBuilder.build()
            val requestBuilder = RequestHelper((15).toByte())
            requestBuilder.url = url
            requestBuilder.get()
            val request2 = HttpRequest(requestBuilder)
            val call2 = activity.httpClient.newCall(request2)
            // execute is synchronous and blocks the calling thread until the response arrives.
            val response = FirebasePerfOkHttpClient.execute(call2)
            if (response.isSuccessful) {
                val responseString = response.body.string()
                // An empty body is skipped because JSONObject would throw on it.
                if (responseString.length > 0) {
                    val jsonObject = JSONObject(responseString)
                    val conversationID = jsonObject.getString("conv_id")

                    // Opening the conversation is posted to Main because it touches the UI.
                    activity.lifecycleScope.launch(Dispatchers.Main){
                        activity.openConversation(conversationID)
                    }.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Unit
    }

    // Any action value not handled above, including negatives, falls through to this toast.
    val toast = ToastBuilder(activity)
    toast.autoHide = true
    toast.parentView = activity.window.decorView as ViewGroup
    toast.emoji = "\uD83D\uDD25"
    toast.setMessage(activity.getString(R.string.numepde))
    toast.durationMillis = 4000
    toast.length = -2
    toast.typeface = activity.resources.getFont(R.font.roboto_regular)
    toast.onClick = { activity.onToastClick() }
    toast.marginX = 20
    toast.marginY = 20

    toast.show()
    return Unit
}
