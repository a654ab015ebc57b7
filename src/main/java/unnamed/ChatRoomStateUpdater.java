/*
 * Coroutine body that switches a chat-room panel between three layouts. Each layout also picks
 * which ChatRoomMenuClickListener kind (3, 4 or 5) handles the button it leaves visible. invoke
 * builds a fresh copy through create and runs invokeSuspend on it at once, so one launch applies
 * all the view changes in a single pass. The two Ref.BooleanRef flags are shared objects, so their
 * values are read when the body runs rather than when it is built.
 */
package unnamed;

import android.view.View;
import android.app.Dialog;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the status text, the two buttons and the progress bar from ownerState and viewerState.
 * The body never suspends.
 */
public final class ChatRoomStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatRoomActivity activity;
    public final Dialog chatRoomData;
    public final Ref.BooleanRef ownerState;
    public final Ref.BooleanRef viewerState;
    public final TextView statusText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ProgressBar progressBar;

    public ChatRoomStateUpdater(Ref.BooleanRef ownerState, TextView textView, Button button, Button button2, ProgressBar progressBar, ChatRoomActivity chatRoomActivity, Ref.BooleanRef viewerState, Dialog chatRoomData, Continuation continuation) {
        super(2, continuation);
        this.ownerState = ownerState;
        this.statusText = textView;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.progressBar = progressBar;
        this.activity = chatRoomActivity;
        this.viewerState = viewerState;
        this.chatRoomData = chatRoomData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a CoroutineScope and a Continuation; any other argument type throws
        // ClassCastException.
        ChatRoomStateUpdater chatRoomStateUpdater = (ChatRoomStateUpdater)create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        chatRoomStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same Ref and view objects along, so every instance created here sees later
        // changes to the flags.
        return new ChatRoomStateUpdater(this.ownerState, this.statusText, this.primaryButton, this.secondaryButton, this.progressBar, this.activity, this.viewerState, this.chatRoomData, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resume value is a failed Result, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // ownerState.element wins over viewerState.element. Visibility codes: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
        if (ownerState.element) {
            this.statusText.setVisibility(View.VISIBLE);
            this.primaryButton.setVisibility(View.GONE);
            this.secondaryButton.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.INVISIBLE);
            this.statusText.setText(this.activity.getString(R.string.elimicomp));
            this.secondaryButton.setOnClickListener(new ChatRoomMenuClickListener(this.activity, this.chatRoomData, (byte)3));
        } else if (!viewerState.element) {
            this.statusText.setVisibility(View.VISIBLE);
            this.primaryButton.setVisibility(View.VISIBLE);
            this.secondaryButton.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.INVISIBLE);
            // Only this branch and the first one set statusText's text; the last branch leaves
            // whatever text was already shown.
            this.statusText.setText(this.activity.getString(R.string.txtnoalbum));
            this.primaryButton.setText(this.activity.getString(R.string.txtchatgoalbum));
            this.primaryButton.setOnClickListener(new ChatRoomMenuClickListener(this.activity, this.chatRoomData, (byte)4));
        } else {
            this.statusText.setVisibility(View.VISIBLE);
            this.primaryButton.setVisibility(View.VISIBLE);
            // Unlike the middle branch, which uses GONE, the secondary button stays INVISIBLE
            // here, so it keeps its layout space instead of collapsing.
            this.secondaryButton.setVisibility(View.INVISIBLE);
            this.progressBar.setVisibility(View.INVISIBLE);
            this.primaryButton.setOnClickListener(new ChatRoomMenuClickListener(this.activity, this.chatRoomData, (byte)5));
        }
        return Unit.INSTANCE;
    }
}
