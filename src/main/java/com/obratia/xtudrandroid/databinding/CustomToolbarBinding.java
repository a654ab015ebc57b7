/*
 * Binds the custom_toolbar layout to typed fields, so callers can reach its back icon, done icon
 * and address text without looking them up. Both inflate overloads build the view tree and pass it
 * to bind. bind casts the root to Toolbar, finds each required child by ID and either returns a
 * binding holding them or throws an exception naming the first ID it could not find. The fields
 * are final and set once in the private constructor, so a binding always reflects the tree it was
 * built from.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This is the same Toolbar object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatTextView tvAddress;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar customToolbar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, while the tree stays
    // detached; attaching happens in addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // The root itself is the toolbar, so if the inflated root is not a Toolbar this cast throws
    // ClassCastException before any child lookup.
    Toolbar customToolbar = (Toolbar) rootView;

    // id holds the ID looked up last, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new CustomToolbarBinding((Toolbar) rootView, customToolbar, ivBack, ivDone, tvAddress);
    }
    // getResourceName turns the int ID into its package:type/entry name; for example, a missing
    // back icon gives a message ending in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
