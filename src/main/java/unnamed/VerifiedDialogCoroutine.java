/*
 * Runs one of three closing actions for a VerifiedDialogFragment as a coroutine body, picked by
 * the state byte. Every state sends the fragment's loadGridIntent through RequestBuilder and then
 * closes the dialog; state 0 first records two flags in the XtudrPref preferences. invoke makes a
 * copy with the same state, bound to the given continuation, and runs it with unit.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obratia.xtudrandroid.Xtudr;

import kotlinx.coroutines.CoroutineScope;

public final class VerifiedDialogCoroutine extends e04 implements dg1 {
    public final byte state;
    public final VerifiedDialogFragment fragment;

    public VerifiedDialogCoroutine(VerifiedDialogFragment verifiedDialogFragment, Continuation2 continuation2, byte b) {
        super(2, continuation2);
        this.state = b;
        this.fragment = verifiedDialogFragment;
    }

    /**
     * Any state other than 0 or 1 is normalised to 2, which keeps the default behaviour.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        switch (this.state) {
            case 0:
                return new VerifiedDialogCoroutine(this.fragment, completion, (byte)0);
            case 1:
                return new VerifiedDialogCoroutine(this.fragment, completion, (byte)1);
            default:
                return new VerifiedDialogCoroutine(this.fragment, completion, (byte)2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Object unit = y94.a;
        switch (this.state) {
            case 0:
                return ((VerifiedDialogCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            case 1:
                return ((VerifiedDialogCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
            default:
                return ((VerifiedDialogCoroutine)create((CoroutineScope)obj, (Continuation2)continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object unit = y94.a;
        switch (this.state) {
            case 0:
                vn4.G(result);
                Xtudr.INSTANCE.getClass();

                // Mode 0 is Context.MODE_PRIVATE. apply updates the in-memory values at once and
                // writes to disk in the background, so reads made right after this see both flags.
                SharedPreferences sharedPreferences =
                        UserSettings.getAppContext().getSharedPreferences("XtudrPref", 0);
                sharedPreferences.getClass();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // This flag is stored as the string "true" while the next is a real boolean, so
                // readers need getString and getBoolean respectively.
                edit.putString(
                        "usuariosubverified",
                        "true"
                );
                edit.putBoolean(
                        "usuariosehamostradoverificacion",
                        true
                );
                edit.apply();

                // requireContext throws IllegalStateException once the fragment is detached, so
                // this must run while it is still attached.
                RequestBuilder.from(this.fragment.requireContext()).send(this.fragment.loadGridIntent);
                // Dismisses without throwing even if the fragment's state has already been saved.
                this.fragment.dismissAllowingStateLoss();
                return unit;
            case 1:
                vn4.G(result);
                RequestBuilder.from(this.fragment.requireContext()).send(this.fragment.loadGridIntent);
                this.fragment.dismissAllowingStateLoss();
                return unit;
            default:
                vn4.G(result);
                RequestBuilder.from(this.fragment.requireContext()).send(this.fragment.loadGridIntent);
                VerifiedDialogFragment.callSuperDismiss(this.fragment);
                return unit;
        }
    }
}
