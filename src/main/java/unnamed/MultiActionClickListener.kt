/*
 * Routes clicks from several screens through one listener chosen by kind, casting first and second
 * to the types that kind expects, so a mismatched pair throws ClassCastException on click. Kind 0
 * opens the profile pager at a grid position, and 1 opens the shared screen and cancels an album
 * dialog. Kind 2 shows a progress state and runs a background task, 3 brings the album screen
 * forward, and 4 passes an event to a holder's consumer. Any other value handles the invisibility
 * switch in GridActivity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.BloqueadoActivity
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiActionClickListener(
    val first: Any,
    val second: Any,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0.toByte() -> {
                val adapter = first as ProfileGridAdapter
                val holder = second as GridItemHolder
                val context = adapter.context
                val position = holder.position()
                val intent = Intent(context, ProfilePagerActivity::class.java)
                // The pager gets the adapter's full user list, copied into an ArrayList, together
                // with the index of the tapped item within it.
                intent.putExtra("gridUsers", ArrayList(adapter.source.users))
                intent.putExtra("gridPosition", position)
                intent.putExtra("contenidoseguro", adapter.secure)
                context.startActivity(intent)
            }
            1.toByte() -> {
                val albumActivity = first as AlbumActivity
                val dialog = second as AlbumDialog
                val intent = Intent(albumActivity, CompartidosActivity::class.java)
                albumActivity.startActivity(intent)
                dialog.cancel()
            }
            2.toByte() -> {
                val bloqueadoActivity = first as BloqueadoActivity
                val scope = second as ActivityScope
                // The title, icon and button are hidden and the progress bar is shown before the
                // task starts, so only progress is visible while it runs.
                bloqueadoActivity.binding.titleView.visibility = View.GONE
                bloqueadoActivity.binding.iconView.visibility = View.GONE
                bloqueadoActivity.binding.actionButton.visibility = View.GONE
                bloqueadoActivity.binding.progressBar.visibility = View.VISIBLE
                // The task runs on Dispatchers.IO inside the activity's lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                bloqueadoActivity.lifecycleScope.launch(Dispatchers.IO) {
                    AppTaskLambda(bloqueadoActivity, scope, null, 7.toByte()).invoke(null)
                }.start()
            }
            3.toByte() -> {
                val context = first as Context
                val adapter = second as ChatAdapter
                // The chat adapter's intent is stored through ContextStore before AlbumActivity is
                // started.
                ContextStore.from(context).store(adapter.chatEcosystemIntent)
                val intent = Intent(context, AlbumActivity::class.java)
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing AlbumActivity in the task to
                // the front instead of creating another one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(intent)
            }
            4.toByte() -> {
                val holder = first as ConsumerHolder
                val item = second as ConsumerEvent
                holder.consumer.invoke(item)
            }
            else -> {
                val gridActivity = first as GridActivity
                val switch = second as SwitchMaterial
                // While rightNavigationEnabled is set, a click only reloads switchView and clears
                // the flag, leaving the switch and the invisibility preference unchanged.
                if (!gridActivity.rightNavigationEnabled) {
                    val prefs = Xtudr.preferenceStore
                    // Only unlimited users can turn invisibility on; the switch state after the
                    // click becomes the stored preference and the switch tint.
                    if (prefs.usuarioesUnlimited) {
                        val isChecked = switch.isChecked
                        prefs.usuarioesInvisible = isChecked
                        gridActivity.tintSwitch(switch, isChecked)
                    } else {
                        // For other users the switch is forced back off, invisibility is stored as
                        // false, and the purchase screen opens on its "unlimited" section.
                        switch.isChecked = false
                        prefs.usuarioesInvisible = false
                        gridActivity.tintSwitch(switch, false)
                        val intent = Intent(gridActivity, CompraActivity::class.java)
                        intent.putExtra("sectionSelected", "unlimited")
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        gridActivity.startActivity(intent)
                    }
                } else {
                    gridActivity.binding.switchView.reloadPage()
                    gridActivity.rightNavigationEnabled = false
                }
            }
        }
    }
}
