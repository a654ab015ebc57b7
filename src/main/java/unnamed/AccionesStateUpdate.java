/*
 * Kotlin suspend lambda that packs thirteen separate UI update bodies for AccionesActivity into
 * one class, and caseIndex picks the body. A coroutine API calls invoke or create with a
 * continuation. Each call builds a fresh instance with the same index and activity and runs
 * invokeSuspend once. No body ever suspends, so each one finishes in a single pass. The bodies
 * change the activity's view binding, the bottom navigation badges and menu items, and its two
 * toast fields. They also read and write counters and a flag held on Xtudr.Companion, which every
 * caller of the companion sees.
 */
package unnamed;

import android.view.View;
import android.view.MenuItem;

import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obratia.xtudrandroid.AccionesActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.databinding.ActivityAccionesBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AccionesStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body. Values 0 to 11 have their own branch. create maps any other value to 12,
     * and invokeSuspend runs that through the default branch.
     */
    public final byte caseIndex;
    public final AccionesActivity activity;

    public AccionesStateUpdate(AccionesActivity accionesActivity, Continuation continuation2, byte b) {
        // Arity 2 matches Function2: one receiver argument and the continuation.
        super(2, continuation2);
        this.caseIndex = b;
        this.activity = accionesActivity;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation2) {
        // Copies this lambda for a new continuation and keeps caseIndex and activity. The obj
        // argument is ignored because no body reads a receiver.
        switch (this.caseIndex) {
            case 0: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 0);
            }
            case 1: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 1);
            }
            case 2: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 2);
            }
            case 3: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 3);
            }
            case 4: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 4);
            }
            case 5: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 5);
            }
            case 6: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 6);
            }
            case 7: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 7);
            }
            case 8: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 8);
            }
            case 9: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 9);
            }
            case 10: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 10);
            }
            case 11: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 11);
            }
            default: {
                return new AccionesStateUpdate(this.activity, continuation2, (byte) 12);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Cases 0 and 1 return whatever invokeSuspend returns, which is the Boolean from
        // sendBroadcast. Every other case drops the result and returns Unit.
        switch (this.caseIndex) {
            case 0: {
                return ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((AccionesStateUpdate)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.caseIndex) {
            // Hides the gift background, title and subtitle and the menu_pro badge. Sets the
            // account type text to the mastipcu string followed by " PRO", shows the turegact
            // string as a "SUCCESS" message, clears flagY and broadcasts the intent from
            // getProDestination.
            case 0: {
                // Rethrows if o holds a failed Result. Otherwise the incoming value is not used.
                ResultKt.throwOnFailure(o);
                final ActivityAccionesBinding binding1 = this.activity.binding;
                // The binding is read again from the activity before each use. A null field makes
                // throwUninitializedPropertyAccessException throw, so the throw null after it is
                // never reached.
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The color is set before the view is made GONE, so it is already in place if the
                // view is shown again.
                binding1.giftView.setBackgroundColor(this.activity.getColor(R.color.colorBackground));
                final ActivityAccionesBinding binding2 = this.activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.giftView.setVisibility(View.GONE);
                final ActivityAccionesBinding binding3 = this.activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.giftTitulo.setVisibility(View.GONE);
                final ActivityAccionesBinding binding4 = this.activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.giftSubtitulo.setVisibility(View.GONE);
                final AccionesActivity activity = this.activity;
                ((BottomNavigationView)activity.baseBinding().bottomNavView).getOrCreateBadge(R.id.menu_pro).setVisible(false);
                final ActivityAccionesBinding binding5 = this.activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With mastipcu resolving to some text X, the label becomes "X PRO", with a single
                // space added by the appended literal.
                final StringBuilder sb = new StringBuilder();
                sb.append(this.activity.getString(R.string.mastipcu));
                sb.append(" PRO");
                binding5.tipocuentatexto.setText((CharSequence)sb.toString());
                final AccionesActivity activity2 = this.activity;
                final String string = activity2.getString(R.string.turegact);
                Intrinsics.checkNotNullExpressionValue((Object)string, "getString(R.string.turegact)");
                MessageUtils.INSTANCE.showMessage(activity2, string, "SUCCESS", 2000L);
                final Xtudr.Companion companion2 = Xtudr.Companion;
                companion2.getClass();
                // flagY lives on the companion, so clearing it here is seen by every other reader
                // of Xtudr.Companion before the broadcast goes out.
                Xtudr.Companion.setFlagY(false);
                // LocalBroadcastManager delivers only inside this app's process. The Boolean it
                // returns is true when at least one registered receiver matched the intent.
                return LocalBroadcastManager.getInstance(this.activity).sendBroadcast(this.activity.getProDestination());
            }
            // Same steps in the same order as case 0, except that the label ends in " UNLIMITED"
            // and the broadcast uses getUnlimitedDestination.
            case 1: {
                ResultKt.throwOnFailure(o);
                final ActivityAccionesBinding binding1 = this.activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.giftView.setBackgroundColor(this.activity.getColor(R.color.colorBackground));
                final ActivityAccionesBinding binding2 = this.activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.giftView.setVisibility(View.GONE);
                final ActivityAccionesBinding binding3 = this.activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.giftTitulo.setVisibility(View.GONE);
                final ActivityAccionesBinding binding4 = this.activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.giftSubtitulo.setVisibility(View.GONE);
                final AccionesActivity activity3 = this.activity;
                ((BottomNavigationView)activity3.baseBinding().bottomNavView).getOrCreateBadge(R.id.menu_pro).setVisible(false);
                final ActivityAccionesBinding binding5 = this.activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(this.activity.getString(R.string.mastipcu));
                sb2.append(" UNLIMITED");
                binding5.tipocuentatexto.setText((CharSequence)sb2.toString());
                final AccionesActivity activity4 = this.activity;
                final String string2 = activity4.getString(R.string.turegact);
                Intrinsics.checkNotNullExpressionValue((Object)string2, "getString(R.string.turegact)");
                MessageUtils.INSTANCE.showMessage(activity4, string2, "SUCCESS", 2000L);
                final Xtudr.Companion companion4 = Xtudr.Companion;
                companion4.getClass();
                Xtudr.Companion.setFlagY(false);
                return LocalBroadcastManager.getInstance(this.activity).sendBroadcast(this.activity.getUnlimitedDestination());
            }
            case 2: {
                // Cancels both toasts if they are present. Each field is checked and cleared on
                // its own, so a null first toast does not stop the second from being cancelled.
                ResultKt.throwOnFailure(o);
                Toast toast;
                if ((toast = this.activity.getToast()) != null) {
                    // The field is nulled so later passes, and the default branch, skip this
                    // toast.
                    toast.cancel();
                    this.activity.setToast(null);
                }
                Toast toast2;
                // Nulling secondToast also stops the default branch from showing this toast again
                // later.
                if ((toast2 = this.activity.getSecondToast()) != null) {
                    toast2.cancel();
                    this.activity.setSecondToast(null);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Cases 3, 4 and 9 have the same body: each one only calls reloadData on the
                // activity.
                ResultKt.throwOnFailure(o);
                final AccionesActivity activity5 = this.activity;
                activity5.reloadData();
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(o);
                final AccionesActivity activity6 = this.activity;
                activity6.reloadData();
                return Unit.INSTANCE;
            }
            case 5: {
                ResultKt.throwOnFailure(o);
                // Adds one to the menu_mensajes badge, counting from Xtudr's openCount, and writes
                // the badge value back so the stored count and the badge agree. Example: openCount
                // 4 gives a badge of 5 and sets openCount to 5.
                final BadgeDrawable badge = ((BottomNavigationView)this.activity.baseBinding().bottomNavView).getOrCreateBadge(R.id.menu_mensajes);
                // The same color value is applied each time, so repeated calls just reset the
                // badge background.
                badge.setBackgroundColor(-65536);
                // Number and text are both cleared before the new number is set, so no earlier
                // content stays on the badge.
                badge.clearNumber();
                badge.clearText();
                final Xtudr.Companion companion7 = Xtudr.Companion;
                companion7.getClass();
                badge.setNumber(Xtudr.Companion.getOpenCount() + 1);
                badge.setVisible(true);
                Xtudr.Companion.setOpenCount(badge.getNumber());
                return Unit.INSTANCE;
            }
            case 6: {
                ResultKt.throwOnFailure(o);
                // Same counting as case 5, but on the menu_actividad badge with launchCount.
                // Example: launchCount 0 shows 1 and stores 1.
                final BadgeDrawable badge2 = ((BottomNavigationView)this.activity.baseBinding().bottomNavView).getOrCreateBadge(R.id.menu_actividad);
                badge2.setBackgroundColor(-65536);
                badge2.clearNumber();
                badge2.clearText();
                final Xtudr.Companion companion9 = Xtudr.Companion;
                companion9.getClass();
                badge2.setNumber(Xtudr.Companion.getLaunchCount() + 1);
                badge2.setVisible(true);
                // The value is read back from the badge rather than recomputed, so the counter
                // stores exactly what the badge holds.
                Xtudr.Companion.setLaunchCount(badge2.getNumber());
                return Unit.INSTANCE;
            }
            case 7: {
                ResultKt.throwOnFailure(o);
                final ActivityAccionesBinding binding1 = this.activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Changes actualisa only when its visibility is currently 0. Any other state is
                // left as it is.
                if (binding1.actualisa.getVisibility() == 0) {
                    final ActivityAccionesBinding binding2 = this.activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.actualisa.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ResultKt.throwOnFailure(o);
                // findItem returns null when menu_pro is not in the menu, and then nothing is
                // checked. Case 10 has the same body.
                final MenuItem item = ((BottomNavigationView)this.activity.baseBinding().bottomNavView).getMenu().findItem(R.id.menu_pro);
                if (item != null) {
                    item.setChecked(true);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ResultKt.throwOnFailure(o);
                final AccionesActivity activity7 = this.activity;
                activity7.reloadData();
                return Unit.INSTANCE;
            }
            case 10: {
                ResultKt.throwOnFailure(o);
                final MenuItem item2 = ((BottomNavigationView)this.activity.baseBinding().bottomNavView).getMenu().findItem(R.id.menu_pro);
                if (item2 != null) {
                    item2.setChecked(true);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ResultKt.throwOnFailure(o);
                ((BottomNavigationView)this.activity.baseBinding().bottomNavView).removeBadge(R.id.menu_actividad);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(o);
                // Reads the getter twice. checkNotNull throws if the toast became null between the
                // two reads.
                if (this.activity.getSecondToast() != null) {
                    final Toast secondToast = this.activity.getSecondToast();
                    Intrinsics.checkNotNull((Object)secondToast);
                    secondToast.show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
