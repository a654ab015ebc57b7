/*
 * Coroutine body for the delete-account activity, with two variants. Variant 0 wires the back, no
 * and yes buttons in the activity's binding to DeleteAccountClickListener with codes 0, 1 and 2.
 * Any other variant builds and shows a ToastBuilder message over the window's decor view. invoke
 * makes a fresh instance through create and runs invokeSuspend on it at once, so each call starts
 * clean. Neither branch suspends, and both return Unit.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.obratia.xtudrandroid.DeleteAccountActivity;
import com.obratia.xtudrandroid.R;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteAccountSetupCoroutine extends SuspendLambda
        implements Function2 {

    public final byte variant;
    public final DeleteAccountActivity activity;

    public DeleteAccountSetupCoroutine(DeleteAccountActivity activity, Continuation2 continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Variant 0 is kept and any other value becomes 1, which invokeSuspend treats the same
        // because it only tests for 0.
        switch (variant) {
            case 0: return new DeleteAccountSetupCoroutine(activity, continuation, (byte) 0);
            default:  return new DeleteAccountSetupCoroutine(activity, continuation, (byte) 1);
        }

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing: the result of invokeSuspend is dropped and Unit is
        // returned.
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                ((DeleteAccountSetupCoroutine)create((CoroutineScope)obj, (Continuation2) obj2)).invokeSuspend(unit);
                return unit;
            default:
                ((DeleteAccountSetupCoroutine)create((CoroutineScope)obj, (Continuation2)obj2)).invokeSuspend(unit);
                return unit;

        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                // A failed resume value is rethrown before any view is touched.
                ResultKt.throwOnFailure(obj);
                DeleteAccountActivity da = activity;
                // binding is read again before each button. If it is null at any point, the code
                // throws through ThrowHelper with the name "binding", and no later button is
                // wired.
                ActivityBinding binding = da.binding;
                if (binding != null) {
                    ImageView btnBack = (ImageView) binding.backButton;
                    btnBack.setOnClickListener(new DeleteAccountClickListener(da, (byte) 0));
                    ActivityBinding binding2 = da.binding;
                    if (binding2 != null) {
                        Button btnNu = (Button) binding2.noButton;
                        btnNu.setOnClickListener(new DeleteAccountClickListener(da, (byte) 1));
                        ActivityBinding binding3 = da.binding;
                        if (binding3 != null) {
                            Button btnDa = (Button) binding3.yesButton;
                            btnDa.setOnClickListener(new DeleteAccountClickListener(da, (byte) 2));
                            return unit;
                        } else {
                            ThrowHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ThrowHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ThrowHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                ResultKt.throwOnFailure(obj);
                DeleteAccountActivity deletedDeleteaccountact = activity;
                ToastBuilder toastBuilder = new ToastBuilder(deletedDeleteaccountact);
                toastBuilder.useParent = true;
                // If the activity has no window, decorView stays null and getClass throws a
                // NullPointerException, so the message needs an attached window.
                View decorView = null;
                Window window = deletedDeleteaccountact.getWindow();
                if (window != null) {
                    decorView = window.getDecorView();
                }
                decorView.getClass();
                toastBuilder.parent = (ViewGroup) decorView;
                toastBuilder.emoji = "🔥";
                toastBuilder.setText(deletedDeleteaccountact.getString(R.string.numepde));
                toastBuilder.duration = 4000;
                toastBuilder.layoutWidth = -2;
                // The font must not be null; a null result throws before any further setting or
                // show.
                Typeface regular = deletedDeleteaccountact.getResources().getFont(R.font.roboto_regular);
                regular.getClass();
                toastBuilder.typeface = regular;
                toastBuilder.listener = new Analytics(deletedDeleteaccountact, (byte) 0x16);
                toastBuilder.marginHorizontal = 20;
                toastBuilder.marginVertical = 20;
                toastBuilder.show();
                return unit;
            }
        }
    }
}
