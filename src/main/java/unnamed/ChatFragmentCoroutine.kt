/*
 * Packs several profile-screen jobs into one suspend lambda, and caseIndex picks which block runs
 * when the object is passed to a coroutine builder or withContext. Some blocks toggle views and
 * fragment flags from enabled. Others make blocking OkHttp requests built from the session user id
 * and the fragment's profileId, then hand the reply to ProfileResponseTask or ProfileFollowUpTask
 * on the main dispatcher. Blocks chain by building new instances: case4 runs case3 through
 * withContext on Dispatchers.IO, so case3's blocking request runs on the IO pool.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.Request

import org.json.JSONObject

/**
 * Each instance does one fixed job; enabled is read only by case0, case1 and case2.
 */
class ChatFragmentCoroutine(
    private val enabled: Boolean,
    private val fragment: UserProfileFragment,
    private val caseIndex: Byte,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets enabled to false, so with index 0 the action button is hidden and with index 2 nothing
     * happens.
     */
    constructor(fragment: UserProfileFragment, caseIndex: Byte) : this(false, fragment, caseIndex)

    // Runs the block selected by caseIndex.
    override suspend fun invoke(scope: CoroutineScope) {
        // Any index above 7, or a negative one (toInt keeps the sign, so -1 stays -1), falls
        // through to case8.
        when (caseIndex.toInt()) {
            0 -> case0()
            1 -> case1()
            2 -> case2()
            3 -> case3()
            4 -> case4()
            5 -> case5()
            6 -> case6()
            7 -> case7()
            else -> case8()
        }
    }

    suspend fun case0() {
        // Keeps isActive and the action button in step: true shows the button, false removes it
        // from the layout with GONE.
        if (enabled) {
            fragment.isActive = true
            (fragment.binding.actionButton as Button).visibility = View.VISIBLE
        } else {
            fragment.isActive = false
            (fragment.binding.actionButton as Button).visibility = View.GONE
        }
    }

    suspend fun case1() {
        fragment.setFlag(enabled)
    }

    suspend fun case2() {
        // Only ever sets the liked state; a false enabled leaves the indicator and isLiked as they
        // were.
        if (enabled) {
            (fragment.binding.indicatorImage as ImageView).visibility = View.VISIBLE
            fragment.isLiked = true
        }
    }

    suspend fun case3() {
        // The path carries the session user id first, then the viewed profile's id.
        val s = "https://www.app.example/conversaciones/app_recibe_id_conv/${Xtudr.session.userId()}/${fragment.profileId}"
        // Blocking call that reads the whole body as a string, so it must not run on the main
        // thread.
        val s1 = FirebasePerfOkHttpClient.execute(fragment.okHttpClient.newCall(Request.Builder().url(s).build())).body.string()
        // An empty body does nothing; a non-empty one must be JSON with conv_id, or getString
        // throws, which case4 catches and drops.
        if (s1.isNotEmpty()) {

            val string = JSONObject(s1).getString("conv_id")

            val fc = ProfileResponseTask(fragment, string, null)
            // Runs ProfileResponseTask with the conversation id on the main dispatcher.
            withContext(Dispatchers.Main, fc)
        }
    }

    suspend fun case4() {
        if (Xtudr.isConnected) {
            // A non-premium user at accountLevel 3 whose fragment body is the text "true" is sent
            // to the purchase screen's unlimited section instead of the conversation id being
            // fetched.
            if (!Xtudr.session.isPremium() && Xtudr.accountLevel == 3 && fragment.body == "true") {
                val intent = Intent(fragment.activity, CompraActivity::class.java)
                intent.putExtra("sectionSelected", "unlimited")
                // REORDER_TO_FRONT brings an existing purchase activity forward instead of
                // stacking another one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                fragment.activity?.startActivity(intent)
            } else {
                try {
                    // Any network or JSON error from the conversation lookup is swallowed here.
                    withContext(Dispatchers.IO, ChatFragmentCoroutine(fragment, 3))
                } catch (_: Exception) {
                }
            }
        } else {
            // Offline: shows a cancelable full-screen dialog with the no-connection layout.
            val nv1 = AlbumDialog(fragment.requireContext())
            val view: View = fragment.layoutInflater.inflate(R.layout.fragment_noconnection, null)
            nv1.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            nv1.setCancelable(true)
            nv1.setContentView(view)
            nv1.show()
        }
    }

    suspend fun case5() {
        // Any exception from the request, parsing or startActivity is dropped.
        try {
            val s = FirebasePerfOkHttpClient.execute(fragment.okHttpClient.newCall(Request.Builder().apply {
                // Here the profile id comes before the session user id, the reverse of case3.
                url("https://www.app.example/usuarios/app_images_album_access/${fragment.profileId}/${Xtudr.session.userId()}")
            }.build())).body.string()
            // Both an empty body and the literal text null mean no images, and lead to
            // ProfileFollowUpTask with index 2 on the main dispatcher.
            if (s.isNotEmpty() && s != "null") {
                val parse = fragment.parseImageUsers(s)
                val intent = Intent(fragment.requireContext(), UserPicsActivity::class.java)
                // The viewer gets the parsed images as an ArrayList extra and opens at the first
                // one.
                intent.putExtra("userImages", ArrayList(parse))
                intent.putExtra("imagePosition", 0)
                fragment.startActivity(intent)
            } else {
                withContext(Dispatchers.Main, ProfileFollowUpTask(fragment, null, 2))
            }
        } catch (_: Exception) {
        }
    }

    suspend fun case6() {
        val s = fragment.profileViewModel
        val i = fragment.profileId
        // The list is loaded on IO with index 1; the adapter is updated after withContext returns
        // to this coroutine's dispatcher.
        val profileList = withContext(Dispatchers.IO, ImageListLoader(i, s, null, 1))
        // An empty result leaves the adapter's current profiles untouched.
        if (profileList.isNotEmpty()) {
            fragment.adapter.profiles = profileList
            // Passes the last position of items, e.g. 5 items gives 4, and no items gives -1.
            fragment.adapter.e(fragment.adapter.items.size - 1)
        }
    }

    suspend fun case7() {
        try {
            // addPathSegments splits on slashes, so both ids become separate path segments.
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("www.app.example")
                .addPathSegments("usuarios/app_tengo_acceso_album/${fragment.profileId}/${Xtudr.session.userId()}")
                .build()
            val s = FirebasePerfOkHttpClient.execute(fragment.okHttpClient.newCall(Request.Builder().url(url).build())).body.string()
            // A non-empty reply is parsed as JSON and given to ProfileResponseTask on main;
            // network and parse errors are ignored.
            if (s.isNotEmpty()) {
                val result: JSONObject = JSONObject(s)

                val fc = ProfileResponseTask(result, fragment, null)
                withContext(Dispatchers.Main, fc)
            }
        } catch (_: Exception) {
        }
    }

    suspend fun case8() {
        // Runs ProfileFollowUpTask with index 3 on IO.
        withContext(Dispatchers.IO, ProfileFollowUpTask(fragment, null, 3))
    }
}
