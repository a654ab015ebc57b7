/*
 * Shows a bottom sheet with the no-connection layout on a dark grey background, always expanded
 * and sized to its content. The binding exists only between onCreateView and onDestroyView.
 * Closing the sheet broadcasts "textfocusable" through NotificationCenter.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentNoconnectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoConGridBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentNoconnectionBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentNoconnectionBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getBackgroundColor(): Int {
        return Color.parseColor("#333333")
    }
    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun dismiss() {
        super.dismiss()
        // Launching on the main dispatcher queues the post, so observers get it after
        // super.dismiss() has returned, not during it.
        lifecycleScope.launch(Dispatchers.Main) {
            NotificationCenter.defaultCenter().postNotification("textfocusable")
        }
    }

}
