/*
 * Starts SubvalidadoToggleCoroutine on the owner's lifecycle scope on the IO dispatcher. It passes
 * 0 when kind is 0 and 1 for any other kind, then returns Unit.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchCoroutineAction(
    val owner: VerifiedDialogFragment,
    val kind: Byte
) : ProviderFunction {
    override fun invoke(): Any {
        when (kind) {
            0.toByte() -> owner.lifecycleScope.launch(Dispatchers.IO, block = SubvalidadoToggleCoroutine(owner, 0))
            else -> owner.lifecycleScope.launch(Dispatchers.IO, block = SubvalidadoToggleCoroutine(owner, 1))
        }
        return Unit
    }
}
