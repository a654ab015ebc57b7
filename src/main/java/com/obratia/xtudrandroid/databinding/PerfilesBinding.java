/*
 * Binds the perfiles layout, a ConstraintLayout root holding one required TextView, perfilesTitle.
 * inflate passes the new tree to bind. bind returns the binding when that view exists and
 * otherwise throws a NullPointerException naming its id.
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

public final class PerfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView perfilesTitle;

  private PerfilesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView perfilesTitle) {
    this.rootView = rootView;
    this.perfilesTitle = perfilesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation. The addView below attaches the
    // root and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.perfiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root and returns null when the id is absent, which
      // triggers the break to the error path.
      id = R.id.perfilesTitle;
      TextView perfilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (perfilesTitle == null) {
        break missingId;
      }

      // Reached only after perfilesTitle was found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PerfilesBinding((ConstraintLayout) rootView, perfilesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
