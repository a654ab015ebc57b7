/*
 * Gathers many unrelated callback implementations in one class: each instance keeps a tag and a
 * payload, and every method casts the payload to the type it needs, so a method works only on an
 * instance whose constructor stored a matching payload. Some constructors build the payload
 * themselves, such as a collection, a region, a thread pool or a preferences store. onButtonClick
 * branches on the tag, while most other methods forward to the payload, for example the stream
 * callbacks to the payload consumer's downstream and sizeOf to a wrapped Sizer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obratia.xtudrandroid.ActividadActivity;
import com.obratia.xtudrandroid.GifMainActivity;
import com.obratia.xtudrandroid.MatchActivity;
import com.obratia.xtudrandroid.ProfilePagerActivity;
import com.obratia.xtudrandroid.ResultPracticaActivity;
import com.obratia.xtudrandroid.UserPicsActivity;
import com.obratia.xtudrandroid.Xtudr;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements TouchHandler, Sizer, SingleEmitter, ProducerCallback, ViewHolderBinder, MenuCallback, ViewCommand {
    /**
     * Chosen by the constructor; only onButtonClick reads it after construction.
     */
    public final byte tag;
    public Object payload;

    public TaggedHolder(byte tag) {
        this.tag = tag;
        // Tag 24 leaves the payload null; any tag not listed gets an empty HashMap, which addToSet
        // relies on.
        switch (tag) {
            case 16: payload = new LinkedHashSet<>(); break;
            case 17: payload = new android.graphics.Region(); break;
            case 24: break;
            default: payload = new HashMap<>(); break;
        }
    }
    public TaggedHolder(SettingsBundle settings) {
        this.tag = 8;
        final Map<Object, Object> map = new LinkedHashMap<>();
        // Copies each value collection into a new mutable list, so later edits to the map's lists
        // do not touch the settings bundle, and the LinkedHashMap keeps the source's iteration
        // order.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) settings.values).entrySet()) {
            map.put(entry.getKey(), CollectionUtils.toMutableList((Collection) entry.getValue()));
        }
        payload = map;
    }
    public TaggedHolder(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }
    public TaggedHolder(ProducerContext producerContext, Sizer sizer) {
        this.tag = 3; this.payload = sizer;
    }
    public TaggedHolder(WorkerThreadFactory threadFactory) {
        this.tag = 22;
        final SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        final TimeUnit unit = TimeUnit.SECONDS;
        // No core threads, no upper bound and a SynchronousQueue, so each submitted task goes
        // straight to an idle thread or a new one, and idle threads end after 60 seconds.
        payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }
    public TaggedHolder(Context context) {
        this.tag = 20;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.payload = sharedPreferences;
        final File noBackupFilesDir = context.getNoBackupFilesDir();
        final File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // A newly created marker file means the app data was restored without it.
                if (file.createNewFile()) {
                    boolean empty;
                    // Reads and clears of the preferences hold this instance's monitor.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException ex) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + ex.getMessage());
                }
            }
        }
    }

    @Override
    public final void accept(Disposable d) {
        // Stores the disposable in the payload consumer only if none is set yet, as setOnce
        // implies.
        DisposableHelper.setOnce((Consumer2)this.payload, d);
    }
    @Override
    public final boolean shouldIntercept() { return false; }
    @Override
    public final void onTouchDown(MotionEvent e) { e.getClass(); }
    @Override
    public final boolean isDismissable() { return false; }
    @Override
    public final boolean advancePage(View view) {
        final ViewPager2 pager = (ViewPager2) view;
        final PagerHolder holder = (PagerHolder) payload;
        // The next index comes from the pager passed in, but the move is made on the holder's
        // pager, and only while that pager accepts user input; the result is true either way.
        final int nextItem = pager.getCurrentItem() + 1;
        final ViewPager2 target = (ViewPager2) holder.viewPager;
        if (target.mUserInputEnabled) {
            target.setCurrentItemInternal(nextItem, true);
        }
        return true;
    }
    @Override
    public final void onButtonClick(View view) {
        // Every branch unregisters the payload activity's receiver and then starts the same target
        // activity with the same flags; only the activity type cast from the payload differs, and
        // any tag other than 0, 4 and 15 expects the default type.
        switch (this.tag) {
            default: {
                final UserPicsActivity activity = (UserPicsActivity) this.payload;
                ReceiverRegistry.getInstance((Context) activity).unregisterReceiver(activity.receiver);
                final Intent intent = new Intent((Context) activity, ActividadActivity.class);
                intent.setFlags(131072);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                final MatchActivity activity4 = (MatchActivity) this.payload;
                ReceiverRegistry.getInstance((Context) activity4).unregisterReceiver(activity4.receiver);
                final Intent intent2 = new Intent((Context) activity4, ActividadActivity.class);
                intent2.setFlags(131072);
                activity4.startActivity(intent2);
                break;
            }
            case 0: {
                final GifMainActivity activity2 = (GifMainActivity) this.payload;
                ReceiverRegistry.getInstance((Context) activity2).unregisterReceiver(activity2.receiver);
                final Intent intent3 = new Intent((Context) activity2, ActividadActivity.class);
                intent3.setFlags(131072);
                activity2.startActivity(intent3);
                break;
            }
            case 15: {
                final ResultPracticaActivity activity3 = (ResultPracticaActivity) this.payload;
                ReceiverRegistry.getInstance((Context) activity3).unregisterReceiver(activity3.receiver);
                final Intent intent4 = new Intent((Context) activity3, ActividadActivity.class);
                intent4.setFlags(131072);
                activity3.startActivity(intent4);
                break;
            }
        }
    }
    @Override
    public final void disableSwipe() {
        final ProfilePagerActivity payload = (ProfilePagerActivity)this.payload;
        // The flag acts as a re-entry guard: it is set while input is turned off and cleared right
        // after, so a nested call during that step returns at once.
        if (payload.pagingLocked) { return; }
        payload.pagingLocked = true;
        final ViewPager2 viewPager = payload.viewPager;
        if (viewPager != null) {
            viewPager.setUserInputEnabled(false);
            payload.pagingLocked = false;
            return;
        }
        // A null viewPager means the property was never set, which ends in the
        // uninitialized-property exception instead of a silent no-op.
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) { return false; }
    @Override
    public final int sizeOf(Object o) {
        final SizedItem entry = (SizedItem)o;
        // The size of an entry is the wrapped Sizer's size of the value its reference currently
        // holds.
        return ((Sizer)this.payload).sizeOf(entry.valueRef.get());
    }
    @Override
    public final void bind(Cursor2 closeable, int statusFlags) {
        try {
            final TranscodeState state = (TranscodeState)this.payload;
            final FilterSpec consumer = state.consumer;
            ExtraData extraData = null;
            if (closeable != null) {
                final TranscoderFactory factory = state.transcoderFactory;
                closeable.parseMetadataIfNeeded();
                // The transcoder is picked for the input's format and whether resizing is enabled.
                final ImageTranscoder transcoder = factory.createImageTranscoder(closeable.imageFormat, state.resizingEnabled);
                final ProducerScope2 producerScope = state.producerContext;
                final RequestListener listener = producerScope.listener;
                listener.onProducerStart(producerScope, "ResizeAndRotateProducer");
                final ProducerContextRequest producerContextRequest = producerScope.request;
                final BufferFactory bufferFactory = state.producer.bufferFactory;
                final ImageRequestInfo pool = (ImageRequestInfo) bufferFactory.pool;
                // The output buffer is taken from the pool, starting from its first bucket size.
                final ResourceRef resourceRef = new ResourceRef(pool, pool.bucketSizes[0]);
                try {
                    final RotationOptions rotationOptions = producerContextRequest.rotationOptions;
                    closeable.parseMetadataIfNeeded();
                    final TranscodeResult result = transcoder.transcode(closeable, resourceRef, rotationOptions, closeable.colorSpace);
                    final byte transcodeStatus = result.status;
                    // Status 2 becomes an exception so that it takes the failure path below.
                    if (transcodeStatus == 2) {
                        throw new RuntimeException("Error while transcoding the image");
                    }
                    extraData = state.createExtraMap(closeable, result, transcoder.getIdentifier());
                    final CloseableReference reference = CloseableReference.of(resourceRef.toByteBuffer());
                    try {
                        final Cursor2 cursor2 = new Cursor2(reference);
                        cursor2.imageFormat = (ColorSpace2) result.format;
                        try {
                            cursor2.parseMetaData();
                            listener.onProducerFinishWithSuccess(producerScope, "ResizeAndRotateProducer", extraData);
                            // Any status other than 1 adds bit 0x10 to the flags, so flags 1 with
                            // status 0 become 0x11.
                            if (transcodeStatus != 1) {
                                statusFlags |= 0x10;
                            }
                            consumer.onNewResult(statusFlags, cursor2);
                        } finally {
                            cursor2.close();
                        }
                    } catch (Throwable t) {
                        // On failure the reference is closed before the throwable moves on; on
                        // success it is closed just after.
                        CloseableReference.closeSafely(reference);
                        throw t;
                    }
                    reference.close();
                } catch (Exception ex) {
                    // extraData is still null when the failure happened before the extra map was
                    // built. The consumer's onFailure is called only when bit 1 of the flags is
                    // set.
                    listener.onProducerFinishWithFailure(producerScope, "ResizeAndRotateProducer", ex, extraData);
                    if ((statusFlags & 1) == 1) {
                        consumer.onFailure(ex);
                    }
                } finally {
                    // The pooled buffer is returned on every path.
                    resourceRef.close();
                }
                return;
            }
            consumer.onNewResult(statusFlags, null);
        } catch (Throwable undeclared) {
            // Passes a checked throwable on unchanged, because bind declares no checked
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onError(Throwable th) { ((Consumer2)this.payload).downstream.onError(th); }
    @Override
    public final void onComplete() { ((Consumer2)this.payload).downstream.onComplete(); }
    @Override
    public final void onSuccess(Object o) { ((Consumer2)this.payload).downstream.onSuccess(o); }
    @Override
    public final void onGenericMotion(MotionEvent e) { e.getClass(); }
    @Override
    public final boolean finishIfLoaded() {
        final ProfilePagerActivity activity = (ProfilePagerActivity)this.payload;
        // Finishes the activity only while paging is unlocked and the stored swipe-down setting is
        // true; otherwise it reports that nothing happened.
        if (!activity.pagingLocked) {
            UserSettings preferenceStore = Xtudr.preferenceStore;
            if ((Boolean) Xtudr.canSwipeDown.getValue(preferenceStore, UserSettings.$$delegatedProperties[90])) {
                activity.finish();
                return true;
            }
        }
        return false;
    }
    public final void setBounds(RectBounds rect) {
        ((android.graphics.Region)this.payload).set(rect.left, rect.top, rect.right, rect.bottom);
    }
    public final String toJsonString(Object object) {
        final StringWriter value = new StringWriter();
        try {
            JsonTextWriter jsonWriter = new JsonTextWriter(value, ((JsonSettings) this.payload).indent, ((JsonSettings) this.payload).spacing, ((JsonSettings) this.payload).escapeHtml, ((JsonSettings) this.payload).lenient);
            jsonWriter.writeValue(object);
            jsonWriter.finish();
            jsonWriter.out.flush();
            return value.toString();
        } catch (IOException ex) {
            // An I/O error returns whatever text was written before it, which may be partial JSON.
            return value.toString();
        }
    }
    public final SettingsData parseSettings(JSONObject jsonObject) throws JSONException {
        final int int1;
        // getInt throws JSONException when the key is missing; a version other than 3 is logged
        // and parsed by the default transform.
        if ((int1 = jsonObject.getInt("settings_version")) != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + int1 + ". " + "Using default settings values." , null);
            return new DefaultSettingsTransform((byte) 11).parse((AppHelper) payload, jsonObject);

        }
        return new V3SettingsTransform(0).parse((AppHelper) payload, jsonObject);
    }
    public final boolean handlePacket(SocketPacket socketPacket) {
        SocketClient socketClient = (SocketClient)this.payload;
        // An "open" packet moves state 1 to 2, marks the client connected and emits "open"; in any
        // other state it is only emitted as a packet.
        if (socketClient.readyState == 1) {
            if ("open".equals(socketPacket.type)) {
                socketClient.readyState = 2;
                socketClient.connected = true;
                socketClient.emit("open");
            }
        }

        // A "close" packet sets state 3, emits "close" and returns false without also emitting
        // "packet"; every other packet, "open" included, is emitted as "packet" and returns true.
        if ("close".equals(socketPacket.type)) {
            socketClient.readyState = 3;
            socketClient.emit("close");
            return false;
        }
        socketClient.emit("packet", socketPacket);
        return true;
    }
    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        ToolbarActionHost ta = ((ToolbarActionHost)payload);
        // An open overflow menu reports the panel closed; otherwise the menu is reported opened
        // only when preparing the panel succeeds.
        if (ta.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            ta.callback.onPanelClosed(108, menuBuilder);
        } else if (ta.callback.onPreparePanel(0, null, menuBuilder)) {
            ta.callback.onMenuOpened(108, menuBuilder);
        }
    }
    public final void putCacheControl(String string) {
        final Map map = (LinkedHashMap)this.payload;
        // The key is lowercased with the root locale to give "cache-control", so lookups do not
        // vary with the device locale; any earlier list for that key is replaced by a one-element
        // list.
        final String lowerCase = "Cache-Control".toLowerCase(Locale.ROOT);
        map.put(lowerCase, ArrayUtils2.listOf(new String[] { string }));
    }
    public final boolean addToSet(String ctx, String str) {
        // Throws for a null value before the map is touched.
        ctx.getClass();
        // Values are grouped in a set per key; the result is true only when the value was not
        // already in its key's set.
        final HashSet set = (HashSet) ((HashMap)payload).get(str);
        if (set != null) {
            if(set.contains(ctx)) {
                return false;
            }
            return set.add(ctx);
        }
        // A missing key gets a new set holding just this value, sized for one entry.
        final HashSet hashSet = new HashSet(ImmutableMapUtils.mapCapacity(1));
        ArrayUtils.copyInto(new String[] { ctx }, hashSet);
        ((HashMap)payload).put(str, hashSet);
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes untouched; the RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
