/*
 * Shows a bottom sheet that inflates a fixed layout with no listeners of its own. The sheet stays
 * fully expanded, uses a #333333 background and wraps its content height. When it is closed
 * through dismiss, it posts the "textfocusable" notification.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentNoconnectionBinding

class NoConBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentNoconnectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding:FragmentNoconnectionBinding get() = _binding!!
override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
): View {
    super.onCreateView(inflater, container, savedInstanceState)
    _binding = FragmentNoconnectionBinding.inflate(inflater, container, false)
    return binding.root
}
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getBackgroundColor(): Int {
        return Color.parseColor("#333333")
    }

    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT // -2
    }
    /**
     * The notification is sent only after super.dismiss() returns, so it is not sent if the
     * superclass dismiss throws.
     */
    override fun dismiss() {
        super.dismiss()
        NotificationCenter.defaultCenter().postNotification("textfocusable")
    }
}
