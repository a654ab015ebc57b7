/*
 * Gives typed access to the views of the activity_ayuda layout: a LinearLayout root holding an
 * image view and a WebView. Both inflate methods and bind end in one constructor call, made only
 * after both children are found, so a returned binding never holds a null view.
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

public final class ActivityAyudaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiAyuda;

  @NonNull
  public final ImageView ayudaBack;

  @NonNull
  public final WebView ayudaWebView;

  private ActivityAyudaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actiAyuda,
      @NonNull ImageView ayudaBack, @NonNull WebView ayudaWebView) {
    this.rootView = rootView;
    this.actiAyuda = actiAyuda;
    this.ayudaBack = ayudaBack;
    this.ayudaWebView = ayudaWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAyudaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAyudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params without attaching;
    // attachment, if asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ayuda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAyudaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code below with id still set to the view that was not
    // found; for example, a layout lacking ayudaWebView reports that id even though ayudaBack was
    // resolved.
    missingId: {
      // The root doubles as actiAyuda; a root of any other type fails this cast before either
      // lookup.
      LinearLayout actiAyuda = (LinearLayout) rootView;
      id = R.id.ayudaBack;
      ImageView ayudaBack = ViewBindings.findChildViewById(rootView, id);
      if (ayudaBack == null) {
        break missingId;
      }

      id = R.id.ayudaWebView;
      WebView ayudaWebView = ViewBindings.findChildViewById(rootView, id);
      if (ayudaWebView == null) {
        break missingId;
      }

      return new ActivityAyudaBinding((LinearLayout) rootView, actiAyuda, ayudaBack, ayudaWebView);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
