/*
 * Binds the activity_terms layout, whose root is a LinearLayout, to typed fields for its button
 * and WebView. Callers either use one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. bind checks every required child and throws with
 * the missing ID's resource name, so a binding it returns always holds non-null views.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, cast in bind and not looked up as a child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout actiTerms;

  @NonNull
  public final Button siguienteBtn;

  @NonNull
  public final WebView termsWebview;

  private ActivityTermsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actiTerms,
      @NonNull Button siguienteBtn, @NonNull WebView termsWebview) {
    this.rootView = rootView;
    this.actiTerms = actiTerms;
    this.siguienteBtn = siguienteBtn;
    this.termsWebview = termsWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, and the step
    // below does the attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    LinearLayout actiTerms = (LinearLayout) rootView;

    int id;
    // Each lookup writes id before searching, so a break leaves id naming the first missing view;
    // siguienteBtn is checked before termsWebview, so it is reported first when both are absent.
    missingId: {
      id = R.id.siguienteBtn;
      Button siguienteBtn = ViewBindings.findChildViewById(rootView, id);
      if (siguienteBtn == null) {
        break missingId;
      }

      id = R.id.termsWebview;
      WebView termsWebview = ViewBindings.findChildViewById(rootView, id);
      if (termsWebview == null) {
        break missingId;
      }

      return new ActivityTermsBinding((LinearLayout) rootView, actiTerms, siguienteBtn,
          termsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
