/*
 * Builds or reuses one shared store for the given name and exposes blocking calls on it. The
 * constructor makes two FileProducer instances, a TaggedHandler and an IO coroutine scope, and
 * hands them to an m23 delegate. It builds a store only if that delegate holds none yet, then
 * keeps the delegate's store in dataStore. update and read each run a coroutine object under
 * runBlocking, so the caller's thread waits until it finishes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class DataStoreWrapper(context: Context, name: String?) {
    val threadLocal: ThreadLocal<StringWrapper?> = ThreadLocal<StringWrapper?>()
    val name: String? = name

    val dataStore: Flow2

    init {
        val path = FileProducer(this, 0.toByte())
        val p = TaggedHandler(path, 17.toByte())
        val f = FileProducer(this, 1.toByte())
        // SupervisorJob stops one failing child coroutine from cancelling the others in this
        // scope. Both the delegate and the repository get this scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val delegate = m23(
            name,
            p,
            f,
            scope
        )
        // Double-checked build: the unlocked read skips the lock once a store exists. The re-check
        // under delegate.c lets only the first thread build it, and later threads read that result
        // at the end of the block.
        var t = delegate.d
        if (t == null) {
            synchronized(delegate.c) {
                if (delegate.d == null) {
                    val context2 = context.applicationContext
                    // Throws ClassCastException if f returns anything other than a List.
                    val init =
                        f(context2) as List<*>

                    val prodFile = ContextInitializer(
                        0,
                        context2,
                        delegate
                    )

                    val fd = CoroutineDispatcherKey.instance
                    val key = PathProducer(
                        prodFile,
                        2.toByte()
                    )
                    val s = m31.f
                    val ok = DataStoreBuilder(
                        fd,
                        s,
                        key
                    )

                    val initTasks2 =
                        SuspendTask2(init, null, 11.toByte())
                    val tasks = ih0.T(initTasks2)

                    val create2 = DataStoreRepository(ok, tasks, p, scope)
                    val scopedShared = CachedDataStore(create2)
                    val scopedSharedImpl =
                        CachedDataStore(scopedShared)
                    delegate.d = scopedSharedImpl
                }
                t = delegate.d
            }
        }

        this.dataStore = t!!
    }

    fun update(listener: DismissProgressListener?) {
        runBlocking(block = SuspendTask2(this@DataStoreWrapper, listener, null, 18))
    }

    /**
     * Blocks until the coroutine completes and returns whatever it produced for key and eval.
     */
    fun read(key: StringWrapper, eval: Long?): Any? {
        return runBlocking(
            block = DataLoadCoroutine2(
                this@DataStoreWrapper,
                key,
                eval,
                null,
                0
            )
        )
    }
}
