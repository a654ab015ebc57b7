/*
 * Binds the fragment_user_profile layout: eleven child views under a ConstraintLayout root,
 * reached through public final fields. inflate creates the tree and passes it to bind. bind checks
 * the eleven ids one by one and stops at the first that is absent, throwing a NullPointerException
 * with its resource name. Only when all eleven are present does bind cast the root and call the
 * private constructor. Unlike the bindings whose root is also a named field, this one exposes the
 * root only through getRoot.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.xtudrandroid.DotsIndicator;
import com.obratia.xtudrandroid.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id fits and no cast is needed at the
   * lookup.
   */
  @NonNull
  public final View blurProfileView;

  /**
   * DotsIndicator is a project class; findChildViewById returns it through an unchecked generic
   * cast, so a view of another class with this id fails only when it is assigned here.
   */
  @NonNull
  public final DotsIndicator dotsindicator;

  @NonNull
  public final Button profAlb;

  @NonNull
  public final Button profMsg;

  @NonNull
  public final ImageView profileBlock;

  @NonNull
  public final ImageView profileFav;

  @NonNull
  public final ImageView profileGift;

  /**
   * The lookup below does not verify that the paged content is set; this field only holds the
   * ViewPager2 found in the layout.
   */
  @NonNull
  public final ViewPager2 profileImageViewPager;

  @NonNull
  public final ImageView profileLeave;

  @NonNull
  public final ImageView profileTap;

  @NonNull
  public final RecyclerView userProfileRecycler;

  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blurProfileView, @NonNull DotsIndicator dotsindicator,
      @NonNull Button profAlb, @NonNull Button profMsg, @NonNull ImageView profileBlock,
      @NonNull ImageView profileFav, @NonNull ImageView profileGift,
      @NonNull ViewPager2 profileImageViewPager, @NonNull ImageView profileLeave,
      @NonNull ImageView profileTap, @NonNull RecyclerView userProfileRecycler) {
    this.rootView = rootView;
    this.blurProfileView = blurProfileView;
    this.dotsindicator = dotsindicator;
    this.profAlb = profAlb;
    this.profMsg = profMsg;
    this.profileBlock = profileBlock;
    this.profileFav = profileFav;
    this.profileGift = profileGift;
    this.profileImageViewPager = profileImageViewPager;
    this.profileLeave = profileLeave;
    this.profileTap = profileTap;
    this.userProfileRecycler = userProfileRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater choose layout params for that container.
    // Attaching happens below and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The eleven lookups follow the field order. Each assigns id first so the error path knows
      // which one failed. For example, a missing profileGift stops at the seventh step, and the
      // message names profileGift.
      id = R.id.blurProfileView;
      View blurProfileView = ViewBindings.findChildViewById(rootView, id);
      if (blurProfileView == null) {
        break missingId;
      }

      id = R.id.dotsindicator;
      DotsIndicator dotsindicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsindicator == null) {
        break missingId;
      }

      id = R.id.profAlb;
      Button profAlb = ViewBindings.findChildViewById(rootView, id);
      if (profAlb == null) {
        break missingId;
      }

      id = R.id.profMsg;
      Button profMsg = ViewBindings.findChildViewById(rootView, id);
      if (profMsg == null) {
        break missingId;
      }

      id = R.id.profileBlock;
      ImageView profileBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileBlock == null) {
        break missingId;
      }

      id = R.id.profileFav;
      ImageView profileFav = ViewBindings.findChildViewById(rootView, id);
      if (profileFav == null) {
        break missingId;
      }

      id = R.id.profileGift;
      ImageView profileGift = ViewBindings.findChildViewById(rootView, id);
      if (profileGift == null) {
        break missingId;
      }

      id = R.id.profileImageViewPager;
      ViewPager2 profileImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileImageViewPager == null) {
        break missingId;
      }

      id = R.id.profileLeave;
      ImageView profileLeave = ViewBindings.findChildViewById(rootView, id);
      if (profileLeave == null) {
        break missingId;
      }

      id = R.id.profileTap;
      ImageView profileTap = ViewBindings.findChildViewById(rootView, id);
      if (profileTap == null) {
        break missingId;
      }

      id = R.id.userProfileRecycler;
      RecyclerView userProfileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRecycler == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. So a missing child is reported as a
      // NullPointerException before a wrong root type could raise a ClassCastException.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, blurProfileView,
          dotsindicator, profAlb, profMsg, profileBlock, profileFav, profileGift,
          profileImageViewPager, profileLeave, profileTap, userProfileRecycler);
    }
    // Reached only by a break, and id then holds the failed lookup's identifier; getResourceName
    // converts it to text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
