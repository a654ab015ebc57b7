/*
 * Runs one of nine coroutine bodies chosen by the byte `kind`, reading its objects from the
 * constructor fields `first`, `second` and `receiver`. The bodies cover network fetches with local
 * fallbacks, a DataStore-style value flow, a shared directory watcher, table-observer trigger
 * syncing under two locks, and launching a worker on its own executor. Network bodies switch to
 * Main for UI state and to IO for disk and parsing work. `runProfilePager` builds a second block
 * of kind 5 and runs it, so the two bodies depend on kind 5 reading the user id from `second` and
 * the API holder from `receiver`.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Worker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.DotsIndicator
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.database.AppDatabase
import com.obratia.xtudrandroid.model.GridUser
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import org.json.JSONObject

/**
 * Holds several coroutine bodies; [kind] selects which one [run] executes.
 * [run] receives the coroutine receiver (scope, collector or connection) as its input.
 */
class SuspendTaskBlock
    (
    private val kind: Byte,
    var first: Any? = null,
    var second: Any? = null,
    private val receiver: Any? = null
) {

    // Each branch casts its objects to fixed types, so a block built with the wrong field types
    // throws ClassCastException here. Only kinds 1, 4 and 6 use `input`, and every kind outside
    // 0–7 falls through to `runWorker`.
    suspend fun run(input: Any?): Any? {
        return when (kind) {
            0.toByte() -> runVisitStats(receiver as VisitStatsViewModel)
            1.toByte() -> runDataStoreFlow(receiver as DataStoreRepository, input as FlowCollector<Any?>)
            2.toByte() -> runProLevel(receiver as NearbyProfilesViewModel)
            // Unlike kind 2, this kind takes the view model from `first` and the token string from
            // `receiver`.
            3.toByte() -> runNearbyProfiles(first as NearbyProfilesViewModel, receiver as String)
            4.toByte() -> runWatchFile(receiver as File, input as ProducerScope<Unit>)
            5.toByte() -> runImageList(receiver as ApiHolder, second as String)
            6.toByte() -> runStateMachine(receiver as StateMachine, input as DatabaseConnection)
            7.toByte() -> runProfilePager(
                first as UserProfileFragment,
                second as ViewPager2,
                receiver as DotsIndicator
            )

            else -> runWorker(first as WorkerHolder, second as Worker, receiver as WorkerState)
        }
    }

    // Failures other than cancellation are only printed, so the caller gets Unit whether or not
    // the stats loaded.
    private suspend fun runVisitStats(vm: VisitStatsViewModel) {
        try {
            val url = "https://www.xtudr.com/usuarios/app_mas_resumen/" + Xtudr.userId
            val req = RequestBuilder(15)
            req.url(url)
            val response = vm.httpClient.execute(RequestWrapper(req), true) as HttpResponse
            // `use` closes the response even when parsing or a context switch throws.
            response.use {
                if (response.isSuccessful) {
                    val stats = VisitStatsViewModel.parseVisitStats(response.body.string())
                    // The UI field is set before the stats are cached, so a failed cache write
                    // does not hold back the display.
                    withContext(Dispatchers.Main) { vm.visitsData = stats }
                    withContext(Dispatchers.IO) { VisitStatsViewModel.cacheVisitStats(stats) }
                }
            }
        } catch (e: CancellationException) {
            // A cancelled request ends silently
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Reads the current state in the repository's own scope and emits its value first, then
    // follows later cache values.
    private suspend fun runDataStoreFlow(repo: DataStoreRepository, collector: FlowCollector<Any?>) {
        val startState = withContext(repo.scope.coroutineContext) { repo.readState() }
        // An uninitialized state is reported as an error, a read error is rethrown, and a closed
        // store ends the flow with nothing emitted.
        when (startState) {
            is StoreData -> collector.emit(startState.value)
            is StoreUninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is StoreReadError -> throw startState.error
            is StoreClosed -> return
        }
        val started = repo.cache.flow.onStart { repo.onCollectStart() }
        // The flow ends at the first closed state instead of emitting it.
        val taken = started.takeWhile { it !is StoreClosed }
        // Only the leading values equal to the start state are dropped, so the collector does not
        // get the first value twice; an equal value after a different one still passes.
        val dropped = taken.dropWhile { it == startState }
        // `onCompletion` calls `onCollectEnd` on normal end, error or cancellation, pairing it
        // with `onCollectStart` from `onStart`.
        collector.emitAll(StoreValueFlow(dropped, 0).onCompletion { repo.onCollectEnd() })
    }

    // Returns a tier string chosen in the order "unlimited", "vitalicio", "pro", then "basico".
    // For example, es_pro true with both others false refreshes the grid on Main and returns
    // "pro", while es_pro and es_unlimited both true skips the refresh and returns "unlimited".
    private suspend fun runProLevel(go: NearbyProfilesViewModel): Any {
        try {
            val url = "https://www.xtudr.com/usuarios/app_es_pro/" + go.token
            val req = RequestBuilder(15)
            req.url(url)
            val call = go.httpClient.execute(RequestWrapper(req), true) as Closeable
            return call.use {
                val txt = (call as HttpResponse).body.string()
                // An empty body returns "" without parsing; a missing key makes `getBoolean`
                // throw, which the generic catch also turns into "".
                if (txt.length > 0) {
                    val obj = JSONObject(txt)
                    if (obj.getBoolean("es_pro") && !(obj.getBoolean("es_unlimited")) && !(obj.getBoolean(
                            "es_vitalicio"
                        ))
                    ) {
                        withContext(Dispatchers.Main) { go.refreshGridUsers() }
                    }
                    if (obj.getBoolean("es_unlimited")) {
                        return@use "unlimited"
                    }
                    if (obj.getBoolean("es_vitalicio")) {
                        return@use "vitalicio"
                    }
                    if (obj.getBoolean("es_pro")) "pro" else "basico"
                } else {
                    ""
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's cancellation propagates; every other
            // failure yields "".
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    private suspend fun runNearbyProfiles(go: NearbyProfilesViewModel, token: String): Any? {
        try {
            val users: List<GridUser> = withContext(Dispatchers.IO) { go.loadUsers(token) }
            val list = ArrayList<GridUserEntity>(users.size)
            var index: Int = 0

            for (u in users) {
                // The index is raised before use, so positions start at 1: the first user gets 1,
                // the third gets 3.
                index++
                list.add(
                    GridUserEntity(
                        u.profile_id,
                        u.user_nickname,
                        u.user_image_thumb,
                        u.user_image_large,
                        u.user_status,
                        u.user_distance,
                        u.user_last_seen,
                        u.user_condition,
                        u.user_body,
                        u.user_age,
                        u.user_weight,
                        u.user_height,
                        u.user_ethnicy,
                        u.user_role,
                        u.user_safe,
                        u.oculta_distancia,
                        u.validado,
                        u.profilepro,
                        u.incidental,
                        index
                    )
                )
            }

            // Store the users locally at most once every five minutes
            val now = System.currentTimeMillis()
            // A zero timestamp means the list has not been saved yet. For example, with a save at
            // 1,000,000 ms, a call at 1,200,000 ms skips the save (difference 200,000), while a
            // call at 1,300,000 ms saves again.
            if (go.lastUpdated == 0L || (now - go.lastUpdated) >= 300000L) {
                go.lastUpdated = now
                val db: AppDatabase = Xtudr.database
                db.inTransaction { go.saveUsers(list) }
            }

            // The fetched users are returned, not the entities built for storage.
            return users
        } catch (e: Exception) {
            // On any failure the profiles stored locally are returned in place of fetched ones.
            return go.fetchLocalProfiles()
        }
    }

    // Watchers are shared per canonical parent directory in a map guarded by `FileWatcher.lock`;
    // `parentFile!!` throws if `dir` has no parent.
    private suspend fun runWatchFile(dir: File, scope: ProducerScope<Unit>) {
        val entry = ObserverEntry(0, dir, scope)
        val path = dir.parentFile!!.canonicalFile.path

        synchronized(FileWatcher.lock) {
            val watchers: LinkedHashMap<String, FileWatcher> = FileWatcher.watchers
            var w = watchers[path]
            if (w == null) {
                w = FileWatcher(path)
                watchers[path] = w
            }
            w.observers.add(entry)
            // A size of one means this entry is the first observer, so only it starts the watcher;
            // later observers join the running one.
            if (w.observers.size == 1) {
                w.startWatching()
            }
        }

        val registration = WatchRegistration(path, entry, 1)
        // One initial Unit lets the collector react before any file change happens.
        scope.send(Unit)
        // Suspends until the channel closes or the scope is cancelled, then removes this observer.
        scope.awaitClose { registration.unregister() }
    }

    private suspend fun runImageList(api: ApiHolder, userId: String): Any? {
        return try {
            val req = RequestBuilder(15)
            req.url("https://www.xtudr.com/usuarios/app_images_user_v2/" + userId)
            val body = FirebasePerfOkHttpClient.execute(
                HttpCall(
                    api.client,
                    RequestWrapper(req),
                    false
                )
            ).body.string()
            // An empty body or the literal text "null" counts as no data and falls back to
            // `loadImages`.
            if (body.length <= 0 || body == "null") {
                withContext(Dispatchers.IO) { api.loadImages(userId) }
            } else {
                val parsed = withContext(Dispatchers.IO) { api.parseImages(body) }
                val list = parsed.toList()
                val file = File(Xtudr.appContext.filesDir, "images-$userId.json")
                // The raw body is written so that a later fallback can load the images again.
                file.writeText(body)
                list
            }
        } catch (e: IOException) {
            withContext(Dispatchers.IO) { api.loadImages(userId) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Non-IO failures give an empty list rather than an exception.
            emptyList<Any>()
        }
    }

    // Returns at once when the connection is already in a transaction.
    private suspend fun runStateMachine(machine: StateMachine, connection: DatabaseConnection) {
        if (connection.inTransaction()) {
            return
        }
        val states = machine.tableStates
        // `syncLock` serializes whole syncs, while `states.lock` guards the counts and flags only
        // while the diff is computed, so the trigger work runs without holding it.
        val lock: ReentrantLock = states.syncLock
        lock.lock()
        try {
            states.syncing = true
            // Works out which tables gained or lost observers since the last sync
            val stateLock: ReentrantLock = states.lock
            stateLock.lock()
            val changes: Array<TableChange>? = try {
                if (states.needsSync) {
                    states.needsSync = false
                    val size = states.counts.size
                    var changed = false
                    // For example, counts [2,0,1] with observed [true,true,false] give [NO_OP,
                    // REMOVE, ADD] and leave observed as [true,false,true].
                    val result = Array(size) { i ->
                        val active = states.counts[i] > 0L
                        val observed = states.observed
                        if (active != observed[i]) {
                            observed[i] = active
                            changed = true
                            if (active) TableChange.ADD else TableChange.REMOVE
                        } else {
                            TableChange.NO_OP
                        }
                    }
                    // Null means nothing changed, so no transaction is opened.
                    if (changed) result else null
                } else {
                    null
                }
            } finally {
                stateLock.unlock()
            }
            try {
                if (changes != null && changes.isNotEmpty()) {
                    connection.withTransaction(TransactionMode.IMMEDIATE) {
                        machine.syncTriggers(changes, connection)
                    }
                }
            } finally {
                // `syncing` is cleared even when `syncTriggers` throws.
                states.syncing = false
            }
        } finally {
            lock.unlock()
        }
    }

    private suspend fun runProfilePager(
        fragment: UserProfileFragment,
        pager: ViewPager2,
        dots: DotsIndicator
    ) {
        val api = fragment.apiHolder()
        val userId = fragment.profileUserId
        val list = withContext(Dispatchers.IO) {
            // The scope passed as input is ignored by kind 5; the cast to a list relies on kind 5
            // returning one.
            SuspendTaskBlock(5, second = userId, receiver = api).run(this)
        } as List<Any?>
        fragment.images = list
        pager.adapter = ProfileImagesAdapter(fragment, fragment, list)
        // The dots are bound on Main after the list and adapter are set on the fragment.
        withContext(Dispatchers.Main) { fragment.bindDots(pager, dots, list) }
    }

    private suspend fun runWorker(holder: WorkerHolder, worker: Worker, state: WorkerState): Any? {
        val spec = holder.spec
        val context: Context = holder.context
        val executors = holder.executors
        // Foreground setup runs on the setup executor first, and only below API level 31.
        if (spec.needsForeground && Build.VERSION.SDK_INT < 31) {
            withContext(executors.setupExecutor.asCoroutineDispatcher()) {
                state.prepareForeground(worker, spec, context)
            }
        }
        WorkLogger.get().debug(WorkerRunner.TAG, "Starting work for " + spec.name)
        val backgroundExecutor = worker.backgroundExecutor
        // Wrapping `doWork` in a lambda defers it, so it runs on the worker's background executor
        // instead of the calling thread.
        val task = { worker.doWork() }
        val future = FutureFactory.create(ExecutorTask(backgroundExecutor, task, 29))
        return WorkerRunner.awaitResult(future, worker)
    }
}
