/*
 * Wraps the inflated activity_gif_main layout so callers get typed references to its root
 * ConstraintLayout and three ImageViews instead of calling findViewById themselves. inflate builds
 * the view tree and hands it to bind. bind looks up each child by id and builds an instance only
 * once all three are found. A missing child stops the lookups and comes out as a
 * NullPointerException naming that resource id.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityGifMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiGifmain;

  @NonNull
  public final ImageView gifImageView;

  @NonNull
  public final ImageView leaveImagesGif;

  @NonNull
  public final ImageView profileImageBlockGif;

  private ActivityGifMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiGifmain, @NonNull ImageView gifImageView,
      @NonNull ImageView leaveImagesGif, @NonNull ImageView profileImageBlockGif) {
    this.rootView = rootView;
    this.actiGifmain = actiGifmain;
    this.gifImageView = gifImageView;
    this.leaveImagesGif = leaveImagesGif;
    this.profileImageBlockGif = profileImageBlockGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout_ attributes into params of the
    // parent's type. false keeps the root detached so the step below decides on attaching.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_gif_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. After a break, id holds the first missing child,
    // the message below names that one, and the later lookups are skipped.
    missingId: {
      ConstraintLayout actiGifmain = (ConstraintLayout) rootView;

      id = R.id.gifImageView;
      ImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.leaveImagesGif;
      ImageView leaveImagesGif = ViewBindings.findChildViewById(rootView, id);
      if (leaveImagesGif == null) {
        break missingId;
      }

      id = R.id.profileImageBlockGif;
      ImageView profileImageBlockGif = ViewBindings.findChildViewById(rootView, id);
      if (profileImageBlockGif == null) {
        break missingId;
      }

      return new ActivityGifMainBinding((ConstraintLayout) rootView, actiGifmain, gifImageView,
          leaveImagesGif, profileImageBlockGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
