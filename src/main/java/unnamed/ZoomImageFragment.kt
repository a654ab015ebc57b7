/*
 * Shows one full-screen zoomable image whose id comes from the "imageid" argument. onCreateView
 * inflates the layout, looks up the two required views and registers a back-press callback.
 * onViewCreated builds the image URL, using the blurred one and a tappable label when the image is
 * flagged and safe content is off. It then loads the image with a spinner placeholder and no
 * caching. Swipe-to-dismiss is enabled only when an image was requested.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.ZoomImageView

class ZoomImageFragment : Fragment()  {

    var binding: LayoutBinding? = null
    lateinit var backPressedCallback: BackPressedCallback

    override fun onCreateView(i: LayoutInflater, p: ViewGroup?, s: Bundle?): View? {
        val b = i.inflate(R.layout.fragment_user_pics, p, false)
        val rootView = b as LinearLayout

        // If a required view is missing, throwNullPointer is called, and should it return,
        // onCreateView returns no view.
        val fullScreenImageView = ViewLookup.findChildViewById(b, R.id.fullScreenImageView) as ZoomImageView?
            ?: run {
                val missingId = b.resources.getResourceName(R.id.fullScreenImageView)
                ViewErrors.throwNullPointer("Missing required view with ID: $missingId")
                return null
            }
        val nsfwText = ViewLookup.findChildViewById(b, R.id.nsfwprofim) as TextView?
            ?: run {
                val missingId = b.resources.getResourceName(R.id.nsfwprofim)
                ViewErrors.throwNullPointer("Missing required view with ID: $missingId")
                return null
            }
        this.binding = LayoutBinding(
            rootView, rootView, fullScreenImageView, nsfwText, 2
        )

        backPressedCallback = BackPressedCallback(this, 20)
        // With the fragment as LifecycleOwner, the dispatcher calls the callback only while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        return rootView
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)

        val v = binding!!

        val entrada = v.fullScreenImage as ZoomImageView
        // Without "imageid" this yields null and nothing loads. An id of abc gives
        // .../images/getToken/abc/large/C/abc.jpg.
        val headerImageResId = arguments?.takeIf { it.containsKey("imageid") }?.let {
            var g = "https://www.photos.example/images/getToken/" + arguments?.getString("imageid") + "/large/C/" + arguments?.getString("imageid") + ".jpg"
            // The flag comes from an argument keyed "false", and only the exact string "true" sets
            // it.
            val flag = arguments?.getString("false") == "true"

            //me dice si es imagen protegida
            if (flag && !Xtudr.preferenceStore.getUserSafe()) {

                g = "https://www.photos.example/cdn-cgi/image/blur=50/images/getToken/" + arguments?.getString("imageid") + "/large/C/" + arguments?.getString("imageid") + ".jpg"
                (v.nsfwText as TextView).visibility = View.VISIBLE
                val clikey = FragmentClickListener(this, 11)
                (v.nsfwText as TextView).setOnClickListener(clikey)
            }
            g

        }
        if (headerImageResId != null) {
            // The spinner is configured and started before it becomes the placeholder, so it
            // animates until the image arrives.
            val ca = LoadingSpinner(requireContext())
            ca.setStrokeWidth(15.0F)
            ca.setup()
            ca.setColor(requireContext().getColor(R.color.colorStatusDisabled))
            ca.start()
            val d = SharedInstanceHolder.getInstance(entrada.context)

            val dt = ImageRequestBuilder(entrada.context)
            dt.url = headerImageResId
            ImageRequestHelper.target(dt, entrada)
            ImageRequestHelper.placeholder(dt, ca)
            // With both caches off, each opening fetches the image from the network again.
            dt.memoryCachePolicy = wx.DISABLED
            dt.diskCachePolicy = wx.DISABLED
            ImageRequestHelper.applyDefaults(dt)

            val request = dt.build()
            d.execute(request)

            entrada.setSwipeToDismissEnabled(true)

            entrada.setDismissProgressListener(DismissProgressListener(this, 23))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back-press callback explicitly, in addition to the removal the dispatcher
        // does when the lifecycle is destroyed.
        backPressedCallback.remove()
    }

}
