/*
 * Bottom sheet that shows a map preview of the user's stored location and a send button.
 * onCreateView inflates the layout, checks that the button, title and preview exist, and wraps the
 * button and preview in a FormBodyBuilder held in binding. onViewCreated then reads binding to
 * load the preview from the stored latitude and longitude and to attach the click handler, so it
 * depends on onCreateView having succeeded first. onDestroyView clears binding, and each dismiss
 * sends a focus broadcast.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.imageview.ShapeableImageView
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class LocationSendDialog : RoundedBottomSheet() {
    override fun getBackgroundColor(): Int = 0xFF333333.toInt()
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isAlwaysExpanded(): Boolean = true

    /**
     * Non-null only between a successful onCreateView and onDestroyView; onViewCreated
     * dereferences it with !!.
     */
    var binding: FormBodyBuilder? = null

    val sendIntent = Intent("com.obratia.xtudrandroid.SEND_MESSAGE_LOC")
    val focusableIntent = Intent("com.obratia.xtudrandroid.TEXT_FOCUSABLE")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.fragment_send_location, container, false)

        val sendbtn = ViewBindingUtils.findChildViewById(v, R.id.locSendButton) as Button?
        val title = ViewBindingUtils.findChildViewById(v, R.id.locTitle) as TextView?
        val preview = ViewBindingUtils.findChildViewById(v, R.id.locpreviewMessage) as ShapeableImageView?

        if(sendbtn != null && title != null && preview != null) {
            val root = v as ConstraintLayout
            // The title is only checked for presence. The holder keeps the button as firstView and
            // the preview as secondView, which matches the casts in onViewCreated.
            binding = FormBodyBuilder(root, sendbtn, preview,
                10.toByte()
            )
            return root
        } else {
            // Report the first view that could not be found.
            val missingId = when {
                // Checks run in the order button, title, preview, so if both the title and the
                // preview are absent, the title's ID is reported.
                sendbtn == null -> R.id.locSendButton
                title == null -> R.id.locTitle
                else -> R.id.locpreviewMessage
            }
            ViewErrors.throwNullPointer("Missing required view with ID: " + v.resources.getResourceName(missingId))
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MapPreviewLoader.showMapPreview(
            binding!!.secondView as ShapeableImageView,
            Xtudr.preferenceStore.usuariolatitude2,
            Xtudr.preferenceStore.usuariolongitude2
        )
        (binding!!.firstView as Button).setOnClickListener(ClickDispatcher(
            this,
            4.toByte()
        ))
    }

    override fun dismiss() {
        super.dismiss()
        RequestBuilder.getInstance(requireContext()).sendBroadcast(focusableIntent)
    }

}
