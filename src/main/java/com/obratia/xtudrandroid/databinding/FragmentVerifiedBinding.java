/*
 * Binds the fragment_verified layout: two buttons, an image, two text views and the
 * ConstraintLayout root, which is also exposed as fraVerif. Each inflate method feeds its new tree
 * into bind. bind searches for the five children and casts the root in between. A missing child
 * ends the search with a NullPointerException naming it, and only a full set reaches the
 * constructor.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentVerifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button filteractivate;

  @NonNull
  public final Button filternothanks;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by searching for a child.
   */
  @NonNull
  public final ConstraintLayout fraVerif;

  @NonNull
  public final ImageView imgverified;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView verifTitle;

  private FragmentVerifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button filteractivate, @NonNull Button filternothanks,
      @NonNull ConstraintLayout fraVerif, @NonNull ImageView imgverified,
      @NonNull TextView textView, @NonNull TextView verifTitle) {
    this.rootView = rootView;
    this.filteractivate = filteractivate;
    this.filternothanks = filternothanks;
    this.fraVerif = fraVerif;
    this.imgverified = imgverified;
    this.textView = textView;
    this.verifTitle = verifTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The optional addView afterwards is the only attaching
    // step, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifiedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two button lookups come before the root cast, so a layout missing filteractivate
      // reports that id even when its root is not a ConstraintLayout.
      id = R.id.filteractivate;
      Button filteractivate = ViewBindings.findChildViewById(rootView, id);
      if (filteractivate == null) {
        break missingId;
      }

      id = R.id.filternothanks;
      Button filternothanks = ViewBindings.findChildViewById(rootView, id);
      if (filternothanks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top-level view has another type. Reaching it
      // means both buttons were found.
      ConstraintLayout fraVerif = (ConstraintLayout) rootView;

      id = R.id.imgverified;
      ImageView imgverified = ViewBindings.findChildViewById(rootView, id);
      if (imgverified == null) {
        break missingId;
      }

      // This looks up the id literally named textView, so renaming that id in the layout would
      // break the build here.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.verifTitle;
      TextView verifTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifTitle == null) {
        break missingId;
      }

      return new FragmentVerifiedBinding((ConstraintLayout) rootView, filteractivate, filternothanks,
          fraVerif, imgverified, textView, verifTitle);
    }
    // id still holds the last identifier tried, which is the one that was missing; getResourceName
    // renders it for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
