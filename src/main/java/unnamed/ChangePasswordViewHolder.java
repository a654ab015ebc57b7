/*
 * Row holder for a list of password-change options. It registers itself as the click listener of
 * its root view. A click looks up the row's ChangePass in the shared state and posts a
 * ChangePasswordAction to the activity's UI thread: the first option uses byte 1, the second uses
 * byte 0, and any other row does nothing.
 */
package unnamed;

import android.view.View;

import com.obratia.xtudrandroid.ChangePasswordActivity;
import com.obratia.xtudrandroid.model.ChangePass;

import java.util.ArrayList;

public final class ChangePasswordViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final OptionsBinding holder;
    public final ChangePasswordState state;

    public ChangePasswordViewHolder(OptionsBinding optionsBinding, ChangePasswordState changePasswordState) {
        super(optionsBinding.root);
        this.holder = optionsBinding;
        this.state = changePasswordState;
        optionsBinding.root.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = getPosition();
        ChangePasswordState changePasswordState = this.state;
        ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) changePasswordState.activity;
        ArrayList passes = (ArrayList) changePasswordState.passes;
        ChangePass pass = (ChangePass) passes.get(position);
        // Matching uses equals against the first two entries, not the index, so a row whose value
        // equals entry 0 takes the first branch whatever its position.
        if (Intrinsics.areEqual(pass, passes.get(0))) {
            changePasswordActivity.runOnUiThread(new ChangePasswordAction(changePasswordActivity, (byte) 1));
        } else if (Intrinsics.areEqual(pass, passes.get(1))) {
            changePasswordActivity.runOnUiThread(new ChangePasswordAction(changePasswordActivity, (byte) 0));
        }
    }
}
