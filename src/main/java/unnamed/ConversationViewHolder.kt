/*
 * Drives one row of the conversation list. A tap on the row opens ChatRoomActivity for
 * currentItem, a tap on its image asks the host activity to open a profile, and a long press asks
 * for confirmation before hiding the conversation. Every handler reads currentItem, so it must be
 * assigned before the row can receive input.
 */
package unnamed

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.databinding.ConversacionesBinding
import com.obratia.xtudrandroid.model.ConversationUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationViewHolder(
    val binding: ConversacionesBinding,
    val host: ConversacionesActivity,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout), View.OnClickListener, View.OnLongClickListener {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * click and long-click handler reads it.
     */
    lateinit var currentItem: ConversationUser

    /**
     * The holder itself listens to both the root and the image, and onClick tells them apart by
     * view id. Only the root gets the long-click listener.
     */
    init {
        (binding.root as ConstraintLayout).setOnClickListener(this)
        (binding.convImg as ImageView).setOnClickListener(this)
        (binding.root as ConstraintLayout).setOnLongClickListener(this)
    }

    override fun onClick(viewRecycler: View?) {
        val clickedId = viewRecycler?.id

        // A null view or a view whose id matches neither branch is ignored.
        if (clickedId == (binding.root as ConstraintLayout).id) {
            val activityRef = host
            // The row's fields go into the intent as extras under these string keys, together with
            // the boolean desdeconv set to true.
            val juegoIntent = Intent(activityRef, ChatRoomActivity::class.java)
            juegoIntent.putExtra("message_nickname", currentItem.message_nickname)
            juegoIntent.putExtra("message_image_thumb", currentItem.message_image_thumb)
            juegoIntent.putExtra("message_large_thumb", currentItem.message_large_thumb)
            juegoIntent.putExtra("message_status", currentItem.message_status)
            juegoIntent.putExtra("conv_id", currentItem.conv_id)
            juegoIntent.putExtra("message_dest", currentItem.message_dest)
            juegoIntent.putExtra("desdeconv", true)
            activityRef.startActivity(
                juegoIntent, ActivityOptions.makeCustomAnimation(
                    activityRef,
                    R.anim.from_right_in, R.anim.from_left_out
                ).toBundle()
            )
        } else if (clickedId == (binding.convImg as ImageView).id) {
            // The item is captured before the coroutine starts, so the profile opened is the one
            // bound at click time even if the holder is rebound meanwhile.
            val item = currentItem

            val activityRef = host

            // No profile is opened for rows whose message_dest equals "2".
            if (item.message_dest != "2") {
                // openProfile runs on the IO dispatcher inside the activity's lifecycleScope, so
                // the work is cancelled when the activity is destroyed.
                activityRef.lifecycleScope.launch(Dispatchers.IO) {
                    activityRef.openProfile(item)
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        val activityRef = host
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            activityRef,
            android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
        )
        // The confirm lambda reads currentItem when the button is pressed, not when the dialog is
        // built.
        builder.setMessage(activityRef.getString(R.string.txt_del_conv))
            .setPositiveButton(
                activityRef.getString(R.string.text_ok),
                DialogConfirmListener(activityRef, { activityRef.hideConversation(currentItem) }, 1)
            )
            .setNegativeButton(activityRef.getString(R.string.text_cancel), DialogCancelListener(10))
        builder.show()
        // Returning true consumes the long press, so the row's click handler does not also run.
        return true
    }

}
