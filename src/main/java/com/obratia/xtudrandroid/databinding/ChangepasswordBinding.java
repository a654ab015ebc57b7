/*
 * Binds changepassword, a ConstraintLayout holding two TextViews, to the public fields
 * changepassTitle and changepassValue. inflate produces the view tree and delegates to bind, which
 * looks up the title first, then the value, and throws a NullPointerException with the first
 * missing view's resource name.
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

public final class ChangepasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changepassTitle;

  @NonNull
  public final TextView changepassValue;

  private ChangepasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changepassTitle, @NonNull TextView changepassValue) {
    this.rootView = rootView;
    this.changepassTitle = changepassTitle;
    this.changepassValue = changepassValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView below attaches it, and parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.changepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangepasswordBinding bind(@NonNull View rootView) {
    int id;
    // If both TextViews are missing, only changepassTitle is reported, because its check runs
    // first and breaks before the value is searched.
    missingId: {
      id = R.id.changepassTitle;
      TextView changepassTitle = ViewBindings.findChildViewById(rootView, id);
      if (changepassTitle == null) {
        break missingId;
      }

      id = R.id.changepassValue;
      TextView changepassValue = ViewBindings.findChildViewById(rootView, id);
      if (changepassValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once both children exist, so a wrong root type
      // shows as ClassCastException only when no ID is missing.
      return new ChangepasswordBinding((ConstraintLayout) rootView, changepassTitle,
          changepassValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
