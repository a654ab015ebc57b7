/*
 * Sets up process-wide state when the app starts. On creation it removes two leftover preference
 * keys, reads the current internet capability into connected and connectionState, registers a
 * default-network callback, attaches LifecycleStateListener to the process lifecycle and fetches
 * ScopeHolder from a ViewModelStore that the Application owns. SocketViewModel lives in that same
 * store and is created on first access. The class also serves as Coil's singleton image loader
 * factory. Its companion holds the singleton instance, in-memory flags, many settings delegated to
 * Preferences2 and a Room database that is built on first use.
 */
package com.obratia.xtudrandroid

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import androidx.room.Room

import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.network.okhttp.OkHttpNetworkFetcherFactory

import com.obratia.xtudrandroid.classes.SocketViewModel
import com.obratia.xtudrandroid.database.AppDatabase

import java.util.concurrent.Executors

import unnamed.AppPreferences
import unnamed.ApplicationProvider
import unnamed.ConnectivityCallback
import unnamed.LazyProvider
import unnamed.LazyValue2
import unnamed.LifecycleStateListener
import unnamed.Preferences2
import unnamed.ScopeHolder

/**
 * The Application object is also the SingletonImageLoader.Factory, so Coil asks it for the shared
 * loader through newImageLoader.
 */
class Xtudr : Application(), LifecycleObserver, SingletonImageLoader.Factory {

    internal var scopeJob: Job? = null
    private lateinit var appViewModel: ScopeHolder
    /**
     * The Application owns this store instead of an activity, so the view models in it are shared
     * across screens and are only cleared in onTerminate.
     */
    private val viewModelStore: ViewModelStore
    private val lifecycleListener: LifecycleStateListener

    /**
     * The signed-in user's socket, in the same store as ScopeHolder: LifecycleStateListener opens
     * it on ON_START and closes it on ON_STOP; GridActivity opens it after a log-in.
     */
    internal val socketViewModel: SocketViewModel by lazy {
        // ViewModelProvider returns the instance already held in viewModelStore for this class, so
        // this call and any other lookup of SocketViewModel in the same store get one shared
        // object.
        ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(this))[SocketViewModel::class.java]
    }

    /**
     * instance is assigned during construction, before onCreate runs, so companion members that
     * read it work from onCreate onward. applicationContext() also needs the base context, which
     * Android attaches before onCreate.
     */
    init {
        instance = this
        viewModelStore = ViewModelStore()
        lifecycleListener = LifecycleStateListener(this, 2.toByte())
    }


    /**
     * Only one fetcher is registered, for network URIs; the interceptor, mapper, keyer and decoder
     * lists stay empty.
     */
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        // Coil calls this factory to create the shared loader, so these settings apply to every
        // image loaded through SingletonImageLoader.
        val builder = ImageLoader.Builder(context)

        // Registro de componentes: solo se añade el fetcher de red
        val networkFetcher = OkHttpNetworkFetcherFactory(callFactory = LazyProvider(16.toByte()))
        // The fetcher is keyed by coil3.Uri, so it handles requests whose data maps to that type.
        builder.components(ComponentRegistry.Builder().add(networkFetcher, Uri::class).build())

        builder.memoryCache(LazyProvider(17.toByte()))
        builder.diskCache(ApplicationProvider(this, 1.toByte()))

        return builder.build()
    }

    override fun onCreate() {

        // super.onCreate runs first, before any preference, network or lifecycle work.
        super.onCreate()

        preferenceStore.preferences.all

        // The contains checks skip the edit when neither key is present. When either key exists,
        // both removals go into one editor, and apply writes them asynchronously. The signup
        // password itself is kept only in memory, in signupPassword.
        if (preferenceStore.preferences.contains("usuariosignup_password") || preferenceStore.preferences.contains("tenemosconexion")) preferenceStore.preferences.edit().remove("usuariosignup_password").remove("tenemosconexion").apply()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkCapabilities returns null when there is no active network. The == true
        // comparison turns that null into false, so being offline gives connected = false instead
        // of an exception.
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        connected = activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        // connectionState starts at false and connected starts at true. This line makes both hold
        // the measured value before anything else in onCreate runs.
        connectionState.value = connected

        // The callback follows the system's default network only, and it receives the same
        // ConnectivityManager used for the first reading above.
        connectivityManager.registerDefaultNetworkCallback(ConnectivityCallback(connectivityManager))

        // A newly added observer is brought up to the process's current lifecycle state, so the
        // listener still gets the events up to that state even though it is added after process
        // start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)

        // ScopeHolder comes from the same store as socketViewModel. Because appViewModel is
        // lateinit, reading it before this line throws.
        appViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(this@Xtudr)
        )[ScopeHolder::class.java]

    }

    override fun onTerminate() {
        super.onTerminate()
        // Clearing the store calls onCleared on each view model it holds, including ScopeHolder
        // and SocketViewModel if they were created.
        viewModelStore.clear()
    }

    /**
     * Companion members live for the whole process. The plain vars reset to their initializers on
     * every process start. The Preferences2-delegated vars take a key, an initial value of the
     * property's type and two further arguments that are the same in every declaration here.
     */
    companion object {

        private val preferenceStore = AppPreferences()
        /**
         * LazyValue2 defers creating the SharedPreferences until the first read of this property.
         */
        val preferences: SharedPreferences by LazyValue2(LazyProvider(14.toByte()))

        lateinit var instance: Xtudr

        /**
         * This throws UninitializedPropertyAccessException if called before the Xtudr constructor
         * has run, because instance is lateinit.
         */
        fun applicationContext(): Context = instance.applicationContext

        /**
         * Each intent carries only an action string. It is created once and shared by every caller
         * in the process.
         */
        val refreshSessionIntent = Intent("com.obratia.xtudrandroid.REFRESCA_SESSION")

        val noEcosystemIntent = Intent("com.obratia.xtudrandroid.NO_ECOSISTEMA")

        var launchCount = 0
        var refreshPending = false
        var isLoadingGrid = false
        var noLocationPermission = false
        var unlimitedPurchased = false
        var usuarioNumensajes = 0
        var usarioNumepones = 0
        var usuarioRegalo = false
        var canSwipeDown by Preferences2<Boolean>("usuariopuedehacerswipedown", true, 20.toByte(), false)
        var verificationShown by Preferences2<Boolean>("usuariosehamostradoverificacion", false, 20.toByte(), false)
        var subVerified by Preferences2<String>("usuariosubverified", "false", 20.toByte(), false)
        var initialized = false
        var flagY = false

        var message = ""
        /**
         * Id of the user whose conversation is open, empty when none is.
         */
        var conversando = ""
        @Volatile
        var connected = true
        var openCount = 0
        var mode: Byte = 1

        /**
         * Session fields default to empty strings, so an empty userId or userToken is what a
         * reader sees before any value is stored.
         */
        var userId by Preferences2<String>("usuarioID", "", 20.toByte(), false)
        var userToken by Preferences2<String>("usuarioToken", "", 20.toByte(), false)
        var userSafe by Preferences2<Boolean>("usuarioSafe", false, 20.toByte(), false)
        var photoToken by Preferences2<String>("tokenFoto", "", 20.toByte(), false)

        var keepScreenOn by Preferences2<Boolean>("usuariopantallaon", true, 20.toByte(), false)
        var soundEnabled by Preferences2<Boolean>("usuarioSonido", true, 20.toByte(), false)
        var vibrationEnabled by Preferences2<Boolean>("usuariovibra", true, 20.toByte(), false)
        var proUser by Preferences2<Boolean>("usuarioPro", false, 20.toByte(), false)
        var located by Preferences2<Boolean>("usuariolocated", false, 20.toByte(), false)
        var openTimes by Preferences2<Int>("usuarioopentimes", 0, 20.toByte(), false)

        /**
         * Every string filter starts from the same literal default. The metric and imperial weight
         * and height bounds are stored under separate keys, so each unit has its own stored value.
         */
        var filterSafe by Preferences2<String>("usuariofilter_safe", "Cualquiera", 20.toByte(), false)
        var filterRole by Preferences2<String>("usuariofilter_role", "Cualquiera", 20.toByte(), false)
        var filterEthnicity by Preferences2<String>("usuariofilter_ethnicy", "Cualquiera", 20.toByte(), false)
        var filterBody by Preferences2<String>("usuariofilter_body", "Cualquiera", 20.toByte(), false)
        var filterWeightMax by Preferences2<String>("usuariofilter_peso_max", "Cualquiera", 20.toByte(), false)
        var filterWeightMaxImperial by Preferences2<String>("usuariofilter_peso_max_imperial", "Cualquiera", 20.toByte(), false)
        var filterWeightMin by Preferences2<String>("usuariofilter_peso_min", "Cualquiera", 20.toByte(), false)
        var filterWeightMinImperial by Preferences2<String>("usuariofilter_peso_min_imperial", "Cualquiera", 20.toByte(), false)
        var filterHeightMaxImperial by Preferences2<String>("usuariofilter_altura_max_imperial", "Cualquiera", 20.toByte(), false)
        var filterHeightMax by Preferences2<String>("usuariofilter_altura_max", "Cualquiera", 20.toByte(), false)
        var filterHeightMinImperial by Preferences2<String>("usuariofilter_altura_min_imperial", "Cualquiera", 20.toByte(), false)
        var filterHeightMin by Preferences2<String>("usuariofilter_altura_min", "Cualquiera", 20.toByte(), false)
        var filterAgeMax by Preferences2<String>("usuariofilter_edad_max", "Cualquiera", 20.toByte(), false)
        var filterAgeMin by Preferences2<String>("usuariofilter_edad_min", "Cualquiera", 20.toByte(), false)
        var filterCondition by Preferences2<String>("usuariofilter_condition", "Cualquiera", 20.toByte(), false)

        /**
         * The boolean filters default to false.
         */
        var filterRecent by Preferences2<Boolean>("usuariofilter_recientes", false, 20.toByte(), false)
        var filterPicture by Preferences2<Boolean>("usuariofilter_picture", false, 20.toByte(), false)
        var filterConnected by Preferences2<Boolean>("usuariofilter_conectados", false, 20.toByte(), false)
        var filterName by Preferences2<String>("usuariofilter_name", "Cualquiera", 20.toByte(), false)
        var filterDescription by Preferences2<String>("usuariofilter_descripcion", "Cualquiera", 20.toByte(), false)
        var filterVerified by Preferences2<Boolean>("usuariofilter_verificados", false, 20.toByte(), false)

        var userSystem by Preferences2<String>("usuariouser_system", "", 20.toByte(), false)
        var userSystemInternal by Preferences2<String>("usuariouser_system_internal", "", 20.toByte(), false)
        var lifetimeMember by Preferences2<Boolean>("usuarioes_vitalicio", false, 20.toByte(), false)
        var unlimitedMember by Preferences2<Boolean>("usuarioes_unlimited", false, 20.toByte(), false)
        var invisibleMode by Preferences2<Boolean>("usuarioes_invisible", false, 20.toByte(), false)

        var travelZone by Preferences2<String>("usuarioviaje_zona", "nil", 20.toByte(), false)
        var travelLongitude by Preferences2<String>("usuarioviaje_longitud", "0.0", 20.toByte(), false)
        var travelLatitude by Preferences2<String>("usuarioviaje_latitud", "0.0", 20.toByte(), false)

        var longitude by Preferences2<String>("usuariolongitude", "0.0", 20.toByte(), false)
        var latitude by Preferences2<String>("usuariolatitude", "0.0", 20.toByte(), false)

        var userDescription by Preferences2<String>("usuariouser_description", "", 20.toByte(), false)
        var userNickname by Preferences2<String>("usuariouser_nickname", "", 20.toByte(), false)

        var maxDaysConnected by Preferences2<String>("usuariomaxDaysConnected", "1", 20.toByte(), false)

        var maxProfiles by Preferences2<String>("usuariomaxProfiles", "99", 20.toByte(), false)

        var menuOpen by Preferences2<Boolean>("usuariomenu_abierto", false, 20.toByte(), false)

        var selectedValue by Preferences2<String>("usuarioselectedValue", "", 20.toByte(), false)

        /**
         * No type argument is given here, so the type is inferred from the Int default 0.
         */
        var selectedObject by Preferences2("usuarioselectedObject", 0, 20.toByte(), false)

        var isFromRemote by Preferences2<Boolean>("usuariois_from_remote", false, 20.toByte(), false)

        var userCondition by Preferences2<String>("usuariouser_condition", "", 20.toByte(), false)
        var userPrivacy by Preferences2<String>("usuariouser_privacy", "1", 20.toByte(), false)
        var userEmail by Preferences2<String>("usuariouser_email", "", 20.toByte(), false)
        var userSafety by Preferences2<String>("usuariouser_safe", "", 20.toByte(), false)
        var userRole by Preferences2<String>("usuariouser_role", "", 20.toByte(), false)
        var userEthnicity by Preferences2<String>("usuariouser_ethnicy", "", 20.toByte(), false)
        var userBody by Preferences2<String>("usuariouser_body", "", 20.toByte(), false)
        /**
         * Body measurements are kept as strings, each with its own non-empty default.
         */
        var userWeight by Preferences2<String>("usuariouser_weight", "40", 20.toByte(), false)
        var userWeightImperial by Preferences2<String>("usuariouser_weight_imperial", "88", 20.toByte(), false)
        var userHeight by Preferences2<String>("usuariouser_height", "140", 20.toByte(), false)
        var userHeightImperial by Preferences2<String>("usuariouser_height_imperial", "0", 20.toByte(), false)
        var userHeightFeet by Preferences2<String>("usuariouser_height_feet", "4", 20.toByte(), false)
        var userHeightInches by Preferences2<String>("usuariouser_height_inches", "120", 20.toByte(), false)
        var userBirthdate by Preferences2<String>("usuariouser_birthdate", "1980-08-08", 20.toByte(), false)

        var userImage by Preferences2<String>("usuariouser_image", "", 20.toByte(), false)
        var userPending by Preferences2<String>("usuariouser_pending", "", 20.toByte(), false)

        var recipientId by Preferences2<String>("usuariodestinatario_id", "", 20.toByte(), false)
        var selectedHash by Preferences2<String>("usuarioseleccionadahash", "", 20.toByte(), false)
        var lastAudio by Preferences2<String>("usuariolastAudio", "", 20.toByte(), false)
        var selectedText by Preferences2<String>("usuariotextoseleccionado", "", 20.toByte(), false)
        var selectedTextSecondary by Preferences2<String>("usuariotextosideleccionado", "", 20.toByte(), false)

        var hiddenDistance by Preferences2<Boolean>("usuariooculto_distancia", false, 20.toByte(), false)

        var signupNickname by Preferences2<String>("usuariosignup_nickname", "", 20.toByte(), false)
        var signupEmail by Preferences2<String>("usuariosignup_email", "", 20.toByte(), false)
        /**
         * signupPassword and signupNote are plain fields, not preferences, so they are lost when
         * the process ends.
         */
        var signupPassword = ""
        var signupNote = ""
        /**
         * Text of the signup screen's back link once a step is done; none is set in this version.
         */
        var btnNextBack = ""
        var signupBirthdate by Preferences2<String>("usuariosignup_birthdate", "", 20.toByte(), false)

        /**
         * This key differs from hiddenDistance's key in one letter, so the two properties are
         * stored and read independently.
         */
        var distanceHidden by Preferences2<Boolean>("usuariooculta_distancia", false, 20.toByte(), false)
        var showInExplore by Preferences2<Boolean>("usuarioaparece_explorar", true, 20.toByte(), false)

        var allConversations by Preferences2<Boolean>("usuariotodas_conv",false, 20.toByte(), false)

        var newNotifications by Preferences2<Boolean>("usuarionotificacionesnew2",false, 20.toByte(), false)
        var replyText by Preferences2<String>("usuariotexto_reply","", 20.toByte(), false)
        var chatNotifications by Preferences2<Boolean>("usuarionotifchat2",true, 20.toByte(), false)
        var promoNotifications by Preferences2<Boolean>("usuarionotifpromo2",true, 20.toByte(), false)

        var currentVersion by Preferences2<String>("usuarioversionactual", "", 20.toByte(), false)
        var titleSocket by Preferences2<String>("usuariotitusocket", "", 20.toByte(), false)
        var messageSocket by Preferences2<String>("usuariomensasocket", "", 20.toByte(), false)
        var imageSocket by Preferences2<String>("usuarioimagesocket", "", 20.toByte(), false)
        var statusSocket by Preferences2<String>("usuariostatussocket", "", 20.toByte(), false)
        var conversationSocket by Preferences2<String>("usuarioconvsocket", "", 20.toByte(), false)
        var profileSocket by Preferences2<String>("usuarioprofilesocket", "", 20.toByte(), false)

        // Flow para actualizar la UI dinámicamente según la conexión
        val connectionState = MutableStateFlow(false)

        /**
         * connectionFlow refers to the same MutableStateFlow, not a read-only view. A write
         * through either name reaches the same collectors.
         */
        val connectionFlow = connectionState

        /**
         * Built on first access through LazyValue2.
         */
        val dialogParams: ImageLoader.Builder by LazyValue2(LazyProvider(15.toByte()))

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses still build a
         * single database. The application instance is used as its context, and queries that Room
         * runs on its query executor are serialized on one background thread.
         */
        val database: AppDatabase by lazy {
            Room.databaseBuilder(instance, AppDatabase::class.java, "app_database")
                .setQueryExecutor(Executors.newSingleThreadExecutor()).build()
        }
    }

}
