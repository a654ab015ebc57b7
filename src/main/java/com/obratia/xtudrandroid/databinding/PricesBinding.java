/*
 * Binds the prices layout, whose ConstraintLayout root holds three TextViews: precioDescuento,
 * precioPrecio and precioTitulo. inflate creates the tree and passes the root to bind. bind
 * resolves each TextView by id and returns a holder of final references, or throws when one is
 * absent.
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

public final class PricesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView precioDescuento;

  @NonNull
  public final TextView precioPrecio;

  @NonNull
  public final TextView precioTitulo;

  private PricesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView precioDescuento,
      @NonNull TextView precioPrecio, @NonNull TextView precioTitulo) {
    this.rootView = rootView;
    this.precioDescuento = precioDescuento;
    this.precioPrecio = precioPrecio;
    this.precioTitulo = precioTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can generate layout params from it; attaching happens
    // below. If attachToParent is true and parent is null, parent.addView throws.
    View root = inflater.inflate(R.layout.prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      // Lookups run in field order: if precioPrecio and precioTitulo are both missing, the message
      // names precioPrecio.
      id = R.id.precioDescuento;
      TextView precioDescuento = ViewBindings.findChildViewById(rootView, id);
      if (precioDescuento == null) {
        break missingId;
      }

      id = R.id.precioPrecio;
      TextView precioPrecio = ViewBindings.findChildViewById(rootView, id);
      if (precioPrecio == null) {
        break missingId;
      }

      id = R.id.precioTitulo;
      TextView precioTitulo = ViewBindings.findChildViewById(rootView, id);
      if (precioTitulo == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new PricesBinding((ConstraintLayout) rootView, precioDescuento, precioPrecio,
          precioTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
