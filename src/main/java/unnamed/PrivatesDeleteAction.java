/*
 * Suspend lambda holding two UI bodies for a LifecycleOwnerHolder, and caseIndex picks the body.
 * Value 0 makes the textPrivate view visible. Any other value opens a dialog whose message is the
 * txt_del_priv string. invoke builds a fresh instance for the given continuation and runs it once.
 * Neither body suspends, and invoke always returns Unit.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obratia.xtudrandroid.R;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PrivatesDeleteAction extends SuspendLambda implements Function2 {
    public final byte caseIndex;
    public final LifecycleOwnerHolder fragment;

    public PrivatesDeleteAction(LifecycleOwnerHolder lifecycleOwnerHolder, Continuation continuation2, byte b) {
        super(2, continuation2);
        this.caseIndex = b;
        this.fragment = lifecycleOwnerHolder;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation2) {
        // create maps any caseIndex other than 0 to 1, so only two bodies ever run.
        switch (this.caseIndex) {
            case 0: {
                return new PrivatesDeleteAction(this.fragment, continuation2, (byte) 0);
            }
            default: {
                return new PrivatesDeleteAction(this.fragment, continuation2, (byte) 1);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 0: {
                ((PrivatesDeleteAction)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((PrivatesDeleteAction)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.caseIndex) {
            case 0: {
                ResultKt.throwOnFailure(o);
                // A null textPrivate makes throwUninitializedPropertyAccessException throw, so the
                // throw null after it is never reached.
                final View textPrivate = this.fragment.textPrivate;
                if (textPrivate != null) {
                    textPrivate.setVisibility(0);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("textPrivate");
                throw null;
            }
            default: {
                ResultKt.throwOnFailure(o);
                // requireNonNull throws NullPointerException on a null context before any dialog
                // state is built.
                final DialogBuilder dialogBuilder = new DialogBuilder(Objects.requireNonNull(this.fragment.requireContext()), (byte)27);
                final LifecycleOwnerHolder fragment = this.fragment;
                final String string = fragment.getResources().getString(R.string.txt_del_priv);
                Intrinsics.checkNotNullExpressionValue((Object)string, "resources.getString(R.string.txt_del_priv)");
                ((DialogParams)dialogBuilder.params).message = string;
                ((DialogParams)dialogBuilder.params).containerId = R.id.privates_frame_layout;
                final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue((Object)childFragmentManager, "childFragmentManager");
                ((DialogParams)dialogBuilder.params).fragmentManager = childFragmentManager;
                ((DialogParams)dialogBuilder.params).layoutRes = R.layout.layout_builder;
                ((DialogParams)dialogBuilder.params).secondaryAction = new ValueRestorer((byte) 13);
                final DialogParams dialogParams = (DialogParams)dialogBuilder.params;
                final LifecycleOwnerHolder fragment2 = this.fragment;
                dialogParams.primaryAction = new LambdaDispatcher(fragment2, (byte)4);
                dialogBuilder.show();
                return Unit.INSTANCE;
            }
        }
    }
}
