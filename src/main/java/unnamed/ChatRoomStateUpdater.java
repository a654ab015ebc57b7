package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.R;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the status text, the two buttons and the progress bar from ownerState.d and viewerState.d.
 * The body never suspends.
 */
public final class ChatRoomStateUpdater extends SuspendLambda implements Function2 {
    public final ChatRoomActivity activity;
    public final AlbumDialog chatRoomData;
    public final ja3 ownerState;
    public final ja3 viewerState;
    public final TextView statusText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ProgressBar progressBar;

    public ChatRoomStateUpdater(ja3 ownerState, TextView textView, Button button, Button button2, ProgressBar progressBar, ChatRoomActivity chatRoomActivity, ja3 viewerState, AlbumDialog chatRoomData, Continuation2 continuation) {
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
        // Each call builds a fresh copy through create, runs it at once, and returns Unit.
        ChatRoomStateUpdater chatRoomStateUpdater = (ChatRoomStateUpdater)create((CoroutineScope)obj, (Continuation2)obj2);
        Unit unit = Unit.INSTANCE;
        chatRoomStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ChatRoomStateUpdater(this.ownerState, this.statusText, this.primaryButton, this.secondaryButton, this.progressBar, this.activity, this.viewerState, this.chatRoomData, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vn4.G(obj);
        // ownerState.d wins over viewerState.d. Visibility codes: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
        if (ownerState.d) {
            this.statusText.setVisibility(0);
            this.primaryButton.setVisibility(8);
            this.secondaryButton.setVisibility(0);
            this.progressBar.setVisibility(4);
            this.statusText.setText(this.activity.getString(R.string.elimicomp));
            this.secondaryButton.setOnClickListener(new ChatRoomMenuClickListener(this.activity, this.chatRoomData, (byte)3));
        } else if (!viewerState.d) {
            this.statusText.setVisibility(0);
            this.primaryButton.setVisibility(0);
            this.secondaryButton.setVisibility(8);
            this.progressBar.setVisibility(4);
            this.statusText.setText(this.activity.getString(R.string.txtnoalbum));
            this.primaryButton.setText(this.activity.getString(R.string.txtchatgoalbum));
            this.primaryButton.setOnClickListener(new ChatRoomMenuClickListener(this.activity, this.chatRoomData, (byte)4));
        } else {
            this.statusText.setVisibility(0);
            this.primaryButton.setVisibility(0);
            this.secondaryButton.setVisibility(4);
            this.progressBar.setVisibility(4);
            this.primaryButton.setOnClickListener(new ChatRoomMenuClickListener(this.activity, this.chatRoomData, (byte)5));
        }
        return Unit.INSTANCE;
    }
}
