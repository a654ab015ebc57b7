/*
 * Packs many unrelated Android callbacks into one class: each instance keeps a type byte chosen by
 * its constructor and a single untyped payload in value, and each interface method casts value to
 * the object its behaviour needs. onClick, onApplyWindowInsets and toString also branch on type.
 * Other members form a small object pool, a depth-sorted node set, a compare-and-set state flow
 * for chat messages, and a file cache that names, finds and writes files under one cache
 * directory. A method used on an instance whose payload is of another kind fails with
 * ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.BloqueadosActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Every instance implements all of these interfaces. Only the methods whose cast matches the
 * payload in value can succeed, so callers must pair each behaviour with the constructor that
 * stores the right object.
 */
class PooledWrapper : ViewClickListener, MenuCallback, MenuPresenterCallback, InsetsListener,
    BitmapConsumer, MetadataLoader, TypefaceApplier, HttpCallback, AnalyticsEventReceiver,
    LeakHandler, FabSize {

    // Selects which of the behaviours below this instance provides.
    val type: Byte
    /**
     * Holds the payload for the current behaviour. While the instance sits in the pool it holds
     * the next pooled instance instead, so recycling discards the payload.
     */
    var value: Any? = null

    /**
     * Stores the application context rather than the given one, so the wrapper does not keep a
     * shorter-lived context such as an activity alive.
     */
    constructor(mContext: Context) {
        type = (24).toByte()
        value = mContext.applicationContext
    }

    companion object {
        @JvmField
        val fallbackInfo = BasicInfoProvider(1)

        @JvmField
        var pool: PooledWrapper? = null
        @JvmField
        var poolSize = 0
        private const val maxPoolSize = 5
        @JvmField
        val poolLock = Any()

        @JvmStatic
        fun obtain(): PooledWrapper {
            // Pops the head under the lock and clears its link before returning it. A popped
            // instance keeps the type byte it was built with, because type is immutable.
            synchronized(poolLock) {
                pool?.let {
                    pool = it.value as PooledWrapper?
                    it.value = null
                    poolSize--
                    return it
                }
            }
            // The pool is empty, so a fresh type 2 instance is built, whose value starts as null.
            return PooledWrapper(2.toByte())
        }

        /**
         * Builds a file name of the form prefix + key + extension. A temp file gets ".temp" in
         * front of the normal extension, which adds 5 characters.
         */
        @JvmStatic
        fun buildCacheFileName(
            cacheKey: String, type: CacheFileType, isTempFile: Boolean
        ): String {
            var extension = type.extension
            if (isTempFile) {
                extension = ".temp$extension"
            }

            // Removes every run of non-word characters, so "my-key.v2" becomes "mykeyv2".
            var sanitizedKey = cacheKey.replace("\\W+".toRegex(), "")

            // Keeps the key within 242 minus the extension length; with a 5-character extension
            // the limit is 237. A longer key is replaced by its MD5 digest, 16 bytes written as 32
            // hex characters, so distinct long keys still map to distinct names.
            if (sanitizedKey.length > 242 - extension.length) {
                try {
                    val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                    val result: ByteArray = messageDigest.digest(sanitizedKey.toByteArray())

                    val sb = StringBuilder()
                    for (b in result) {
                        sb.append(String.format("%02x", b))
                    }
                    sanitizedKey = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // When MD5 is unavailable, the key is cut to the length limit instead. Two
                    // long keys that share that prefix then collide.
                    sanitizedKey = sanitizedKey.substring(0, 242 - extension.length)
                }
            }
            // The fixed prefix lets every cache file be recognised by name in the shared cache
            // directory.
            return "lottie_cache_$sanitizedKey$extension"
        }

        /**
         * Inflates the no-connection layout without attaching it to parent. It returns null after
         * reporting through BindingChecks.fail when either required child view is absent.
         */
        @JvmStatic
        fun inflateNoConnection(inflater: LayoutInflater, parent: ViewGroup?): PooledWrapper? {
            val rootView = inflater.inflate(R.layout.fragment_noconnection, parent, false)
            val root = rootView as ConstraintLayout
            if (ViewLookup.findChildViewById<TextView>(rootView, R.id.noconTitle) == null) {
                val missingId = rootView.resources.getResourceName(R.id.noconTitle)
                BindingChecks.fail("Missing required view with ID: ".plus(missingId))
                return null
            } else if (ViewLookup.findChildViewById<ImageView>(rootView, R.id.noconimg) == null) {
                val missingId1 = rootView.resources.getResourceName(R.id.noconimg)
                BindingChecks.fail("Missing required view with ID: ".plus(missingId1))
                return null
            }
            // Only the root view is kept, as a type 28 payload. The checked children are not
            // stored.
            return PooledWrapper(root, (28).toByte())
        }
    }

    /**
     * Type 18: subscribeWindowLayoutInfo uses this loader to load the Consumer interface and to
     * define its proxy.
     */
    constructor(DataLoader: ClassLoader) {
        type = (18).toByte()
        value = DataLoader
    }

    constructor(initial: Boolean) {
        type = (9).toByte()
        value = AtomicBoolean(initial)
    }

    constructor(value: Any?, type: Byte) {
        this.type = type
        this.value = value
    }

    /**
     * Initialises value from the type byte. Type 2 keeps null for pooled use, 21 starts a state
     * flow at ChatMessages.EMPTY, 22 creates a depth-ordered node set, 29 stores null explicitly,
     * and any other byte builds a composite message-info provider.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            2 -> {}

            21 ->
                value = MutableStateFlow(ChatMessages.EMPTY)

            22 -> {
                val comparator = DepthOrder.COMPARATOR
                value = NodeSortedSet(comparator)
            }

            29 -> value = null

            else -> {
                val protoRuntime = ProtoRuntime.INSTANCE
                var factory: MessageInfoProvider
                // Looks up the descriptor factory by reflection, so it works only when that class
                // is on the classpath. Any exception falls back to fallbackInfo.
                try {
                    factory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoProvider
                } catch (e: Exception) {
                    factory = fallbackInfo
                }
                // The generated provider is listed first, so the composite consults it before the
                // reflective or fallback factory.
                val providers = arrayOf<MessageInfoProvider>(BasicInfoProvider.GENERATED, factory)
                val j = CompositeInfoProvider()
                j.providers = providers
                val charset = ProtoCharsets.UTF_8
                value = j
            }
        }
    }

    /**
     * Requires a positive spec.count. Zero or a negative count is reported through
     * ArgumentChecks.fail and then a NullPointerException is thrown. Defaults.get() must not be
     * null either.
     */
    constructor(registry: SourceRegistry, spec: SizeSpec) {
        type = (27).toByte()
        if (!(spec.count > 0)) {
            ArgumentChecks.fail()
            throw NullPointerException()
        }
        value = SourceBinding(registry, spec, Objects.requireNonNull(Defaults.get()))
    }

    /**
     * Only the button is stored as the payload; the layout argument is not kept.
     */
    constructor(layout: ConstraintLayout, e: Button) {
        type = (5).toByte()
        value = e
    }

    /**
     * Asks the stored delegate to close its action menu for the given menu.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val delegate = value as CompatDelegate
        delegate.closeActionMenu(menu)
    }

    /**
     * The bitmap is recycled in finally, so it is freed even when the write throws. The sink must
     * not keep a reference to it past write.
     */
    override fun accept(item: Any?) {
        val bitmap = item as Bitmap
        try {
            (value as BitmapSink).write(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * The start and end padding both return the same collapsed padding, so the collapsed button is
     * symmetric.
     */
    override fun collapsedPaddingStart(): Int {
        val extendedFab = value as ExtendedFloatingActionButton
        return extendedFab.collapsedPadding
    }

    /**
     * recalculate runs only when setTypeface reports that the typeface was applied.
     */
    override fun applyTypeface(typeface: Typeface) {
        val target = value as TypefaceTarget
        if (target.setTypeface(typeface)) {
            target.recalculate(false)
        }
    }

    /**
     * Starts a pool with no core threads and at most one worker, which ends after 15 idle seconds.
     * The loader task receives the executor and the callback and runs off the calling thread.
     */
    override fun load(callback: MetadataCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        val threadPoolExecutor =
            ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(LoaderTask(this, callback, threadPoolExecutor, 6))
    }

    override fun onClick(view: View) {

        when (type.toInt()) {
            // Types 3, 11, 14 and the default branch share one flow: dismiss the activity's
            // notification view, then open the chat room with nickname, thumbnails, status,
            // conversation id and destination read from the current session.
            3 -> {
                val accionesRX = value as AccionesActivity
                NotificationViews.of(accionesRX).dismiss(accionesRX.notificationView)
                val offline = Xtudr.session
                val intent3 =
                    Intent(SessionStore.appContext(), ChatRoomActivity::class.java).apply {
                        putExtra("message_nickname", offline.messageNickname())
                        putExtra("message_image_thumb", offline.messageThumb())
                        // The large-thumb extra is filled from the same session value as the small
                        // thumbnail.
                        putExtra("message_large_thumb", offline.messageThumb())
                        putExtra("message_status", offline.messageStatus())
                        putExtra("conv_id", offline.conversationId())
                        putExtra("message_dest", offline.messageDest())
                    }
                accionesRX.startActivity(intent3)
            }

            // Type 6 opens the activity screen with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
            // instance is brought forward instead of a new one being created.
            6 -> {
                val albumActivity = value as AlbumActivity
                NotificationViews.of(albumActivity).dismiss(albumActivity.notificationView)
                val intent2 =
                    Intent(albumActivity, ActividadActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                albumActivity.startActivity(intent2)
            }

            11 -> {
                val noConnectionActivity = value as BloqueadosActivity
                NotificationViews.of(noConnectionActivity).dismiss(noConnectionActivity.notificationView)
                val h = Xtudr.session
                val intent11 =
                    Intent(SessionStore.appContext(), ChatRoomActivity::class.java).apply {
                        putExtra("message_nickname", h.messageNickname())
                        putExtra("message_image_thumb", h.messageThumb())
                        putExtra("message_large_thumb", h.messageThumb())
                        putExtra("message_status", h.messageStatus())
                        putExtra("conv_id", h.conversationId())
                        putExtra("message_dest", h.messageDest())
                    }
                noConnectionActivity.startActivity(intent11)
            }

            14 -> {
                val chat = value as ChatRoomActivity
                NotificationViews.of(chat).dismiss(chat.notificationView)
                val currentActivity = Xtudr.session
                val intent =
                    Intent(SessionStore.appContext(), ChatRoomActivity::class.java).apply {
                        putExtra("message_nickname", currentActivity.messageNickname())
                        putExtra("message_image_thumb", currentActivity.messageThumb())
                        putExtra("message_large_thumb", currentActivity.messageThumb())
                        putExtra("message_status", currentActivity.messageStatus())
                        putExtra("conv_id", currentActivity.conversationId())
                        putExtra("message_dest", currentActivity.messageDest())
                    }
                chat.startActivity(intent)
                chat.lifecycleScope.launch {
                }
            }

            else -> {
                val compartidosActivity = value as CompartidosActivity
                NotificationViews.of(compartidosActivity).dismiss(compartidosActivity.notificationView)
                val activity = Xtudr.session
                val intent17 =
                    Intent(SessionStore.appContext(), ChatRoomActivity::class.java).apply {
                        putExtra("message_nickname", activity.messageNickname())
                        putExtra("message_image_thumb", activity.messageThumb())
                        putExtra("message_large_thumb", activity.messageThumb())
                        putExtra("message_status", activity.messageStatus())
                        putExtra("conv_id", activity.conversationId())
                        putExtra("message_dest", activity.messageDest())
                    }
                compartidosActivity.startActivity(intent17)
            }
        }
    }

    /**
     * The collapsed button is square: the width, the height and both layout parameters all use
     * collapsedSize.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val extendedFab = value as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(extendedFab.collapsedSize, extendedFab.collapsedSize)
    }

    override fun getHeight(): Int {
        val extendedFab = value as ExtendedFloatingActionButton
        return extendedFab.collapsedSize
    }

    override fun getWidth(): Int {
        val extendedFab = value as ExtendedFloatingActionButton
        return extendedFab.collapsedSize
    }

    /**
     * Returns false when the menu view has no click listener. Otherwise the toolbar's menu host
     * helper gets the item first, and only if it declines is the item passed through the toolbar
     * listener to the window callback with feature id 0.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val callback = (value as ActionMenuView).mOnMenuItemClickListener
        if (callback != null) {
            val toolbar = (callback as ToolbarMenuClickHandler).toolbar as Toolbar
            val handled: Boolean
            if (toolbar.mMenuHostHelper.onMenuItemSelected(item)) {
                handled = true
            } else {
                val listener = toolbar.mOnMenuItemClickListener
                if (listener != null) {
                    handled =
                        ((listener as ActionBarMenuClicker).actionBar as ToolbarActionBarImpl)
                            .callbackWrapper.windowCallback.onMenuItemSelected(0, item)
                } else {
                    handled = false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun prepare() {
        value as LeakReporter
    }

    override fun collapsedPaddingEnd(): Int {
        val extendedFab = value as ExtendedFloatingActionButton
        return extendedFab.collapsedPadding
    }

    /**
     * Logs an unclosed reference, showing both identity hashes in hex, the class of the referenced
     * value or "<value is null>", and the stack trace when one was captured.
     */
    override fun reportLeak(reference: SharedRef, e: Throwable?) {
        value as LeakReporter
        val a = reference.get()
        FrescoLog.warn("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            if (a == null) "<value is null>" else a.javaClass.name,
            if (e == null) "" else Log.getStackTraceString(e))
    }

    /**
     * The node must be attached, otherwise StateChecks.fail is called before the add.
     */
    fun addNode(node: TreeNode) {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as NodeSortedSet).add(node)
    }

    /**
     * Returns true whether or not the window has a callback.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback = (value as CompatDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Forwards the bundle to the stored logger under a fixed origin and event name. A null bundle
     * is passed on unchanged.
     */
    override fun onEvent(bundle: Bundle?) {
        val aeEvent = value as AnalyticsLogger
        (aeEvent as AnalyticsLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Registers a layout-info listener on an extension object known only at run time. A dynamic
     * proxy implements Consumer and routes each call to the handler, which wraps the listener for
     * the given value type.
     */
    fun subscribeWindowLayoutInfo(
        extension: Any, valueType: ValueType, activity: Activity, listener: ValueListener
    ): ListenerSubscription {
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = ListenerInvocationHandler(valueType, listener)
        val parameterTypes = arrayOfNulls<Class<*>>(2)
        parameterTypes[0] = Activity::class.java
        val loader = value as ClassLoader
        val consumerClass = loader.loadClass("java.util.function.Consumer")
        val obj = Proxy.newProxyInstance(loader, arrayOf(consumerClass), handler)
        parameterTypes[1] = loader.loadClass("java.util.function.Consumer")
        args[1] = obj
        // Calls addWindowLayoutInfoListener(Activity, Consumer) by reflection. A missing method or
        // a failing call is thrown to the caller.
        extension.javaClass.getMethod("addWindowLayoutInfoListener", *parameterTypes)
            .invoke(extension, *args)
        val removeMethod: Method = extension.javaClass.getMethod(
            "removeWindowLayoutInfoListener",
            loader.loadClass("java.util.function.Consumer")
        )
        // The subscription keeps the remove method, the extension and the same proxy, so the
        // listener that was added can later be removed.
        return ListenerSubscription(removeMethod, extension, obj)
    }

    /**
     * Both HTTP outcomes resume the suspended continuation once: a failure resumes it with the
     * IOException, and a response resumes it with the response.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        val iContinuation = value as CancellableContinuation<HttpResponse>
        iContinuation.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val iContinuation = value as CancellableContinuation<HttpResponse>
        // The cancellation handler is empty, so a response that arrives after cancellation is
        // simply dropped.
        iContinuation.resume(response) { }
    }

    override fun onApplyWindowInsets(view: View, insetsState: InsetsState): InsetsState {
        when (type.toInt()) {
            // Type 7 keeps the app bar's stored insets and draw flag in step with the insets it
            // receives, and always returns them unconsumed.
            7 -> {
                val appBarLayout = value as AppBarLayout
                val windowInsets = ViewCompatState.viewAnimators
                var windowInsets2: InsetsState? = insetsState

                // An app bar that does not fit system windows stores null, so only a change in
                // fitting or in the insets themselves triggers a relayout.
                if (!appBarLayout.fitsSystemWindows) {
                    windowInsets2 = null
                }

                if (!Objects.equals(appBarLayout.lastInsets, windowInsets2)) {
                    appBarLayout.lastInsets = windowInsets2
                    val windowInsets3 = appBarLayout.statusBarForeground
                    // Drawing is skipped unless a status-bar foreground exists and the top inset
                    // is positive.
                    appBarLayout.setWillNotDraw(!(windowInsets3 != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }

                return insetsState
            }

            // Type 12 replaces the sheet's edge-to-edge callback. The old one is removed first so
            // that only one callback stays registered on the behaviour.
            12 -> {
                val painterCallback = value as SheetDialog
                val painter = painterCallback.edgeToEdgeCallback
                if (painter != null) {
                    val inSet = painterCallback.behavior
                    inSet.callbacks.remove(painter)
                }
                val painterMain = InsetsSheetCallback(painterCallback.sheetView, insetsState)
                painterCallback.edgeToEdgeCallback = painterMain
                val window = painterCallback.window
                painterMain.setWindow(window)
                val behavior = painterCallback.behavior
                val callback = painterCallback.edgeToEdgeCallback
                behavior.addCallback(callback)
                return insetsState
            }

            else -> {
                val insets = insetsState.impl
                val coordinatorLayout = value as CoordinatorLayout
                // Nothing changes when the insets equal the last ones stored, which avoids
                // repeated layout passes.
                if (!Objects.equals(coordinatorLayout.mLastInsets, insetsState)) {
                    coordinatorLayout.mLastInsets = insetsState
                    val insetTop = insetsState.getSystemWindowInsetTop() > 0
                    coordinatorLayout.mDrawStatusBarBackground = insetTop
                    // The view skips drawing only when there is no top inset to paint behind and
                    // no background; for example, a top inset of 24 keeps drawing on.
                    var z4 = false
                    if (!insetTop) {
                        if (coordinatorLayout.background == null) {
                            z4 = true
                        }
                    }
                    coordinatorLayout.setWillNotDraw(z4)
                    val source = insets.isConsumed()
                    if (!source) {
                        val childCount = coordinatorLayout.childCount
                        for (i in 0 until childCount) {
                            val childAt = coordinatorLayout.getChildAt(i)
                            val windowInsetsCompat2 = ViewCompatState.viewAnimators
                            if (childAt.getFitsSystemWindows()) {
                                val layoutParams = childAt.getLayoutParams() as ChildLayoutParams
                                if (layoutParams.behavior == null) {
                                    continue
                                } else {
                                    if (insets.isConsumed()) {
                                        break
                                    } else {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                return insetsState
            }
        }
    }

    /**
     * Passes mode changes to the builder callback when one is set; with none set, nothing happens.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (value as ActionMenuView).mMenuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    /**
     * Pushes this instance onto the pool unless five are already held; a full pool just drops it.
     * Its value is overwritten by the link, so callers must not use its payload afterwards.
     */
    fun recycle() {
        synchronized(poolLock) {
            if (poolSize < maxPoolSize) {
                poolSize++
                value = pool
                pool = this
            }
        }
    }

    /**
     * Has the same attachment precondition as addNode and returns whether the node was in the set.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as NodeSortedSet).remove(node)
    }

    /**
     * Reads the latest message from a type 21 flow without waiting.
     */
    fun currentState(): ChatMessage {
        return (value as MutableStateFlow<ChatMessage>).value
    }

    /**
     * Retries a compare-and-set until the flow holds the chosen message. The retry covers a
     * concurrent change between the read and the write.
     */
    fun updateState(activity: ChatMessage) {
        val flow = value as MutableStateFlow<ChatMessage>
        while (true) {
            val value = flow.value
            var next: ChatMessage = value
            // An empty or replaceable current message is always replaced. For example, a current
            // message of priority 2 is replaced by an incoming priority 3 but kept against another
            // priority 2.
            if (value !is ReplaceableChatMessage && value != ChatMessages.EMPTY) {
                if (value is ChatMessageSubclass) {
                    // Only a higher priority replaces the current message.
                    if (activity.priority > value.priority) {
                        next = activity
                    }
                } else if (value !is FinalChatMessage) {
                    WhenChecks.fail()
                    return
                }
            } else {
                next = activity
            }
            if (flow.compareAndSet(value, next)) {
                return
            }
        }
    }

    /**
     * Checks the JSON, ZIP and GZIP names in that order and returns the first file that exists.
     * Temp files are never matched, and null means the key has no cached file.
     */
    fun findCachedFile(cacheKey: String): File? {
        val jsonFile =
            File(networkCacheDir, buildCacheFileName(cacheKey, CacheFileType.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }

        val zipFile =
            File(networkCacheDir, buildCacheFileName(cacheKey, CacheFileType.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }

        val gzipFile =
            File(networkCacheDir, buildCacheFileName(cacheKey, CacheFileType.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * For type 22 the text comes from the node set; every other type uses the default identity
     * text.
     */
    override fun toString(): String {
        return when (type.toInt()) {
            22 -> (value as NodeSortedSet).toString()

            else -> super.toString()
        }

    }

    /**
     * Each access makes sure the directory exists. A plain file occupying its name is deleted
     * first, so mkdirs can create the directory.
     */
    val networkCacheDir: File
        get() {
            val d = (value as CacheContextProvider).context
            val cache = File(d.cacheDir, "lottie_network_cache")
            if (cache.isFile) {
                cache.delete()
            }
            if (!cache.exists()) {
                cache.mkdirs()
            }
            return cache
        }

    @Throws(IOException::class)
    fun writeToCache(
        cacheKey: String, inputStream: InputStream, extension: CacheFileType
    ): File {
        // Writes under the temp name, so findCachedFile does not see a half-written file.
        val tempFile = buildCacheFileName(
            cacheKey,
            extension,
            true
        )
        val tempImageFile = File(networkCacheDir, tempFile)
        try {
            val output: OutputStream = FileOutputStream(tempImageFile)
            try {
                // Copies in 1 KB chunks until read returns -1.
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return tempImageFile
    }
}
