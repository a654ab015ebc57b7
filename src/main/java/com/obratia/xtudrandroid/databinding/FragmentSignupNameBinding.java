/*
 * Gives typed access to the views of the fragment_signup_name layout through final fields, so
 * callers avoid repeated id lookups. Both inflate methods build the view tree and pass its root to
 * bind. A caller can also call bind directly on a tree it already has. bind looks up each required
 * child by id and calls the private constructor only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find, so no partly filled binding
 * is ever returned.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentSignupNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself to fill this field
   * rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout fraSigname;

  @NonNull
  public final AppCompatEditText snEditText;

  @NonNull
  public final Button snSaveButton;

  @NonNull
  public final TextView snStart;

  @NonNull
  public final TextView snSubTitle;

  private FragmentSignupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraSigname, @NonNull AppCompatEditText snEditText,
      @NonNull Button snSaveButton, @NonNull TextView snStart, @NonNull TextView snSubTitle) {
    this.rootView = rootView;
    this.fraSigname = fraSigname;
    this.snEditText = snEditText;
    this.snSaveButton = snSaveButton;
    this.snStart = snStart;
    this.snSubTitle = snSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root layout
    // params that suit that parent. Attaching is then done by hand below, which means parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signup_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout fraSigname = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still names the view that was
      // missing. For example, a layout without snSaveButton leaves id at R.id.snSaveButton, skips
      // the two later lookups, and the exception names snSaveButton.
      id = R.id.snEditText;
      AppCompatEditText snEditText = ViewBindings.findChildViewById(rootView, id);
      if (snEditText == null) {
        break missingId;
      }

      id = R.id.snSaveButton;
      Button snSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (snSaveButton == null) {
        break missingId;
      }

      id = R.id.snStart;
      TextView snStart = ViewBindings.findChildViewById(rootView, id);
      if (snStart == null) {
        break missingId;
      }

      id = R.id.snSubTitle;
      TextView snSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (snSubTitle == null) {
        break missingId;
      }

      return new FragmentSignupNameBinding((ConstraintLayout) rootView, fraSigname, snEditText,
          snSaveButton, snStart, snSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
