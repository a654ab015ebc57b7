/*
 * Binds a list item's root view so that a click opens ProfilePagerActivity from the
 * FavoritosActivity held by navigator. The intent carries a copy of the current grid user list,
 * the clicked adapter position and the safe-content preference. The constructor registers this
 * object as the root's click listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratia.xtudrandroid.FavoritosActivity;
import com.obratia.xtudrandroid.ProfilePagerActivity;
import com.obratia.xtudrandroid.Xtudr;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FavoriteClickListener extends BaseViewHolder implements View.OnClickListener
{
    public final DialogParams adapter;
    public final PooledWrapper navigator;
    public final String userId;
    public final String userName;
    
    public FavoriteClickListener(final DialogParams adapter, final PooledWrapper navigator, final String userId, final String userName) {
        super((ConstraintLayout)adapter.root);
        // These getClass calls make a null argument fail with NullPointerException before any
        // field is set.
        navigator.getClass();
        userId.getClass();
        userName.getClass();
        this.adapter = adapter;
        this.navigator = navigator;
        this.userId = userId;
        this.userName = userName;
        ((ConstraintLayout)adapter.root).setOnClickListener(this);
    }
    
    @Override
    public final void onClick(final View view) {
        View clicked = view;
        // A null view falls back to the holder's itemView, so the click can also be triggered
        // without a view.
        if (view == null) {
            clicked = super.itemView;
            clicked.getClass();
        }
        final int position = this.getAdapterPosition();
        final PooledWrapper navigator = this.navigator;
        navigator.getClass();
        clicked.getClass();
        // navigator.value must be a FavoritosActivity, since the cast throws ClassCastException
        // otherwise.
        final FavoritosActivity activity = (FavoritosActivity)navigator.value;
        final Intent intent = new Intent(activity, ProfilePagerActivity.class);
        final int selectedTab = FavoritosActivity.selectedTab;
        final List users = ((UserGridAdapter)activity.userGridAdapter.getValue()).state.users;
        Objects.requireNonNull(users);
        // Copies the adapter's users into a new ArrayList, so the intent carries a snapshot taken
        // at click time. Later changes to the adapter list do not reach it.
        intent.putExtra("gridUsers", new ArrayList(users));
        // The position tells the pager which entry of gridUsers to open; for example, a click on
        // the third cell passes 2.
        intent.putExtra("gridPosition", position);
        intent.putExtra("contenidoseguro", Xtudr.preferenceStore.getSafeContent());
        activity.startActivity(intent);
    }
}
