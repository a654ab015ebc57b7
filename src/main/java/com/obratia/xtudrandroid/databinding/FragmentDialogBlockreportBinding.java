/*
 * Binds the fragment_dialog_blockreport layout, a ConstraintLayout that holds a block button and a
 * report button. inflate creates the tree, attaches it if asked, and passes it to bind. bind looks
 * up both buttons, throws with the name of the missing ID if either one is absent, and sets
 * fraDiblr to the root.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentDialogBlockreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogblockButton;

  @NonNull
  public final Button dialogreportButton;

  /**
   * fraDiblr is the same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout fraDiblr;

  private FragmentDialogBlockreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogblockButton, @NonNull Button dialogreportButton,
      @NonNull ConstraintLayout fraDiblr) {
    this.rootView = rootView;
    this.dialogblockButton = dialogblockButton;
    this.dialogreportButton = dialogreportButton;
    this.fraDiblr = fraDiblr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBlockreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBlockreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters, and attaching is left to addView, so a
    // null parent is only acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_dialog_blockreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBlockreportBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so if both buttons are missing the exception names
    // id/dialogblockButton, the one checked first.
    int id;
    missingId: {
      id = R.id.dialogblockButton;
      Button dialogblockButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogblockButton == null) {
        break missingId;
      }

      id = R.id.dialogreportButton;
      Button dialogreportButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogreportButton == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found; if it is not a ConstraintLayout,
      // ClassCastException is thrown here instead of the missing-view exception.
      ConstraintLayout fraDiblr = (ConstraintLayout) rootView;

      return new FragmentDialogBlockreportBinding((ConstraintLayout) rootView, dialogblockButton,
          dialogreportButton, fraDiblr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
