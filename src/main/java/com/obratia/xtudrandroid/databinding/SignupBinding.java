/*
 * Binds the signup layout: a ConstraintLayout root holding two TextViews, signupTitle and
 * signupValue. inflate creates the tree and hands the root to bind. bind looks up both views by id
 * and returns a holder, or throws a NullPointerException naming the first one missing.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class SignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers read and change this TextView directly, but they cannot replace
   * the reference.
   */
  @NonNull
  public final TextView signupTitle;

  @NonNull
  public final TextView signupValue;

  private SignupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView signupTitle,
      @NonNull TextView signupValue) {
    this.rootView = rootView;
    this.signupTitle = signupTitle;
    this.signupValue = signupValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching; the root then has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so root is the inflated layout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // signupTitle is looked up first, so when both views are missing the exception names
      // signupTitle.
      id = R.id.signupTitle;
      TextView signupTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupTitle == null) {
        break missingId;
      }

      id = R.id.signupValue;
      TextView signupValue = ViewBindings.findChildViewById(rootView, id);
      if (signupValue == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root must be a ConstraintLayout or
      // the cast throws.
      return new SignupBinding((ConstraintLayout) rootView, signupTitle, signupValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
