/*
 * Builds the profile page of one user from the argument bundle and ProfileViewModel calls.
 * onCreateView turns the arguments into an ordered list of Profile rows shown by
 * AdaptadorNewProfile, with an image pager and dots above it. onViewCreated then launches
 * coroutines that check favourite, tap, album and gift state and load the pictures. Their results
 * set flags such as existeFav, existeTap, hayalbum and existeGift, which the click handlers and
 * the scroll listener read. profile_id must be read from the arguments in onCreateView before any
 * of these run.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorNewProfile
import com.obratia.xtudrandroid.classes.CpmToast
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.ProfileViewModel
import com.obratia.xtudrandroid.classes.ProfileViewModelFactory
import com.obratia.xtudrandroid.classes.SocketViewModel
import com.obratia.xtudrandroid.databinding.FragmentUserProfileBinding
import com.obratia.xtudrandroid.frogobox.animation.FrogoAnimation
import com.obratia.xtudrandroid.frogobox.animation.core.Attention
import com.obratia.xtudrandroid.interfaces.ClickListenerOptions
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.Profile
import io.socket.client.Socket
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Argument keys describing the viewed user; onCreateView reads the same strings as literals, and
 * an absent key simply leaves its row out of the list.
 */
const val USER_IMAGE: String = "image"

const val USER_AGE: String = "age"

const val USER_ETHNICY: String = "ethnicy"

const val USER_LAST_SEEN: String = "lastseen"

const val USER_NICKNAME: String = "nickname"

const val USER_HEIGHT = "height"

const val USER_CONDITION = "condition"

const val USER_WEIGHT = "weight"

const val USER_STATUS = "status"

const val USER_DISTANCE = "distance"

const val USER_BODY = "body"

const val USER_SAFE = "safe"

const val USER_ROLE = "role"

const val PROFILE_ID = "profile"

/**
 * Key for the per-user hide-distance flag: any value other than "0" hides the distance.
 */
const val OCULTA_DISTANCIA = "ocultadistancia"

/**
 * Both this and DESDE_EXPLORAR hold the text "false", which is the key onCreateView reads for
 * desdeexplorar and for contenidoseguro.
 */
const val CONTENIDOSEGUROX = "false"

const val DESDE_EXPLORAR = "false"

class UserProfileFragment : Fragment() {

     /**
      * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
      * window, which is why view work runs on viewLifecycleOwner's scope.
      */
     private var _binding: FragmentUserProfileBinding? = null
     /**
      * The host activity's pager; horizontal swiping there is switched off while this page's list
      * scrolls vertically, and switched back on when the list comes to rest.
      */
     lateinit var viewPager2: ViewPager2
     /**
      * String flags compared with "true" and "false" rather than booleans. desdeexplorar takes
      * part in the purchase gate for favourites, taps and chat; contenidoseguro decides whether
      * image pages get the incidental marker.
      */
     var desdeexplorar = "false"
     var contenidoseguro = "false"

     /**
      * Empty until onCreateView reads the "profile" argument; every server call and every
      * own-profile check compares against it.
      */
     var profile_id: String = ""
     var user_condition: String = ""
     var user_body: String = ""
     var user_ethnicy: String = ""
     var user_role: String = ""
     var user_safe: String = ""
     var user_image: String = ""
     var user_status: String = ""
     var user_nickname: String = ""
     /**
      * Snapshots of global settings taken when the fragment object is built, not re-read later.
      */
     val es_invisible: Boolean = Xtudr.invisibleMode
     val user_system = Xtudr.userSystemInternal
     var imagesPosition = 0
     /**
      * Set by getPicsData; its size decides whether the dots indicator returns at the top, and it
      * is what openFullScreen passes on.
      */
     var imagenes: List<ImageUser> = emptyList()
     var oculta_distancia = false
     /**
      * True only after compruebaAlb finds an album; the scroll listener hides and restores the
      * album button only in that case.
      */
     var hayalbum = false
     /**
      * Mirrors the favourite icon; actualizarAparienciaFavorito keeps both in step, and
      * favoriteTap reads it to choose between adding and deleting.
      */
     private var existeFav: Boolean = false
     /**
      * existeTap stops a second tap once one exists or has just been sent; existeGift lets the
      * scroll listener bring the gift button back.
      */
     var existeTap: Boolean = false
     var existeGift: Boolean = false
     /**
      * Resolved in onCreateView; textoTap is the text sent with addTap.
      */
     private var textoTap: String = ""
     private var textoMens: String = ""

     /**
      * The same OkHttp client and Gson instance feed both the view model factory and the direct
      * album request in getPicsAlbumDataProfile.
      */
     val client = OkHolder.instance
     val gson = GsonHolder.instance
     private val viewModelFactory = ProfileViewModelFactory(client, gson)
     /**
      * Scoped to this fragment, so each profile page gets its own ProfileViewModel built by the
      * factory.
      */
     val viewModel: ProfileViewModel by viewModels { viewModelFactory }

     /**
      * Null until onCreateView builds it; coroutines launched earlier in that method reach it
      * through ?. .
      */
     private var adaptador: AdaptadorNewProfile?=null

     var layoutManager: RecyclerView.LayoutManager? = null

     /**
      * Fragment-scoped; mePonesTap reads its socket, which may be null.
      */
     private val socketViewModel: SocketViewModel by viewModels()

     val binding get() = _binding!!

     /**
      * Wires the buttons and the scroll behaviour, then builds the rows in a fixed order. Row 0 is
      * the header, followed by optional name, status and distance rows, and blank padding up to
      * five entries. The description slot is index 4, then come the attribute rows, and the
      * practices row is last. Rows 0–3 never hold more than four entries, so index 4 is always a
      * padding row that the description coroutine can overwrite.
      */
     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

          _binding = FragmentUserProfileBinding.inflate(inflater, container, false)
          val perfiles = ArrayList<Profile>()
          val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
          // Taken from the system display metrics, i.e. the whole screen; a height of 2400 px
          // gives 1600, which is handed to the adapter as windowsize.
          val windowSize = (displayMetrics.heightPixels/1.5).toInt()
          // The host activity must contain a view with this id; the !! throws otherwise.
          viewPager2 = requireActivity().findViewById<ViewPager2>(R.id.profileViewPager)!!

          val font1: Typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_light)!!
          val font2: Typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)!!
          val font3: Typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)!!

          textoTap = getString(R.string.numepde)
          textoMens = getString(R.string.numede)
          // Closes the whole activity, not just this page.
          binding.profileLeave.setOnClickListener {
               activity?.finish()
          }

          // Each action button plays the same 300 ms rubber-band animation and acts only while the
          // global connected flag is set; offline, a full-screen bottom sheet with the
          // no-connection layout is shown instead.
          binding.profileBlock.setOnClickListener {
               FrogoAnimation().apply {
                    setAnimation(Attention.Ruberband(binding.profileBlock))
                    setDuration(300)
                    start()
               }
               if (Xtudr.connected){
                    // The block and report choices live in a bottom sheet built by rightTap.
                    rightTap()
               }else{
                    val bottomSheetDialog = BottomSheetDialog(requireContext())
                    val window = bottomSheetDialog.window
                    if (window != null) {
                         window.setFlags(
                              WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN
                         )
                    }
                    val bottomSheetView: View = bottomSheetDialog.layoutInflater
                         .inflate(R.layout.fragment_noconnection, null)
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setContentView(bottomSheetView)
                    bottomSheetDialog.show()
               }
          }
          binding.profileFav.setOnClickListener {
               FrogoAnimation().apply {
                    setAnimation(Attention.Ruberband(binding.profileFav))
                    setDuration(300)
                    start()
               }
               if (Xtudr.connected){
                    favoriteTap()
               }else{
                    val bottomSheetDialog = BottomSheetDialog(requireContext())
                    val window = bottomSheetDialog.window
                    if (window != null) {
                         window.setFlags(
                              WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN
                         )
                    }
                    val bottomSheetView: View = bottomSheetDialog.layoutInflater
                         .inflate(R.layout.fragment_noconnection, null)
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setContentView(bottomSheetView)
                    bottomSheetDialog.show()
               }
          }
          binding.profileTap.setOnClickListener {
               FrogoAnimation().apply {
                    setAnimation(Attention.Ruberband(binding.profileTap))
                    setDuration(300)
                    start()
               }
               if (Xtudr.connected){
                    mePonesTap()
               }else{
                    val bottomSheetDialog = BottomSheetDialog(requireContext())
                    val window = bottomSheetDialog.window
                    if (window != null) {
                         window.setFlags(
                              WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN
                         )
                    }
                    val bottomSheetView: View = bottomSheetDialog.layoutInflater
                         .inflate(R.layout.fragment_noconnection, null)
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setContentView(bottomSheetView)
                    bottomSheetDialog.show()
               }
          }
          // On one's own profile this button opens OptionsActivity; for anyone else it opens a
          // chat through entraConv.
          binding.profMsg.setOnClickListener {
               if (Xtudr.userId == profile_id) {
                    val intent = Intent(requireContext(), OptionsActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity?.startActivity(intent)
                    activity?.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out)
               }else{
                    entraConv()
               }
          }

          // Drives the collapse effect as the details list scrolls. Once the list leaves its top,
          // a blur overlay fades in and the floating buttons hide; at the top they come back.
          binding.userProfileRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener(){
               override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy != 0) {
                         // Any vertical movement locks the outer pager so the gesture cannot flip
                         // to another profile; onScrollStateChanged unlocks it when scrolling
                         // stops.
                         viewPager2.isUserInputEnabled = false
                    }
                    val currentScrollY = recyclerView.computeVerticalScrollOffset()
                    val maxScrollY = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                    // Percentage of the scrollable distance covered: an offset of 150 with range
                    // 2000 and extent 1400 gives 150 / 600 × 100 = 25.
                    val userScrolledPercentage = (currentScrollY.toFloat() / maxScrollY.toFloat()) * 100
                    val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    if (lastVisibleItemPosition < totalItemCount - 1) {
                         // The blur reaches full opacity at 25%: 10% gives alpha 0.4, and 40% is
                         // clamped to 1. The alpha is only updated while the last row is not yet
                         // visible, so near the bottom it keeps its last value.
                         val newAlpha = minOf(userScrolledPercentage / 25, 1f)
                         binding.blurProfileView.alpha = newAlpha
                    }
                    // Any offset above zero counts as scrolled.
                    if (userScrolledPercentage > 0){
                         binding.blurProfileView.visibility = View.VISIBLE
                         binding.profMsg.visibility = View.INVISIBLE
                         if (hayalbum) binding.profAlb.visibility = View.INVISIBLE
                         binding.profileLeave.visibility = View.INVISIBLE
                         binding.profileTap.visibility = View.INVISIBLE
                         binding.profileFav.visibility = View.INVISIBLE
                         binding.profileBlock.visibility = View.INVISIBLE
                         binding.profileGift.visibility = View.INVISIBLE
                         binding.dotsindicator.visibility = View.INVISIBLE
                         // canSwipeDown is a global flag, cleared while scrolled and set again at
                         // the top; onViewCreated also sets it.
                         Xtudr.canSwipeDown = false
                    }else{
                         binding.blurProfileView.visibility = View.INVISIBLE
                         binding.profMsg.visibility = View.VISIBLE
                         if (hayalbum) binding.profAlb.visibility = View.VISIBLE
                         binding.profileLeave.visibility = View.VISIBLE
                         binding.profileTap.visibility = View.VISIBLE
                         binding.profileFav.visibility = View.VISIBLE
                         // On the way back only buttons whose state allows them return. The gift
                         // button needs existeGift and the album button needs hayalbum. The dots
                         // need more than two loaded images, i.e. a pager with at least two pages.
                         if (existeGift) binding.profileGift.visibility = View.VISIBLE
                         binding.profileBlock.visibility = View.VISIBLE
                         if (imagenes.size>2) binding.dotsindicator.visibility = View.VISIBLE
                         Xtudr.canSwipeDown = true
                    }
                    // Runs after the show/hide pass so that, on one's own profile or on profile
                    // "2", the tap, favourite, block and gift buttons stay gone at every scroll
                    // position.
                    if (Xtudr.userId == profile_id || profile_id=="2") {
                         binding.profileTap.visibility = View.GONE
                         binding.profileFav.visibility = View.GONE
                         binding.profileBlock.visibility = View.GONE
                         binding.profileGift.visibility = View.GONE
                    }
               }
               override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                         viewPager2.isUserInputEnabled = true
                    }
               }
          })

          // Starts with an empty image adapter; getPicsData replaces it once the pictures arrive.
          binding.profileImageViewPager.adapter = ProfileImagesScreenSlidePagerAdapter(this, emptyList())
          // Forces the leave icon to opaque white.
          binding.profileLeave.setColorFilter(Color.argb(255, 255, 255, 255))

          // Sin argumentos se comporta como un Bundle vacío
          val extras = arguments ?: Bundle()
          // desdeexplorar and contenidoseguro both read the key "false", so they end up with the
          // same value, or keep their default "false" when the key is absent.
          if (extras.containsKey("false")) {
               desdeexplorar = extras.getString("false")!!
          }
          if (extras.containsKey("false")) {
               contenidoseguro = extras.getString("false")!!
          }
          if (extras.containsKey("profile")) {
               // The !! requires a non-null string under each key that is present.
               profile_id = extras.getString("profile")!!
          }
          if (extras.containsKey("image")) {
               user_image = extras.getString("image")!!
          }
          // Row 0 carries no text; the click listener treats a tap on it as a request for the
          // full-screen gallery.
          perfiles.add(Profile(profile_id, "", 0))
          if (extras.containsKey("nickname")) {
               user_nickname = extras.getString("nickname")!!
               if (profile_id!="2"){
                    // Name and age are joined by one space, so "nick" and "30" give "nick 30".
                    val textodos = extras.getString("nickname")+" "+extras.getString("age")
                    perfiles.add(
                         Profile(
                              profile_id,
                              textodos,
                              0
                         )
                    )
               }else{
                    // For profile "2" a fixed resource string replaces name and age.
                    val textoxtudr = getString(R.string.txtsoptec)
                    perfiles.add(
                         Profile(
                              profile_id,
                              textoxtudr,
                              0
                         )
                    )
               }
          }
          if (extras.containsKey("status")) {
               user_status = extras.getString("status")!!
               // Only the exact value "Online" shows the online text; any other status falls back
               // to the last-seen time, if one is given.
               if (extras.getString("status") == "Online") {
                    perfiles.add(
                         Profile(
                              profile_id,
                              getString(R.string.text_online),
                              0
                         )
                    )
               } else {
                    if (extras.containsKey("lastseen")) {
                         val hoy = Calendar.getInstance()
                         val fechacerrar: Long = Calendar.getInstance().getTimeInMillis()
                         // The last-seen string must match this pattern and is read in the
                         // device's default time zone; parse errors are not caught here.
                         val formatoDeFecha: SimpleDateFormat = SimpleDateFormat(
                              "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                         )
                         val fechaUltimoAcceso: String? = extras.getString("lastseen")
                         if (!fechaUltimoAcceso.isNullOrEmpty()) {
                              val fecha_servidor: Date? = formatoDeFecha.parse(fechaUltimoAcceso)
                              hoy.setTimeInMillis(fechacerrar)
                              // Whole days elapsed, truncated: 2 days 23 hours gives 2.
                              val diasdiferencia: Long =
                                   (hoy.timeInMillis - fecha_servidor!!.time) / (24 * 3600 * 1000)
                              // Relative text measured against now, with minute resolution.
                              val relativeTime: CharSequence =
                                   DateUtils.getRelativeTimeSpanString(
                                        fecha_servidor.time,
                                        Calendar.getInstance().timeInMillis,
                                        DateUtils.MINUTE_IN_MILLIS
                                   )
                              var worktimeparsed = relativeTime
                              // When the span text equals the txttimeago string, it is replaced
                              // with txtnowago.
                              if (relativeTime == getString(R.string.txttimeago)) {
                                   worktimeparsed = getString(R.string.txtnowago)
                              }
                              // More than two whole days shows the generic recently text. For
                              // example, 3 days 1 hour gives 3, so it shows recently, while 2 days
                              // 5 hours keeps the relative span.
                              val workrecentparsed: CharSequence =
                                   if (diasdiferencia > 2) getString(R.string.txtrecently) else worktimeparsed
                              perfiles.add(
                                   Profile(
                                        profile_id,
                                        workrecentparsed.toString(),
                                        0
                                   )
                              )
                         }
                    }
               }
          }
          if (extras.containsKey("ocultadistancia")) {
               // Any value other than "0", including an empty string, counts as hidden.
               if (extras.getString("ocultadistancia") != "0") {
                    oculta_distancia = true
               } else {
                    oculta_distancia = false
               }
          }
          if (extras.containsKey("distance")) {
               // When either the global setting or this user's flag hides distance, a blank row
               // keeps the slot; otherwise profile "2" gets no distance row at all.
               if (Xtudr.hiddenDistance || oculta_distancia) {
                    perfiles.add(Profile(profile_id, "", 0))
               } else {
                    if (profile_id!="2"){
                         val textomk =getString(R.string.text_distance)+" "+extras.getString("distance")
                         perfiles.add(
                              Profile(
                                   profile_id,
                                   textomk,
                                   0
                              )
                         )
                    }
               }
          }
          // Pads to five entries so that index 4 exists for the description; the rows above make
          // at most four entries, so at least one blank row is always added.
          while (perfiles.size < 5) {
               perfiles.add(Profile(profile_id, "", 0))
          }
          if (Xtudr.userId != profile_id) {
               //Descripcion
               viewLifecycleOwner.lifecycleScope.launch {
                    // Another user's description is fetched asynchronously and written into index
                    // 4 when it arrives; the literal string "null" counts as no description.
                    val usuariodescription=viewModel.descUsu(profile_id)

                    if (usuariodescription.isNotEmpty() && usuariodescription != "null") {
                         if (profile_id!="2"){
                              perfiles.set(4, Profile(profile_id, usuariodescription, 0))
                         } else {
                              // For profile "2" a fixed resource text is shown whenever the
                              // server's answer is non-empty and not "null".
                              val textweb =getString(R.string.chatwithxtudrsuppo)
                              perfiles.set(4, Profile(profile_id, textweb, 0))
                         }
                    } else {
                         perfiles.set(4, Profile(profile_id, "", 0))
                    }

                    // Only index 4 changes, so only that position is rebound.
                    adaptador?.notifyItemChanged(4)
               }
          } else {
               // Own profile: the locally held description is appended as index 5, leaving the
               // blank row at index 4.
               perfiles.add(Profile(profile_id, Xtudr.userDescription, 0))
          }
          if (extras.containsKey("condition")){
               // toString turns a missing value into "null", which the next check then skips.
               user_condition = extras.getString("condition").toString()
               if (user_condition != "null" && user_condition.isNotEmpty()){
                    // Known server values map to localized labels; any other value is shown as it
                    // arrived. Role, body, ethnicity and safe below follow the same pattern.
                    when(user_condition){
                         "Switch" -> user_condition = getString(R.string.txt_switch)
                         "Amo" -> user_condition = getString(R.string.txt_amo)
                         "Esclavo" -> user_condition = getString(R.string.txt_esclavo)
                    }
                    if (profile_id!="2"){
                         val condicion =getString(R.string.opt_condicion)+" "+user_condition
                         perfiles.add(
                              Profile(profile_id, condicion, 0)
                         )
                    }
               }
          }
          if (extras.containsKey("role")){
               user_role = extras.getString("role").toString()
               if (user_role != "null" && user_role.isNotEmpty()){
                    when(user_role){
                         "versátil" -> user_role = getString(R.string.txt_rolvers)
                         "activo" -> user_role = getString(R.string.txt_rolact)
                         "pasivo" -> user_role = getString(R.string.txt_rolpas)
                    }
                    if (profile_id!="2"){
                         val condicion =getString(R.string.opt_rol)+" "+user_role
                         perfiles.add(
                              Profile(profile_id, condicion, 0)
                         )
                    }
               }
          }
          if (extras.containsKey("body")){
               user_body = extras.getString("body").toString()
               if (user_body != "null" && user_body.isNotEmpty()){
                    when(user_body){
                         "fuerte" -> user_body = getString(R.string.txt_bodfuer)
                         "normal" -> user_body = getString(R.string.txt_bodnorm)
                         "fibrado" -> user_body = getString(R.string.txt_bodfib)
                         "culturista" -> user_body = getString(R.string.txt_bodcul)
                         "gordo" -> user_body = getString(R.string.txt_bodgor)
                         "obeso" -> user_body = getString(R.string.txt_bodob)
                         "musculoso" -> user_body = getString(R.string.txt_bodmus)
                         "atlético" -> user_body = getString(R.string.txt_bodat)
                         "delgado" -> user_body = getString(R.string.txt_boddel)
                    }
                    if (profile_id!="2"){
                         val condicion =getString(R.string.opt_cuerpo)+" "+user_body
                         perfiles.add(
                              Profile(profile_id, condicion, 0)
                         )
                    }
               }
          }
          if (extras.containsKey("height")){
               val altura = extras.getString("height")
               if (altura != "null" && altura != null && altura.isNotEmpty()){
                    // Heights arrive in centimetres; a user_system of "metrico" shows them as they
                    // are, and any other value converts to feet and inches.
                    if (user_system == "metrico"){
                         val textoaltura = getString(R.string.opt_altura)+" "+altura+" cm"
                         perfiles.add(Profile(profile_id, textoaltura, 0))
                    }else{
                         val totalInches = altura.toDouble() / 2.54
                         val feet = (totalInches / 12).toInt()
                         val inches = (totalInches - (feet * 12)).roundToInt()
                         if (profile_id!="2"){
                              val textopeso = getString(R.string.opt_altura)+" "+feet+"' "+inches+"\""
                              perfiles.add(Profile(profile_id, textopeso, 0))
                         }
                    }
               }
          }
          if (extras.containsKey("weight")){
               val peso = extras.getString("weight")
               if (peso != "null" && peso != null && peso.isNotEmpty()){
                    if (user_system == "metrico"){
                         if (profile_id!="2"){
                              val textopeso = getString(R.string.opt_peso)+" "+peso+" kg"
                              perfiles.add(Profile(profile_id, textopeso, 0))
                         }
                    }else{
                         // Kilograms to pounds, truncated: 80 kg × 2.205 = 176.4, shown as 176
                         // lbs.
                         val weightlb = peso.toDouble().times(2.205).toInt()
                         if (profile_id!="2"){
                              val textopeso = getString(R.string.opt_peso)+" "+weightlb+" lbs"
                              perfiles.add(Profile(profile_id, textopeso, 0))
                         }
                    }

               }
          }
          if (extras.containsKey("ethnicy")){
               user_ethnicy = extras.getString("ethnicy").toString()
               if (user_ethnicy != "null" && user_ethnicy.isNotEmpty()) {
                    when (user_ethnicy) {
                         "Latino" -> user_ethnicy = getString(R.string.txt_etlatin)
                         "Asiático" -> user_ethnicy = getString(R.string.txt_etasian)
                         "Otra" -> user_ethnicy = getString(R.string.txt_etotra)
                         "Negro" -> user_ethnicy = getString(R.string.txt_etnegro)
                         "Árabe" -> user_ethnicy = getString(R.string.txt_etarab)
                         "Blanco" -> user_ethnicy = getString(R.string.txt_etblanco)
                    }
                    if (profile_id != "2") {
                         val condicion =
                              getString(R.string.opt_etnia) + " " + user_ethnicy
                         perfiles.add(
                              Profile(profile_id, condicion, 0)
                         )
                    }
               }
          }
          if (extras.containsKey("safe")){
               user_safe = extras.getString("safe").toString()
               if (user_safe != "null" && user_safe.isNotEmpty()){
                    when(user_safe){
                         "Habitualmente" -> user_safe = getString(R.string.txt_habitual)
                         "Siempre" -> user_safe = getString(R.string.txt_siempre)
                         "Nunca" -> user_safe = getString(R.string.txt_nunca)
                    }
                    if (profile_id!="2"){
                         val textosafe = getString(R.string.opt_safe)+" "+user_safe
                         perfiles.add(
                              Profile(profile_id, textosafe, 0)
                         )
                    }
               }
          }
          // Always the last row: a type-1 entry whose practices are filled in by the coroutine
          // further down.
          perfiles.add(Profile(profile_id, "tag", 1))

          binding.userProfileRecycler.setHasFixedSize(true)

          // Built on the application context with item prefetch; the scroll listener casts it back
          // to LinearLayoutManager.
          layoutManager = LinearLayoutManager(requireActivity().applicationContext)
          (layoutManager as LinearLayoutManager).setItemPrefetchEnabled(true)
          binding.userProfileRecycler.setLayoutManager(layoutManager)

          val onClickListener: ClickListenerOptions = object : ClickListenerOptions {
               override fun onClick(vista: View, index: Int) {
                    // While scrolled (blur visible), any tap just scrolls back to the top. At the
                    // top, a tap on a row equal to row 0 opens the gallery, and any other row
                    // scrolls to the top.
                    if (binding.blurProfileView.visibility == View.VISIBLE){
                         scrollPerfil()
                    }else{
                         if (perfiles[index] == perfiles[0]) {
                              openFullScreen()
                         } else {
                              scrollPerfil()
                         }
                    }

               }
          }
          adaptador = AdaptadorNewProfile(perfiles, onClickListener, font1, font2, font3)
          // windowsize is set after construction and before the adapter is attached to the list.
          adaptador!!.windowsize = windowSize

          binding.userProfileRecycler.adapter = adaptador

          //Practicas
          viewLifecycleOwner.lifecycleScope.launch {
               // Practices load asynchronously. A non-empty result is stored on the adapter and
               // the last position, where the tag row sits, is rebound; an empty result leaves the
               // tag row as built.
               val practices = viewModel.practicasUsuario(profile_id)

               if (practices.isNotEmpty()) {
                    adaptador!!.practices = practices
                    adaptador!!.notifyItemChanged(adaptador!!.itemCount - 1)
               }
          }

          // Another user's album needs an access check through getPicsAlbumDataProfile; one's own
          // album opens AlbumActivity directly.
          if (Xtudr.userId!=profile_id){
               binding.profAlb.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                         getPicsAlbumDataProfile()
                    }
               }
          } else {
               binding.profAlb.setOnClickListener {
                    val intent = Intent(requireContext(), AlbumActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
               }
          }
          return binding.root
     }

     /**
      * Detaches both adapters and the scroll listener and unregisters the gift notification before
      * dropping the binding, since those lines still go through it.
      */
     override fun onDestroyView() {
          super.onDestroyView()

          binding.profileImageViewPager.adapter = null
          binding.userProfileRecycler.adapter = null
          binding.userProfileRecycler.clearOnScrollListeners()
          NotificationCenter.defaultCenter().removeFunctionForNotification("hacompradoGift")

          _binding = null
     }

     /**
      * Runs after onCreateView, so profile_id and the other arguments are already read when the
      * state checks start.
      */
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          super.onViewCreated(view, savedInstanceState)

          compruebaFav()
          compruebaTap()
          compruebaAlb()
          // No gift check is made on one's own profile or on profile "2".
          if (Xtudr.userId!=profile_id && profile_id!="2") compruebaGift()

          // The "hacompradoGift" handler is registered on every view creation and removed in
          // onDestroyView, so it also fires while the gift screen stands in front.
          NotificationCenter.defaultCenter().addFunctionForNotification("hacompradoGift") {
               hacompradoGift()
          }

          // Own profile: the action buttons go, and the message button becomes an edit button with
          // a settings icon.
          if(Xtudr.userId == profile_id){
               val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_settings_24)
               binding.profileTap.visibility = View.GONE
               binding.profileGift.visibility = View.GONE
               binding.profileFav.visibility = View.GONE
               binding.profileBlock.visibility = View.GONE
               binding.profMsg.setText(R.string.side_edit)
               binding.profMsg.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
          }else{
               val drawablein = ContextCompat.getDrawable(requireContext(), R.drawable.baseline_chat_bubble_24)
               binding.profMsg.setCompoundDrawablesWithIntrinsicBounds(drawablein, null, null, null)
          }

          getPicsData()

          // Visits are recorded only if invisible mode was off when this fragment was built.
          if (!es_invisible) {
               tareasdeVisita()
          }

          // Opens the gift screen, passing this user's id as usuid.
          binding.profileGift.setOnClickListener {
               val intent = Intent(requireContext(), RegaloActivity::class.java)
               intent.putExtra("usuid", profile_id)
               intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
               activity?.startActivity(intent)
          }
          // Reset here so that swiping down works as soon as the page appears.
          Xtudr.canSwipeDown = true
     }

     /**
      * Hides the gift button at once, then shows the success toast after 200 ms. Both run on the
      * view's lifecycle scope, so the toast is cancelled if the view is destroyed first.
      */
     fun hacompradoGift(){
          viewLifecycleOwner.lifecycleScope.launch {
               binding.profileGift.visibility = View.GONE
               delay(200)
               CpmToast.toastSuccess(requireActivity(), getString(R.string.regenv))
          }
     }

     /**
      * Asks the server whether the current user may see this user's album. A body that is neither
      * empty nor "null" is parsed into ImageUser items and opened in UserPicsActivity at the first
      * picture. IOException and any other failure are caught without a message.
      */
     fun getPicsAlbumDataProfile() {
          viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
               try {
                    val requestBody = Request.Builder()
                         .url("https://www.app-backend.example/usuarios/app_images_album_access/${profile_id}/${Xtudr.userId}")
                         .build()
                    // A blocking execute, wrapped by FirebasePerfOkHttpClient for timing; it runs
                    // on Dispatchers.IO.
                    val responseData = FirebasePerfOkHttpClient.execute(client.newCall(requestBody)).body.string()
                    if (responseData.isNotEmpty() && responseData != "null") {
                         // Procesar los datos de la respuesta si existen y no son "null"
                         val userImages = processJsonImg(responseData)
                         val intent = Intent(requireContext(), UserPicsActivity::class.java)
                         // Wrapping the list in an ArrayList makes the Serializable putExtra
                         // overload apply.
                         intent.putExtra("userImages", ArrayList(userImages))
                         intent.putExtra("imagePosition", 0)
                         startActivity(intent)
                    } else {
                         // Sin datos o datos "null"
                         withContext(Dispatchers.Main) {
                              // Back on the main thread for the toast.
                              albumFallback()
                         }
                    }
               } catch (e: IOException) {
               } catch (e: Exception) {
               }
          }
     }

     /**
      * No album pictures to show: the same notice as a refused album access.
      */
     fun albumFallback() {
          activity?.let { CpmToast.toastError(it, getString(R.string.txtnoaccess)) }
     }

     /**
      * Parses a JSON array of images; any exception, including a "null" body that Gson turns into
      * null, yields an empty list.
      */
     fun processJsonImg(json: String): List<ImageUser> {
          return try {
               gson.fromJson(json, Array<ImageUser>::class.java).toList()
          } catch (e: Exception) {
               emptyList()
          }
     }

     /**
      * Opens the gallery with all loaded images, starting at the page shown by the dots
      * indicator's pager; imagePosition is null when no pager is attached. es_mi_perfil is added
      * only for one's own profile.
      */
     fun openFullScreen() {
          val intent = Intent(requireContext(), UserPicsActivity::class.java)
          intent.putExtra("userImages", ArrayList(imagenes))
          intent.putExtra("imagePosition", binding.dotsindicator.pager?.currentItem as Serializable?)
          intent.putExtra("profile_id", profile_id)
          intent.putExtra("contenidoseguro", contenidoseguro)
          if (Xtudr.userId == profile_id) intent.putExtra("es_mi_perfil", true)
          activity?.startActivity(intent)
     }

     fun scrollPerfil(){
          // Used both to collapse the page on tap and as the fallback click action.
          binding.userProfileRecycler.smoothScrollToPosition(0)
     }

     /**
      * Applies the server's favourite state to the icon; on any exception existeFav is set to
      * false and the icon is left as it was.
      */
     private fun compruebaFav() {
          viewLifecycleOwner.lifecycleScope.launch {
               try {
                    val esFavorito = viewModel.compruebaFav(Xtudr.userId, profile_id)
                    withContext(Dispatchers.Main) { actualizarAparienciaFavorito(esFavorito) }
               } catch (e: Exception) {
                    existeFav = false
               }
          }
     }

     /**
      * Icon, tint and existeFav change together so that the next favoriteTap picks the right call:
      * the filled orange icon means delete next, and the outline means add.
      */
     fun actualizarAparienciaFavorito(esFavorito: Boolean) {
          if (esFavorito) {
               binding.profileFav.setImageResource(R.drawable.ic_favoritos_1)
               binding.profileFav.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
               existeFav = true
          } else {
               binding.profileFav.setImageResource(R.drawable.ic_favoritos_0)
               binding.profileFav.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorText), PorterDuff.Mode.MULTIPLY)
               existeFav = false
          }
     }

     private fun compruebaGift() {
          viewLifecycleOwner.lifecycleScope.launch {
               try {
                    val esRegalo = viewModel.compruebaGift(profile_id)
                    withContext(Dispatchers.Main) {
                         if (esRegalo) {
                              binding.profileGift.visibility = View.VISIBLE
                              existeGift = true
                         } else {
                              binding.profileGift.visibility = View.GONE
                              existeGift = false
                         }
                    }
               } catch (e: Exception) {
                    existeGift = false
               }
          }
     }

     fun favoriteTap() {
          viewLifecycleOwner.lifecycleScope.launch {
               // Purchase gate shared with mePonesTap: a member without unlimited, in mode 3, who
               // arrived from explore is sent to the unlimited purchase section instead.
               if (!Xtudr.unlimitedMember && Xtudr.mode.toInt() == 3 && desdeexplorar == "true") {
                    val intent = Intent(requireContext(), CompraActivity::class.java)
                    intent.putExtra("sectionSelected", "unlimited")
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity?.startActivity(intent)
               } else {
                    if (!existeFav) {
                         val respuestaServer = viewModel.addFav(Xtudr.userToken, profile_id)
                         // Icon and flag change only when the server reports success; a false
                         // reply leaves everything as it was and shows nothing.
                         if (respuestaServer) {
                              activity?.let { CpmToast.toastSuccess(it, getString(R.string.userfavad)) }
                              actualizarAparienciaFavorito(true)
                         }
                    } else {
                         val respuestaServer = viewModel.deleteFav(Xtudr.userToken, profile_id)
                         if (respuestaServer) {
                              activity?.let { CpmToast.toastWarning(it, getString(R.string.userfavde)) }
                              actualizarAparienciaFavorito(false)
                         }
                    }
               }
          }
     }

     /**
      * Any exception counts as no tap. Only an existing tap tints the button orange, and existeTap
      * is set either way.
      */
     fun compruebaTap() {
          viewLifecycleOwner.lifecycleScope.launch {
               val existe = try {
                    viewModel.compruebaTap(Xtudr.userId, profile_id)
               } catch (e: Exception) {
                    false
               }
               if (existe) {
                    withContext(Dispatchers.Main) {
                         binding.profileTap.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
                         existeTap = true
                    }
               } else {
                    withContext(Dispatchers.Main) {
                         existeTap = false
                    }
               }
          }
     }

     fun compruebaAlb() {
          viewLifecycleOwner.lifecycleScope.launch {
               try {
                    // On failure the album button and hayalbum keep their previous values.
                    val hayAlb = viewModel.compruebaAlb(profile_id)
                    withContext(Dispatchers.Main) {
                         if (hayAlb) {
                              binding.profAlb.visibility = View.VISIBLE
                              hayalbum = true
                         } else {
                              binding.profAlb.visibility = View.GONE
                              hayalbum = false
                         }
                    }
               } catch (e: Exception) {
               }
          }
     }

     /**
      * Sends a tap at most once per page. It returns early when gated, when a tap already exists,
      * or when the server refuses it. After success it marks existeTap before the socket events,
      * emits mepones and mkPushNoti with the two user ids, and confirms with a toast and an orange
      * tint.
      */
     fun mePonesTap() {
          viewLifecycleOwner.lifecycleScope.launch {
               if (!Xtudr.unlimitedMember && Xtudr.mode.toInt() == 3 && desdeexplorar == "true") {
                    val intent = Intent(requireContext(), CompraActivity::class.java)
                    intent.putExtra("sectionSelected", "unlimited")
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity?.startActivity(intent)
                    return@launch
               }
               val socket: Socket? = socketViewModel.socket
               if (existeTap) return@launch

               val respuesta = viewModel.addTap(profile_id, Xtudr.userId, textoTap)
               if (!respuesta) return@launch

               existeTap = true

               //mepones
               val objectmepongo = JSONObject()
               objectmepongo.put("from", Xtudr.userId)
               objectmepongo.put("to", profile_id)
               // With a null socket both emits are skipped, but the tap stays recorded and the
               // toast still shows.
               socket?.emit("mepones", objectmepongo)

               //Notificacion Push
               val objectpush = JSONObject()
               objectpush.put("fromId", Xtudr.userId)
               objectpush.put("toId", profile_id)
               socket?.emit("mkPushNoti", objectpush)
               sendnotificationTap()

               activity?.let { CpmToast.toastSuccess(it, getString(R.string.txthasenvimepo)) }
               binding.profileTap.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.colorOrange),
                    PorterDuff.Mode.MULTIPLY
               )
          }
     }

     private fun sendnotificationTap() {
          viewLifecycleOwner.lifecycleScope.launch {
               withContext(Dispatchers.IO) {
               }
          }.start()
     }

     /**
      * Offline, it shows the no-connection sheet. Otherwise, unless the purchase gate applies, it
      * asks openConversation for a conversation id. A non-empty id starts ChatRoomActivity with
      * the user's name, picture and status; an empty one starts AlertRedirectTo with the
      * explanatory title and body. Failures are caught without feedback.
      */
     private fun entraConv() {
          viewLifecycleOwner.lifecycleScope.launch {
               if (!Xtudr.connected) {
                    val bottomSheetDialog = BottomSheetDialog(requireContext())
                    val view = layoutInflater.inflate(R.layout.fragment_noconnection, null)
                    val window = bottomSheetDialog.window
                    if (window != null) {
                         window.setFlags(
                              WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN
                         )
                    }
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setContentView(view)
                    bottomSheetDialog.show()
                    return@launch
               } else {
                    // The exact negation of the purchase gate used in favoriteTap and mePonesTap.
                    if (Xtudr.unlimitedMember || Xtudr.mode.toInt() != 3 || desdeexplorar != "true") {
                         try {
                              withContext(Dispatchers.IO) {
                                   val respuestaServer = viewModel.openConversation(Xtudr.userId, profile_id)
                                   if (respuestaServer.isNotEmpty()) {
                                        val intentconv = Intent(requireContext(), ChatRoomActivity::class.java)
                                        intentconv.putExtra("message_nickname", user_nickname)
                                        intentconv.putExtra("message_image_thumb", user_image)
                                        // The same picture is passed as both the small and the
                                        // large thumbnail.
                                        intentconv.putExtra("message_large_thumb", user_image)
                                        intentconv.putExtra("message_status", user_status)
                                        intentconv.putExtra("conv_id", respuestaServer)
                                        intentconv.putExtra("message_dest", profile_id)
                                        intentconv.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                                        if (activity != null) activity!!.startActivity(intentconv)
                                   } else {
                                        val intenterror = Intent(requireContext(), AlertRedirectTo::class.java)
                                        val tituloabrirchat = getString(R.string.convvtitle)
                                        val cuerpoabrchat = getString(R.string.convvbody)
                                        intenterror.putExtra("title_alert", tituloabrirchat)
                                        intenterror.putExtra("body_alert", cuerpoabrchat)
                                        intenterror.putExtra("from_cual", "ConvCad")
                                        if (activity != null) activity!!.startActivity(intenterror)
                                   }
                              }
                         } catch (e: Exception) {
                         }
                    } else {
                         val intent = Intent(requireContext(), CompraActivity::class.java)
                         intent.putExtra("sectionSelected", "unlimited")
                         intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                         activity?.startActivity(intent)
                    }
               }
          }
     }

     /**
      * Same parsing as processJsonImg: any exception yields an empty list.
      */
     fun processJson(json: String): List<ImageUser> {
          return try {
               gson.fromJson(json, Array<ImageUser>::class.java).toList()
          } catch (e: Exception) {
               emptyList()
          }
     }

     /**
      * Records the visit, and only when that succeeds asks the server to compute the match between
      * the two users.
      */
     fun tareasdeVisita(){
          viewLifecycleOwner.lifecycleScope.launch {
               val visita = viewModel.visita(Xtudr.userId, profile_id)

               if (visita) {
                    viewModel.calcMatch(Xtudr.userId, profile_id)
               }
          }
     }

     /**
      * Bottom sheet with report and block buttons; each opens its screen with the viewed id as
      * report_user and closes the sheet.
      */
     private fun rightTap(){
          val bottomSheetDialog = BottomSheetDialog(requireContext())
          val window = bottomSheetDialog.window
          if (window != null) {
               window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
               )
          }
          val bottomSheetView: View = layoutInflater.inflate(R.layout.fragment_dialog_blockreport, null)
          val report: Button = bottomSheetView.findViewById<Button>(R.id.dialogreportButton)!!
          report.setOnClickListener(View.OnClickListener {
               val intent = Intent(requireContext(), ReportActivity::class.java)
               intent.putExtra("report_user", profile_id)
               startActivity(intent)
               bottomSheetDialog.dismiss()
          })
          val blocker: Button = bottomSheetView.findViewById<Button>(R.id.dialogblockButton)!!
          blocker.setOnClickListener(View.OnClickListener {
               val intent = Intent(requireContext(), BloqueadoActivity::class.java)
               intent.putExtra("report_user", profile_id)
               startActivity(intent)
               bottomSheetDialog.dismiss()
          })
          bottomSheetDialog.setCancelable(true)
          bottomSheetDialog.setContentView(bottomSheetView)
          bottomSheetDialog.show()
     }

     /**
      * Loads the user's images and keeps them in imagenes for the gallery and the dots rule. It
      * then swaps in a new pager adapter and attaches the dots indicator to the pager.
      */
     fun getPicsData(){
          val viewpagerpictures = binding.profileImageViewPager
          val indicadorpictures = binding.dotsindicator

          viewLifecycleOwner.lifecycleScope.launch {
               val imagenesUsuario = viewModel.imagesUsuario(profile_id)

               imagenes = imagenesUsuario

               // A fresh adapter replaces the empty one set in onCreateView.
               viewpagerpictures.adapter = ProfileImagesScreenSlidePagerAdapter(this@UserProfileFragment, imagenesUsuario)

               withContext(Dispatchers.Main) {
                    indicadorpictures.setViewPager2(viewpagerpictures)

                    viewpagerpictures.adapter?.let { adapter ->
                         indicadorpictures.attachTo(viewpagerpictures)
                    }
               }
          }
     }

     /**
      * Pages the profile pictures, one ProfileImagesFragment per page.
      */
     private inner class ProfileImagesScreenSlidePagerAdapter(
          fa: Fragment,
          val items: List<ImageUser>
     ) : FragmentStateAdapter(fa) {

          /**
           * One page fewer than the number of images, never below zero: 4 images give 3 pages, and
           * 1 or 0 give none.
           */
          override fun getItemCount(): Int = maxOf(0, items.size - 1)

          override fun createFragment(position: Int): Fragment {
               val imagesFragment = ProfileImagesFragment()
               val item = items.getOrNull(position)  // Utiliza getOrNull para evitar IndexOutOfBounds

               val bundle = Bundle().apply {
                    putString("image_id", item?.user_image)
                    // The incidental flag goes under the literal key "false", the same text
                    // IMAGEINCIDENTAL holds, and only when contenidoseguro is "false"; a missing
                    // item gives the string "null".
                    if (contenidoseguro == "false") {
                         putString("false", item?.incidental.toString())
                    }
               }

               imagesFragment.arguments = bundle
               return imagesFragment
          }
     }
}
