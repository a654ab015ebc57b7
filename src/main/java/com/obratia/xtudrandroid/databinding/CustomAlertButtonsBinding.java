/*
 * Binds custom_alert_buttons, whose root is an AndroidX GridLayout holding a negative and a
 * positive Button. inflate leads into bind, which casts the root, then looks up negativeButton
 * before positiveButton and throws a NullPointerException naming the first one missing.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class CustomAlertButtonsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final GridLayout alertButtonLayout;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private CustomAlertButtonsBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout alertButtonLayout, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.alertButtonLayout = alertButtonLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.custom_alert_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertButtonsBinding bind(@NonNull View rootView) {
    // Cast to the androidx.gridlayout GridLayout, not android.widget.GridLayout; a root of the
    // platform class or any other type throws ClassCastException here, before the buttons are
    // checked.
    GridLayout alertButtonLayout = (GridLayout) rootView;

    int id;
    // A break leaves id at the button just searched, and the throw below turns it into a resource
    // name.
    missingId: {
      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new CustomAlertButtonsBinding((GridLayout) rootView, alertButtonLayout, negativeButton,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
