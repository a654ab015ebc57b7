/*
 * Binds the opciones layout: a ConstraintLayout root with two text views, optionsTitle and
 * optionsValue. inflate creates the tree and hands it to bind. bind searches for both ids in turn
 * and returns a binding when both exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first one missing.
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

public final class OpcionesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final TextView optionsValue;

  private OpcionesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView optionsTitle,
      @NonNull TextView optionsValue) {
    this.rootView = rootView;
    this.optionsTitle = optionsTitle;
    this.optionsValue = optionsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpcionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is not attached, so
    // the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpcionesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.opciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpcionesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each search so the error path can name the failed view. If both text
      // views are absent, only optionsTitle is reported.
      id = R.id.optionsTitle;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = R.id.optionsValue;
      TextView optionsValue = ViewBindings.findChildViewById(rootView, id);
      if (optionsValue == null) {
        break missingId;
      }

      // The root cast happens last, so missing children are reported before any ClassCastException
      // from a root of the wrong type.
      return new OpcionesBinding((ConstraintLayout) rootView, optionsTitle, optionsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
