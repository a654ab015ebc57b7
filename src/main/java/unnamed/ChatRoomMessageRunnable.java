/*
 * Packages a message and its chat room activity as a Runnable whose run passes the message to the
 * activity's showMessage.
 */
package unnamed;

import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.Message;

public final class ChatRoomMessageRunnable implements Runnable {
    /**
     * Stored at construction but changes nothing: cases 0 to 6 and the default all make the same
     * call.
     */
    public final byte kind;
    public final ChatRoomActivity activity;
    public final Message message;


    public ChatRoomMessageRunnable(ChatRoomActivity activity, Message message, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Every branch, the default included, calls showMessage with the same message, so any kind
        // value behaves the same; the call runs on whichever thread executes run().
        switch (kind) {
            case 0:
                activity.showMessage(message);
                break;
            case 1:
                activity.showMessage(message);
                break;
            case 2:
                activity.showMessage(message);
                break;
            case 3:
                activity.showMessage(message);
                break;
            case 4:
                activity.showMessage(message);
                break;
            case 5:
                activity.showMessage(message);
                break;
            case 6:
                activity.showMessage(message);
                break;
            default:
                activity.showMessage(message);
                break;
        }
    }
}
