/*
 * Wraps the inflated txts layout, a ConstraintLayout root holding one required TextView, frase.
 * inflate builds the tree and passes its root to bind, which fails with a NullPointerException if
 * frase is absent.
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

public final class TxtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frase;

  private TxtsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView frase) {
    this.rootView = rootView;
    this.frase = frase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.txts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frase;
      TextView frase = ViewBindings.findChildViewById(rootView, id);
      if (frase == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TxtsBinding((ConstraintLayout) rootView, frase);
    }
    // This point is reached only through the break, when the frase lookup returned null. id still
    // holds R.id.frase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
