/*
 * Runs one of twenty-three suspending background jobs, picked by the byte `kind` and fed by the
 * untyped `extra` and `target` fields (and, for two kinds, by the `receiver` passed to `invoke`).
 * Many jobs make a blocking OkHttp call through Firebase Performance's wrapper, parse the body
 * with Gson or `JSONObject`, and hand the result to the main thread with
 * `withContext(Dispatchers.Main, ...)` using helper coroutine objects. Other jobs push list
 * changes onto adapter channels, run Room queries or transactions, drain a channel, or manage
 * Firebase Sessions state. The `kind` must match the runtime types of `extra` and `target`, or the
 * cast in `invoke` throws `ClassCastException`. Several jobs also read or write the shared global
 * prefs object.
 */
package unnamed

import android.database.SQLException
import android.location.Address
import android.util.Log
import android.widget.Button
import androidx.room.util.performSuspending
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.BloqueadoActivity
import com.obratia.xtudrandroid.BloqueadosActivity
import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.BloqueadoUser
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.coroutines.executeAsync
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/**
 * Holds only the dispatch byte and two untyped payloads. The private constructor is reached only
 * through the two secondary constructors below.
 */
class AppTaskLambda private constructor(
    val kind: Byte,
    val extra: Any?,
    val target: Any?
) : suspend (Any?) -> Any? {

    /**
     * Leaves `extra` null and discards `completion`, so this form suits only kinds that read
     * nothing but `target`.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, kind: Byte) : this(kind, null, target)

    /**
     * The `completion` argument is dropped here as well. Every kind that casts `extra` must be
     * built through this form.
     */
    constructor(extra: Any?, target: Any?, completion: Continuation<Any?>?, kind: Byte) : this(kind, extra, target)

    /**
     * Dispatches on `kind`; `receiver` is used only by kind 18 and by the default branch. Any
     * value outside 0–21, including a negative byte, falls to the default branch. The result is
     * `Unit` for most kinds, the unread total (`Int`) for kind 14 and a `Set` for the default
     * branch.
     */
    override suspend fun invoke(
        receiver: Any?
    ): Any? = when (kind.toInt()) {

        0 -> updateSubscription(target as VisitStatsViewModel)

        1 -> collectPracticeRecords(
            extra as RecordDao,
            target as VisitStatsViewModel
        )

        2 -> syncFollowList(
            extra as UserGridAdapter,
            target as List<*>?
        )

        3 -> syncFollowListSecond(
            extra as UserGridAdapter2,
            target as List<*>?
        )

        // Unlike kinds 2, 3 and 5, this cast is to a non-null list, so a null target makes the
        // cast throw instead of clearing the adapter.
        4 -> syncFollowListThird(
            extra as ConversationAdapter,
            target as List<*>
        )

        5 -> syncFollowListFourth(
            extra as UserGridAdapter3,
            target as List<*>?
        )

        6 -> loadAlbumImages(target as AlbumActivity)

        7 -> blockUser(
            extra as BloqueadoActivity,
            target as ChatSocket?
        )

        8 -> loadBlockedUsers(target as BloqueadosActivity)

        9 -> loadConversation(
            extra as ConversacionesActivity,
            target as ConversationUser
        )

        // Only `extra` is read; whatever is in `target` is ignored.
        10 -> listenToLifecycle(extra as SessionInitializer)

        11 -> loadGridForCurrentUser(
            extra as GridActivity,
            target as String
        )

        // Argument roles are swapped compared with the other two-value kinds: the activity comes
        // from `target` and the coordinate pair from `extra`.
        12 -> resolveLocality(
            target as GridActivity,
            extra as Pair<Double, Double>
        )

        13 -> runStartupSequence(target as GridActivity)

        14 -> sumUnreadMessages(target as MessagesRepository)

        15 -> loadUserImages(target as OptionsActivity)

        16 -> checkNameAvailability(
            extra as String,
            target as NameOptionsFragment
        )

        17 -> loadPrivateImages(target as SignupNameDialog)

        // The flow collector arrives as the invocation argument, not from the stored fields, so
        // this kind must be invoked as a flow builder block.
        18 -> loadPracticeResults(
            target as ResultPracticaActivity,
            receiver as FlowCollector<List<GridUser>?>
        )

        19 -> updateSessionData(
            extra as NearbyProfilesViewModel,
            target as SessionRecord
        )

        20 -> validateUsername(
            target as SearchDialog,
            extra as String
        )

        21 -> collectChannel(target as SensorChannelHost)

        else -> collectSessionSubscribers(
            target as SessionSubscribers,
            receiver as TransactionConnection
        )
    }

    // 0 — Actualiza la suscripcion y entrega la respuesta en el hilo principal.
    private suspend fun updateSubscription(owner: VisitStatsViewModel) {
        // Any exception, including one thrown by the success hand-off itself, routes to the
        // failure callback on the main thread.
        try {
            val request = Request.Builder()
                .url("https://www.service.example/suscripciones/actualizaap/60000003")
                .build()
            val client = owner.client

            // The main-thread hand-off runs inside `use`, so the response stays open until that
            // callback returns and is closed afterwards. The call itself blocks whatever
            // dispatcher the caller is running on.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                val body = response.body.string()
                withContext(Dispatchers.Main, ResponseCoroutine(body, owner, null, 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main, ActionCoroutine(owner, null, 0))
        }
    }

    // 1 — Lee los registros de la base de datos y los entrega en el hilo principal.
    private suspend fun collectPracticeRecords(dao: RecordDao, owner: VisitStatsViewModel) {
        try {
            // Runs `QueryBlock(0)` against the DAO's database through Room's suspending helper.
            // The result is cast to a list; any failure, including a bad cast, is swallowed, so
            // the owner then receives nothing at all.
            val records = performSuspending(dao.database, true, false, QueryBlock(0)) as List<*>
            withContext(Dispatchers.Main, RecordsCoroutine(owner, records, null, 1))
        } catch (e: Exception) {
        }
    }

    // 2 — Envia la nueva lista al adaptador, o la orden de vaciarlo.
    private suspend fun syncFollowList(
        adapter: UserGridAdapter,
        items: List<*>?
    ) {
        val current = adapter.listState.items
        // An update is sent only when the new list is non-empty and not equal to the current one.
        // Example: current [a, b] with new [a, b] sends nothing, and new [] with current [] also
        // sends nothing. `send` suspends until the channel accepts the event.
        if (items != null && items.isNotEmpty() && current != items) {
            adapter.events.send(UserGridUpdate(items))
        } else if (items == null || items.isEmpty()) {
            // A clear is sent only if something is shown, so repeated null or empty inputs produce
            // no events.
            if (current.isNotEmpty()) {
                adapter.events.send(UserGridClear)
            }
        }
    }

    // 3 — Envia la nueva lista al adaptador, o la orden de vaciarlo.
    private suspend fun syncFollowListSecond(
        adapter: UserGridAdapter2,
        items: List<*>?
    ) {
        val current = adapter.listState.items
        // Same rule as kind 2, applied to the second grid adapter and its own event types.
        if (items != null && items.isNotEmpty() && current != items) {
            adapter.events.send(UserGrid2Update(items))
        } else if (items == null || items.isEmpty()) {
            if (current.isNotEmpty()) {
                adapter.events.send(UserGrid2Clear)
            }
        }
    }

    // 4 — Envia la nueva lista al adaptador, o la orden de vaciarlo.
    private suspend fun syncFollowListThird(
        adapter: ConversationAdapter,
        items: List<*>
    ) {
        val current = adapter.listState.items
        // The items are non-null here, so only emptiness decides between update and clear.
        if (items.isNotEmpty() && current != items) {
            adapter.events.send(ConversationListUpdate(items))
        } else if (items.isEmpty()) {
            if (current.isNotEmpty()) {
                adapter.events.send(ConversationListClear)
            }
        }
    }

    // 5 — Envia la nueva lista al adaptador, o la orden de vaciarlo.
    private suspend fun syncFollowListFourth(
        adapter: UserGridAdapter3,
        items: List<*>?
    ) {
        val current = adapter.listState.items
        // Same rule as kind 2, applied to the third grid adapter.
        if (items != null && items.isNotEmpty() && current != items) {
            adapter.events.send(UserGrid3Update(items))
        } else if (items == null || items.isEmpty()) {
            if (current.isNotEmpty()) {
                adapter.events.send(UserGrid3Clear)
            }
        }
    }

    // 6 — Solicita las imagenes del album.
    private suspend fun loadAlbumImages(activity: AlbumActivity) {
        try {
            val urlStr =
                "https://www.service.example/usuarios/app_imagenes_album/${Xtudr.prefs.userToken}/${activity.albumId}"
            val request = Request.Builder().url(urlStr).build()
            val client = OkHolder.instance

            // No status check is made before reading, unlike kinds 8, 15, 16 and 17. An empty body
            // ends the job without notifying the activity.
            val json = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
            if (json.length <= 0) return

            // A parse failure lands in the silent catch, so the activity is left unchanged.
            val list = GsonHolder.instance.fromJson(json, Array<PrivateImage>::class.java).asList()

            // Set on the calling coroutine's thread, before the main-thread hand-off below.
            activity.imageCount = list.size

            // The list is always delivered first, even when empty; the empty-state callback
            // follows only after that delivery has finished.
            withContext(Dispatchers.Main, ResultUpdate(activity, list, null, 1))
            if (list.isEmpty()) {
                withContext(Dispatchers.Main, AlbumActivityCoroutine(activity, null, 1))
            }
        } catch (e: Exception) {
        }
    }

    // 7 — Bloquea a un usuario en dos pasos y avisa por el socket.
    private suspend fun blockUser(
        activity: BloqueadoActivity,
        socket: ChatSocket?
    ) {
        // Step 1 is the gate: an empty body or any exception returns from the whole job, so
        // neither the socket message nor step 2 happens.
        try {
            // `addPathSegments` splits on slashes, so the token and the id each become their own
            // path segment.
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("bloqueados/app_bloquear_new_paso_1/${Xtudr.prefs.userToken}/${activity.blockedId}")
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            val client = OkHolder.instance
            if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length <= 0) {
                return
            }
            // Flag 0 marks completion of step 1; flag 1 below marks step 2.
            withContext(Dispatchers.Main, BloquearCoroutine(activity, null, 0))
        } catch (e: Exception) {
            return
        }

        try {
            // The socket payload carries the sender's user id under "from" and the target id under
            // "bloqueado".
            val json = JSONObject()
            val prefs = Xtudr.prefs
            json.put("from", prefs.userId)
            json.put("bloqueado", activity.blockedId)
            // Sent before the step 2 request, so the peer is notified even if step 2 then fails. A
            // null socket simply skips this message.
            socket?.send("bloquear", json)

            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("bloqueados/app_bloquear_new_paso_2/${prefs.userToken}/${activity.blockedId}")
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            val client = OkHolder.instance
            if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length <= 0) {
                return
            }
            withContext(Dispatchers.Main, BloquearCoroutine(activity, null, 1))
        } catch (e: Exception) {
            return
        }
    }

    // 8 — Obtiene la lista de bloqueados.
    private suspend fun loadBlockedUsers(activity: BloqueadosActivity) {
        try {
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("bloqueados/app_bloqueados/" + Xtudr.prefs.userToken)
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .get()
                .build()

            val client = OkHolder.instance
            val responseBody =
                FirebasePerfOkHttpClient.execute(client.newCall(request))

            // Any status outside 200–299 ends the job silently, with no callback.
            if (!responseBody.isSuccessful) return
            val json = responseBody.body.string()
            if (json.length <= 0) return

            val list = GsonHolder.instance.fromJson(json, Array<BloqueadoUser>::class.java).asList()

            // The list is delivered first; the empty-state action runs afterwards only for an
            // empty list.
            withContext(Dispatchers.Main, ResultUpdate(activity, list, null, 3))

            if (list.isEmpty()) {
                withContext(Dispatchers.Main, OptionsActionCoroutine(activity, null, 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 9 — Carga los mensajes de una conversacion y los muestra si hay alguno.
    private suspend fun loadConversation(
        activity: ConversacionesActivity,
        conversacion: ConversationUser
    ) {
        val viewModel = activity.viewModel
        val messageDest = conversacion.message_dest
        // The query runs on the IO dispatcher. There is no try block, so its exceptions propagate
        // to the caller.
        val messages = withContext(Dispatchers.IO, MessagesQuery(viewModel, messageDest, null, 2)) as List<*>
        if (messages.isEmpty()) return

        withContext(Dispatchers.Main, ConversationLoader(activity, messages, null))
    }

    // 10 — Registra el oyente del ciclo de vida si hay suscriptores y la sesion esta activada.
    private suspend fun listenToLifecycle(initializer: SessionInitializer) {
        val settings = initializer.settings
        val subscribers = SessionDependencies.subscribers()
        // First gate: at least one registered subscriber must have collection enabled.
        if (subscribers.values.none { it.subscriber.isCollectionEnabled() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }

        // Runs before the flags are read, and suspends until it returns.
        settings.updateSettings()
        // The local setting wins over the remote one, and the default is enabled. Example: local
        // null and remote false gives disabled; both null gives enabled.
        val enabled = settings.localSettings.sessionsEnabled()
            ?: settings.remoteSettings.sessionsEnabled()
            ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
            return
        }

        val app = initializer.app
        val listener = LifecycleListener(10)
        // `checkNotDeleted` runs before registration, so a deleted app throws instead of gaining a
        // listener.
        app.checkNotDeleted()
        Preconditions.checkNotNull(listener)
        app.lifecycleListeners.add(listener)
    }

    // 11 — Comprueba el usuario en el repositorio y actualiza el grid.
    private suspend fun loadGridForCurrentUser(
        activity: GridActivity,
        s: String
    ) {
        val repository = activity.repository
        // The repository call runs on IO. A false result leaves the grid untouched.
        val valid = withContext(Dispatchers.IO, RepositoryCall(repository, s, null, 0)) as Boolean
        if (!valid) return

        withContext(Dispatchers.Main, GridActivityTask(s, activity, null))
    }

    // 12 — Guarda la posicion, busca la localidad y recarga el grid.
    private suspend fun resolveLocality(
        activity: GridActivity,
        location: Pair<Double, Double>
    ) {
        val prefs = Xtudr.prefs
        // The coordinates are saved as strings before the lookup, so they persist even if the
        // lookup below throws; there is no try block here.
        prefs.latitude = location.first.toString()
        prefs.longitude = location.second.toString()

        // Address lookup runs on IO. Fallback order: locality, then subAdminArea, then adminArea,
        // else the empty string; a null address also gives "".
        val address = withContext(Dispatchers.IO, ResultUpdate(activity, location, null, 11)) as Address?
        val locality = address?.locality ?: address?.subAdminArea ?: address?.adminArea ?: ""
        Xtudr.prefs.locality = locality

        // The literal "nil" marks that no zone is selected; in that case the button shows the
        // choose-zone prompt instead of the locality.
        val noZone = Xtudr.prefs.selectedZone == "nil"
        val binding = activity.binding
        // This touches views directly, so this kind expects to be invoked on the main thread.
        if (!noZone) {
            (binding.zoneButton as Button).setText(activity.getString(R.string.zona) + " " + locality)
        } else {
            (binding.zoneButton as Button).setText(activity.getString(R.string.eligezona))
        }

        // Clears the displayed list before reloading; a null adapter skips the clear.
        activity.adapter?.submitList(null)

        // Waits 200 ms after the clear before `loadUsers` starts.
        delay(200)
        activity.loadUsers()
    }

    // 13 — Secuencia de arranque del grid.
    private suspend fun runStartupSequence(activity: GridActivity) {
        // Waits 300 ms before `prepareGrid`, which runs on the caller's dispatcher; only the
        // wrapped tasks switch threads.
        delay(300)

        activity.prepareGrid()

        withContext(Dispatchers.Main, GridStartupTask(activity, null, 11))

        // Attaching comes before the status check below, which reads from the same checker.
        activity.statusChecker.attach(activity)

        val prefs = Xtudr.prefs
        val checker = activity.statusChecker
        // The check runs on IO; its Boolean result is stored in prefs before the final main-thread
        // task runs.
        val result = withContext(Dispatchers.IO, StatusCheckTask(checker, null, 15)) as Boolean

        prefs.checkResult = result

        withContext(Dispatchers.Main, GridActivityTask2(activity, null, 12))
    }

    // 14 — Total de mensajes no leidos en las conversaciones.
    private suspend fun sumUnreadMessages(repository: MessagesRepository): Int {
        // Stays 0 when the request or parsing fails, so a failure is indistinguishable from no
        // unread messages.
        var n = 0
        try {
            val url = "https://www.service.example/conversaciones/app_lista_v3/" + repository.userKey
            val request = Request.Builder().url(url).build()
            val client = repository.client
            // `executeAsync` suspends and can be cancelled. `use` closes the response after the
            // total has been computed.
            n = client.newCall(request).executeAsync().use { response ->
                val json = response.body.string()
                if (json.length > 0) {
                    val conversations =
                        withContext(Dispatchers.IO, RepositoryCall(repository, json, null, 2)) as List<*>
                    var total = 0
                    // Adds each conversation's unread count. Example: counts 2, 0 and 5 give 7.
                    for (conversacion in conversations) {
                        total += (conversacion as ConversationUser).message_unread
                    }
                    total
                } else {
                    0
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine stops it instead of quietly returning 0;
            // on the JVM this is the same type coroutines use for cancellation.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return n
    }

    // 15 — Carga hasta cuatro imagenes del perfil y muestra su estado.
    private suspend fun loadUserImages(activity: OptionsActivity) {
        try {
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("usuarios/app_todas_images_user_v2/${Xtudr.prefs.userId}")
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .get()
                .build()

            // Uses the activity's own client and Gson instance instead of the shared holders.
            val client = activity.client
            val call = client.newCall(request)

            val responseBody =
                FirebasePerfOkHttpClient.execute(call)

            if (!responseBody.isSuccessful) return
            val json = responseBody.body.string()
            if (json.length <= 0) return

            val list = activity.gson.fromJson(json, Array<ImageUser>::class.java).asList()

            // Entry i fills `image(i+1)`, and only the first four entries are used. Approved is
            // tested before rejected, so an entry flagged both takes the approved branch. Pending
            // entries call `ProfileAvatarTask` with the arguments in swapped order. Fewer entries
            // leave the higher image fields unchanged. Example: with two entries, `image1` and
            // `image2` are set and `image3` and `image4` keep their old values.
            if (list.size >= 1) {
                val userImage = list[0].user_image
                val aprobada = list[0].aprobada
                val rechazada = list[0].rechazada

                activity.image1 = userImage

                if (aprobada) {
                    withContext(Dispatchers.Main, ProfileAvatarTask(activity, userImage, null, 2))
                } else if (rechazada) {
                    withContext(Dispatchers.Main, LogoutCoroutine(activity, null, 4))
                } else {
                    withContext(Dispatchers.Main, ProfileAvatarTask(userImage, activity, null, 3))
                }
            }

            if (list.size >= 2) {
                val userImage = list[1].user_image
                val aprobada = list[1].aprobada
                val rechazada = list[1].rechazada

                activity.image2 = userImage

                if (aprobada) {
                    withContext(Dispatchers.Main, ProfileAvatarTask(activity, userImage, null, 4))
                } else if (rechazada) {
                    withContext(Dispatchers.Main, LogoutCoroutine(activity, null, 5))
                } else {
                    withContext(Dispatchers.Main, ProfileAvatarTask(userImage, activity, null, 5))
                }
            }

            if (list.size >= 3) {
                val userImage = list[2].user_image
                val aprobada = list[2].aprobada
                val rechazada = list[2].rechazada

                activity.image3 = userImage

                if (aprobada) {
                    withContext(Dispatchers.Main, ProfileAvatarTask(activity, userImage, null, 6))
                } else if (rechazada) {
                    withContext(Dispatchers.Main, LogoutCoroutine(activity, null, 6))
                } else {
                    withContext(Dispatchers.Main, ProfileAvatarTask(userImage, activity, null, 7))
                }
            }

            if (list.size >= 4) {
                val userImage = list[3].user_image
                val aprobada = list[3].aprobada
                val rechazada = list[3].rechazada

                activity.image4 = userImage

                if (aprobada) {
                    // Each slot passes its own task number, which selects the view updated on the
                    // main thread.
                    withContext(Dispatchers.Main, ProfileAvatarTask(activity, userImage, null, 0))
                } else if (rechazada) {
                    withContext(Dispatchers.Main, LogoutCoroutine(activity, null, 3))
                } else {
                    withContext(Dispatchers.Main, ProfileAvatarTask(userImage, activity, null, 1))
                }
            }
        } catch (e: Exception) {
        }
    }

    // 16 — Valida el nombre contra la API.
    private suspend fun checkNameAvailability(
        name: String,
        fragment: NameOptionsFragment
    ) {
        // A missing or non-boolean "respuesta" key makes `getBoolean` throw, which is logged and
        // produces no callback.
        try {

            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("usuarios/app_comprueba_nombre/$name")
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .get()
                .build()

            val client = fragment.client
            val responseBody =
                FirebasePerfOkHttpClient.execute(client.newCall(request))

            if (!responseBody.isSuccessful) return

            val json = responseBody.body.string()
            if (json.length <= 0) return

            val jSONObject = JSONObject(json)
            val respuesta = jSONObject.getBoolean("respuesta")
            // True leads to the action callback; false passes the checked name to the nickname
            // update.
            if (respuesta) {
                withContext(Dispatchers.Main, ActionCoroutine(fragment, null, 15))
            } else {
                withContext(Dispatchers.Main, NicknameUpdateCoroutine(fragment, name, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 17 — Carga las imagenes privadas del usuario.
    private suspend fun loadPrivateImages(dialog: SignupNameDialog) {
        try {
            val request = Request.Builder()
                .url("https://www.service.example/usuarios/app_imagenes_privadas/" + Xtudr.prefs.userToken)
                .build()

            // Same flow as kind 8: a non-2xx status or an empty body ends the job silently, and
            // the list is delivered before any empty-state action.
            val client = dialog.client
            val responseBody =
                FirebasePerfOkHttpClient.execute(client.newCall(request))

            if (!responseBody.isSuccessful) return
            val json = responseBody.body.string()
            if (json.length <= 0) return

            val list = GsonHolder.instance.fromJson(json, Array<PrivateImage>::class.java).asList()

            withContext(Dispatchers.Main, ResultUpdate(dialog, list, null, 19))

            if (list.isEmpty()) {
                withContext(Dispatchers.Main, PrivatesDeleteAction(dialog, null, 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 18 — Carga los resultados de la practica con los filtros guardados; emite null si no hay datos.
    private suspend fun loadPracticeResults(
        activity: ResultPracticaActivity,
        collector: FlowCollector<List<GridUser>?>
    ) {
        try {

            // A fresh client is created on every call instead of using a shared one.
            val client = OkHttpClient()

            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("usuarios/app_resultados_practica_android_nueva_51")

                    val h = Xtudr.prefs

                    // Booleans are sent as "true"/"false" text; the other filters are sent as
                    // stored strings. OkHttp encodes each value.
                    addQueryParameter("user_token", h.userToken)
                    addQueryParameter("practica_id", activity.practicaId)
                    addQueryParameter("filter_conectados", h.filterConectados.toString())
                    addQueryParameter("filter_picture", h.filterPicture.toString())
                    addQueryParameter("filter_recientes", h.filterRecientes.toString())
                    addQueryParameter("filter_condition", h.filterCondition)
                    addQueryParameter("filter_edad_min", h.filterEdadMin)
                    addQueryParameter("filter_edad_max", h.filterEdadMax)
                    addQueryParameter("filter_altura_min", h.filterAlturaMin)
                    addQueryParameter("filter_altura_max", h.filterAlturaMax)
                    addQueryParameter("filter_peso_min", h.filterPesoMin)
                    addQueryParameter("filter_peso_max", h.filterPesoMax)
                    addQueryParameter("filter_body", h.filterBody)
                    addQueryParameter("filter_ethnicy", h.filterEthnicy)
                    addQueryParameter("filter_role", h.filterRole)
                    addQueryParameter("filter_safe", h.filterSafe)
                    addQueryParameter("filter_verificados", h.filterVerificados.toString())
                    addQueryParameter("filter_name", h.filterName)
                    addQueryParameter("filter_description", h.filterDescription)

                    addQueryParameter("tienepro", h.tienePro.toString())
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            // The status code is not checked, so only an empty body counts as "no data".
            val json = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()

            // A non-empty body emits an `ArrayList` copy and returns, which skips the trailing
            // null emit. An empty body, or an exception while building, calling or parsing, makes
            // the collector receive null.
            if (json.length > 0) {
                val list = GsonHolder.instance.fromJson(json, Array<GridUser>::class.java).asList()

                val users = list.toCollection(ArrayList<GridUser>())
                collector.emit(users)
                return
            }
            collector.emit(null)
            return
        } catch (e: Exception) {
        }
        collector.emit(null)
    }

    // 19 — Actualiza los datos de la sesion; si falla, genera una sesion de respaldo.
    private suspend fun updateSessionData(
        viewModel: NearbyProfilesViewModel,
        record: SessionRecord
    ) {
        try {
            // When the datastore update succeeds the job ends here; the fallback below runs only
            // after a failure.
            viewModel.dataStore.update(SessionUpdateTask(viewModel, null, 1))
            return
        } catch (e: Exception) {
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
        }

        // The fallback applies only when the current record requires a new session.
        if (!viewModel.needsNewSession(record)) return

        // New session details are derived from the old ones and stored in a copy of the record
        // before anyone is notified.
        val details = viewModel.generator.generate(record.details)
        viewModel.currentRecord = record.copy(details, null)
        val sender = viewModel.eventSender
        // A new scope on the sender's background context sends the event without waiting for it,
        // and cancelling this job does not cancel it.
        CoroutineScope(sender.backgroundContext).launch(block = SessionEventTask(sender, details, null))
        viewModel.notifySession(details.sessionId, UpdateSource.FALLBACK)
    }

    // 20 — Valida la disponibilidad del nombre.
    private suspend fun validateUsername(
        dialog: SearchDialog,
        name: String
    ) {
        // Assigned only when the request and parsing succeed. The empty-body return and the catch
        // both leave before it is read.
        val respuesta: Boolean
        try {
            val client = OkHttpClient()
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("usuarios/app_comprueba_nombre/" + name)
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            val json = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
            if (json.length <= 0) return

            val jSONObject = JSONObject(json)
            respuesta = jSONObject.getBoolean("respuesta")
        } catch (e: Exception) {
            return
        }
        // Failures in the main-thread callbacks are swallowed, separately from the network errors
        // above.
        try {
            if (respuesta) {
                withContext(Dispatchers.Main, ActionCoroutine(dialog, null, 26))
            } else {
                withContext(Dispatchers.Main, ResultUpdate(dialog, name, null, 28))
            }
        } catch (e: Exception) {
        }
    }

    // 21 — Recibe elementos del canal y los procesa mientras quede trabajo pendiente en el contador.
    private suspend fun collectChannel(host: SensorChannelHost) {
        // The counter must be positive on entry, or `check` throws `IllegalStateException`.
        check((host.counter.count as AtomicInteger).get() > 0)

        do {
            // Checked before each receive, so a cancelled scope stops the loop before it takes
            // another item.
            host.scope.ensureActive()
            // Read again on each pass, so a replaced action applies from the next item on.
            val action = host.action
            val item = host.channel.receive()
            action(item)
        } while ((host.counter.count as AtomicInteger).decrementAndGet() != 0)
    }

    // 22 — Consulta en una transaccion inmediata; conjunto vacio si ya hay transaccion o falla.
    private suspend fun collectSessionSubscribers(
        subscribers: SessionSubscribers,
        connection: TransactionConnection
    ): Set<*> {
        // Returns at once, without querying, when the connection is already inside a transaction.
        if (connection.inTransaction()) {
            return emptySet<Any?>()
        }
        return try {
            // Runs the invalidation check in an IMMEDIATE transaction. Only
            // `android.database.SQLException` is turned into an empty set; other exceptions
            // propagate.
            connection.withTransaction(
                TransactionType.IMMEDIATE,
                InvalidationCheckTask(subscribers, null, 14)
            ) as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
