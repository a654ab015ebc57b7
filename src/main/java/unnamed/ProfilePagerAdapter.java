/*
 * ViewPager2 adapter with two modes, chosen by which constructor is used. Kind 0, hosted by a
 * ProfilePagerActivity, makes one UserProfileFragment per GridUser and passes the user's profile
 * fields as string arguments. Kind 1, hosted inside a Fragment, makes one ProfileImagesFragment
 * per ImageUser with its image id. It also adds an incidental flag when the hosting profile's
 * value is "false". The host kept in source supplies settings while the arguments are built.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obratia.xtudrandroid.ProfileImagesFragment;
import com.obratia.xtudrandroid.ProfilePagerActivity;
import com.obratia.xtudrandroid.UserProfileFragment;
import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.model.GridUser;
import com.obratia.xtudrandroid.model.ImageUser;

import java.util.List;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public final byte kind;
    /**
     * Holds a ProfilePagerActivity for kind 0 and a UserProfileFragment for kind 1; createFragment
     * casts it according to kind.
     */
    public final Object source;
    /**
     * Holds GridUser entries for kind 0 and ImageUser entries for kind 1; elements may be null.
     */
    public final List items;

    // Case 0
    public ProfilePagerAdapter(ProfilePagerActivity host, ProfilePagerActivity activity, List items) {
        super(activity);
        this.kind = 0;
        // getClass rejects a null list with NullPointerException at construction.
        items.getClass();
        // The first argument becomes source; only the second is handed to the superclass.
        this.source = host;
        this.items = items;
    }

    // Case 1
    public ProfilePagerAdapter(UserProfileFragment host, Fragment parent, List images) {
        // Pages are owned by the parent's child fragment manager and follow the parent's
        // lifecycle.
        super(parent.getChildFragmentManager(), parent.getLifecycle());
        this.kind = 1;
        this.source = host;
        this.items = images;
    }

    @Override
    public final int getItemCount() {
        // Kind 1 reports one page fewer than the list holds, so its last entry never gets a page;
        // an empty list gives no pages.
        return this.kind == 0
                ? this.items.size()
                : Math.max(0, this.items.size() - 1);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (this.kind != 0) {
            ProfileImagesFragment imageFragment = new ProfileImagesFragment();
            // Throws NullPointerException here if the image list is null.
            this.items.getClass();
            // Out-of-range positions yield no image
            ImageUser imageUser = (ImageUser) (position >= 0 && position < this.items.size() ? this.items.get(position) : null);
            Bundle bundle = new Bundle();
            bundle.putString("image_id", imageUser != null ? imageUser.getUser_image() : null);
            UserProfileFragment userProfileFragment = (UserProfileFragment) this.source;
            // The flag is added only when the host's value is exactly "false"; a null value skips
            // it.
            if ("false".equals(userProfileFragment.getContenidoseguro())) {
                // Stores the string form of incidental, or the text "null" when the position has
                // no image.
                bundle.putString("false", String.valueOf(imageUser != null ? Boolean.valueOf(imageUser.getIncidental()) : null));
            }
            imageFragment.setArguments(bundle);
            return imageFragment;
        }

        UserProfileFragment userProfileFragment = new UserProfileFragment();
        // Positions come from getItemCount, so there is no range check. A null element still
        // yields a fragment, with null fields.
        GridUser gridUser = (GridUser) this.items.get(position);
        Bundle bundle = new Bundle();
        ProfilePagerActivity profilePagerActivity = (ProfilePagerActivity) this.source;
        bundle.putString("nickname", gridUser != null ? gridUser.getUser_nickname() : null);
        bundle.putString("image", gridUser != null ? gridUser.getUser_image_large() : null);
        // Age is boxed, so a missing user gives the text "null" instead of a number.
        Object age = gridUser != null ? Integer.valueOf(gridUser.getUser_age()) : null;
        bundle.putString("age", String.valueOf(age));
        bundle.putString("status", gridUser != null ? gridUser.getUser_status() : null);
        bundle.putString("lastseen", gridUser != null ? gridUser.getUser_last_seen() : null);
        bundle.putString("distance", gridUser != null ? gridUser.getUser_distance() : null);
        bundle.putString("condition", gridUser != null ? gridUser.getUser_condition() : null);
        bundle.putString("body", gridUser != null ? gridUser.getUser_body() : null);
        bundle.putString("weight", gridUser != null ? gridUser.getUser_weight() : null);
        bundle.putString("height", gridUser != null ? gridUser.getUser_height() : null);
        bundle.putString("ethnicy", gridUser != null ? gridUser.getUser_ethnicy() : null);
        bundle.putString("role", gridUser != null ? gridUser.getUser_role() : null);
        bundle.putString("safe", gridUser != null ? gridUser.getUser_safe() : null);
        bundle.putString("profile", gridUser != null ? gridUser.getProfile_id() : null);
        bundle.putString("ocultadistancia", gridUser != null ? gridUser.getOculta_distancia() : null);
        bundle.putString("false", String.valueOf(profilePagerActivity.getContenidoseguro()));
        bundle.putString("false", String.valueOf(Xtudr.Companion.getUserSafe()));
        userProfileFragment.setArguments(bundle);
        return userProfileFragment;
    }
}
