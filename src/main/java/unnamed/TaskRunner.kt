/*
 * Runs one of many small tasks through a single ProviderFunction, choosing the task by a type byte
 * and casting the stored target to the type that task expects. Some tasks build values, such as a
 * database driver, serial descriptors, a UUID, a packed BigInteger or a list of resource roots.
 * Others only cause effects, such as screen navigation, closing resources, running callbacks or
 * scheduling work, and then return Unit. A target of the wrong type fails with a
 * ClassCastException at the first cast. Any type value not matched by a case falls through to the
 * work scheduler reset in the final branch.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.ViewModelStoreProvider

import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.NewSignupActivity
import com.obratia.xtudrandroid.PrivacyActivity
import com.obratia.xtudrandroid.PrivacyLoginActivity
import com.obratia.xtudrandroid.RegaloActivity
import com.obratia.xtudrandroid.ResultNotifActivity
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.Xtudr

import java.io.Closeable
import java.io.File
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.net.URI
import java.net.URL
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskRunner(
    val target: Any?,
    val type: Byte
) : ProviderFunction {
    override fun invoke(): Any? {
        when (type) {
            0.toByte() -> {
                // Checks the requested file name against the configured database name before
                // opening anything.
                val owner = target as DriverRequest
                val configHolder = owner.configHolder
                val fileName = owner.fileName
                val config = configHolder.target as DriverConfig
                val configuredName = config.databaseName
                // A null configured name means the driver was set up for an in-memory database, so
                // only ":memory:" is accepted.
                if (configuredName == null) {
                    if (fileName != ":memory:") {
                        Errors.fail("This driver is configured to open an in-memory database but a file-based named '" + fileName + "' was requested.")
                        return null
                    }
                } else if (configuredName != fileName && configuredName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
                    ThrowHelper.fail(
                        "This driver is configured to open a database named '", config.databaseName, "' but '", fileName, "' was requested."
                    )
                    return null
                }
                return AndroidDriver(config.openDatabase())
            }

            1.toByte() -> {
                val owner = target as PolymorphicHolder
                // The descriptor has no elements; its contents are filled in by the dispatcher
                // lambda, and it is then tied to the holder's base class.
                val descriptor = Descriptors.build(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.polymorphic,
                    arrayOf(),
                    LambdaDispatcher(owner, 3)
                )
                val baseClass = owner.baseClass
                return BoundDescriptor(descriptor, baseClass)
            }

            2.toByte() -> {
                val owner = target as PrivacyActivity
                // Remote users are sent to the grid screen and other users to signup.
                if (Xtudr.preferenceStore.isFromRemote) {
                    (owner.binding.button as Button).setVisibility(View.INVISIBLE)
                    (owner.binding.button as Button).setClickable(false)
                    (owner.binding.webView as WebView).setVisibility(View.INVISIBLE)
                    (owner.binding.progressBar as ProgressBar).setVisibility(View.VISIBLE)
                    Intent(owner, GridActivity::class.java).also {
                        it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        owner.startActivity(it)
                    }
                    // finishAffinity closes this activity and every activity below it in the same
                    // task, so back does not lead to the privacy screen.
                    owner.finishAffinity()
                } else {
                    val targetActivity = NewSignupActivity::class.java
                    val startedIntent = Intent(owner, targetActivity)
                    owner.startActivity(startedIntent)
                    // Only this activity is finished here, which leaves earlier activities in the
                    // back stack.
                    owner.finish()
                }
                return Unit
            }

            3.toByte() -> {
                val owner = target as PrivacyLoginActivity
                (owner.binding.button as Button).setVisibility(View.INVISIBLE)
                (owner.binding.button as Button).setClickable(false)
                (owner.binding.webView as WebView).setVisibility(View.INVISIBLE)
                (owner.binding.progressBar as ProgressBar).setVisibility(View.VISIBLE)
                val targetActivity = GridActivity::class.java
                val startedIntent = Intent(owner, targetActivity)
                owner.startActivity(startedIntent)
                startedIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                owner.finishAffinity()
                return Unit
            }

            4.toByte() -> {
                // The cast only checks the target; the result is a new random UUID string on every
                // call.
                target as InstallationIds
                return UUID.randomUUID().toString()
            }

            5.toByte() -> {
                ResourceCloser.close(target as Resource)
                return Unit
            }

            6.toByte() -> {
                val owner = target as EffectBlock
                // The effect's resource must be Closeable, or the cast throws.
                ResourceCloser.close(owner.resource as Closeable)
                return Unit
            }

            7.toByte() -> {
                val owner = target as CallHolder
                val call = owner.call
                // Throws a NullPointerException if the holder's call is null.
                call!!.execute()
                return Unit
            }

            8.toByte() -> {
                val owner = target as PositionedDispatcher
                // The pending reference is cleared before dispatch, so a dispatch requested during
                // this one can be stored again.
                owner.pendingDispatch = null
                Trace.beginSection("OnPositionedDispatch")
                // The finally block closes the trace section even when dispatch throws, which
                // keeps begin and end calls paired.
                try {
                    owner.dispatch()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }

            9.toByte() -> {
                val owner = target as RegaloActivity
                owner.finish()
                return Unit
            }

            10.toByte() -> {
                val owner = target as ResourceLoader
                val classLoader = owner.classLoader
                val fileSystem = owner.fileSystem
                // Directory roots come from the class loader's root resource URLs; any URL whose
                // protocol is not "file" is dropped.
                val directoryRoots = Collections.list(classLoader.getResources(""))
                    .mapNotNull { url: URL ->
                        if (url.protocol != "file") {
                            null
                        } else {
                            QueryParam(fileSystem, PathFactory.fromFile(File(url.toURI())))
                        }
                    }
                // JAR roots are found through each archive's manifest entry, since every JAR on
                // the path can expose one.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                    .mapNotNull { url: URL ->
                        val str = url.toString()
                        if (str.startsWith("jar:file:")) {
                            // For "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF", the last "!" sits
                            // before the entry path, and substring(4, index) gives
                            // "file:/libs/a.jar".
                            val separatorIndex = str.lastIndexOf("!")
                            if (separatorIndex == -1) {
                                null
                            } else {
                                // Strip the "jar:" prefix and the entry path to get the archive file
                                val zipFileSystem = CommonUtils.openZip(
                                    PathFactory.fromFile(File(URI.create(str.substring(4, separatorIndex)))),
                                    fileSystem,
                                    ValueRestorer(14)
                                )
                                QueryParam(zipFileSystem, ResourceLoader.rootPath)
                            }
                        } else {
                            null
                        }
                    }
                // Directory roots come before JAR roots in the returned list.
                return directoryRoots.plus(jarRoots)
            }

            11.toByte() -> {
                val owner = target as ResultNotifActivity
                owner.binding.let { binding ->
                    (binding.button as Button).setVisibility(View.INVISIBLE)
                    (binding.progressBar as ProgressBar).setVisibility(View.VISIBLE)
                    // The notification data loads on the main dispatcher within the activity's
                    // lifecycle scope.
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        getAllUserDataNotifications(owner.applicationContext)
                    }
                }
                return Unit
            }

            12.toByte() -> {
                val owner = target as ResultPracticaActivity
                // Each run toggles the right sliding panel. Opening it hides the content and
                // starts loading, and closing it shows the content again and clears the loading
                // flag.
                owner.slidingNavigationRight.let { s ->
                    if (!s.isOpen) {
                        s.open()
                        (owner.binding.contentView as View).setVisibility(View.GONE)
                        owner.isLoading = true
                        owner.loadPractices()
                        // The job is kept on the activity so other code can reach it.
                        owner.loadJob = owner.lifecycleScope.launch {
                            owner.refreshResults()
                        }
                        owner.loadJob!!.start()
                        owner.binding.run { (titleView as TextView).setVisibility(View.INVISIBLE) }
                    } else {
                        s.close(true)
                        (owner.binding.contentView as View).setVisibility(View.VISIBLE)
                        owner.isLoading = false
                    }
                }
                return Unit
            }

            13.toByte() -> {
                val callable = target as Callable<*>
                // Returns whatever the callable returns, and any exception it throws propagates to
                // the caller.
                return callable.call()
            }

            14.toByte() -> {
                val runnable = target as Runnable
                runnable.run()
                return Unit
            }

            15.toByte() -> {
                val owner = target as TaggedHandler
                val classLoader = owner.target as ClassLoader
                // Throws ClassNotFoundException or NoSuchMethodException when the window
                // extensions classes or method are absent.
                val providerClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val extensionsGetter = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                // True only when the getter is public and declares exactly the WindowExtensions
                // type as its return type; a subtype or other type gives false.
                return extensionsGetter.returnType == extensionsClass && Modifier.isPublic(extensionsGetter.modifiers)
            }

            16.toByte() -> {
                return SaveableStateRegistryWrapper.a(target as SaveableStateRegistryWrapper)
            }

            17.toByte() -> {
                return SavedStateHandlesProvider.a(target as ViewModelStoreOwner)
            }

            18.toByte() -> {
                val owner = target as LifecycleOwnerHolder
                // Each run adds a new observer, so running it twice registers two.
                owner.lifecycle.addObserver(HolderLifecycleObserver(owner))
                return Unit
            }

            19.toByte() -> {
                val owner = target as SerializableValueCodec
                return Descriptors.build(
                    "androidx.savedstate.serialization.serializers.SerializableValue",
                    DescriptorKinds.serializableValue,
                    arrayOf(),
                    SerialDescriptorBuilder(owner, 0)
                )
            }

            20.toByte() -> {
                // Returns the target unchanged.
                return target
            }

            21.toByte() -> {
                val owner = target as DescriptorData
                return DescriptorUtils.derive(owner, owner.parameters)
            }

            22.toByte() -> {
                val recyclerView = target as SmartGridRecyclerView
                recyclerView.Q0.c()
                return Unit
            }

            23.toByte() -> {
                return SnapshotStateObserver.a(target as SnapshotStateObserver)
            }

            24.toByte() -> {
                val owner = target as ToastBuilder
                return ToastWrapper(owner.source)
            }

            25.toByte() -> {
                val owner = target as ConnectionHolder
                // fullEditor is false, so the connection is created for a view that is not a full
                // text editor.
                return BaseInputConnection(owner.view, false)
            }

            26.toByte() -> {
                val owner = target as BigIntegerHolder
                val first = BigInteger.valueOf(owner.first.toLong())
                val second = BigInteger.valueOf(owner.second.toLong())
                val third = BigInteger.valueOf(owner.third.toLong())
                // Packs three values into 32-bit slots, first highest; for first=1, second=2,
                // third=3 the result is 1·2^64 + 2·2^32 + 3.
                return first.shiftLeft(32).or(second).shiftLeft(32).or(third)
            }

            27.toByte() -> {
                return ViewModelStoreProvider.a(target as ViewModelStoreProvider)
            }

            28.toByte() -> {
                val owner = target as WorkContinuationNode
                val workManager = owner.workManager
                // The working copy is a set, so duplicate ids collapse before the check.
                val ids = HashSet<String>()
                ids.addAll(owner.ids)
                val prerequisites = WorkContinuationNode.prerequisitesOf(owner)
                // A continuation whose ids appear among its prerequisites has a cycle
                var hasCycle = true
                val iterator = ids.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        ids.removeAll(owner.ids)
                        hasCycle = false
                        break
                    }
                    if (prerequisites.contains(iterator.next())) {
                        break
                    }
                }
                if (!hasCycle) {
                    val configuration = workManager.configuration
                    val workDatabase = workManager.workDatabase
                    workDatabase.b()
                    // q() is reached only when enqueueing and processing both finish without
                    // throwing, while m() runs in the finally block either way.
                    val needsScheduling = try {
                        CommonUtils.enqueueContinuation(workDatabase, configuration, owner)
                        val result = WorkTags.processContinuation(owner)
                        workDatabase.q()
                        result
                    } finally {
                        workDatabase.m()
                    }
                    // Schedulers are run only when processing reports that the continuation needs
                    // scheduling.
                    if (needsScheduling) {
                        SchedulerHelper.schedule(configuration, workDatabase, workManager.schedulers)
                    }
                    return Unit
                } else {
                    WorkLogger.error("WorkContinuation has cycles (", owner, ")")
                    // A cyclic continuation is logged and never enqueued, and the caller gets null
                    // instead of Unit.
                    return null
                }
            }

            else -> {
                // Handles every type value not listed above.
                val owner = target as WorkInitializer
                val workDatabase = owner.workDatabase
                val context = owner.context
                // On API 34 and above, all jobs are first cancelled through the helper's
                // scheduler; the per-job loop below then runs on every API level.
                if (Build.VERSION.SDK_INT >= 34) {
                    ContextHelper.jobScheduler(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = JobSchedulerHelper.pendingJobs(context, jobScheduler)
                // A null or empty pending list skips the per-job cancellation.
                if (jobs != null && !jobs.isEmpty()) {
                    for (jobInfo: JobInfo in jobs) {
                        JobSchedulerHelper.cancelJob(jobScheduler, jobInfo.id)
                    }
                }
                (DatabaseCalls.execute(workDatabase.x().a, false, true, StatementBlock(26)) as Number).toInt()
                // Rescheduling runs after the cancellations above.
                SchedulerHelper.schedule(owner.configuration, workDatabase, owner.schedulers)
                return Unit
            }
        }
    }
}
