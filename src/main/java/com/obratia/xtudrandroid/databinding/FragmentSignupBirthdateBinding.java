/*
 * Binds the fragment_signup_birthdate layout: a ConstraintLayout root with a save button, a text
 * view and a DatePicker. inflate creates the views and passes them to bind, which checks each
 * child id and throws if one is absent. Otherwise bind returns a binding in which fraSigbirth and
 * the private rootView are the same root object.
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

public final class FragmentSignupBirthdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraSigbirth;

  @NonNull
  public final Button sbSaveButton;

  @NonNull
  public final TextView sbStart;

  @NonNull
  public final DatePicker signupDatePicker;

  private FragmentSignupBirthdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraSigbirth, @NonNull Button sbSaveButton,
      @NonNull TextView sbStart, @NonNull DatePicker signupDatePicker) {
    this.rootView = rootView;
    this.fraSigbirth = fraSigbirth;
    this.sbSaveButton = sbSaveButton;
    this.sbStart = sbStart;
    this.signupDatePicker = signupDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signup_birthdate, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBirthdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // This cast comes before the lookups, so a root of the wrong type fails immediately with
      // ClassCastException and no child is searched.
      ConstraintLayout fraSigbirth = (ConstraintLayout) rootView;

      id = R.id.sbSaveButton;
      Button sbSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (sbSaveButton == null) {
        break missingId;
      }

      id = R.id.sbStart;
      TextView sbStart = ViewBindings.findChildViewById(rootView, id);
      if (sbStart == null) {
        break missingId;
      }

      id = R.id.signupDatePicker;
      // The DatePicker is looked up last. If it and sbStart were both missing, the error would
      // name sbStart.
      DatePicker signupDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (signupDatePicker == null) {
        break missingId;
      }

      return new FragmentSignupBirthdateBinding((ConstraintLayout) rootView, fraSigbirth,
          sbSaveButton, sbStart, signupDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
