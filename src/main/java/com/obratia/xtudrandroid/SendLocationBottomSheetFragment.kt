/*
 * Shows a bottom sheet with a static map image of the position held in Xtudr.latitude and
 * Xtudr.longitude, and lets the user confirm sending it. The image URL is built and loaded through
 * Coil once the view exists. Pressing send posts "sendMessageLoc" and then calls dismiss(), which
 * always posts "textfocusable" afterwards, so listeners get the two notifications in that order.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import coil3.load

import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentSendLocationBinding

class SendLocationBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentSendLocationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun getBackgroundColor(): Int {
        return Color.parseColor("#333333")
    }

    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSendLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same coordinates fill both the center and the marker, so the red pin sits in the
        // middle of the 400x400 image at zoom 18.
        binding.locpreviewMessage.load(
            "https://maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY&center="+
                    Xtudr.latitude+","+
                    Xtudr.longitude+"&zoom=18&size=400x400&sensor=false&markers=color:red|label:\u29bf|"+
                    Xtudr.latitude+","+ Xtudr.longitude
        )

        binding.locSendButton.setOnClickListener{
            // Posted before dismiss(), so "sendMessageLoc" always goes out before the
            // "textfocusable" that dismiss() adds.
            NotificationCenter.defaultCenter().postNotification("sendMessageLoc")
            dismiss()
        }

    }

    /**
     * Every close that goes through this method, including the send button, posts "textfocusable"
     * once the sheet is gone.
     */
    override fun dismiss() {
        super.dismiss()
        NotificationCenter.defaultCenter().postNotification("textfocusable")
    }


}
