/*
 * Binds the fragment_options_system layout to a save button, a spinner, a title and a subtitle
 * inside a ConstraintLayout root. The inflate overloads inflate the layout and end in bind, and
 * bind also accepts an already inflated view. bind returns an object only when every child lookup
 * succeeds and otherwise throws, so the public fields are never null on an instance.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentOptionsSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself under the layout's id name; bind passes the same cast object here and as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout fraOpsys;

  @NonNull
  public final Button systemSaveButton;

  @NonNull
  public final Spinner systemSpinner;

  @NonNull
  public final TextView systemSubTitle;

  @NonNull
  public final TextView systemTitle;

  private FragmentOptionsSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpsys, @NonNull Button systemSaveButton,
      @NonNull Spinner systemSpinner, @NonNull TextView systemSubTitle,
      @NonNull TextView systemTitle) {
    this.rootView = rootView;
    this.fraOpsys = fraOpsys;
    this.systemSaveButton = systemSaveButton;
    this.systemSpinner = systemSpinner;
    this.systemSubTitle = systemSubTitle;
    this.systemTitle = systemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens in the next step only when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_options_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type fails here, before any child is
      // checked.
      ConstraintLayout fraOpsys = (ConstraintLayout) rootView;

      id = R.id.systemSaveButton;
      Button systemSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (systemSaveButton == null) {
        break missingId;
      }

      // Lookups go button, spinner, subtitle, title; if the button exists but the spinner does
      // not, id is R.id.systemSpinner when the block is left and the exception names the spinner.
      id = R.id.systemSpinner;
      Spinner systemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (systemSpinner == null) {
        break missingId;
      }

      id = R.id.systemSubTitle;
      TextView systemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemSubTitle == null) {
        break missingId;
      }

      id = R.id.systemTitle;
      TextView systemTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemTitle == null) {
        break missingId;
      }

      return new FragmentOptionsSystemBinding((ConstraintLayout) rootView, fraOpsys,
          systemSaveButton, systemSpinner, systemSubTitle, systemTitle);
    }
    // getResourceName gives the id's name in package:type/entry form, which is what the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
