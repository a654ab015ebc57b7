/*
 * Shows one profile image whose id comes from the fragment arguments, loading it with Coil into
 * the image view behind a spinning progress placeholder. Without the id key in the arguments
 * nothing is loaded. A "true" string under the IMAGE_INCIDENTAL key switches to a URL with blur=50
 * in its path instead of the plain large image.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.placeholder
import coil3.request.target

import com.obratia.xtudrandroid.classes.viewBinding
import com.obratia.xtudrandroid.databinding.FragmentProfileImagesBinding

const val USER_IMAGE_ID = "image_id"
/**
 * The value "false" serves as a bundle key, read when choosing between the blurred and plain URL.
 */
const val IMAGE_INCIDENTAL = "false"

class ProfileImagesFragment : Fragment(R.layout.fragment_profile_images) {

    private val binding by viewBinding { FragmentProfileImagesBinding.bind(it) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // takeIf gives null when the id key is absent, which skips the whole load below.
        val bundle: Bundle? = arguments?.takeIf { it.containsKey(USER_IMAGE_ID) }

        bundle?.let {

            val circularProgressDrawable = CircularProgressDrawable(requireActivity()).apply {
                strokeWidth = 15f
                centerRadius = 30f
                setColorSchemeColors(requireActivity().getColor(R.color.colorStatusDisabled))
                start()
            }

            // The id fills two places, so id "abc" yields .../getToken/abc/large/C/abc.jpg.
            val imageUrl = "https://www.appservice.example/images/getToken/${bundle.getString(USER_IMAGE_ID)}/large/C/${bundle.getString(USER_IMAGE_ID)}.jpg"
            val urlBlur = "https://www.appservice.example/cdn-cgi/image/blur=50/images/getToken/${bundle.getString(USER_IMAGE_ID)}/large/C/${bundle.getString(USER_IMAGE_ID)}.jpg"

            SingletonImageLoader.get(binding.userProfileImageView.context).enqueue(ImageRequest.Builder(binding.userProfileImageView.context).apply {
                // getString returns null for a missing key, so anything but exactly "true" loads
                // the plain image.
                data(if (bundle.getString(IMAGE_INCIDENTAL) == "true") urlBlur else imageUrl)
                target(binding.userProfileImageView)
                placeholder(circularProgressDrawable)
                // Makes Coil decode to software bitmaps rather than hardware ones.
                allowHardware(false)
            }.build())
        }
    }

}
