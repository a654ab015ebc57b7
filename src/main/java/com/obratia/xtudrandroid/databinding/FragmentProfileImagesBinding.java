/*
 * Binds the fragment_profile_images layout to a FrameLayout root and its single ImageView. The
 * inflate overloads inflate the layout and pass it to bind; bind finds the image view by id and
 * throws when it is absent, so a returned object always holds it.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentProfileImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView userProfileImageView;

  private FragmentProfileImagesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView userProfileImageView) {
    this.rootView = rootView;
    this.userProfileImageView = userProfileImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.userProfileImageView;
      ImageView userProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImageView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the image view was found, so a root of another
      // type throws ClassCastException here.
      return new FragmentProfileImagesBinding((FrameLayout) rootView, userProfileImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With one lookup, the message can only name userProfileImageView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
