/*
 * Shows one user's profile as a list of text rows under an image pager. onCreateView reads the
 * argument Bundle and turns each known field into a display string: raw values are mapped to
 * localized resources, and units follow the stored unit system. Each string is appended, in a
 * fixed order, as a Profile row to a single list, which is then given to ProfileAdapter on the
 * RecyclerView. onViewCreated starts several coroutines that each receive the fragment and a
 * number, and switches the buttons between a viewer layout and an own-profile layout by comparing
 * profileId with the stored user id. The view binding is valid only from onCreateView until
 * onDestroyView clears it.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.Profile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class UserProfileFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var pager: ViewPager2
    var layoutManager: LinearLayoutManager? = null
    var adapter: ProfileAdapter? = null
    var isBlocked = false
    var isFavorite = false
    var isActive = false
    var isLiked = false
    var profileId = ""
    var hideDistance = false
    var nickname = ""
    var safeSex = ""

    var condition = ""
    var body = ""
    var role = ""
    var ethnicity = ""
    var image = ""
    var status = ""
    /**
     * Both preference values are read once, when the fragment object is constructed, so later
     * changes to the stored settings are not seen by this instance. A unitSystem of "metrico"
     * selects metric rows; any other value selects feet, inches and pounds.
     */
    val isRestricted = Xtudr.preferenceStore.usuarioesInvisible
    val unitSystem = Xtudr.preferenceStore.usuariouserSystemInternal

    var items = emptyList<ImageUser>()

    var title: String = ""
    /**
     * Backing holder for the view binding. The binding getter throws through !! if it is read
     * before onCreateView binds it or after onDestroyView sets it back to null, so handlers must
     * only touch it while the view exists.
     */
    var _binding: FavoriteIconBinding? = null
    val binding: FavoriteIconBinding get() = _binding!!
    val okHttpClient: HttpClient = OkHolder.instance
    val gson: Gson = GsonHolder.instance


    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and are kept
     * across configuration changes along with it.
     */
    val profileViewModel: ApiHolder by viewModels()

    /**
     * Both default to the text "false", produced by false.toString().
     */
    var originTab = false.toString()
    var originPage = false.toString()
    val userViewModel: ScopeHolder by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val views = inflater.inflate(R.layout.fragment_user_profile, container, false)
        _binding = FavoriteIconBinding.bind(views)

        val list = arrayListOf<Profile>()
        // Uses the whole screen height from the system resources, not this view's size. For
        // example, 1920 pixels / 1.5 gives 1280, which is later set as the adapter's height.
        val gradientHeight = (Resources.getSystem().displayMetrics.heightPixels / 1.5).toInt()

        // The lookup runs over the hosting activity's views, not the inflated layout, so the
        // activity must already contain a view with this id.
        pager = requireActivity().findViewById(R.id.profileViewPager)

        val lato= (requireContext().loadFont(R.font.roboto_light))
        val latoBold= (requireContext().loadFont(R.font.roboto_medium))
        val latoRegular= (requireContext().loadFont(R.font.roboto_regular))

        title = getString(R.string.numepde)
        val edad = getString(R.string.numede)

        binding.profileLeave.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.profileBlock.setOnClickListener {
                populateactionSnackbar(false)
        }
        binding.profileFav.setOnClickListener {
            toggleFavorite()
        }
        binding.profileTap.setOnClickListener {
            tapProfile(false)
        }
        // When the shown profile is another user's, this button opens the chat tab; on one's own
        // profile it opens the update tab, which matches the edit label set in onViewCreated.
        binding.profMsg.setOnClickListener {
            if(Xtudr.preferenceStore.usuarioID2 != profileId)
                switchToChatTab()
            else
                switchToUpdateTab()
        }

        binding.userProfileRecycler.j(
            ScrollBehaviorListener(this)
        )

        // The pager starts with an empty image list; onViewCreated later passes this pager and the
        // dots indicator to ProfileImageCoroutine.
        binding.profileImageViewPager.adapter = ProfilePagerAdapter(
            this,
            this,
            emptyList()
        )
        binding.profileLeave.setColorFilter(Color.WHITE)

        arguments?.takeIf { it.containsKey("false") }?.let {
            originTab =
                it.getString("false")!!
        }
        arguments?.takeIf { it.containsKey("false") }?.let {
            originPage =
                it.getString("false")!!
        }
        // Every later row and every own-profile check compares against profileId, so it must be
        // set before the rows are built. If the key is absent, it stays "".
        arguments?.takeIf { it.containsKey("profile") }?.let {

            profileId =
                it.getString("profile")!!
        }
        arguments?.takeIf { it.containsKey("image") }?.let {

            image =
                it.getString("image")!!
        }

        // The first row is always a blank placeholder, placed ahead of the nickname row.
        list.add(Profile(profileId, "", 0))
        arguments?.takeIf { it.containsKey("nickname") }?.let { it ->
            nickname = it.getString("nickname")!!
            // For profileId "2", the description is a fixed resource string instead of the
            // nickname followed by the age.
            val description = if (profileId != "2") {
                "${it.getString("nickname")} ${it.getString("age")}"
            } else {
                getString(R.string.txtsoptec)
            }
            list.add(Profile(profileId, description, 0))
        }
        arguments?.takeIf { it.containsKey("status") }?.let { it ->
            status = it.getString("status")!!
            // Only the exact string "Online" counts as online. Any other status falls through to
            // the lastseen timestamp, and no row is added when lastseen is missing or empty.
            if (it.getString("status") == "Online") {
                list.add(
                    Profile(
                        profileId,
                        getString(R.string.text_online),
                        0
                    )
                )
            } else {
                arguments?.takeIf { it.containsKey("lastseen") }?.let {
                    // The timestamp is parsed with this exact pattern in the device's default time
                    // zone and locale.
                    val format =
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        )
                    val date = it.getString("lastseen", "")
                    if (date.isNotEmpty()) {
                        val pasts = format.parse(date) as Date
                        val now = Calendar.getInstance().timeInMillis
                        val timeIngected = pasts.time
                        // Whole days come from integer division of the milliseconds by 86,400,000.
                        // For example, 50 hours gives 2, which still shows the relative text,
                        // while 73 hours gives 3 and switches to the "recently" string.
                        val days = (now - timeIngected) / (1000 * 60 * 60 * 24)
                        // With MINUTE_IN_MILLIS as the resolution, differences under a minute are
                        // reported in minutes, not seconds.
                        val ago =
                            DateUtils.getRelativeTimeSpanString(
                                timeIngected,
                                Calendar.getInstance().timeInMillis,
                                DateUtils.MINUTE_IN_MILLIS
                            )
                        // The relative text is compared with the txttimeago resource, and
                        // txtnowago replaces it when they are equal; any other text is kept
                        // unchanged.
                        var dateClean =
                            if (ago == getString(R.string.txttimeago)) {
                                getString(R.string.txtnowago)
                            } else {
                                ago
                            }

                        // older than two days is only shown as "recently"
                        if (days > 2) {
                            dateClean = getString(R.string.txtrecently)
                        }

                        list.add(Profile(profileId, "$dateClean", 0))
                    }
                }
            }
        }
        // Any value other than "0" hides the distance, including a missing value that getString
        // returns as null.
        arguments?.takeIf { it.containsKey("ocultadistancia") }?.let { it ->
            hideDistance = it.getString("ocultadistancia") != "0"
        }
        // The distance row appears only when neither the global hiddenDistance preference nor this
        // profile's flag hides it; otherwise a blank placeholder keeps the row count. For
        // profileId "2" with the distance visible, nothing is added.
        arguments?.takeIf { it.containsKey("distance") }?.let { it ->
            if (
                !Xtudr.preferenceStore.hiddenDistance &&
                !hideDistance
            ) {
                val distance = it.getString("distance")
                if (profileId != "2") {
                    list.add(Profile(profileId, "${getString(R.string.text_distance)} $distance", 0))
                }
            } else {
                list.add(Profile(profileId, "", 0))
            }
        }
        // Pads the list to at least five rows so the header rows keep their positions. For
        // example, if only the nickname was given, the list has two rows and gets three blank
        // ones.
        while (list.size < 5) {
            list.add(Profile(profileId, "", 0))
        }

        // For another user's profile, the list object itself is passed to ApiRequestCoroutine
        // along with 17, while the steps below keep appending to that same list. For one's own
        // profile, the stored description is appended directly instead.
        if (Xtudr.preferenceStore.usuarioID2 != profileId) {
            viewLifecycleOwner.lifecycleScope.launch {
                ApiRequestCoroutine(this@UserProfileFragment, list, 17)
            }
        } else {
            list.add(
                Profile(
                    profileId,
                    Xtudr.preferenceStore.usuariouserDescription,
                    0
                )
            )
        }
        // String templating turns a null argument into the text "null", which the check below
        // treats like an empty value. Matching in the when is exact and case-sensitive, and a
        // value it doesn't list is shown raw.
        arguments?.takeIf { it.containsKey("condition") }?.let { it ->
            condition = "${it.getString("condition")}"
            if (condition != "null" && condition.isNotEmpty()) {
                when (condition) {
                    "Switch" -> {
                        condition = getString(R.string.txt_switch)
                    }
                    "Amo" -> {
                        condition = getString(R.string.txt_amo)
                    }
                    "Esclavo" -> {
                        condition = getString(R.string.txt_esclavo)
                    }
                }
                if (profileId != "2") {
                    list.add(
                        Profile(
                            profileId,
                            "${getString(R.string.opt_condicion)} $condition",
                            0
                        )
                    )
                }
            }
        }

        // Role values are matched in lower case with accents, as in "versátil", so a differently
        // cased value is shown unmapped.
        arguments?.takeIf { it.containsKey("role") }?.let { it ->
            role = "${it.getString("role")}"
            if (role != "null" && role.isNotEmpty()) {
                when (role) {
                    "versátil" -> {
                        role = getString(R.string.txt_rolvers)
                    }
                    "activo" -> {
                        role = getString(R.string.txt_rolact)
                    }
                    "pasivo" -> {
                        role = getString(R.string.txt_rolpas)
                    }
                }
                if (profileId != "2") {
                    list.add(Profile(profileId, "${getString(R.string.opt_rol)} $role", 0))
                }
            }
        }
        // Body uses the same scheme with nine known values; the field keeps the localized label
        // after mapping.
        arguments?.takeIf { it.containsKey("body") }?.let { it ->
            body = "${it.getString("body")}"
            if (body != "null" && body.isNotEmpty()) {
                when (body) {
                    "fuerte" -> {
                        body = getString(R.string.txt_bodfuer)
                    }
                    "fibrado" -> {
                        body = getString(R.string.txt_bodfib)
                    }
                    "delgado" -> {
                        body = getString(R.string.txt_boddel)
                    }
                    "musculoso" -> {
                        body = getString(R.string.txt_bodmus)
                    }
                    "normal" -> {
                        body = getString(R.string.txt_bodnorm)
                    }
                    "atlético" -> {
                        body = getString(R.string.txt_bodat)
                    }
                    "gordo" -> {
                        body = getString(R.string.txt_bodgor)
                    }
                    "obeso" -> {
                        body = getString(R.string.txt_bodob)
                    }
                    "culturista" -> {
                        body = getString(R.string.txt_bodcul)
                    }
                }
                if (profileId != "2") {
                    list.add(
                        Profile(
                            profileId,
                            "${getString(R.string.opt_cuerpo)} $body",
                            0
                        )
                    )
                }
            }
        }
        arguments?.takeIf { it.containsKey("height") }?.let { it ->
            val edges = it.getString("height")
            // The height row is skipped when the argument is null, the text "null" or empty.
            if (edges != null && edges != "null" && edges.isNotEmpty()) {
                if (unitSystem == "metrico") {
                    list.add(
                        Profile(
                            profileId,
                            "${getString(R.string.opt_altura)} ${it.getString("height")} cm",
                            0
                        )
                    )
                } else {
                    // centimetres to feet and inches
                    val inchesVal = (it.getString("height")?.toDouble() ?: 120.0) / 2.54
                    // Worked example: 180 cm is 70.87 inches. Dividing 70.87 by 12 truncates to 5
                    // feet, and 70.87 − 60 = 10.87 rounds to 11 inches, giving 5' 11".
                    val height = inchesVal.div(12).toInt()
                    val pies = (inchesVal - (height * 12)).roundToInt()
                    if (profileId != "2") {
                        list.add(
                            Profile(
                                profileId,
                                "${getString(R.string.opt_altura)} $height' $pies\"",
                                0
                            )
                        )
                    }
                }
            }
        }
        arguments?.takeIf { it.containsKey("weight") }?.let { it ->
            val pesos = it.getString("weight")
            if (pesos != null && pesos != "null" && pesos.isNotEmpty()) {
                if (unitSystem == "metrico") {
                    if (profileId != "2") {
                        list.add(
                            Profile(
                                profileId,
                                "${getString(R.string.opt_peso)} ${it.getString("weight")} kg",
                                0
                            )
                        )
                    }
                } else {
                    // kilograms to pounds
                    val punds =
                        ((it.getString("weight")?.toDouble() ?: 120.0) * 2.205).toInt()
                    if (profileId != "2") {
                        list.add(
                            Profile(
                                profileId,
                                "${getString(R.string.opt_peso)} $punds lbs",
                                0
                            )
                        )
                    }
                }
            }
        }

        // Reads the argument key spelled "ethnicy"; after mapping, the field holds the localized
        // label.
        arguments?.takeIf { it.containsKey("ethnicy") }?.let { it ->
            ethnicity = "${it.getString("ethnicy")}"
            if (ethnicity != "null" && ethnicity.isNotEmpty()) {
                when (ethnicity) {
                    "Blanco" -> {
                        ethnicity = getString(R.string.txt_etblanco)
                    }
                    "Asiático" -> {
                        ethnicity = getString(R.string.txt_etasian)
                    }
                    "Negro" -> {
                        ethnicity = getString(R.string.txt_etnegro)
                    }
                    "Árabe" -> {
                        ethnicity = getString(R.string.txt_etarab)
                    }
                    "Latino" -> {
                        ethnicity = getString(R.string.txt_etlatin)
                    }
                    "Otra" -> {
                        ethnicity = getString(R.string.txt_etotra)
                    }
                }
                if (profileId != "2") {
                    list.add(
                        Profile(
                            profileId,
                            "${getString(R.string.opt_etnia)} $ethnicity",
                            0
                        )
                    )
                }
            }
        }


        // Safe-sex values follow the same scheme: null text or an empty value adds no row, and
        // unknown values are shown raw.
        arguments?.takeIf { it.containsKey("safe") }?.let { it ->
            safeSex = "${it.getString("safe")}"
            if (safeSex != "null" && safeSex.isNotEmpty()) {

                when (safeSex) {
                    "Siempre" -> {
                        safeSex = getString(R.string.txt_siempre)
                    }
                    "Habitualmente" -> {
                        safeSex = getString(R.string.txt_habitual)
                    }
                    "Nunca" -> {
                        safeSex = getString(R.string.txt_nunca)
                    }
                }
                if (profileId != "2") {
                    list.add(
                        Profile(
                            profileId,
                            "${getString(R.string.opt_safe)} $safeSex",
                            0
                        )
                    )
                }
            }
        }

        // Always the last row, appended after every attribute row, and the only one built with 1
        // as its third argument.
        list.add(Profile(profileId, "tag", 1))

        // Declares that changes to the adapter's content do not change the RecyclerView's own
        // size.
        binding.userProfileRecycler.setHasFixedSize(true);
        // Built with the application context rather than the activity.
        layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        layoutManager?.v0()
        binding.userProfileRecycler.layoutManager = layoutManager
        // Any row click from the adapter calls tapProfile(true) and ignores which row was tapped,
        // while the profileTap button calls tapProfile(false).
        adapter = ProfileAdapter(
            list, { profiles ->
                tapProfile(true)
            },
            lato,
            latoBold, latoRegular
        ).apply {
            // Set inside apply, right after construction and before the adapter is attached to the
            // RecyclerView.
            this.height = gradientHeight
        }
        binding.userProfileRecycler.adapter = adapter
        // Started only after the adapter is attached, so the adapter and the full row list already
        // exist when it begins.
        viewLifecycleOwner.lifecycleScope.launch {
            ChatFragmentCoroutine(this@UserProfileFragment, 6)
        }

        // The album button opens the album for another user's profile and the invite dialog for
        // one's own.
        if (Xtudr.preferenceStore.usuarioID2 != profileId) {
            binding.profAlb.setOnClickListener {
                showAlbumFragment()
            }
        } else {
            binding.profAlb.setOnClickListener {
                showInviteDialog()
            }
        }

        return views
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both adapters are detached before the binding is nulled, so the views drop their
        // references to adapters built with this fragment. The binding is cleared last because
        // these lines still read it.
        binding.profileImageViewPager.adapter = null
        binding.userProfileRecycler.adapter = null
        binding.userProfileRecycler.m0?.clear()
        _binding = null
    }

    /**
     * Swaps the icon, tints it with MULTIPLY in either orange or the text color, and records the
     * state in isFavorite so other handlers see what is displayed.
     */
    fun updateFavoriteIcon(favorite: Boolean) {
        binding.profileFav.setImageResource(if(favorite) R.drawable.ic_favoritos_1 else R.drawable.ic_favoritos_0)
        val color = requireActivity().getColor(if (favorite) R.color.colorOrange else R.color.colorText)
        binding.profileFav.setColorFilter(
            color,
            PorterDuff.Mode.MULTIPLY
        )
        isFavorite = favorite
    }

    /**
     * Parses a JSON array of ImageUser with the shared Gson instance. Any exception, including a
     * null result failing the non-null Array type, yields an empty list instead of propagating.
     */
    fun parseImages(json: String): List<ImageUser> {
        return try {
            val images: Array<ImageUser> = gson.fromJson(json, Array<ImageUser>::class.java)
            images.toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three launches run on every view creation. They run in the view lifecycle scope,
        // so they are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileApiCallCoroutine(this@UserProfileFragment, 1)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ProfileApiCallCoroutine(this@UserProfileFragment, 3)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileApiCallCoroutine(this@UserProfileFragment, 0)
        }

        // The launch with 2 is skipped both for one's own profile and for profileId "2".
        if (!(Xtudr.preferenceStore.usuarioID2 == profileId) && profileId != "2") {
            viewLifecycleOwner.lifecycleScope.launch {
                ProfileApiCallCoroutine(this@UserProfileFragment, 2)
            }
        }

        // On one's own profile, the tap, gift, favorite and block buttons are hidden, and the
        // message button is relabelled as edit with a settings icon; other profiles get a chat
        // icon instead.
        if (Xtudr.preferenceStore.usuarioID2 == profileId) {
            val updateProf = requireContext().getDrawable(R.drawable.ic_baseline_settings_24)
            binding.profileTap.visibility = View.GONE
            binding.profileGift.visibility = View.GONE
            binding.profileFav.visibility = View.GONE
            binding.profileBlock.visibility = View.GONE
            binding.profMsg.setText(R.string.side_edit)
            binding.profMsg.setCompoundDrawablesWithIntrinsicBounds(updateProf, null, null, null)
        } else {
            val chatProf = requireContext().getDrawable(R.drawable.baseline_chat_bubble_24)
            binding.profMsg.setCompoundDrawablesWithIntrinsicBounds(chatProf, null, null, null)
        }

        val imagePager = binding.profileImageViewPager
        val locker = binding.dotsindicator

        viewLifecycleOwner.lifecycleScope.launch {
            ProfileImageCoroutine(this@UserProfileFragment, imagePager, locker, 7)
        }

        // Runs only when the isRestricted preference, read at construction, is false.
        if (!isRestricted)
            viewLifecycleOwner.lifecycleScope.launch {
                ProfileApiCallCoroutine(this@UserProfileFragment, 5)
            }

        binding.profileGift.setOnClickListener {
            handleGiftCreditClick()
        }
        // Set to true on every view creation, whichever profile is shown.
        Xtudr.preferenceStore.usuariopuedehacerswipedown = true
    }

}
