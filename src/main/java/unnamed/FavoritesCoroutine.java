/*
 * Packs eight small UI jobs for FavoritosActivity into one coroutine body class, selected by the
 * type byte. create() builds a new instance with the same activity and type. invoke() gets one
 * through create() and runs its invokeSuspend() at once with y94.a, and invokeSuspend() performs
 * the job and returns y94.a without suspending. The jobs are: dismissing the two toasts, updating
 * the badge on the messages or activity menu item along with its static counter in Xtudr,
 * refreshing the messages badge, reloading the grid adapter's userSafe value, calling c() for the
 * activity menu item, and showing the secondary toast.
 */
package unnamed;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obratia.xtudrandroid.FavoritosActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;

public final class FavoritesCoroutine extends e04 implements dg1 {
    /**
     * Values 0 to 6 select their own job; every other value behaves as 7.
     */
    public final byte type;
    public final FavoritosActivity activity;

    public FavoritesCoroutine(FavoritosActivity activity, we0 t, byte type) {
        super(2, t);
        this.type = type;
        this.activity = activity;
    }

    /**
     * The first argument is ignored, and only activity and type are carried over. A type above 7
     * is normalized to 7, so 9 becomes 7.
     */
    @Override
    public final we0 create(Object object, we0 t) {
        byte type = this.type;
        FavoritosActivity activity = this.activity;
        switch (type) {
            case 0:
                return new FavoritesCoroutine(activity, t, (byte) 0);
            case 1:
                return new FavoritesCoroutine(activity, t, (byte) 1);
            case 2:
                return new FavoritesCoroutine(activity, t, (byte) 2);
            case 3:
                return new FavoritesCoroutine(activity, t, (byte) 3);
            case 4:
                return new FavoritesCoroutine(activity, t, (byte) 4);
            case 5:
                return new FavoritesCoroutine(activity, t, (byte) 5);
            case 6:
                return new FavoritesCoroutine(activity, t, (byte) 6);
            default:
                return new FavoritesCoroutine(activity, t, (byte) 7);
        }
    }

    /**
     * All cases are identical: a fresh instance runs invokeSuspend() directly, so the job runs on
     * that copy rather than on this instance.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte type = this.type;
        y94 unit = y94.a;
        switch (type) {
            case 0:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((FavoritesCoroutine)this.create(scope, (we0)continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte type = this.type;
        y94 result = y94.a;
        FavoritosActivity activity = this.activity;
        switch (type) {
            case 0: {
                // vn4.G runs on the incoming result first in every case.
                vn4.G(obj);
                // Each toast has its view animation cancelled, is hidden, loses its listener and
                // has its activity field nulled. A later job 7 therefore finds no secondary toast
                // to show unless one is assigned again.
                ToastBuilder toastBuilder1 = activity.primaryToast;
                if (toastBuilder1 != null) {
                    toastBuilder1.getView().animate().cancel();
                    toastBuilder1.hide();
                    toastBuilder1.listener = null;
                    activity.primaryToast = null;
                }

                ToastBuilder toastBuilder2 = activity.secondaryToast;
                if (toastBuilder2 != null) {
                    toastBuilder2.getView().animate().cancel();
                    toastBuilder2.hide();
                    toastBuilder2.listener = null;
                    activity.secondaryToast = null;
                }

                return result;
            }
            case 1: {
                vn4.G(obj);
                BottomNavigationView bottomNavigationView = (BottomNavigationView)activity.getBinding().bottomNavigation;
                // m() receives Xtudr.openCount + 1, then whatever the badge's d() returns is
                // written back to openCount, so the static counter follows the badge across calls.
                // For example, an openCount of 2 passes 3 to m().
                dq badgeDrawable = bottomNavigationView.b(R.id.menu_mensajes);
                badgeDrawable.j(-65536);
                badgeDrawable.k();
                badgeDrawable.l();
                badgeDrawable.m(Xtudr.openCount + 1);
                badgeDrawable.n(true);
                Xtudr.openCount = badgeDrawable.d();
                return result;
            }
            case 2: {
                vn4.G(obj);
                BottomNavigationView bottomNavigationView = (BottomNavigationView)activity.getBinding().bottomNavigation;
                // Same steps as job 1, using the activity menu item and Xtudr.launchCount.
                dq badgeDrawable = bottomNavigationView.b(R.id.menu_actividad);
                badgeDrawable.j(-65536);
                badgeDrawable.k();
                badgeDrawable.l();
                badgeDrawable.m(Xtudr.launchCount + 1);
                badgeDrawable.n(true);
                Xtudr.launchCount = badgeDrawable.d();
                return result;
            }
            case 3:
                vn4.G(obj);
                activity.refreshMessagesBadge();
                return result;
            case 4:
                vn4.G(obj);
                activity.refreshMessagesBadge();
                return result;
            case 5: {
                vn4.G(obj);
                // userSafe is copied from Xtudr.preferenceStore first, so the a.d call over 0 and
                // a() that follows already sees the new value.
                UserGridAdapter userGridAdapter = (UserGridAdapter)activity.adapterDelegate.getValue();
                userGridAdapter.userSafe = Xtudr.preferenceStore.getUserSafe();
                int itemCount = userGridAdapter.a();
                userGridAdapter.a.d(0, itemCount, null);
                return result;
            }
            case 6:
                vn4.G(obj);
                ((BottomNavigationView)activity.getBinding().bottomNavigation).c(R.id.menu_actividad);
                return result;
            default: {
                vn4.G(obj);
                ToastBuilder toastBuilder3 = activity.secondaryToast;
                if (toastBuilder3 != null) {
                    toastBuilder3.show();
                }

                return result;
            }
        }
    }
}
