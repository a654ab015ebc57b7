/*
 * One class plays many callback roles, picked by its kind byte and the object stored in target.
 * Each interface method casts target to the type its role expects. So a method called on an
 * instance built for another role fails with a ClassCastException. The roles are: action-bar
 * home-button control, BottomAppBar inset handling, frame-listener removal, Crashlytics settings
 * loading and report sending, header button clicks that open activities, menu callback forwarding,
 * list diff callbacks, and protobuf group writing.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.obratia.xtudrandroid.ActividadActivity;
import com.obratia.xtudrandroid.AyudaActivity;
import com.obratia.xtudrandroid.BloqueadosActivity;
import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.CompartidosActivity;
import com.obratia.xtudrandroid.ConversacionesActivity;
import com.obratia.xtudrandroid.DeleteAccountActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONObject;

public class ActionDelegate implements MenuPresenterCallback, ValueMapper, MenuBadgeTarget, ViewClickHandler, InsetsHandler, FieldWriter, SuccessContinuation, DiffSource, FrameMetricsHandler {
    /**
     * Selects the role; onClick switches on it and toString names kind 0 only.
     */
    public final byte kind;
    public Object target;

    public static final ActionDelegate BRADFORD;
    public static final ActionDelegate ALT;

    public ActionDelegate(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target from the kind. 17 gets a RefreshTimer with the default policy, 20 a
     * main-looper handler, and 28 a FrameMetricsTracker. Every other kind gets an accessibility
     * adapter wrapping this instance.
     */
    public ActionDelegate(byte gid) {
        this.kind = gid;

        switch (gid) {
            case 17: {
                RefreshPolicy publisher = RefreshPolicy.DEFAULT;
                this.target = new RefreshTimer(publisher);
                break;
            }

            case 20: this.target = CoroutineHelpers.createHandler(Looper.getMainLooper()); break;
            case 28: this.target = new FrameMetricsTracker(); break;
            default: this.target = new AccessibilityNodeProviderAdapter(this);
        }
    }

    /**
     * The boolean only picks this overload; target stays null.
     */
    public ActionDelegate(byte skuId, boolean group) { this.kind = skuId; }
    /**
     * Registers this instance as the stream's writer, so writeGroup can serialize nested messages
     * through stream.writer.
     */
    public ActionDelegate(ProtoOutput delegate) {
        this.kind = 15;
        Charset UTF_8 = ProtoCharsets.CHARSET;
        delegate.writer = this;
        this.target = delegate;
    }
    public ActionDelegate(ActivityMatchBinding content) {
        this.kind = 12;
        // Kind 12; the resolved file is what readCachedSettings later opens.
        this.target = content.resolveFile("com.crashlytics.settings.json");
    }

    public ActionDelegate(ConstraintLayout manifestBundleTemplateProperty, Button applicationManifestRaw) {
        // Kind 4; only the button is kept, the layout argument is dropped.
        this.kind = 4;
        this.target = applicationManifestRaw;
    }

    public void onPanelOpened(int i, AccessibilityNodeInfoCompat nodeInfoList, String s, Bundle bundle) {
    }

    @Override
    public final boolean isEnabled() {
        CompatActivityDelegate androidActivitybase = (CompatActivityDelegate)this.target;
        // initActionBar runs before actionBar is read so the field is populated. A null bar
        // reports false; otherwise the bit with value 4 decides, e.g. options 6 gives 6 & 4 = 4,
        // so true, while options 2 gives false.
        androidActivitybase.initActionBar();

        ActionBarImpl actionbar = androidActivitybase.actionBar;
        return actionbar != null && (actionbar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public final Drawable getIcon() {
        CompatActivityDelegate androidActivitybase = (CompatActivityDelegate)this.target;
        LayoutBinding ta = LayoutBinding.obtain(androidActivitybase.getThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable ab = ta.getDrawable(0);
        // The typed array is recycled only after the drawable has been taken out of it.
        ta.recycle();

        return ab;
    }

    @Override
    public final void setTitleRes(int resId) {
        CompatActivityDelegate androidActivitybase = (CompatActivityDelegate)this.target;
        androidActivitybase.initActionBar();

        ActionBarImpl actionbar = androidActivitybase.actionBar;
        if (actionbar != null) actionbar.setHomeActionContentDescription(resId);
    }

    @Override
    public final Context getContext() {
        return ((CompatActivityDelegate)this.target).getThemedContext();
    }

    @Override
    public final void bindItem(UpIndicator navc, int cvtc) {
        CompatActivityDelegate axa = (CompatActivityDelegate)this.target;
        // Same init-then-read order as isEnabled; with no action bar neither the indicator nor the
        // description is set.
        axa.initActionBar();

        ActionBarImpl player = axa.actionBar;
        if (player != null) {
            player.setHomeAsUpIndicator(navc);
            player.setHomeActionContentDescription(cvtc);
        }
    }

    @Override
    public final ConfigSource onApplyWindowInsets(View decorView, ConfigSource bowh, InitialPadding bixh) {
        BottomAppBar bottomAppBar = (BottomAppBar)this.target;

        // The flags m0, n0 and o0 choose which insets are tracked. The bottom inset is stored
        // without a change check, so only left or right changes lead to a relayout.
        if (bottomAppBar.m0) {
            bottomAppBar.s0 = bowh.getBottomInset();
        }

        boolean z = false;
        boolean z2 = false;

        if (bottomAppBar.n0) {
            z = bottomAppBar.u0 != bowh.getLeftInset();
            bottomAppBar.u0 = bowh.getLeftInset();
        }

        if (bottomAppBar.o0) {
            z2 = bottomAppBar.t0 != bowh.getRightInset();
            bottomAppBar.t0 = bowh.getRightInset();
        }

        if (!z) {
            if (!z2) {
                return bowh;
            }
        }

        Animator fabAnimator = bottomAppBar.d0;
        if (fabAnimator != null) {
            fabAnimator.cancel();
        }

        Animator menuAnimator = bottomAppBar.c0;
        if (menuAnimator != null) {
            menuAnimator.cancel();
        }

        bottomAppBar.I();
        bottomAppBar.H();

        return bowh;
    }

    public final void unregisterFrameListener(Activity activity) {
        FrameMetricsTracker activityMetricsSubject = (FrameMetricsTracker)this.target;
        ArrayList observers = (ArrayList)activityMetricsSubject.activities;

        // The size is cached in i, but the loop breaks right after the single remove, so the
        // shrunk list is never indexed.
        for (int i = observers.size(), j = 0; j < i; j++) {
            WeakReference<Activity> observer = (WeakReference)observers.get(j);
            if ((Activity)observer.get() == activity) {
                observers.remove(observer);
                break;
            }
        }

        // The frame listener is removed even when no matching weak reference was found.
        activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsCollector)activityMetricsSubject.frameListener);
    }

    @Override
    public final Task then(Object d) {
        SettingsData appSettingsData = (SettingsData)d;
        CrashMarkerPair crashlyticsWorkers = (CrashMarkerPair)this.target;

        // Both paths complete with a null result. A null settings object only logs a warning, so
        // cached reports are neither prepared nor sent.
        if (appSettingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable)null);
            return Tasks.forResult(null);
        } else {
            CrashHandler crashlyticsCore = (CrashHandler)crashlyticsWorkers.core;
            LogController settingsController = CrashHandler.LOGGER;

            // Reports are prepared before the queue runs, and reportsSent is signalled last;
            // trySetResult does nothing if that task already completed.
            crashlyticsCore.prepareReports();
            crashlyticsCore.reportQueue.execute(null, (NativeController)crashlyticsCore.nativeHolder.value);
            crashlyticsCore.reportsSent.trySetResult(null);

            return Tasks.forResult(null);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The input is ignored; the stored target is returned as the mapped value.
        Void webView = (Void)obj;
        return (TaskResult)this.target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch first clears the header image request. Kind 9 and the default build a chat
        // intent from the stored socket user values. Kinds 10, 13, 16 and 18 reopen
        // ActividadActivity with flag value 131072.
        switch (this.kind) {
            case 9: {
                final AyudaActivity war = (AyudaActivity) this.target;
                RequestBuilder.with(war).clear(war.headerImage);

                final UserSettings userSettings = Xtudr.userSettings;
                final Context context = UserSettings.getAppContext();
                final Intent intent = new Intent(context, (Class)ChatRoomActivity.class);

                intent.putExtra("message_nickname", userSettings.getUsuariotitusocket2());
                intent.putExtra("message_image_thumb", userSettings.getUsuarioimagesocket2());
                // The same image getter fills both the small and the large thumbnail extras.
                intent.putExtra("message_large_thumb", userSettings.getUsuarioimagesocket2());
                intent.putExtra("message_status", userSettings.getUsuariostatussocket2());
                intent.putExtra("conv_id", userSettings.getUsuarioconvsocket2());
                intent.putExtra("message_dest", userSettings.getUsuarioprofilesocket2());
                war.startActivity(intent);

                break;
            }

            case 10: {
                BloqueadosActivity tt = (BloqueadosActivity) this.target;
                RequestBuilder.with(tt).clear(tt.headerImage);

                Intent intent = new Intent(tt, (Class)ActividadActivity.class);
                intent.setFlags(131072);
                tt.startActivity(intent);

                break;
            }

            case 13: {
                ChatRoomActivity aval = (ChatRoomActivity) this.target;
                RequestBuilder.with(aval).clear(aval.headerImage);

                Intent intent = new Intent(aval, (Class)ActividadActivity.class);
                intent.setFlags(131072);
                aval.startActivity(intent);
                break;
            }

            case 16: {
                CompartidosActivity tt = (CompartidosActivity) this.target;
                RequestBuilder.with(tt).clear(tt.headerImage);

                Intent intent = new Intent(tt, (Class)ActividadActivity.class);
                intent.setFlags(131072);
                tt.startActivity(intent);
                break;
            }

            case 18: {
                ConversacionesActivity tt = (ConversacionesActivity) this.target;
                RequestBuilder.with(tt).clear(tt.headerImage);

                Intent intent = new Intent(tt, (Class)ActividadActivity.class);
                intent.setFlags(131072);
                tt.startActivity(intent);
                break;
            }

            // Covers every kind not listed above, so target must then be a DeleteAccountActivity.
            default: {
                DeleteAccountActivity tt9 = (DeleteAccountActivity) this.target;
                RequestBuilder.with(tt9).clear(tt9.headerImage);

                final UserSettings userSettings = Xtudr.userSettings;
                final Context context = UserSettings.getAppContext();
                final Intent intent2 = new Intent(context, (Class)com.obratia.xtudrandroid.ChatRoomActivity.class);

                intent2.putExtra("message_nickname", userSettings.getUsuariotitusocket2());
                intent2.putExtra("message_image_thumb", userSettings.getUsuarioimagesocket2());
                intent2.putExtra("message_large_thumb", userSettings.getUsuarioimagesocket2());
                intent2.putExtra("message_status", userSettings.getUsuariostatussocket2());
                intent2.putExtra("conv_id", userSettings.getUsuarioconvsocket2());
                intent2.putExtra("message_dest", userSettings.getUsuarioprofilesocket2());
                tt9.startActivity(intent2);
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder) {
        final androidx.appcompat.widget.b associatedSplitsArray = (androidx.appcompat.widget.b)this.target;

        // A selection on the root menu f is not forwarded and returns false. For a submenu, its
        // item id is stored in z before h is asked.
        if (menuBuilder != associatedSplitsArray.f) {
            final int resourceId = ((SubMenuModel)menuBuilder).item.itemId;
            associatedSplitsArray.z = resourceId;

            MenuPresenterCallback callback = associatedSplitsArray.h;

            if (callback != null) {
                return callback.onMenuItemSelected(menuBuilder);
            }
        }

        return false;
    }

    @Override
    public final void onMenuItemChanged(MenuBuilder menu, boolean z) {
        final androidx.appcompat.widget.b associatedSplitsArray = (androidx.appcompat.widget.b)this.target;

        // A submenu closes the whole menu tree from its root before h is notified.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel)menu).parentMenu.getRootMenu().close(false);
        }

        MenuPresenterCallback callback = associatedSplitsArray.h;
        if (callback != null) {
            callback.onMenuItemChanged(menu, z);
        }
    }

    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        DiffLists pagingDataAdapter = (DiffLists)this.target;
        Object oldItem = pagingDataAdapter.oldItems.get(oldItemPosition);
        Object newItem = pagingDataAdapter.newItems.get(newItemPosition);

        // Both items must be non-null; a null on either side throws AssertionError.
        if (oldItem != null && newItem != null) {
            return ((ItemComparator)((ListDiffer)pagingDataAdapter.differ).config.itemCallback).getChangePayload(oldItem, newItem);
        } else {
            throw new AssertionError();
        }
    }

    public boolean onPerformAction(int viewId, int action, Bundle arguments) { return false; }
    public AccessibilityNodeInfoCompat createViewHolder(int itemCount) {return null;}
    public AccessibilityNodeInfoCompat createFooterHolder(int itemCount) {return null;}

    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DiffLists pagingDataAdapter = (DiffLists)this.target;
        Object oldItem = pagingDataAdapter.oldItems.get(oldItemPosition);
        Object newItem = pagingDataAdapter.newItems.get(newItemPosition);

        // Both null counts as equal and exactly one null as different; otherwise the configured
        // item callback decides.
        return oldItem == null ? newItem == null : newItem != null && ((ItemComparator)((ListDiffer)pagingDataAdapter.differ).config.itemCallback).areContentsTheSame(oldItem, newItem);
    }

    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DiffLists pagingDataAdapter = (DiffLists)this.target;
        Object oldItem = pagingDataAdapter.oldItems.get(oldItemPosition);
        Object newItem = pagingDataAdapter.newItems.get(newItemPosition);

        // Unlike areContentsTheSame, exactly one null item here throws AssertionError rather than
        // returning false.
        if (oldItem != null) {
            if (newItem != null) {
                return ((ItemComparator)((ListDiffer)pagingDataAdapter.differ).config.itemCallback).areItemsTheSame(oldItem, newItem);
            }
        } else if (newItem == null) {
            return true;
        }

        throw new AssertionError();
    }

    public final void notifyItemRangeInserted(int pos, int count) {
        ((ActionTarget)this.target).observer.onItemRangeInserted(pos, count);
    }

    public final void notifyItemRangeRemoved(int pos, int count) {
        ((ActionTarget)this.target).observer.onItemRangeRemoved(pos, count);
    }

    public final JSONObject readCachedSettings() {
        FileInputStream destination = null;
        // Level 3 matches the Log.d call below and level 2 the Log.v call, so each message is
        // built only when its level is enabled.
        boolean isLoggable3 = Log.isLoggable("FirebaseCrashlytics", 3);

        if (isLoggable3) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable)null);
        }

        try {
            try {
                File settingsFile = (File)this.target;
                if (!settingsFile.exists()) {
                    boolean isLoggable2 = Log.isLoggable("FirebaseCrashlytics", 2);

                    if (isLoggable2) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable)null);
                    }

                    // A missing file yields null without opening a stream, so the finally block
                    // receives a null stream.
                    return null;
                }

                destination = new FileInputStream(settingsFile);
                String whut = IoUtils.streamToString(destination);
                JSONObject jsonObject = new JSONObject(whut);
                return jsonObject;
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
                return null;
            }
        } finally {
            // Runs on every path, including the early returns, so an opened stream is always
            // closed or its close failure logged.
            IoUtils.closeOrLog(destination, "Error while closing settings cache file.");
        }
    }

    @Override
    public final String toString() {
        int x = this.kind;

        // Only kind 0, the BRADFORD instance, gets a name.
        if (x == 0) {
            return "Bradford";
        } else {
            return super.toString();
        }
    }

    public final void writeGroup(int fieldNumber, Object value, MessageSerializer serializer) throws IOException {
        ProtoOutput stream = (ProtoOutput)this.target;
        MessageLite message = (MessageLite)value;

        // Protobuf group encoding: a start-group tag (wire type 3), the message body, then an
        // end-group tag (wire type 4), both using the same field number.
        stream.writeTag(fieldNumber, 3);
        serializer.writeTo(message, stream.writer);
        stream.writeTag(fieldNumber, 4);
    }

    static {
        float[] matrix = new float[]{
                0.8951F, -0.7502F, 0.0389F,
                0.2664F, 1.7135F, -0.0685F,
                -0.1614F, 0.0367F, 1.0296F
        };

        // The nine coefficients become the target of a kind 0 instance; ALT is kind 1 and has no
        // target.
        BRADFORD = new ActionDelegate(matrix, (byte)0);
        ALT = new ActionDelegate((byte)1, false);
    }
}
