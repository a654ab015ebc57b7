/*
 * Coroutine body for BloqueadosActivity that runs one of two UI actions, picked by the kind byte.
 * Kind 0 makes the activity's empty-view TextView visible. Any other kind builds and shows a
 * dismissible toast in the window's decor view with the numepde string, a duration of 4000, a
 * width of -2 and an ActionDelegate listener. create copies the activity and kind into a fresh
 * instance for each continuation. invoke runs that copy's invokeSuspend directly and returns Unit,
 * so neither body suspends.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obratia.xtudrandroid.BloqueadosActivity;
import com.obratia.xtudrandroid.R;

import kotlinx.coroutines.CoroutineScope;

public final class BloqueadosCoroutine extends SuspendLambda implements Function2 {
    // Selects which of the two coroutine bodies runs
    public final byte kind;
    public final BloqueadosActivity activity;

    /**
     * The kind is carried into every copy made by create, so the copy runs the same body as the
     * original.
     */
    public BloqueadosCoroutine(BloqueadosActivity bloqueadosActivity, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.activity = bloqueadosActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new BloqueadosCoroutine(this.activity, continuation, (byte) 0);
            default:
                return new BloqueadosCoroutine(this.activity, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((BloqueadosCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
                return Unit.a;
            default:
                ((BloqueadosCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
                return Unit.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.a;
        switch (this.kind) {
            case 0:
                ResultKt.G(obj);
                ((TextView) this.activity.binding.emptyView).setVisibility(0);
                return unit;
            default:
                ResultKt.G(obj);
                ToastBuilder toast = new ToastBuilder(this.activity);
                toast.dismissible = true;
                toast.container = (ViewGroup) this.activity.getWindow().getDecorView();
                toast.icon = "\ud83d\udd25";
                toast.setMessage(this.activity.getString(R.string.numepde));
                toast.duration = 4000;
                toast.width = -2;
                toast.typeface = this.activity.getResources().getFont(R.font.roboto_regular);
                toast.listener = new ActionDelegate(this.activity, (byte) 10);
                toast.horizontalPadding = 20;
                toast.verticalPadding = 20;
                toast.show();
                return unit;
        }
    }
}
