/*
 * Binds activity_warning_location, whose only bound view is the ConstraintLayout root itself, so
 * bind does no child lookups and cannot fail for a missing ID.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obratia.xtudrandroid.R;

public final class ActivityWarningLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiWarloc;

  private ActivityWarningLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiWarloc) {
    this.rootView = rootView;
    this.actiWarloc = actiWarloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_warning_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningLocationBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference the view, this explicit check is what turns a null
    // argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException; actiWarloc and
    // rootView end up as the same object.
    ConstraintLayout actiWarloc = (ConstraintLayout) rootView;

    return new ActivityWarningLocationBinding((ConstraintLayout) rootView, actiWarloc);
  }
}
