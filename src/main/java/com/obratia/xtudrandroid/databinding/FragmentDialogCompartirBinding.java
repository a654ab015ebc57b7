/*
 * Binds the fragment_dialog_compartir layout, a ConstraintLayout holding a cancel button and a
 * manage button. inflate builds the tree and passes it to bind. bind finds both buttons by ID and
 * throws an exception naming the missing one if either is absent, and it sets fraDicom to the root
 * itself.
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

public final class FragmentDialogCompartirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelarButton;

  /**
   * fraDicom and getRoot refer to one ConstraintLayout, which bind takes from the root.
   */
  @NonNull
  public final ConstraintLayout fraDicom;

  @NonNull
  public final Button gestionarButton;

  private FragmentDialogCompartirBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelarButton, @NonNull ConstraintLayout fraDicom,
      @NonNull Button gestionarButton) {
    this.rootView = rootView;
    this.cancelarButton = cancelarButton;
    this.fraDicom = fraDicom;
    this.gestionarButton = gestionarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCompartirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCompartirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the parent contributes only layout parameters; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_dialog_compartir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCompartirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelarButton;
      Button cancelarButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelarButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups: if cancelarButton is found but the root is not a
      // ConstraintLayout, ClassCastException is thrown before gestionarButton is checked.
      ConstraintLayout fraDicom = (ConstraintLayout) rootView;

      id = R.id.gestionarButton;
      Button gestionarButton = ViewBindings.findChildViewById(rootView, id);
      if (gestionarButton == null) {
        break missingId;
      }

      return new FragmentDialogCompartirBinding((ConstraintLayout) rootView, cancelarButton, fraDicom, gestionarButton);
    }
    // This is reached only by a break, with id holding the button ID whose lookup returned null,
    // for example id/gestionarButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
