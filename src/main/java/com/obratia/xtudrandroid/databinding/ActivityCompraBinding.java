/*
 * Binds the activity_compra layout, whose LinearLayout root holds an ImageView and a WebView.
 * inflate builds the layout and passes its root to bind. bind looks up both children by id, then
 * returns the binding or throws, naming the first missing id.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityCompraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiCompra;

  @NonNull
  public final ImageView compraBack;

  @NonNull
  public final WebView compraWebView;

  /**
   * Private; bind is the only caller, and it passes the same root as rootView and actiCompra.
   */
  private ActivityCompraBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actiCompra,
      @NonNull ImageView compraBack, @NonNull WebView compraWebView) {
    this.rootView = rootView;
    this.actiCompra = actiCompra;
    this.compraBack = compraBack;
    this.compraWebView = compraWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_compra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompraBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups break to the throw on null, and success returns inside, so the throw runs only
    // when a view is missing.
    missingId: {
      LinearLayout actiCompra = (LinearLayout) rootView;

      id = R.id.compraBack;
      ImageView compraBack = ViewBindings.findChildViewById(rootView, id);
      if (compraBack == null) {
        break missingId;
      }

      id = R.id.compraWebView;
      WebView compraWebView = ViewBindings.findChildViewById(rootView, id);
      if (compraWebView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ActivityCompraBinding((LinearLayout) rootView, actiCompra, compraBack, compraWebView);
    }
    // Example: if compraBack exists but compraWebView does not, id holds R.id.compraWebView at the
    // break, and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
