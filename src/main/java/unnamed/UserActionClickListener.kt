/*
 * Handles two click kinds. Kind 0 opens a tapped album image in UserPicsActivity as the user's own
 * profile, and any other kind restarts a profile load for an image item. owner and payload are
 * cast to the types each kind expects, and position either indexes the album's images or is handed
 * to ProfileLoader.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserActionClickListener(
    val owner: ActionTarget,
    val payload: Any,
    val position: Int,
    val context: Context,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0.toByte() -> {
                val albumFragment = owner as AlbumFragment
                val imageHolder = payload as AlbumHolder
                imageHolder.refreshSelection()
                albumFragment.reloadPictures()

                val prefs = Xtudr.preferenceStore
                // The tapped image must be a PrivateImage; its token is saved as the selected
                // image before the viewer opens.
                prefs.usuarioseleccionadahash = (albumFragment.images[position] as PrivateImage).user_image_token
                Analytics.tracker.trackEvent("passDataCallbackAlbum")

                // This is a one-element array, so imagePosition 0 points at the tapped image.
                val imageUsers = arrayOf(
                    ImageUser(
                        (albumFragment.images[position] as PrivateImage).user_image_token,
                        true,
                        false,
                        false
                    )
                )

                val intent = Intent(context, UserPicsActivity::class.java)
                intent.putExtra("userImages", ArrayUtils2.encodeImages(imageUsers))
                intent.putExtra("imagePosition", 0)
                intent.putExtra("profile_id", prefs.usuarioID2)
                intent.putExtra("es_mi_perfil", true)
                context.startActivity(intent)
            }
            else -> {
                val imageItem = owner as ImageItem
                val currentUser = payload as ActivityUser
                // Any earlier job on this item is cancelled and replaced, so only the most recent
                // click's load keeps running.
                imageItem.loadJob?.cancel()
                val job = CoroutineScope(Dispatchers.Main).launch {
                    ProfileLoader(imageItem, currentUser, position, context)
                }
                imageItem.loadJob = job
                job.start()
            }
        }
    }
}
