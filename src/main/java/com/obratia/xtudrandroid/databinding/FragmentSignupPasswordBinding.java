/*
 * Binds the fragment_signup_password layout to final, typed fields in the same way. inflate builds
 * the tree and calls bind. bind resolves the four children in a fixed order and builds the object
 * only if all four exist; the first missing one produces a NullPointerException carrying its
 * resource name.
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

public final class FragmentSignupPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child; it is the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fraSigpass;

  @NonNull
  public final AppCompatEditText spEditText;

  @NonNull
  public final Button spSaveButton;

  @NonNull
  public final TextView spStart;

  @NonNull
  public final TextView spSubTitle;

  private FragmentSignupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraSigpass, @NonNull AppCompatEditText spEditText,
      @NonNull Button spSaveButton, @NonNull TextView spStart, @NonNull TextView spSubTitle) {
    this.rootView = rootView;
    this.fraSigpass = fraSigpass;
    this.spEditText = spEditText;
    this.spSaveButton = spSaveButton;
    this.spStart = spStart;
    this.spSubTitle = spSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this with no parent means the root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout. The single cast result fills both fraSigpass and the root field.
      ConstraintLayout fraSigpass = (ConstraintLayout) rootView;

      id = R.id.spEditText;
      // findChildViewById searches below rootView and returns null when no view has the id. That
      // null is what sends control to the error path after the labeled block.
      AppCompatEditText spEditText = ViewBindings.findChildViewById(rootView, id);
      if (spEditText == null) {
        break missingId;
      }

      id = R.id.spSaveButton;
      Button spSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (spSaveButton == null) {
        break missingId;
      }

      id = R.id.spStart;
      TextView spStart = ViewBindings.findChildViewById(rootView, id);
      if (spStart == null) {
        break missingId;
      }

      id = R.id.spSubTitle;
      TextView spSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (spSubTitle == null) {
        break missingId;
      }

      return new FragmentSignupPasswordBinding((ConstraintLayout) rootView, fraSigpass, spEditText,
          spSaveButton, spStart, spSubTitle);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // text, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
