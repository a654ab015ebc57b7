/*
 * Binds the fragment_signup_email layout: a ConstraintLayout root with an edit text, a save button
 * and two text views. Callers use an inflate overload or call bind on an existing view. bind finds
 * the four children by id, stops at the first missing one with a NullPointerException naming its
 * resource, and otherwise builds the binding. fraSigemail refers to the same object as the private
 * root.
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

public final class FragmentSignupEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraSigemail;

  @NonNull
  public final AppCompatEditText seEditText;

  @NonNull
  public final Button seSaveButton;

  @NonNull
  public final TextView seStart;

  @NonNull
  public final TextView seSubTitle;

  private FragmentSignupEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraSigemail, @NonNull AppCompatEditText seEditText,
      @NonNull Button seSaveButton, @NonNull TextView seStart, @NonNull TextView seSubTitle) {
    this.rootView = rootView;
    this.fraSigemail = fraSigemail;
    this.seEditText = seEditText;
    this.seSaveButton = seSaveButton;
    this.seStart = seStart;
    this.seSubTitle = seSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The view is attached by the explicit
    // addView below, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_signup_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup.
      ConstraintLayout fraSigemail = (ConstraintLayout) rootView;

      // Children are checked in the order seEditText, seSaveButton, seStart, seSubTitle. A layout
      // lacking both seStart and seSubTitle reports seStart.
      id = R.id.seEditText;
      AppCompatEditText seEditText = ViewBindings.findChildViewById(rootView, id);
      if (seEditText == null) {
        break missingId;
      }

      id = R.id.seSaveButton;
      Button seSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (seSaveButton == null) {
        break missingId;
      }

      id = R.id.seStart;
      TextView seStart = ViewBindings.findChildViewById(rootView, id);
      if (seStart == null) {
        break missingId;
      }

      id = R.id.seSubTitle;
      TextView seSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (seSubTitle == null) {
        break missingId;
      }

      return new FragmentSignupEmailBinding((ConstraintLayout) rootView, fraSigemail, seEditText,
          seSaveButton, seStart, seSubTitle);
    }
    // getResourceName turns the id into its package:type/entry form. If the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
