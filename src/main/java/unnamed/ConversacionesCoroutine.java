/*
 * Runs one of nine UI actions on a ConversacionesActivity as a coroutine body, chosen by the state
 * byte fixed at construction. invoke uses create to build a fresh copy with the same state and
 * activity, bound to the given continuation, and then runs it with unit as its result.
 * invokeSuspend first passes the result to vn4.G and then acts. Depending on the state it clears
 * or shows the activity's toast, sets up a menu badge, reloads conversations, rebinds every
 * adapter row or sets up the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obratia.xtudrandroid.ConversacionesActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;

import kotlinx.coroutines.CoroutineScope;

public final class ConversacionesCoroutine extends e04 implements dg1 {
    /**
     * Picks the action: 0 to 7 each select their own case, and every other value falls to the
     * default, which shows the toast.
     */
    public final byte state;
    public final ConversacionesActivity activity;

    public ConversacionesCoroutine(ConversacionesActivity conversacionesActivity, Continuation2 continuation2, byte b) {
        super(2, continuation2);
        this.state = b;
        this.activity = conversacionesActivity;
    }

    /**
     * Keeps the state and the activity, so a copy made here repeats this instance's action. Any
     * state outside 0 to 7 is normalised to 8; for example, a state of 12 comes back as 8 with the
     * same default behaviour.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        switch (this.state) {
            case 0:
                return new ConversacionesCoroutine(this.activity, completion, (byte)0);
            case 1:
                return new ConversacionesCoroutine(this.activity, completion, (byte)1);
            case 2:
                return new ConversacionesCoroutine(this.activity, completion, (byte)2);
            case 3:
                return new ConversacionesCoroutine(this.activity, completion, (byte)3);
            case 4:
                return new ConversacionesCoroutine(this.activity, completion, (byte)4);
            case 5:
                return new ConversacionesCoroutine(this.activity, completion, (byte)5);
            case 6:
                return new ConversacionesCoroutine(this.activity, completion, (byte)6);
            case 7:
                return new ConversacionesCoroutine(this.activity, completion, (byte)7);
            default:
                return new ConversacionesCoroutine(this.activity, completion, (byte)8);
        }
    }

    /**
     * Every branch does the same thing. obj must be a CoroutineScope and continuation a
     * Continuation2, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        Object unit = y94.a;
        switch (this.state) {
            case 0:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 1:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 2:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 3:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 4:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 5:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 6:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 7:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            default:
                return ((ConversacionesCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object unit = y94.a;
        switch (this.state) {
            case 0: {
                vn4.G(result);
                // Cancels the view's animation before detaching, then clears the listener and the
                // activity's reference, so a later default-state run finds null and shows nothing.
                ToastBuilder toastInstance = this.activity.toast;
                if (toastInstance != null) {
                    toastInstance.getView().animate().cancel();
                    toastInstance.detach();
                    toastInstance.listener = null;
                    this.activity.toast = null;
                }
                return unit;
            }
            case 1: {
                vn4.G(result);
                // This is the badge for the menu_actividad item of the bottom navigation view;
                // prepare and refresh run before the number and visibility are set.
                MenuBadge badge = ((BottomNavigationView)this.activity.getActivityBinding().navigationView).b(R.id.menu_actividad);
                badge.setBackgroundColor(-65536);
                badge.prepare();
                badge.refresh();

                Xtudr.INSTANCE.getClass();
                // Shows one more than Xtudr.launchCount; for example, a count of 3 displays 4.
                // This case returns the badge rather than unit.
                badge.setNumber(Xtudr.launchCount + 1);
                badge.setVisible(true);
                return badge;
            }
            case 2:
                // States 2 and 3 behave identically, as do states 6 and 7.
                vn4.G(result);
                this.activity.reloadConversations();
                return unit;
            case 3:
                vn4.G(result);
                this.activity.reloadConversations();
                return unit;
            case 4: {
                vn4.G(result);
                ConversationAdapter adapter = this.activity.adapter;
                if (adapter != null) {
                    int itemCount = adapter.itemCount();
                    // Marks every position from 0 up to itemCount as changed with no payload, so
                    // all rows rebind; with zero items the range is empty. A null adapter is
                    // skipped.
                    adapter.observers.notifyRangeChanged(0, itemCount, null);
                }
                return unit;
            }
            case 5:
                vn4.G(result);
                ((BottomNavigationView)this.activity.getActivityBinding().navigationView).c(R.id.menu_actividad);
                return unit;
            case 6: {
                vn4.G(result);
                ConversacionesActivity activity = this.activity;
                RequestBuilder binding = activity.binding;
                // setupList needs the list view from binding. When binding is null, oy1.R receives
                // the field name and the method throws instead of returning.
                if (binding != null) {
                    ConversacionesActivity.setupList(activity, (RecyclerView)binding.listView);
                } else {
                    oy1.R("binding");
                    throw null;
                }
                return unit;
            }
            case 7: {
                vn4.G(result);
                ConversacionesActivity activity = this.activity;
                RequestBuilder binding = activity.binding;
                if (binding != null) {
                    ConversacionesActivity.setupList(activity, (RecyclerView)binding.listView);
                } else {
                    oy1.R("binding");
                    throw null;
                }
                return unit;
            }
            default: {
                vn4.G(result);
                ToastBuilder toastInstance = this.activity.toast;
                // Shows the toast only if one exists; case 0 clears it, so running that state
                // first leaves nothing to show.
                if (toastInstance != null) {
                    toastInstance.show();
                }
                return unit;
            }
        }
    }
}
