/*
 * Starts a DeleteMessageAction on an IO coroutine in the viewModelScope reached through
 * viewModel.listener when a dialog button is clicked, passing on the label, message and target the
 * listener was built with.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChatDialogClickListener(
    private val viewModel: ChatAdapter,
    private val label: String,
    private val message: String,
    private val target: String,
    private val variant: Byte,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The variant is reversed into the action's mode: 0 becomes 2, 1 stays 1, and any other
        // value becomes 0. The clicked button, which, plays no part.
        when (variant.toInt()) {
            0 -> viewModel.listener.viewModelScope.launch(Dispatchers.IO) {
                DeleteMessageAction(label, message, target, viewModel, 2).run()
            }
            1 -> viewModel.listener.viewModelScope.launch(Dispatchers.IO) {
                DeleteMessageAction(label, message, target, viewModel, 1).run()
            }
            else -> viewModel.listener.viewModelScope.launch(Dispatchers.IO) {
                DeleteMessageAction(label, message, target, viewModel, 0).run()
            }
        }
    }
}
