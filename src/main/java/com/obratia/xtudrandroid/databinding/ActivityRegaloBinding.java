/*
 * Binds the activity_regalo layout, a LinearLayout root holding an ImageView and a WebView that
 * bind requires. inflate produces the view tree and forwards its root to bind; bind looks up
 * regaBack and then regaWebView and builds the instance only when both exist. The fields are final
 * and set once in the private constructor, and actiRegalo refers to the root itself.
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

public final class ActivityRegaloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiRegalo;

  @NonNull
  public final ImageView regaBack;

  @NonNull
  public final WebView regaWebView;

  private ActivityRegaloBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actiRegalo, @NonNull ImageView regaBack,
      @NonNull WebView regaWebView) {
    this.rootView = rootView;
    this.actiRegalo = actiRegalo;
    this.regaBack = regaBack;
    this.regaWebView = regaWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegaloBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the tree stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_regalo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegaloBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path below; when regaBack is
    // missing, regaWebView is never searched.
    missingId: {
      LinearLayout actiRegalo = (LinearLayout) rootView;
      id = R.id.regaBack;
      ImageView regaBack = ViewBindings.findChildViewById(rootView, id);
      if (regaBack == null) {
        break missingId;
      }

      id = R.id.regaWebView;
      WebView regaWebView = ViewBindings.findChildViewById(rootView, id);
      if (regaWebView == null) {
        break missingId;
      }

      return new ActivityRegaloBinding((LinearLayout) rootView, actiRegalo, regaBack,
          regaWebView);
    }
    // id holds whichever lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
