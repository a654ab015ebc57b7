/*
 * Binds the activity_remote_birth layout, a ConstraintLayout root with a Button, a TextView and a
 * DatePicker that must all be present. Control runs from inflate, which builds the tree from the
 * layout resource, into bind, which fetches each child by ID and either builds the binding or
 * throws. The instance keeps only the references passed to its private constructor; actiRegbirth
 * and getRoot() return the same root.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityRemoteBirthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiRegbirth;

  @NonNull
  public final Button rbSaveButton;

  @NonNull
  public final TextView rbTitle;

  @NonNull
  public final DatePicker remoteDatePicker;

  private ActivityRemoteBirthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiRegbirth, @NonNull Button rbSaveButton,
      @NonNull TextView rbTitle, @NonNull DatePicker remoteDatePicker) {
    this.rootView = rootView;
    this.actiRegbirth = actiRegbirth;
    this.rbSaveButton = rbSaveButton;
    this.rbTitle = rbTitle;
    this.remoteDatePicker = remoteDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; with attachToParent true,
    // a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_remote_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteBirthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup.
      ConstraintLayout actiRegbirth = (ConstraintLayout) rootView;
      id = R.id.rbSaveButton;
      Button rbSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (rbSaveButton == null) {
        break missingId;
      }

      id = R.id.rbTitle;
      TextView rbTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbTitle == null) {
        break missingId;
      }

      id = R.id.remoteDatePicker;
      DatePicker remoteDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (remoteDatePicker == null) {
        break missingId;
      }

      return new ActivityRemoteBirthBinding((ConstraintLayout) rootView, actiRegbirth,
          rbSaveButton, rbTitle, remoteDatePicker);
    }
    // Example: a layout lacking rbTitle passes the rbSaveButton check, breaks at rbTitle and
    // reports that ID; remoteDatePicker is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
