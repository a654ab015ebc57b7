/*
 * Handles clicks for several screens in one listener, with the type byte deciding how extra,
 * target and callback are cast and used. Type 0 drops a cached entry and launches an image action.
 * Type 1 opens the practice results screen. Types 2 and 3 move the selected row in an image
 * adapter and store the chosen image token. Any other type starts a recalculation. Passing objects
 * that do not match the type makes the casts throw ClassCastException at click time.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.Practicas
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

class SharedClickListener(private val type: Byte, private val extra: Serializable?, private val target: Any?, private val callback: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        val channel = FireBaseLogging.channel
        when (this.type.toInt()) {
            0 -> {
                val context = this.target as Context
                val handler = this.callback as ImageActionHandler
                val privateImage = extra as PrivateImage
                // The handler's entry is removed from the context's holder before the image task
                // starts, so the task does not see the old entry.
                MultiHolder.from(context).remove(handler.key)
                handler.viewModel.viewModelScope.launch(block = ImageActionTask(handler, context, privateImage, 0.toByte()))
                return
            }
            1 -> {
                val holder = target as PracticeViewHolder
                val practicas = callback as Practicas
                val string = this.extra as String
                val binding = holder.binding
                val intent = Intent((binding.layout as ConstraintLayout).context, ResultPracticaActivity::class.java)
                // The id is sent as a string extra, not as its numeric type.
                intent.putExtra("practica", practicas.practica_id.toString())
                intent.putExtra("practicaName", string)
                (binding.layout as ConstraintLayout).context.startActivity(intent)
                return
            }
            2 -> {
                val adapter = target as PrivateImageAdapter
                val holder = callback as PrivateImageViewHolder
                val image = this.extra as PrivateImage
                // The old selection is saved before being overwritten so both rows get redrawn.
                // For example, moving from row 1 to row 4 refreshes rows 1 and 4.
                adapter.previousPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.currentPosition()
                adapter.refreshItem(adapter.previousPosition)
                adapter.refreshItem(adapter.selectedPosition)
                Xtudr.userSettings.setUserImageToken(image.user_image_token)
                // Unlike type 3, this variant clears the adapter's cached entry instead of posting
                // an event.
                MultiHolder.from(UserSettings.appContext()).remove(adapter.key)
                return
            }
            3 -> {
                val adapter = target as PrivateImagePickerAdapter
                val holder = callback as PrivateImagePickerViewHolder
                val image = this.extra as PrivateImage
                adapter.previousPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.currentPosition()
                adapter.refreshItem(adapter.previousPosition)
                adapter.refreshItem(adapter.selectedPosition)
                Xtudr.userSettings.setUserImageToken(image.user_image_token)
                channel.current().post("passDataCallbackOp")
                return
            }
            else -> {
                // Every type other than 0 to 3 lands here.
                val scope = target as LifecycleCoroutineScope
                val dialog = callback as RecalculateDialog
                val argument = this.extra as String
                channel.current().post("showRecalculating")
                scope.launch(Dispatchers.IO, block = RecalculateTask(argument, 3.toByte()))
                // The dialog closes right after the launch, without waiting for the recalculation
                // to finish.
                dialog.dismiss()
                return
            }
        }
    }
}
