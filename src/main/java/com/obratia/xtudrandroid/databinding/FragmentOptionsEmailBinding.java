/*
 * Gives typed access to the views in the fragment_options_email layout. inflate creates the view
 * tree and passes its root to bind. bind checks four children by id in a fixed order and either
 * throws, naming the first one absent, or returns a holder whose final fields keep those views.
 * The root must be a ConstraintLayout, and fraOpemail is that root, the same object getRoot
 * returns.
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

public final class FragmentOptionsEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraOpemail;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final AppCompatEditText oeEditText;

  @NonNull
  public final Button oeSaveButton;

  @NonNull
  public final TextView oeSubTitle;

  private FragmentOptionsEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpemail, @NonNull TextView nameTitle,
      @NonNull AppCompatEditText oeEditText, @NonNull Button oeSaveButton,
      @NonNull TextView oeSubTitle) {
    this.rootView = rootView;
    this.fraOpemail = fraOpemail;
    this.nameTitle = nameTitle;
    this.oeEditText = oeEditText;
    this.oeSaveButton = oeSaveButton;
    this.oeSubTitle = oeSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root rather than the parent; the
    // root is attached to the parent separately below.
    View root = inflater.inflate(R.layout.fragment_options_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout fraOpemail = (ConstraintLayout) rootView;

      // nameTitle is checked first, so if nameTitle and oeSubTitle are both missing the message
      // names nameTitle.
      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.oeEditText;
      AppCompatEditText oeEditText = ViewBindings.findChildViewById(rootView, id);
      if (oeEditText == null) {
        break missingId;
      }

      id = R.id.oeSaveButton;
      Button oeSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (oeSaveButton == null) {
        break missingId;
      }

      id = R.id.oeSubTitle;
      TextView oeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (oeSubTitle == null) {
        break missingId;
      }

      return new FragmentOptionsEmailBinding((ConstraintLayout) rootView, fraOpemail, nameTitle,
          oeEditText, oeSaveButton, oeSubTitle);
    }
    // Resolved only on failure; getResourceName yields a string of the form package:type/entry,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
