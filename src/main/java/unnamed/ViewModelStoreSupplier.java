/*
 * Supplies either the chat room activity's ViewModelStore or its default creation extras, chosen
 * by the type byte each time invoke() runs.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import com.obratia.xtudrandroid.ChatRoomActivity;

public final class ViewModelStoreSupplier implements zf1 {
    public final byte type;
    public final ChatRoomActivity activity;

    public ViewModelStoreSupplier(ChatRoomActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        ComponentActivity activity = this.activity;
        // Types 0 and 2 give the store; 1 and every other value, such as 5, give the extras.
        switch (type) {
            case 0:
                return activity.getViewModelStore();
            case 1:
                return activity.getDefaultViewModelCreationExtras();
            case 2:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
