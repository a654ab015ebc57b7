/*
 * Maps a byte code from OptionsActivity to one behaviour: sending the activity's refresh
 * broadcast, clearing the selected photo slot, confirming a slot reset, setting Xtudr.subVerified,
 * or fetching a conversation id and opening it. Each branch returns at its end, so one branch runs
 * per call. Codes with no branch show an info message. The result is the broadcast's Boolean, the
 * shown dialog, or Unit.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject

// Runs one of the OptionsActivity coroutine actions, selected by [action]
suspend fun runOptionsAction(activity: OptionsActivity, action: Byte): Any? {
    // Codes 0 and 1 both send activity.refreshRequest through LocalBroadcastManager and return
    // whether any receiver got it.
    if (action == (0).toByte()) {
        return LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshRequest)
    }
    if (action == (1).toByte()) {
        return LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshRequest)
    }
    if (action == (2).toByte()) {
        // Clear the image slot that is currently selected
        if (activity.selection == 5){
            activity.binding.myImage5.setImageDrawable(null)
            activity.binding.textPendiente5.visibility = View.INVISIBLE
        }
        if (activity.selection == 4){
            activity.binding.myImage4.setImageDrawable(null)
            activity.binding.textPendiente4.visibility = View.INVISIBLE
        }
        if (activity.selection == 3){
            activity.binding.myImage3.setImageDrawable(null)
            activity.binding.textPendiente3.visibility = View.INVISIBLE
        }
        if (activity.selection == 2){
            activity.binding.myImage2.setImageDrawable(null)
            activity.binding.textPendiente2.visibility = View.INVISIBLE
        }
        if (activity.selection == 1){
            activity.binding.myImage.setImageDrawable(null)
            activity.binding.textPendiente.visibility = View.INVISIBLE
        }
        // A selection outside 1..5 clears no slot but is still reset to 0.
        activity.selection = 0
        return Unit
    }


    if (action == (3).toByte()) {
        // Codes 3 to 7 differ only in the slot passed on OK: the slot is the code minus 2, so 3
        // resets slot 1 and 7 resets slot 5. Closing the dialog without OK leaves the slot as it
        // is.
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setMessage(activity.resources.getString(R.string.txt_picko))

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(1)
        }

        // Returns the shown dialog; the reset runs later, from the button callback.
        return builder.show()
    }
    if (action == (4).toByte()) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setMessage(activity.resources.getString(R.string.txt_picko))

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(2)
        }

        return builder.show()
    }
    if (action == (5).toByte()) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setMessage(activity.resources.getString(R.string.txt_picko))

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(3)
        }

        return builder.show()
    }
    if (action == (6).toByte()) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setMessage(activity.resources.getString(R.string.txt_picko))

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(4)
        }

        return builder.show()
    }
    if (action == (7).toByte()) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setMessage(activity.resources.getString(R.string.txt_picko))

        builder.setPositiveButton(
            activity.resources.getString(R.string.text_ok)
        ) { _, _ ->
            activity.resetImageSlot(5)
        }

        return builder.show()
    }
    if (action == (8).toByte()) {
        // Codes 8 and 9 store the flag as the string "true" or "false" and then send the refresh
        // broadcast, so receivers read the new value.
        Xtudr.subVerified = "true"
        return LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshRequest)
    }
    if (action == (9).toByte()) {
        Xtudr.subVerified = "false"
        return LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshRequest)
    }
    if (action == (10).toByte()) {
        try {
            val urlBuilder = HttpUrl.Builder()
            urlBuilder.scheme("https")
            urlBuilder.host("www.appservice.example")
            urlBuilder.addPathSegments("conversaciones/app_recibe_id_conv/" + Xtudr.userId + "/2")

            val url = urlBuilder.build()
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.get()
            val request2 = requestBuilder.build()
            val call2 = activity.httpClient.newCall(request2)
            // execute blocks the calling thread until the response arrives, so this branch has to
            // run off the main thread. The Firebase wrapper records network timing around the
            // call.
            val response = FirebasePerfOkHttpClient.execute(call2)
            if (response.isSuccessful) {
                val responseString = response.body.string()
                // An empty body is skipped. A body that is not JSON or has no conv_id throws, and
                // the catch below handles it.
                if (responseString.length > 0) {
                    val jsonObject = JSONObject(responseString)
                    val conversationID = jsonObject.getString("conv_id")

                    // Opening the conversation touches the UI, so it is launched on the main
                    // dispatcher in the activity's lifecycle scope, which is cancelled if the
                    // activity is destroyed first.
                    activity.lifecycleScope.launch(Dispatchers.Main){
                        activity.openConversation(conversationID)
                    }
                }
            }
        } catch (e: Exception) {
            // Network and parsing failures are only printed; the branch still returns Unit.
            e.printStackTrace()
        }
        return Unit
    }

    // Fallback for every other code: a fixed symbol is prefixed to the localized text, which is
    // shown with level "INFO" and 4000L as its last argument.
    MessageUtils.showMessage(activity, "\uD83D\uDD25 " + activity.getString(R.string.numepde), "INFO", 4000L)
    return Unit
}
