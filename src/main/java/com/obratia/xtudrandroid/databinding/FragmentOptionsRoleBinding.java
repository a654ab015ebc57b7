/*
 * Provides typed fields for the views of the fragment_options_role layout: a NumberPicker, a
 * Button, two TextViews and the ConstraintLayout root. The inflate overloads create the view tree
 * and call bind, which finds four children by id in a fixed order. The first missing child
 * triggers an exception naming it; otherwise all the views are stored. fraOprole and getRoot refer
 * to the same root.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentOptionsRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraOprole;

  @NonNull
  public final NumberPicker rolePicker;

  @NonNull
  public final Button roleSaveButton;

  @NonNull
  public final TextView roleSubTitle;

  @NonNull
  public final TextView roleTitle;

  /**
   * Private, so every instance comes from bind with all views found. roleSubTitle and roleTitle
   * share a type, so swapping them in bind's call would compile but put each view in the other's
   * field.
   */
  private FragmentOptionsRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOprole, @NonNull NumberPicker rolePicker,
      @NonNull Button roleSaveButton, @NonNull TextView roleSubTitle, @NonNull TextView roleTitle) {
    this.rootView = rootView;
    this.fraOprole = fraOprole;
    this.rolePicker = rolePicker;
    this.roleSaveButton = roleSaveButton;
    this.roleSubTitle = roleSubTitle;
    this.roleTitle = roleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_options_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsRoleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException even if
      // children are missing.
      ConstraintLayout fraOprole = (ConstraintLayout) rootView;

      id = R.id.rolePicker;
      // If rolePicker is found but roleSaveButton and roleTitle are not, the block is left at
      // roleSaveButton and only that id appears in the message.
      NumberPicker rolePicker = ViewBindings.findChildViewById(rootView, id);
      if (rolePicker == null) {
        break missingId;
      }

      id = R.id.roleSaveButton;
      Button roleSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (roleSaveButton == null) {
        break missingId;
      }

      id = R.id.roleSubTitle;
      TextView roleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleSubTitle == null) {
        break missingId;
      }

      id = R.id.roleTitle;
      TextView roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      return new FragmentOptionsRoleBinding((ConstraintLayout) rootView, fraOprole, rolePicker,
          roleSaveButton, roleSubTitle, roleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
