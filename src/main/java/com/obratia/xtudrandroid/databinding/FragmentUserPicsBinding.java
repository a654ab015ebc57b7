/*
 * Binds the fragment_user_pics layout, whose root is a LinearLayout. Its one declared child is a
 * ZoomImageView, a project class, plus a TextView. inflate passes the new tree to bind, and bind
 * returns a binding only when both children are found. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.classes.ZoomImageView;

public final class FragmentUserPicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView. bind fills it by casting the root rather than by an id lookup, so
   * it needs no presence check.
   */
  @NonNull
  public final LinearLayout bgPicFragment;

  @NonNull
  public final ZoomImageView fullScreenImageView;

  @NonNull
  public final TextView nsfwprofim;

  private FragmentUserPicsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgPicFragment, @NonNull ZoomImageView fullScreenImageView,
      @NonNull TextView nsfwprofim) {
    this.rootView = rootView;
    this.bgPicFragment = bgPicFragment;
    this.fullScreenImageView = fullScreenImageView;
    this.nsfwprofim = nsfwprofim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The manual addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bgPicFragment = (LinearLayout) rootView;

      // Lookups run in declaration order. If both children are missing, only fullScreenImageView
      // is named, because the break leaves the block before nsfwprofim is searched.
      id = R.id.fullScreenImageView;
      ZoomImageView fullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.nsfwprofim;
      TextView nsfwprofim = ViewBindings.findChildViewById(rootView, id);
      if (nsfwprofim == null) {
        break missingId;
      }

      return new FragmentUserPicsBinding((LinearLayout) rootView, bgPicFragment, fullScreenImageView,
          nsfwprofim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
