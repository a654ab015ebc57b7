/*
 * Wraps the privates layout, a ConstraintLayout root containing one ImageView, gridImg, so callers
 * reach it through a typed field instead of findViewById. inflate builds the tree and delegates to
 * bind. bind throws a NullPointerException naming the id when gridImg is absent.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class PrivatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImg;

  private PrivatesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gridImg) {
    this.rootView = rootView;
    this.gridImg = gridImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added to the parent after inflation instead of letting the inflater attach it.
    // That keeps root as the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.privates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageView gridImg = ViewBindings.findChildViewById(rootView, R.id.gridImg);
      if (gridImg == null) {
        id = R.id.gridImg;
        break missingId;
      }
      return new PrivatesBinding((ConstraintLayout) rootView, gridImg);
    }
    // id was assigned in the failure branch just before the break, so it holds R.id.gridImg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
