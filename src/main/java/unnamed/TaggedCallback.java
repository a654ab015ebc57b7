/*
 * Bundles many unrelated callback interfaces into one class. Each instance holds two untyped
 * operands, first and second, plus a byte tag. Every interface method casts the operands to the
 * types its call site supplied, then delegates or does the work inline. Methods that serve more
 * than one call site switch on the tag, and any unlisted tag falls into that method's default
 * branch. Nothing checks that a tag and its operands match, so a wrong pairing surfaces only as a
 * ClassCastException when the callback fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Trace;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditorKt;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.EnhancedIntentService;
import com.telnotec.sdk.inappmessaging.InAppMessaging;
import com.telnotec.sdk.inappmessaging.InAppMessagingDisplay;
import com.telnotec.sdk.inappmessaging.InAppMessagingDisplayCallbacks;
import com.telnotec.sdk.inappmessaging.display.internal.Consumer;
import com.telnotec.sdk.inappmessaging.display.internal.InAppWebViewController;
import com.telnotec.sdk.inappmessaging.internal.DisplayCallbacksImpl;
import com.telnotec.sdk.inappmessaging.internal.ImpressionStorageClient;
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.CampaignImpression;
import com.telnotec.sdk.inappmessaging.model.CampaignImpressionList;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;
import com.telnotec.sdk.remoteconfig.ErrorHandler;
import com.telnotec.sdk.remoteconfig.RemoteConfig;
import com.telnotec.sdk.remoteconfig.RemoteConfigHandler;
import com.telnotec.sdk.remoteconfig.RemoteConfigManager;
import com.telnotec.sdk.remoteconfig.RemoteConfigVersionHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// One callback class shared by many call sites; the tag selects the behaviour.
public final class TaggedCallback implements ResultCallback, SuccessContinuation, Continuation, ViewHolderBinder, ResultHandler, OnCompleteListener, Applicable, InAppMessaging.JSONObjectHandler, Consumer, InAppMessagingDisplay, ViewListener, EventSink, RemoteConfigVersionHandler, ErrorHandler, SlotTableEditor.VisitSlotsInRememberOrderCallback, StateListener {
    /**
     * Branch selector read by handle(RemoteConfig, String, Throwable), attach, execute,
     * then(Task), run, onComplete and provideInfo; every other method ignores it.
     */
    public final byte tag;
    /**
     * Operand types are fixed by the tag and by the interface method being called; for example,
     * tag 27 in execute needs an ActivityHolder here and an ArrayList in second.
     */
    public final Object first;
    public final Object second;

    public TaggedCallback(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public void handle(RemoteConfig remoteConfig, String metadata, Throwable throwable) {
        // Tag 22 hands the result to RemoteConfigManager.a with a RemoteConfigHandler; every other
        // tag goes to k with a RemoteConfigVersionHandler.
        switch (tag) {
            case 22 -> {
                RemoteConfigManager first = (RemoteConfigManager) this.first;
                RemoteConfigHandler second = (RemoteConfigHandler) this.second;
                RemoteConfigManager.a(first, second, remoteConfig, metadata, throwable);
            }
            default -> {
                RemoteConfigManager firsttt = (RemoteConfigManager) first;
                RemoteConfigVersionHandler second = (RemoteConfigVersionHandler) this.second;
                RemoteConfigManager.k(firsttt, second, remoteConfig, metadata, throwable);
            }
        }
    }

    @Override
    public void handle(Throwable throwable) {
        // Ignores the tag: every error goes to RemoteConfigManager.e together with the stored
        // RemoteConfig.
        RemoteConfigManager first = (RemoteConfigManager) this.first;
        RemoteConfig second = (RemoteConfig) this.second;
        RemoteConfigManager.e(first, second, throwable);
    }

    @Override
    public Task then(Object o) throws Exception { // the Void result is not used
        ConfigRepository c = (ConfigRepository) first;
        JsonMapper jsonMapper = (JsonMapper) second;

        // The write happens under the repository's own monitor, so other code that locks the same
        // instance sees a consistent cachedTask.
        synchronized (c) {
            c.cachedTask = Tasks.forResult(jsonMapper);
        }

        // A second completed task holding the same mapper is returned, so the chain continues with
        // the mapper as its result.
        return Tasks.forResult(jsonMapper);
    }

    /**
     * cursor and factory become the operands and holder is not stored; tag 0 sends the
     * tag-dependent methods to their default branches.
     */
    public TaggedCallback(Cursor2 cursor, ProducerFactory factory, ContextHolder holder) {
        tag = 0;
        first = cursor;
        second = factory;
    }

    @Override
    public Object attach(WorkerState completer) {
        switch (tag) {
            case 19 -> {
                ForegroundInfo value = (ForegroundInfo) second;

                // The same flag instance goes to both the cancellation listener and the submitted
                // task, and it is the only state they share here.
                AtomicBoolean THE = new AtomicBoolean(false);
                CancelListener callback = new CancelListener(THE, (byte) 0);
                ListenableFuture future = completer.cancellationFuture;
                Executor executor = (Executor) first;
                Executor et = DirectExecutor.INSTANCE;
                // With no cancellation future, no listener is added, but the work is still
                // submitted.
                if (future != null) {
                    future.addListener(callback, et);
                }

                executor.execute(new SnapshotTask(THE, completer, value, (byte) 8));

                // Tag 19 returns this string. The default branch returns Unit.INSTANCE and
                // otherwise differs only in the operand type and in the kinds 1 and 18 given to
                // the listener and the task.
                return "setForegroundAsync";
            }
            default -> {
                ProviderFunction value = (ProviderFunction) second;

                AtomicBoolean THE = new AtomicBoolean(false);
                CancelListener callback = new CancelListener(THE, (byte) 1);
                ListenableFuture future = completer.cancellationFuture;
                Executor executor = (Executor) first;
                Executor et = DirectExecutor.INSTANCE;
                if (future != null) {
                    future.addListener(callback, et);
                }

                executor.execute(new SnapshotTask(THE, completer, value, (byte) 18));

                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public void accept(Object t) {
        // Receives the Throwable as t and passes it on together with the stored display and layout
        // listener.
        com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay.a((com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay) first, (ViewTreeObserver.OnGlobalLayoutListener) second, (Throwable) t);
    }

    @Override
    public Object apply(Object t) {
        // Combines the stored impression with the list delivered as t.
        return ImpressionStorageClient.c((ImpressionStorageClient) first, (CampaignImpression) second, (CampaignImpressionList) t);
    }

    public void b(JSONObject rawJsonObject, Throwable exception) {
        InAppMessageStreamManager.q((InAppMessageStreamManager) first, (MessageEmitter) second, rawJsonObject, exception);
    }

    /**
     * Fan-out: first receives the event before second, and if first throws, second never sees it.
     */
    @Override
    public void forward(SinkEvent event) {
        ((EventSink) first).forward(event);
        ((EventSink) second).forward(event);
    }

    @Override
    public boolean displayMessage(InAppMessage message, InAppMessagingDisplayCallbacks callbacks, long time) {
        return com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay.f((com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay) first, (Activity) second, message, callbacks, time);
    }

    @Override
    public Object execute() {
        // Tag 27 deletes stored events by id; any other tag records drop counts.
        switch (tag) {
            case 27 -> {
                ActivityHolder first = (ActivityHolder) this.first;
                ArrayList second = (ArrayList) this.second;

                EventStore eventStore = (EventStore) first.store;
                eventStore.getClass();
                // An empty id list compiles no statement, so an in clause with nothing inside is
                // never built.
                if (second.iterator().hasNext()) {
                    String nice = EventStore.inClause(second);
                    // The statement reads DELETE FROM events WHERE _id in, followed by whatever
                    // inClause builds from the ids.
                    String str = "DELETE FROM " + "events" + " WHERE " + "_id" + " in ".concat(nice);

                    eventStore.database().compileStatement(str).execute();
                }

                return null;
            }
            default -> {
                ActivityHolder first = (ActivityHolder) this.first;
                HashMap second = (HashMap) this.second;

                // Keys must be Strings and values non-null Integers, since each value is unboxed.
                // For example, entry ("x", 3) records 3 drops under "x", always with
                // INVALID_PAYLOD as the reason.
                for (Map.Entry value : (Set<Map.Entry>) second.entrySet()) {
                    EventStore eventStore = (EventStore) first.metrics;
                    long i = ((Integer) value.getValue());
                    ReasonCode reasonCode = ReasonCode.INVALID_PAYLOD;
                    eventStore.recordDropped(i, reasonCode, (String) value.getKey());
                }

                return null;
            }
        }
    }

    @Override
    public void bind(Cursor2 image, int status) {
        FilterBase base = (FilterBase) first;
        FilterContext context = (FilterContext) second;

        // A null image ends the call with no listener or consumer callback.
        if (image == null) return;

        ProducerScope2 producerContext = base.context;
        ProducerContextRequest imageRequest = producerContext.request;
        image.ensureMetadata();
        EncodedFormat imageFormat = image.format;
        producerContext.putExtra(imageFormat.name, "image_format");
        imageRequest.source.toString();
        CacheChoice encodedCacheKey = context.cacheChoice;

        // Bit 16 of status is read here. sampleSize is recomputed when the cache choice is ALWAYS,
        // or is AUTO with bit 16 clear, and in addition resizeAlways is set or the source is not a
        // network URI. Example: AUTO with status 1 gives o = false, so a local source gets a new
        // sampleSize.
        boolean o = (status & 16) == 16;
        CacheChoice cacheChoice = CacheChoice.ALWAYS;
        if (encodedCacheKey == cacheChoice || (encodedCacheKey == CacheChoice.AUTO && !o)) {
            if ((context.resizeAlways) || !UriChecks.isNetwork(imageRequest.source)) {
                RotationOptions rotationOptions = imageRequest.rotationOptions;
                rotationOptions.getClass();
                // Owner.sampleSize receives the rotation options, the image and 2048, and its
                // result replaces image.sampleSize for the decode below.
                image.sampleSize = Owner.sampleSize(rotationOptions, image, 2048);
            }
        }

        PipelineConfig l = producerContext.config;
        ProducerContextRequest k = producerContext.request;
        l.experiments.getClass();
        int scLast = base.extraFlags;
        DecodeOptions imageDecodeOptions = base.decodeOptions;
        RequestListener listener = base.listener;
        image.ensureMetadata();
        boolean onlyDecode = (status & 1) == 1;
        // Decoding proceeds only when the format is PARTIAL_DECODABLE or status bit 1 is set, base
        // has not finished, and the image is valid; otherwise the method returns with nothing
        // reported.
        if ((image.format == CursorState.PARTIAL_DECODABLE || onlyDecode) && !base.finished && Cursor2.isValid(image)) {
            image.ensureMetadata();
            if (Intrinsics.areEqual(image.format, CursorState.SIZE_CHECKED)) {
                image.ensureMetadata();
                long luaCount = image.width;
                image.ensureMetadata();
                long selfCount = image.height;
                Bitmap.Config resultConfig = imageDecodeOptions.bitmapConfig;
                // The product is computed in long because width and height were widened. For
                // example, 8000 x 4000 at 4 bytes per pixel is 128,000,000, which is above the
                // 104,857,600-byte cap (100 x 1024 x 1024), so decoding is refused. The check runs
                // only for SIZE_CHECKED images.
                if (selfCount * luaCount * BitmapSizes.bytesPerPixel(resultConfig) > 104857600) {
                    image.ensureMetadata();
                    int baseT = image.width;
                    image.ensureMetadata();
                    int isciInt = image.height;
                    Bitmap.Config bin = imageDecodeOptions.bitmapConfig;

                    String wtfAce = MiscUtils.describe(baseT, isciInt, "Image is too big to attempt decoding: w = ", ", h = ", ", pixel config = ").append(bin).append(", max bitmap size = 104857600").toString();
                    IllegalStateException hz = new IllegalStateException(wtfAce);

                    listener.onFailure(producerContext, "DecodeProducer", hz, null);

                    // On this failure the listener is told first, then base is finished, then the
                    // consumer is failed; the return skips decoding.
                    base.finish(true);
                    base.consumer.onFailure(hz);

                    return;
                }
            }

            image.ensureMetadata();
            EncodedFormat format = image.format;

            format.getClass();
            String sia = format.name;
            image.ensureMetadata();
            int height = image.width;
            image.ensureMetadata();
            int height2 = image.height;
            // Width comes first, then height: 640 and 480 give "640x480". The format name, this
            // string and the sampleSize string all feed the extras map.
            String formatString = height + "x" + height2;
            String str = String.valueOf(image.sampleSize);

            // mz is set when bit 1 is on and bit 8 is off; smallestLength is set when bit 4 is on.
            // If either holds, the full encoded size and ImageQuality.FULL are used; otherwise
            // base supplies an intermediate length and a quality. Example: status 1 sets mz, while
            // status 9 sets neither.
            int mz = (status & 1) == 1 && (status & 8) != 8 ? 1 : 0;
            int smallestLength = (status & 4) == 4 ? 1 : 0;

            try {
                JobTiming timing = base.jobTiming;
                long lastNet;
                synchronized (timing) {
                    // The queue wait is read under the timing object's lock so that both fields
                    // come from one consistent state; it is reported in the extras map.
                    lastNet = timing.startedAt - timing.queuedAt;
                }

                String uriString = k.source.toString();
                uriString.getClass();

                int scinetSize = (mz != 0 || smallestLength != 0) ? image.size() : base.intermediateLength(image);

                ImageQuality a = (mz != 0 || smallestLength != 0) ? ImageQuality.FULL : base.qualityInfo();

                listener.onStart(producerContext, "DecodeProducer");

                DecodedImage b46 = null;
                int dream;

                try {
                    try {
                        a.getClass();
                        Decoder amateCompanion = base.pipeline.decoder;
                        b46 = amateCompanion.decode(image, scinetSize, a, base.decodeOptions);
                    } catch (DecodeFailure ka) {
                        Cursor2 failedImage = ka.image;
                        Logs.log(base.logTag, "%s, {uri: %s, firstEncodedBytes: %s, length: %d}", ka.getMessage(), uriString, failedImage.headerBytes(), failedImage.size());
                        // The failure is logged with the URI, the header bytes and the length,
                        // then rethrown so the outer catch reports it like any other decode error.
                        throw ka;
                    }
                    dream = image.sampleSize;
                } catch (Exception error) {
                    // Any exception during decoding reaches the listener with extras built from
                    // b46, which may still be null; base is then finished and the consumer failed.
                    listener.onFailure(producerContext, "DecodeProducer", error, base.extraMap(b46, lastNet, a, mz != 0, sia, formatString, str));
                    base.finish(true);
                    base.consumer.onFailure(error);
                    return;
                }

                // Bit 16 is added when decoding used a sample size other than 1; for example,
                // status 1 with sampleSize 2 gives 17.
                int lua = (dream != 1 ? 16 : 0) | status;

                listener.onSuccess(producerContext, "DecodeProducer", base.extraMap(b46, lastNet, a, mz != 0, sia, formatString, str));

                base.applyImage(image, b46, scLast);

                LeakTracker bm = (LeakTracker) base.pipeline.settings.leakTracker;
                ImageReference jm0Var;
                if (b46 == null) {
                    jm0Var = null;
                } else {
                    bm.prepare();
                    // A decoded image is wrapped in a reference tied to the leak tracker; a null
                    // decode passes null on to the consumer.
                    jm0Var = new ImageReference(b46, ImageReference.RELEASER, bm, null, true);
                }
                try {
                    boolean finaleMaybe = (lua & 1) == 1;
                    // base finishes only when bit 1 of lua is set, and it does so before the
                    // consumer sees the result.
                    base.finish(finaleMaybe);
                    base.consumer.onNewResult(lua, jm0Var);
                } finally {
                    // The reference is closed after onNewResult returns, so a consumer that keeps
                    // the image must hold its own reference.
                    ImageReference.closeSafely(jm0Var);
                }

                return;
            } finally {
                // Once decoding is attempted, the encoded image is closed on every path out of
                // this block, whether it succeeds or fails.
                image.close();
            }
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        // Tag 3 records a fetch outcome, tag 4 starts a fetch, tag 5 handles a realtime connection
        // attempt, and any other tag drops a pending request.
        switch (tag) {
            case 3 -> {
                ActivityHolder first = (ActivityHolder) this.first;
                Date second = (Date) this.second;

                // The outcome is written to preferences under the store's lock. Success stores
                // status -1 and the fetch time from second; a throttled failure stores 2; any
                // other failure stores 1; a failure with no exception writes nothing. The task
                // itself is returned unchanged.
                if (task.isSuccessful()) {
                    ConfigStore configStore = (ConfigStore) first.settings;
                    synchronized (configStore.lock) {
                        configStore.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", second.getTime()).apply();
                    }
                } else {
                    Exception e = task.getException();
                    if (e == null) {
                    } else if (e instanceof FetchThrottledException) {
                        ConfigStore configStore = (ConfigStore) first.settings;
                        synchronized (configStore.lock) {
                            configStore.prefs.edit().putInt("last_fetch_status", 2).apply();
                        }
                    } else {
                        ConfigStore configStore = (ConfigStore) first.settings;
                        synchronized (configStore.lock) {
                            configStore.prefs.edit().putInt("last_fetch_status", 1).apply();
                        }
                    }
                }
                return task;
            }
            case 4 -> {
                // Passes the completed task on, together with 0L and the map held in second.
                return ((ActivityHolder) first).fetch(task, 0L, (HashMap) second);
            }
            case 5 -> {
                ConfigFetchHandler firested = (ConfigFetchHandler) this.first;
                Task task0 = (Task) second;
                String str;

                Clock p = firested.clock;
                InputStream inputStream = null;
                InputStream errorStream = null;
                Integer responseCode = null;
                try {
                    // A failed connection task becomes an IOException, so it takes the same catch
                    // path as stream errors.
                    if (!task0.isSuccessful()) {
                        throw new IOException(task0.getException());
                    }

                    firested.connection = (HttpURLConnection) task0.getResult();
                    inputStream = firested.connection.getInputStream();
                    errorStream = firested.connection.getErrorStream();
                    responseCode = firested.connection.getResponseCode();
                    // Only a 200 sets state 8, resets the retry state and starts listening for
                    // updates on the open connection.
                    if (responseCode == 200) {
                        synchronized (firested) {
                            firested.state = 8;
                        }

                        firested.metadata.setRetryState(0, ConfigStore.RESET_TIME);
                        firested.autoFetch = firested.createAutoFetch(firested.connection);
                        firested.autoFetch.listen();
                    }
                } catch (IOException startException) {
                    // When disabled, an IO error only sets state 8; otherwise it is logged, and
                    // the finally block decides whether to retry.
                    if (firested.disabled) {
                        synchronized (firested) {
                            firested.state = 8;
                        }
                    } else {
                        str = "FirebaseRemoteConfig";
                        Log.d(str, "Exception connecting to real-time RC backend. Retrying the connection...", startException);
                    }
                } finally {
                    // Runs on every path out of the try: the streams are closed, inProgress is
                    // cleared, and then the next step is chosen.
                    firested.closeStreams(inputStream, errorStream);
                    synchronized (firested) {
                        firested.inProgress = false;
                    }
                    // While enabled, a missing response code or a retryable code records a retry
                    // time and then retries. Example: an IO error before any response leaves
                    // responseCode null, so a retry always follows. A 200 reconnects without
                    // recording a retry; any other code builds a message, using the error stream
                    // for a 403, and reports failure.
                    if (!firested.disabled && (responseCode == null || ConfigFetchHandler.isRetryable(responseCode))) {
                        firested.recordRetry(new Date(p.currentTimeMillis()));
                        firested.retry();
                    } else {
                        if (responseCode == 200) {
                            firested.retry();
                        } else {
                            str = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);

                            if (responseCode == 403) {
                                str = ConfigFetchHandler.readError(firested.connection.getErrorStream());
                            }
                            new RealtimeServerException(responseCode, str, 0);
                            firested.reportFailure();
                        }
                    }
                }
                // Reached only when no exception other than IOException escaped; the connection
                // and its listener are cleared, and a completed null task is returned.
                firested.connection = null;
                firested.autoFetch = null;
                return Tasks.forResult(null);
            }
            default -> {
                PendingRequests first = (PendingRequests) this.first;
                String scopedToken = (String) this.second;
                // The removal happens under the owning object's monitor, and the task is returned
                // unchanged so later stages see the same result.
                synchronized (first) {
                    ((ArrayMap) first.requests).remove(scopedToken);
                }
                return task;
            }
        }
    }

    @Override
    public void run() {
        // Tags 7, 8, 9 and 10 route to different DisplayCallbacksImpl handlers with a String, an
        // error reason, a List or a dismiss type respectively; any other tag goes to
        // ImpressionStorageClient.a.
        switch (tag) {
            case 7 ->
                DisplayCallbacksImpl.f((DisplayCallbacksImpl) first, (String) second);
            case 8 ->
                DisplayCallbacksImpl.c((DisplayCallbacksImpl) first, (InAppMessagingDisplayCallbacks.InAppMessagingErrorReason) second);
            case 10 ->
                DisplayCallbacksImpl.m((DisplayCallbacksImpl) first, (InAppMessagingDisplayCallbacks.InAppMessagingDismissType) second);
            case 9 ->
                DisplayCallbacksImpl.l((DisplayCallbacksImpl) first, (List) second);
            default ->
                ImpressionStorageClient.a((ImpressionStorageClient) first, (CampaignImpressionList) second);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Tag 11 hands the stored intent back to the service whatever the task's outcome; other
        // tags pass the task to InAppWebViewController.d.
        switch (tag) {
            case 11 -> {
                EnhancedIntentService bro = (EnhancedIntentService) this.first;
                Intent intent = (Intent) this.second;
                int flag = EnhancedIntentService.d;
                bro.a(intent);
            }
            default -> {
                InAppWebViewController.d((InAppWebViewController) first, (com.google.android.play.core.review.b) second, task);
            }
        }
    }

    @Override
    public boolean visit(int i, int j, Object value) {
        // Passes each visited slot's indices and value, together with the stored editor and
        // remember manager, and returns the helper's answer to the slot walk.
        return SlotTableEditorKt.a((SlotTableEditor) first, (RememberManager) second, i, j, value);
    }

    @Override
    public Object provideInfo(FileManager t) {
        String str;
        // Tag 1 wraps a delegated call in a trace section named by first; endSection sits in
        // finally so sections stay balanced even if the call throws.
        switch (tag) {
            case 1 -> {
                TaskRunnable4 second = (TaskRunnable4) this.second;
                str = (String) this.first;

                try {
                    Trace.beginSection(str);
                    return second.factory.provideInfo(t);
                } finally {
                    Trace.endSection();
                }
            }
            default -> {
                String first = (String) this.first;
                TaskCallbackAdapter second = (TaskCallbackAdapter) this.second;

                // Default branch: builds a VersionInfo with first as its name and a value chosen
                // by second.tag, read from the Context that the manager supplies.
                Context context = (Context) t.get(Context.class);

                // Tag 1 gives targetSdkVersion, tag 2 minSdkVersion, tag 3 a device type, and any
                // other tag the installer package mapped through FirebaseCommonRegistrar.a; each
                // falls back to "" when the data is missing.
                switch (second.tag) {
                    case 1 -> {
                        str = "";
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                    }
                    case 2 -> {
                        str = "";
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str = String.valueOf(applicationInfo.minSdkVersion);
                        }
                    }
                    case 3 -> {
                        str = "";
                        // The checks run in the order tv, watch, auto, embedded and stop at the
                        // first match; a device reporting both television and watch yields "tv",
                        // and a device reporting none yields "".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str = "embedded";
                        }
                    }
                    default -> {
                        str = "";
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                    }
                }

                return new VersionInfo(first, str);
            }
        }
    }
}
