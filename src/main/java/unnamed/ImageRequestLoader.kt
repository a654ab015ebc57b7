/*
 * Builds an image loader that puts together its interceptors, mappers, keyers, fetcher factories
 * and decoder factories once, at construction, and then runs each request as a coroutine on one
 * supervised scope. execute starts executeRequest asynchronously. It ties the resulting Deferred
 * to a per-view manager, so a new request for the same view cancels the earlier job, except when a
 * restart is pending on the main thread. executeRequest wraps its job in a disposable chosen by
 * target and lifecycle and fills in size, scale and precision from the target view. It then runs
 * the interceptor chain and hands the result or the error to the target.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import coil3.target.ImageViewTarget
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class ImageRequestLoader(val context: ImageLoaderConfig) {
    @Volatile
    @JvmField
    var e: Int = 0
    /**
     * With a SupervisorJob, a failing request does not cancel the scope or the other requests.
     * RequestExceptionHandler is added to the scope's context under the CoroutineExceptionHandler
     * key.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob()
            .plus(RequestExceptionHandler(CoroutineExceptionHandler.Key)))
    val requestService: ChangePasswordState
    val registry: LoaderComponents
    companion object {
        const val INITIAL_STATE: Int = 0

        init {
            // The updater is created for the volatile field "e" but not kept
            AtomicIntegerFieldUpdater.newUpdater(ImageRequestLoader::class.java, "e")
        }
    }

    init {
        // The callbacks hold the loader only through a WeakReference. Their attach and detach
        // handlers are set here, before the callbacks go to RequestInterceptor at the end of init.
        val callbacks = LoaderCallbacks()
        callbacks.loaderRef = WeakReference(this)
        callbacks.attachHandler = CallbacksAttachHandler(callbacks, this)
        callbacks.detachHandler = CallbacksDetachHandler(callbacks)
        // requestService is built before registry is assigned. executeRequest later reads the
        // loader back through its imageLoader.
        requestService = ChangePasswordState(this)

        // Start from the configured components and add the built-in ones
        val components = context.components
        // The builder gets copies of the configured lists, so the additions below extend those
        // copies and not context.components.
        val registrybuilder = RequestBuilder()
        registrybuilder.interceptors = CollectionHelpers.toMutableList(components.interceptors)
        registrybuilder.mappers = CollectionHelpers.toMutableList(components.mappers)
        registrybuilder.keyers = CollectionHelpers.toMutableList(components.keyers)
        val fetcherProviders = ArrayList<Any>()
        // Each configured fetcher pair is wrapped in a FetcherFactoryProvider. The decoder
        // factories below are wrapped the same way.
        for (pair in components.fetcherFactoriesLazy.value as List<ComponentPair>) {
            fetcherProviders.add(FetcherFactoryProvider(pair, 6))
        }
        registrybuilder.fetcherFactories = fetcherProviders
        val decoderProviders = ArrayList<Any>()
        for (factory in components.decoderFactoriesLazy.value as List<DecoderFactory>) {
            decoderProviders.add(DecoderFactoryProvider(factory, 1))
        }
        registrybuilder.decoderFactories = decoderProviders

        // These casts expose the builder's own lists, so add() appends in place. The order of the
        // adds below becomes the order in the final registry.
        val interceptors = registrybuilder.interceptors as ArrayList<Any>
        val fetchers = registrybuilder.fetcherFactories as ArrayList<Any>
        val keyers = registrybuilder.keyers as ArrayList<Any>
        val decoder = registrybuilder.decoderFactories as ArrayList<Any>
        val defaults = context.defaults

        // The extra components are on unless the extra is set to false. An absent extra counts as
        // true.
        if ((defaults.extras.values[ComponentExtras.extraComponentsEnabled] ?: true) as Boolean) {
            fetchers.add(ExtraComponentsProvider(20))
            decoder.add(ExtraComponentsProvider(21))
        }

        registrybuilder.addMapper(BuiltinMapper(0), Uri::class)
        registrybuilder.addMapper(BuiltinMapper(3), Int::class)
        keyers.add(ComponentPair(BuiltinComponent(0), ImageUri::class))
        registrybuilder.addKeyer(BuiltinKeyer(0), ImageUri::class)
        registrybuilder.addKeyer(BuiltinKeyer(4), ImageUri::class)
        registrybuilder.addKeyer(BuiltinKeyer(9), ImageUri::class)
        registrybuilder.addKeyer(BuiltinKeyer(6), Drawable::class)

        // Both decoder factories below get this same semaphore. Its permit count comes from
        // maxParallelism, or 4 when the extra is unset.
        val semaphore = Semaphore(((defaults.extras.values[DecodingExtras.maxParallelism] ?: 4) as Number).toInt())
        val defaultPolicy = OrientationPolicy.defaultPolicy
        // The platform decoder is added only on API 29 or later, only when it is enabled (true by
        // default) and only when the orientation policy equals the default. It then sits ahead of
        // the bitmap decoder in the list.
        if (Build.VERSION.SDK_INT >= 29) {
            if ((defaults.extras.values[DecodingExtras.platformDecoderEnabled] ?: true) as Boolean) {
                val policy = (defaults.extras.values[DecodingExtras.orientationPolicy] ?: defaultPolicy) as OrientationPolicy
                if (policy == defaultPolicy) {
                    decoder.add(DecoderFactoryProvider(PlatformDecoderFactory(semaphore), 0))
                }
            }
        }
        // The bitmap decoder is added on every SDK level and gets whichever orientation policy is
        // configured.
        val orientationPolicy = (defaults.extras.values[DecodingExtras.orientationPolicy] ?: defaultPolicy) as OrientationPolicy
        decoder.add(DecoderFactoryProvider(BitmapDecoderFactory(semaphore, orientationPolicy), 0))

        registrybuilder.addMapper(BuiltinMapper(1), File::class)
        registrybuilder.addKeyer(BuiltinKeyer(8), ImageUri::class)
        registrybuilder.addKeyer(BuiltinKeyer(3), ByteBuffer::class)
        registrybuilder.addMapper(BuiltinMapper(4), String::class)
        registrybuilder.addMapper(BuiltinMapper(2), FilePath::class)
        keyers.add(ComponentPair(BuiltinComponent(1), ImageUri::class))
        keyers.add(ComponentPair(BuiltinComponent(2), ImageUri::class))
        registrybuilder.addKeyer(BuiltinKeyer(7), ImageUri::class)
        registrybuilder.addKeyer(BuiltinKeyer(2), ByteArray::class)
        registrybuilder.addKeyer(BuiltinKeyer(5), ImageUri::class)
        registrybuilder.addKeyer(BuiltinKeyer(1), Bitmap::class)

        // RequestInterceptor is appended after all configured interceptors, so it is the last one
        // in the chain.
        interceptors.add(RequestInterceptor(this, callbacks, requestService))
        this.registry = LoaderComponents(
            ListHelpers.toList(interceptors),
            ListHelpers.toList(registrybuilder.mappers as ArrayList<Any>),
            ListHelpers.toList(keyers),
            ListHelpers.toList(fetchers),
            ListHelpers.toList(decoder)
        )
    }

    /**
     * The async starts at once on the configured dispatcher. Without a view target, the Deferred
     * is wrapped in a DeferredHolder. With one, the view's manager is locked while its disposable
     * is reused or replaced.
     */
    fun execute(eventSwitcher: ImageTarget): ImageDisposable {
        val deferred = scope.async(context.dispatcherLazy.value as CoroutineContext) {
            executeRequest(eventSwitcher)
        }
        val bounce = eventSwitcher.target
        if (bounce != null) {
            val viewTargetRequestdisposable = ViewRequests.managerFor(bounce.view)
            synchronized(viewTargetRequestdisposable) {
                val holder = viewTargetRequestdisposable.target
                if (holder != null) {
                    // The restart flag is used up once. The existing holder takes the new job and
                    // is returned unchanged.
                    if (Looper.myLooper() == Looper.getMainLooper() && viewTargetRequestdisposable.restart) {
                        viewTargetRequestdisposable.restart = false
                        holder.job = deferred
                        return holder
                    }
                }
                // Otherwise the previous job for this view is cancelled, and a fresh
                // ImageRequestTarget becomes the manager's current target.
                viewTargetRequestdisposable.job?.cancel()
                viewTargetRequestdisposable.job = null
                val imageRequestTarget = ImageRequestTarget(viewTargetRequestdisposable.lifecycle, deferred)
                viewTargetRequestdisposable.target = imageRequestTarget
                return imageRequestTarget
            }
        }
        return DeferredHolder(deferred)
    }

    suspend fun executeRequest(imaeTarget: ImageTarget): DualSourceProvider {
        val job = coroutineContext.job
        val imageLoader = requestService.imageLoader as ImageRequestLoader
        val targetListener = imaeTarget.target
        // There are three cases. A view target gets a ViewTargetRequestDisposable. A non-view
        // request with a lifecycle gets a LifecycleRequestDisposable. Everything else gets a plain
        // RequestDisposable. The lifecycle extra takes priority over lifecycleOf.
        val requestDisposable: ActionTarget =
            if (targetListener != null) {
                val lifecycle = ExtrasAccess.getExtra(imaeTarget, RequestExtras.lifecycle) as Lifecycle?
                val resolvedLifecycle = lifecycle ?: ChangePasswordState.lifecycleOf(imaeTarget)
                ViewTargetRequestDisposable(imageLoader, imaeTarget, targetListener, resolvedLifecycle, job)
            } else {
                var lifecycle2 = ExtrasAccess.getExtra(imaeTarget, RequestExtras.lifecycle) as Lifecycle?
                if (lifecycle2 == null) {
                    lifecycle2 = ChangePasswordState.lifecycleOf(imaeTarget)
                }
                if (lifecycle2 != null) {
                    LifecycleRequestDisposable(lifecycle2, job)
                } else RequestDisposable(job)
            }
        // This runs before any request arguments are built.
        requestDisposable.assertActive()

        // Fill in the size resolver, scale and precision the request did not set
        val androidContext = imaeTarget.context
        val viewTarget = imaeTarget.target
        val argsBuilder = ImageRequestBuilder(imaeTarget, androidContext)
        argsBuilder.defaults = imageLoader.context.defaults
        val defined = imaeTarget.defined
        val definedSizeResolver = defined.sizeResolver
        val sizeResolver: SizeSource
        // When the request set no size resolver, an ImageView with CENTER or MATRIX gets ORIGINAL,
        // any other view gets a ViewSizeSource for that view, and no view gets ORIGINAL. The local
        // sizeResolver keeps the result for the precision check.
        if (definedSizeResolver == null) {
            sizeResolver = if (viewTarget != null) {
                val view = viewTarget.view
                val scaleType = (view as? ImageView)?.scaleType
                if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                    SizeSource.ORIGINAL
                } else {
                    ViewSizeSource(view)
                }
            } else {
                SizeSource.ORIGINAL
            }
            argsBuilder.sizeResolver = sizeResolver
        } else {
            sizeResolver = definedSizeResolver
        }
        // FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE map to FIT, and every other ImageView
        // scale type maps to FILL. Without an ImageView target, the request's own scale is used.
        if (defined.scale == null) {
            val imageView = viewTarget?.view as? ImageView
            argsBuilder.scale = if (imageView != null) {
                when (imageView.scaleType) {
                    ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER_INSIDE -> ImageScale.FIT
                    else -> ImageScale.FILL
                }
            } else {
                imaeTarget.scale
            }
        }
        // Precision is EXACT unless the default size is ORIGINAL or the resolver measures the very
        // ImageView being targeted. Example: a FIT_CENTER ImageView with no resolver set gets
        // ViewSizeSource(view) on the same view, which gives INEXACT. A resolver that was set with
        // no target gives EXACT.
        if (defined.precision == null) {
            argsBuilder.precision =
                if ((definedSizeResolver != null || sizeResolver != SizeSource.ORIGINAL) &&
                    (viewTarget == null || sizeResolver !is ViewSizeSource ||
                        viewTarget.view !is ImageView || viewTarget.view !== sizeResolver.view)
                ) SizePrecision.EXACT else SizePrecision.INEXACT
        }
        val buildArgs = argsBuilder.build()
        val eventListener = RequestEventListener.NONE

        try {
            // Empty data throws inside the try block, so the catch turns it into an error result.
            if (buildArgs.data == EmptyRequestData.instance) {
                throw MissingDataException("The request's data is null.")
            }
            // The placeholder is shown only after awaitStarted returns.
            requestDisposable.start()
            requestDisposable.awaitStarted()
            val startTarget = buildArgs.target
            if (startTarget != null) {
                val placeholder = buildArgs.placeholderFactory.invoke(buildArgs) as LoadedImage?
                startTarget.onStart(placeholder)
            }
            // The size is resolved before the chain runs, and this call may suspend.
            val size = buildArgs.sizeResolver.size()
            val result = withContext(buildArgs.interceptorContext) {
                InterceptorChain(buildArgs, this@ImageRequestLoader, size, eventListener, null).proceed()
            } as DualSourceProvider
            // On success, the transition comes from the request's transitionFactory extra. A
            // NoTransition hands the image straight to onSuccess. Any other result type throws,
            // and the catch turns that into an error result.
            when (result) {
                is LoadSuccess -> {
                    val target = buildArgs.target
                    val image = result.image
                    if (target == null) {
                        target?.onSuccess(image)
                    } else {
                        val transition = (ExtrasAccess.getExtra(result.request, RequestExtras.transitionFactory)
                                as ImageTransitionFactory).create(target, result)
                        if (transition !is NoTransition) {
                            transition.transition()
                        } else {
                            target.onSuccess(image)
                        }
                    }
                }
                is ErrorRequest -> notifyError(result, buildArgs.target, eventListener)
                else -> throw UnexpectedResultException(16, false)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine ends as cancelled and is not reported as
            // an error.
            if (throwable is CancellationException) {
                throw throwable
            }
            val errorResult = ErrorResults.create(buildArgs, throwable)
            notifyError(errorResult, buildArgs.target, eventListener)
            return errorResult
        } finally {
            // complete() runs after success, after an error and after cancellation.
            requestDisposable.complete()
        }
    }

    /**
     * The memory cache comes lazily from the config and may be null.
     */
    fun getMemoryCache(): ImageMemoryCache? = context.memoryCacheLazy.value as ImageMemoryCache?

    fun notifyError(error: ErrorRequest, target: ImageViewTarget?, eventListener: RequestEventListener) {
        val request = error.request
        val default = error.image
        if (target == null) {
            target?.onError(default)
        } else {
            // Errors take the same transition path as successes. A NoTransition hands the error
            // image straight to onError.
            val transition = (ExtrasAccess.getExtra(request, RequestExtras.transitionFactory)
                    as ImageTransitionFactory).create(target, error)
            if (transition !is NoTransition) {
                transition.transition()
            } else {
                target.onError(default)
            }
        }
    }
}
