/*
 * Runs one change to the chat room screen's views, chosen by the type byte. The change is one of:
 * focusing editText and showing the soft keyboard, making chatStatus visible, or setting
 * partnerName to txt_escrib or to the activity's getOnlineStatus(). Several types share an action:
 * 1 and any value above 5 show chatStatus, 2 and 5 set txt_escrib, and 3 and 4 set the online
 * status. Each branch reads activity.binding afresh and fails with Kotlin's
 * UninitializedPropertyAccessException while it is null, so the runnable must run only after the
 * activity has assigned its binding.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.databinding.ActivityChatroomBinding;

public final class ChatRoomBindingUpdater implements Runnable {
    public final ChatRoomActivity activity;
    public final byte type;

    public ChatRoomBindingUpdater(ChatRoomActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte type = this.type;
        ChatRoomActivity activity = this.activity;
        switch(type) {
            case 0: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    // throwUninitializedPropertyAccessException always throws; the following throw
                    // null only tells the Java compiler that this path ends.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatEditText)binding.editText).requestFocus();
                // The keyboard is requested only after focus has moved to editText, so
                // showSoftInput targets a view that already holds focus. The binding is read and
                // checked a second time before that call.
                Object service = activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = (InputMethodManager)service;
                ActivityChatroomBinding inputBinding = activity.binding;
                if (inputBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                inputMethodManager.showSoftInput((AppCompatEditText)inputBinding.editText, 1);
                break;
            }
            case 1: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding.chatStatus).setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The text comes from string resource txt_escrib, resolved through the activity so
                // it follows the current resource configuration.
                binding.partnerName.setText(activity.getString(R.string.txt_escrib));
                break;
            }
            case 3: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getOnlineStatus() is evaluated on each run, so the label reflects the activity's
                // state at the moment the runnable executes.
                binding.partnerName.setText(activity.getOnlineStatus());
                break;
            }
            case 4: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.partnerName.setText(activity.getOnlineStatus());
                break;
            }
            case 5: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.partnerName.setText(activity.getString(R.string.txt_escrib));
                break;
            }
            // Any type value above 5 lands here and behaves like type 1.
            default: {
                ActivityChatroomBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((ImageView)binding.chatStatus).setVisibility(View.VISIBLE);
            }
        }

    }
}
