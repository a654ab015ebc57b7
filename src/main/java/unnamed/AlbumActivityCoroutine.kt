/*
 * Runs one album-screen action chosen by the variant byte given at construction: fetching the
 * user's album id over HTTP, showing the empty-state text, submitting the activity's photos to a
 * loader, asking for delete confirmation, or showing an animated toast. run dispatches on variant;
 * every branch yields Unit except variant 2, which returns whatever submit returns. The fetch and
 * the confirmed delete both hand off to DeletePrivateImageCoroutine, with variant 1 after a
 * successful fetch and variant 2 after OK is pressed. Any exception in the fetch is swallowed and
 * leaves albumId unchanged.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONObject

class AlbumActivityCoroutine(private val activity: AlbumActivity, private val variant: Byte) {
    suspend fun run(): Any? {
        return when (variant) {
            0.toByte() -> { /* load album id */

                // This run takes a lambda, so it resolves to the standard library scope function
                // rather than this class's parameterless run.
                run {
                    var respuesta: String

                    try {
                        val request = Request.Builder()
                            .url("https://www.app.example/usuarios/app_getalbum/${Xtudr.preferenceStore.getUsuarioToken2()}")
                            .build()
                        // The call executes synchronously on the calling coroutine's thread, and
                        // body.string() reads the whole response into memory.
                        respuesta = FirebasePerfOkHttpClient.execute(OkHolder.getInstance().newCall(request)).body.string()
                        // An empty body skips parsing, so albumId keeps its previous value.
                        if (respuesta.isNotEmpty()) {
                            val jsonObj = JSONObject(respuesta)
                            

                            // getString throws if "album_id" is missing; the catch below absorbs
                            // it, and the follow-up step is then skipped.
                            activity.albumId = jsonObj.getString("album_id")
                            

                            // The follow-up delete step runs only when Xtudr.connected is true at
                            // this moment.
                            if (Xtudr.connected) {
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    DeletePrivateImageCoroutine(activity, 1).run()
                                }.start()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
            1.toByte() -> /* show empty text */
            {
                // This changes a view, so this branch is expected to run on the main thread.
                activity.binding.emptyText.visibility = View.VISIBLE
                Unit
            }
            2.toByte() ->
            {
                val loader = RequestBuilder.from(UserSettings.getAppContext())
                loader.submit(activity.photos)
            }
            3.toByte() -> /* confirm delete */
            {
                val builder = AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                builder.setMessage(activity.getString(R.string.txt_del_alb))

                // The OK button launches delete variant 2 on the main dispatcher, tied to the
                // activity's lifecycle scope.
                builder.setPositiveButton(activity.resources.getString(R.string.text_ok)) { _: DialogInterface, _: Int -> run {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        DeletePrivateImageCoroutine(activity, 2).run()
                    }
                }
                }

                // Cancel does nothing beyond the dialog closing itself.
                builder.setNegativeButton(activity.getString(R.string.text_cancel)) { _: DialogInterface, _: Int -> run {

                }}
                builder.show()
                Unit
            }
            else -> /* toast */
            {
                val toast = AnimatedToast(activity)
                toast.roundedCorners = true
                toast.container = activity.window.decorView as ViewGroup
                toast.emoji = "🔥"
                toast.setMessage(activity.getString(R.string.numepde))
                // 4000 ms keeps the toast visible for four seconds.
                toast.durationMs = 4000
                toast.gravity = -2
                toast.font = activity.resources.getFont(R.font.roboto_regular)
                toast.onClickListener = PooledWrapper(activity, 6)
                toast.marginX = 20
                toast.marginY = 20
                toast.show()
                Unit
            }
        }
    }
}
