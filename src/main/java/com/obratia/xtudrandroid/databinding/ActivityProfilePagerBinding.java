/*
 * Binds the activity_profile_pager layout, whose root must be a ConstraintLayout and which has one
 * required child, the ViewPager2 exposed as profileViewPager. inflate builds the tree and passes
 * its root to bind; bind checks for the pager and then calls the private constructor, so every
 * instance holds non-null references. actiProfpag and getRoot() are the same root object.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.xtudrandroid.R;

public final class ActivityProfilePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiProfpag;

  @NonNull
  public final ViewPager2 profileViewPager;

  private ActivityProfilePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiProfpag, @NonNull ViewPager2 profileViewPager) {
    this.rootView = rootView;
    this.actiProfpag = actiProfpag;
    this.profileViewPager = profileViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root; attaching, when requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePagerBinding bind(@NonNull View rootView) {
    ConstraintLayout actiProfpag = (ConstraintLayout) rootView;

    int id = R.id.profileViewPager;
    ViewPager2 profileViewPager = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the missing-view error is raised in place rather than through
    // a labeled block; the message names the pager's resource.
    if (profileViewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityProfilePagerBinding((ConstraintLayout) rootView, actiProfpag,
        profileViewPager);
  }
}
