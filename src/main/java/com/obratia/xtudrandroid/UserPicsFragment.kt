/*
 * Shows one profile picture full screen. onViewCreated builds the image request path from the id
 * argument, switching to a blurred variant with a tappable overlay when the image is marked
 * incidental and the global userSafe flag is false, and loads it through Coil with a spinner
 * placeholder. The back callback created in onCreate serves both the back button and
 * swipe-to-dismiss, finishing the host activity, and is removed in onDestroy.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import com.obratia.xtudrandroid.classes.viewBinding
import com.obratia.xtudrandroid.databinding.FragmentUserPicsBinding

/**
 * Argument key for the image id; when it is absent nothing is loaded, and when present the id is
 * inserted twice into the request path.
 */
const val IMAGEID = "imageid"

/**
 * Argument key whose own text is "false"; only the value "true" stored under it selects the
 * blurred variant.
 */
const val IMAGEINCIDENTAL = "false"

class UserPicsFragment : Fragment(R.layout.fragment_user_pics)
{
    /**
     * Created in onCreate, which runs before onViewCreated, so the dismiss listener and onDestroy
     * can rely on it being initialised.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Enabled from the start, so it takes every back press and closes the whole activity
        // instead of popping the fragment.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }

        // Registered with the fragment as lifecycle owner, so it only receives presses while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private val binding by viewBinding(FragmentUserPicsBinding::bind)

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.fullScreenImageView) {

            val args = arguments?.takeIf {
                it.containsKey(IMAGEID)
            }
            args?.let { bundle ->

                var imageUrl = "https://www.xtudr.com/images/getToken/${bundle.getString(IMAGEID)}/large/C/${bundle.getString(IMAGEID)}.jpg"

                // Explicit content is shown blurred unless the user has opted out of safe mode
                if ((bundle.getString(IMAGEINCIDENTAL) == "true") && (!Xtudr.userSafe)) {
                    imageUrl = "https://www.xtudr.com/cdn-cgi/image/blur=50/images/getToken/${bundle.getString(IMAGEID)}/large/C/${bundle.getString(IMAGEID)}.jpg"
                    // The overlay appears only in the blurred case; tapping it opens
                    // AccionesActivity and closes this activity.
                    binding.nsfwprofim.visibility = View.VISIBLE
                    binding.nsfwprofim.setOnClickListener {
                        startActivity(Intent(requireContext(), AccionesActivity::class.java))
                        activity?.finish()
                    }
                }

                // Inside the with block, context resolves to the image view's own context.
                val imageLoader = SingletonImageLoader.get(context)
                val circularProgressDrawable = CircularProgressDrawable(requireContext())
                circularProgressDrawable.strokeWidth = 15f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorStatusDisabled))
                // Started before enqueueing so the spinner turns while the request is pending;
                // Coil swaps it for the loaded image.
                circularProgressDrawable.start()
                imageLoader.enqueue(ImageRequest.Builder(context)
                    .data(imageUrl)
                    .target(binding.fullScreenImageView)
                    .placeholder(circularProgressDrawable)
                    .build())

                binding.fullScreenImageView.setSwipeToDismissEnabled(true)

                binding.fullScreenImageView.setDismissProgressListener {
                    try {
                        // The listener receives the dismiss progress: 0.3 leaves the background at
                        // alpha 0.7, and anything above 0.5 closes the activity through the shared
                        // back callback.
                        binding.bgPicFragment.alpha = 1f - it
                        if (it>.5f)
                        {
                            onBackPressedCallback.handleOnBackPressed()
                        }
                    } catch (e: Exception)
                    {
                        // Any exception while fading also closes the activity.
                        onBackPressedCallback.handleOnBackPressed()
                    }
                }

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

}
