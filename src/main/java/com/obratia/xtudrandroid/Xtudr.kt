package com.obratia.xtudrandroid

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.AppPreferences
import unnamed.ApplicationProvider
import unnamed.CollectionUtils
import unnamed.ComponentBinding
import unnamed.ComponentRegistry
import unnamed.ConnectivityCallback
import unnamed.DialogParams
import unnamed.EngineFactory
import unnamed.ImageFetcher
import unnamed.ImageSource
import unnamed.LazyProvider
import unnamed.LazyValue2
import unnamed.LifecycleStateListener
import unnamed.Preferences2
import unnamed.RealImageLoader
import unnamed.ScopeHolder
import unnamed.SwitchingTask

class Xtudr : Application(), LifecycleObserver, EngineFactory {

    private var scopeJob: Job? = null
    private lateinit var appViewModel: ScopeHolder
    private val viewModelStore: ViewModelStore
    private val lifecycleListener: LifecycleStateListener

    init {
        // Set during construction, before onCreate runs. Reading instance before the Application
        // object exists throws UninitializedPropertyAccessException.
        instance = this
        viewModelStore = ViewModelStore()
        // Built here but attached to the process lifecycle only in onCreate.
        lifecycleListener = LifecycleStateListener(this, 2.toByte())
    }


    /**
     * Only one fetcher is registered, for ImageSource; the interceptor, mapper, keyer and decoder
     * lists stay empty.
     */
    override fun createConfiguration(context: Context): RealImageLoader {
        val builder = DialogParams(context, 7.toByte())

        // Registro de componentes: solo se añade el fetcher de red
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetcherFactories = ArrayList<Any>()
        val decoderFactories = ArrayList<Any>()
        val networkFetcher = ImageFetcher(SwitchingTask(LazyProvider(16.toByte()), 28.toByte()))
        fetcherFactories.add(ComponentBinding(networkFetcher, ImageSource::class, 4.toByte()))
        builder.componentRegistry = ComponentRegistry(
            CollectionUtils.toImmutableList(interceptors),
            CollectionUtils.toImmutableList(mappers),
            CollectionUtils.toImmutableList(keyers),
            CollectionUtils.toImmutableList(fetcherFactories),
            CollectionUtils.toImmutableList(decoderFactories)
        )

        builder.memoryCacheLazy = LazyValue2(LazyProvider(17.toByte()))
        builder.diskCacheLazy = LazyValue2(ApplicationProvider(this, 1.toByte()))

        return builder.build()
    }

    override fun onCreate() {

        super.onCreate()

        preferenceStore.preferences.all

        // Neither key has a Preferences2 field below, so any value left under either is deleted on
        // every process start. The contains check avoids opening an editor when both are absent.
        if (preferenceStore.preferences.contains("usuariosignup_password") || preferenceStore.preferences.contains("tenemosconexion")) preferenceStore.preferences.edit().remove("usuariosignup_password").remove("tenemosconexion").apply()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network the capabilities are null; comparing with true turns that null
        // into false instead of throwing.
        connected = activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        // Seeds the flow before the network callback is registered, so anything the callback
        // writes later lands after this snapshot instead of being overwritten by it.
        connectionState.value = connected

        connectivityManager.registerDefaultNetworkCallback(ConnectivityCallback(connectivityManager))

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)

        // The store belongs to the Application, so this ScopeHolder lasts for the whole process,
        // and asking a provider on this store again returns the same instance.
        appViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(this@Xtudr)
        )[ScopeHolder::class.java]

    }

    /**
     * The platform calls onTerminate only in emulated processes, not on production devices, so
     * there the store is normally never cleared and ScopeHolder lives until the process dies.
     */
    override fun onTerminate() {
        super.onTerminate()
        viewModelStore.clear()
    }

    companion object {

        private val preferenceStore = AppPreferences()
        val preferences by LazyValue2(LazyProvider(14.toByte()))

        lateinit var instance: Xtudr

        /**
         * One shared Intent object per action, so extras added by one sender stay on it for every
         * later sender.
         */
        val refreshSessionIntent = Intent("com.obratia.xtudrandroid.REFRESCA_SESSION")

        val noEcosystemIntent = Intent("com.obratia.xtudrandroid.NO_ECOSISTEMA")

        /**
         * These plain fields have no stored key and return to their initial values on each process
         * start.
         */
        var launchCount = 0
        var refreshPending = false
        val canSwipeDown = Preferences2<Boolean>("usuariopuedehacerswipedown", true, 20.toByte(), false)
        val verificationShown = Preferences2<Boolean>("usuariosehamostradoverificacion", false, 20.toByte(), false)
        /**
         * Kept as the string "false" rather than a Boolean, so checks have to compare text.
         */
        val subVerified = Preferences2<String>("usuariosubverified", "false", 20.toByte(), false)
        var initialized = false
        var flagY = false

        var message = ""
        /**
         * Volatile so a write made on one thread is seen by readers on others. It reads true until
         * onCreate stores the first real check.
         */
        @Volatile
        var connected = true
        var openCount = 0
        var mode: Byte = 1

        val userId = Preferences2<String>("usuarioID", "", 20.toByte(), false)
        val userToken = Preferences2<String>("usuarioToken", "", 20.toByte(), false)
        val userSafe = Preferences2<Boolean>("usuarioSafe", false, 20.toByte(), false)
        val photoToken = Preferences2<String>("tokenFoto", "", 20.toByte(), false)

        val keepScreenOn = Preferences2<Boolean>("usuariopantallaon", true, 20.toByte(), false)
        val soundEnabled = Preferences2<Boolean>("usuarioSonido", true, 20.toByte(), false)
        val vibrationEnabled = Preferences2<Boolean>("usuariovibra", true, 20.toByte(), false)
        val proUser = Preferences2<Boolean>("usuarioPro", false, 20.toByte(), false)
        val located = Preferences2<Boolean>("usuariolocated", false, 20.toByte(), false)
        val openTimes = Preferences2<Int>("usuarioopentimes", 0, 20.toByte(), false)

        /**
         * String filters that were never set read back as "Cualquiera", not as an empty string.
         */
        val filterSafe = Preferences2<String>("usuariofilter_safe", "Cualquiera", 20.toByte(), false)
        val filterRole = Preferences2<String>("usuariofilter_role", "Cualquiera", 20.toByte(), false)
        /**
         * The key is spelled "ethnicy"; stored values are found only under this exact string.
         */
        val filterEthnicity = Preferences2<String>("usuariofilter_ethnicy", "Cualquiera", 20.toByte(), false)
        val filterBody = Preferences2<String>("usuariofilter_body", "Cualquiera", 20.toByte(), false)
        val filterWeightMax = Preferences2<String>("usuariofilter_peso_max", "Cualquiera", 20.toByte(), false)
        val filterWeightMaxImperial = Preferences2<String>("usuariofilter_peso_max_imperial", "Cualquiera", 20.toByte(), false)
        val filterWeightMin = Preferences2<String>("usuariofilter_peso_min", "Cualquiera", 20.toByte(), false)
        val filterWeightMinImperial = Preferences2<String>("usuariofilter_peso_min_imperial", "Cualquiera", 20.toByte(), false)
        val filterHeightMaxImperial = Preferences2<String>("usuariofilter_altura_max_imperial", "Cualquiera", 20.toByte(), false)
        val filterHeightMax = Preferences2<String>("usuariofilter_altura_max", "Cualquiera", 20.toByte(), false)
        val filterHeightMinImperial = Preferences2<String>("usuariofilter_altura_min_imperial", "Cualquiera", 20.toByte(), false)
        val filterHeightMin = Preferences2<String>("usuariofilter_altura_min", "Cualquiera", 20.toByte(), false)
        val filterAgeMax = Preferences2<String>("usuariofilter_edad_max", "Cualquiera", 20.toByte(), false)
        val filterAgeMin = Preferences2<String>("usuariofilter_edad_min", "Cualquiera", 20.toByte(), false)
        val filterCondition = Preferences2<String>("usuariofilter_condition", "Cualquiera", 20.toByte(), false)

        val filterRecent = Preferences2<Boolean>("usuariofilter_recientes", false, 20.toByte(), false)
        val filterPicture = Preferences2<Boolean>("usuariofilter_picture", false, 20.toByte(), false)
        val filterConnected = Preferences2<Boolean>("usuariofilter_conectados", false, 20.toByte(), false)
        val filterName = Preferences2<String>("usuariofilter_name", "Cualquiera", 20.toByte(), false)
        val filterDescription = Preferences2<String>("usuariofilter_descripcion", "Cualquiera", 20.toByte(), false)
        val filterVerified = Preferences2<Boolean>("usuariofilter_verificados", false, 20.toByte(), false)

        val userSystem = Preferences2<String>("usuariouser_system", "", 20.toByte(), false)
        val userSystemInternal = Preferences2<String>("usuariouser_system_internal", "", 20.toByte(), false)
        val lifetimeMember = Preferences2<Boolean>("usuarioes_vitalicio", false, 20.toByte(), false)
        val unlimitedMember = Preferences2<Boolean>("usuarioes_unlimited", false, 20.toByte(), false)
        val invisibleMode = Preferences2<Boolean>("usuarioes_invisible", false, 20.toByte(), false)

        val travelZone = Preferences2<String>("usuarioviaje_zona", "nil", 20.toByte(), false)
        /**
         * Coordinates are kept as strings. The "0.0" defaults parse as zero, and the zone default
         * is the text "nil".
         */
        val travelLongitude = Preferences2<String>("usuarioviaje_longitud", "0.0", 20.toByte(), false)
        val travelLatitude = Preferences2<String>("usuarioviaje_latitud", "0.0", 20.toByte(), false)

        val longitude = Preferences2<String>("usuariolongitude", "0.0", 20.toByte(), false)
        val latitude = Preferences2<String>("usuariolatitude", "0.0", 20.toByte(), false)

        val userDescription = Preferences2<String>("usuariouser_description", "", 20.toByte(), false)
        val userNickname = Preferences2<String>("usuariouser_nickname", "", 20.toByte(), false)

        val maxDaysConnected = Preferences2<String>("usuariomaxDaysConnected", "1", 20.toByte(), false)

        val maxProfiles = Preferences2<String>("usuariomaxProfiles", "99", 20.toByte(), false)

        val menuOpen = Preferences2<Boolean>("usuariomenu_abierto", false, 20.toByte(), false)

        val selectedValue = Preferences2<String>("usuarioselectedValue", "", 20.toByte(), false)

        val selectedObject = Preferences2("usuarioselectedObject", 0, 20.toByte(), false)

        val isFromRemote = Preferences2<Boolean>("usuariois_from_remote", false, 20.toByte(), false)

        val userCondition = Preferences2<String>("usuariouser_condition", "", 20.toByte(), false)
        val userPrivacy = Preferences2<String>("usuariouser_privacy", "1", 20.toByte(), false)
        val userEmail = Preferences2<String>("usuariouser_email", "", 20.toByte(), false)
        val userSafety = Preferences2<String>("usuariouser_safe", "", 20.toByte(), false)
        val userRole = Preferences2<String>("usuariouser_role", "", 20.toByte(), false)
        val userEthnicity = Preferences2<String>("usuariouser_ethnicy", "", 20.toByte(), false)
        val userBody = Preferences2<String>("usuariouser_body", "", 20.toByte(), false)
        val userWeight = Preferences2<String>("usuariouser_weight", "40", 20.toByte(), false)
        /**
         * The imperial default matches the metric one: 40 kg × 2.2046 ≈ 88 lb.
         */
        val userWeightImperial = Preferences2<String>("usuariouser_weight_imperial", "88", 20.toByte(), false)
        val userHeight = Preferences2<String>("usuariouser_height", "140", 20.toByte(), false)
        val userHeightImperial = Preferences2<String>("usuariouser_height_imperial", "0", 20.toByte(), false)
        val userHeightFeet = Preferences2<String>("usuariouser_height_feet", "4", 20.toByte(), false)
        val userHeightInches = Preferences2<String>("usuariouser_height_inches", "120", 20.toByte(), false)
        val userBirthdate = Preferences2<String>("usuariouser_birthdate", "1980-08-08", 20.toByte(), false)

        val userImage = Preferences2<String>("usuariouser_image", "", 20.toByte(), false)
        val userPending = Preferences2<String>("usuariouser_pending", "", 20.toByte(), false)

        val recipientId = Preferences2<String>("usuariodestinatario_id", "", 20.toByte(), false)
        val selectedHash = Preferences2<String>("usuarioseleccionadahash", "", 20.toByte(), false)
        val lastAudio = Preferences2<String>("usuariolastAudio", "", 20.toByte(), false)
        val selectedText = Preferences2<String>("usuariotextoseleccionado", "", 20.toByte(), false)
        val selectedTextSecondary = Preferences2<String>("usuariotextosideleccionado", "", 20.toByte(), false)

        val hiddenDistance = Preferences2<Boolean>("usuariooculto_distancia", false, 20.toByte(), false)

        val signupNickname = Preferences2<String>("usuariosignup_nickname", "", 20.toByte(), false)
        val signupEmail = Preferences2<String>("usuariosignup_email", "", 20.toByte(), false)
        /**
         * Held only in memory, so it is lost when the process ends; onCreate also removes any copy
         * stored under usuariosignup_password.
         */
        var signupPassword = ""
        var signupNote = ""
        val signupBirthdate = Preferences2<String>("usuariosignup_birthdate", "", 20.toByte(), false)

        /**
         * This key differs from the one used by hiddenDistance by a single letter ("oculta" vs
         * "oculto"), so the two read and write separate stored values.
         */
        val distanceHidden = Preferences2<Boolean>("usuariooculta_distancia", false, 20.toByte(), false)
        val showInExplore = Preferences2<Boolean>("usuarioaparece_explorar", true, 20.toByte(), false)

        val allConversations = Preferences2<Boolean>("usuariotodas_conv",false, 20.toByte(), false)

        val newNotifications = Preferences2<Boolean>("usuarionotificacionesnew2",false, 20.toByte(), false)
        val replyText = Preferences2<String>("usuariotexto_reply","", 20.toByte(), false)
        val chatNotifications = Preferences2<Boolean>("usuarionotifchat2",true, 20.toByte(), false)
        val promoNotifications = Preferences2<Boolean>("usuarionotifpromo2",true, 20.toByte(), false)

        val currentVersion = Preferences2<String>("usuarioversionactual", "", 20.toByte(), false)
        val titleSocket = Preferences2<String>("usuariotitusocket", "", 20.toByte(), false)
        val messageSocket = Preferences2<String>("usuariomensasocket", "", 20.toByte(), false)
        val imageSocket = Preferences2<String>("usuarioimagesocket", "", 20.toByte(), false)
        val statusSocket = Preferences2<String>("usuariostatussocket", "", 20.toByte(), false)
        val conversationSocket = Preferences2<String>("usuarioconvsocket", "", 20.toByte(), false)
        val profileSocket = Preferences2<String>("usuarioprofilesocket", "", 20.toByte(), false)

        // Flow para actualizar la UI dinámicamente según la conexión
        val connectionState = MutableStateFlow(false)

        /**
         * This is the same object as connectionState, not a read-only view, so a value set through
         * either name reaches every collector.
         */
        val connectionFlow = connectionState

        val dialogParams by LazyValue2(LazyProvider(15.toByte()))
    }

}
