/*
 * Binds bloqueados, a ConstraintLayout with one ImageView and two TextViews, to typed fields. Both
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * return bind's result. bind checks bloqImg, bloqName and nsfwbloq in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class BloqueadosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bloqImg;

  @NonNull
  public final TextView bloqName;

  @NonNull
  public final TextView nsfwbloq;

  private BloqueadosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bloqImg,
      @NonNull TextView bloqName, @NonNull TextView nsfwbloq) {
    this.rootView = rootView;
    this.bloqImg = bloqImg;
    this.bloqName = bloqName;
    this.nsfwbloq = nsfwbloq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloqueadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for standalone inflation: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloqueadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bloqueados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloqueadosBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break exits with it still set, which the code after the
    // block relies on to name the missing view.
    missingId: {
      id = R.id.bloqImg;
      ImageView bloqImg = ViewBindings.findChildViewById(rootView, id);
      if (bloqImg == null) {
        break missingId;
      }

      id = R.id.bloqName;
      TextView bloqName = ViewBindings.findChildViewById(rootView, id);
      if (bloqName == null) {
        break missingId;
      }

      id = R.id.nsfwbloq;
      TextView nsfwbloq = ViewBindings.findChildViewById(rootView, id);
      if (nsfwbloq == null) {
        break missingId;
      }

      // The root type is checked only here, after all children were found, so a missing child is
      // reported before a wrong root type.
      return new BloqueadosBinding((ConstraintLayout) rootView, bloqImg, bloqName, nsfwbloq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
