/*
 * A dialog fragment with two buttons, using a view inflated from FragmentVerifiedBinding. One
 * button runs SetFilterActions with a LOAD_GRID intent. The other runs SetNoActions and then
 * dismisses the dialog. Every action and the dismissal run as coroutines on the IO dispatcher in
 * lifecycleScope.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.databinding.FragmentVerifiedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerifiedDialogFragment : iz3() {

    /**
     * binding is non-null only between onCreateView and onDestroyView, so the !! uses rely on that
     * window.
     */
    var binding: FragmentVerifiedBinding? = null
    val loadGridIntent = Intent("com.obratia.xtudrandroid.LOAD_GRID")

    override fun o(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun m(): Int {
        return Color.argb(255, 51, 51, 51)
    }

    override fun q(): Boolean {
        return true
    }

    override fun s(): Boolean {
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentVerifiedBinding.inflate(inflater, container, false)
        val rootview: View = binding!!.root
        return rootview
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding drops the reference to the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.filteractivate.bindClick {
            lifecycleScope.launch(Dispatchers.IO) {
                SetFilterActions(
                    filterPushUpdateIntent = loadGridIntent,
                ).invokeSuspend()
            }
        }

        binding!!.filternothanks.bindClick {
            lifecycleScope.launch(Dispatchers.IO) {
               SetNoActions(
                   activity = activity
               ).invokeSuspend()}
            // dismiss is called straight away, without waiting for SetNoActions to finish.
            dismiss()
        }
    }

    /**
     * This override does not call super.dismiss(). Closing the dialog is left to DismissCoroutine.
     */
    override fun dismiss() {
        lifecycleScope.launch(Dispatchers.IO) {
            DismissCoroutine(
                fragment = this@VerifiedDialogFragment
            ).invokeSuspend()
        }
    }


}
