/*
 * Wraps the inflated welcome layout, a ConstraintLayout root with two required TextViews,
 * welcomeTitle and welcomeValue. The inflate overloads create the tree and delegate to bind. bind
 * finds the title first and then the value, and returns a binding only when both exist.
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

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final TextView welcomeValue;

  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView welcomeTitle,
      @NonNull TextView welcomeValue) {
    this.rootView = rootView;
    this.welcomeTitle = welcomeTitle;
    this.welcomeValue = welcomeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on failure it names exactly the missing view. If
    // both views are absent, only welcomeTitle is reported because the search stops there.
    missingId: {
      id = R.id.welcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.welcomeValue;
      TextView welcomeValue = ViewBindings.findChildViewById(rootView, id);
      if (welcomeValue == null) {
        break missingId;
      }

      return new WelcomeBinding((ConstraintLayout) rootView, welcomeTitle, welcomeValue);
    }
    // For example, when the value view is absent, the message is the prefix followed by the full
    // resource name of R.id.welcomeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
