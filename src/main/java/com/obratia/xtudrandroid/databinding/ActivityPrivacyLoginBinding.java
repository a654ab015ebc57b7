/*
 * Binds the activity_privacy_login layout: inflate turns the layout into a view tree, and bind
 * checks the five required children before building the instance whose public final fields expose
 * them. The root must be a LinearLayout, since bind casts it without checking, and actiPrivlog is
 * that same root object. Lookups run in declaration order, from deleteLeaveprivlog to
 * siguienteBtnloguin, and the first absent one stops binding with a NullPointerException naming
 * its resource.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityPrivacyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: it is the root view cast in bind, so it is the same view getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout actiPrivlog;

  @NonNull
  public final ImageView deleteLeaveprivlog;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final WebView privacyWebviewlogin;

  @NonNull
  public final ProgressBar progressBarRemotelogin;

  @NonNull
  public final Button siguienteBtnloguin;

  private ActivityPrivacyLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actiPrivlog, @NonNull ImageView deleteLeaveprivlog,
      @NonNull TextView optionsTitle, @NonNull WebView privacyWebviewlogin,
      @NonNull ProgressBar progressBarRemotelogin, @NonNull Button siguienteBtnloguin) {
    this.rootView = rootView;
    this.actiPrivlog = actiPrivlog;
    this.deleteLeaveprivlog = deleteLeaveprivlog;
    this.optionsTitle = optionsTitle;
    this.privacyWebviewlogin = privacyWebviewlogin;
    this.progressBarRemotelogin = progressBarRemotelogin;
    this.siguienteBtnloguin = siguienteBtnloguin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and without attaching it; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself, which bind needs; with true
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_privacy_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any child is checked.
      LinearLayout actiPrivlog = (LinearLayout) rootView;
      id = R.id.deleteLeaveprivlog;
      ImageView deleteLeaveprivlog = ViewBindings.findChildViewById(rootView, id);
      if (deleteLeaveprivlog == null) {
        break missingId;
      }

      id = R.id.optionsTitle;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = R.id.privacyWebviewlogin;
      WebView privacyWebviewlogin = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebviewlogin == null) {
        break missingId;
      }

      id = R.id.progressBarRemotelogin;
      ProgressBar progressBarRemotelogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRemotelogin == null) {
        break missingId;
      }

      id = R.id.siguienteBtnloguin;
      Button siguienteBtnloguin = ViewBindings.findChildViewById(rootView, id);
      if (siguienteBtnloguin == null) {
        break missingId;
      }

      return new ActivityPrivacyLoginBinding((LinearLayout) rootView, actiPrivlog,
          deleteLeaveprivlog, optionsTitle, privacyWebviewlogin, progressBarRemotelogin,
          siguienteBtnloguin);
    }
    // Reached only through a break. Example: if optionsTitle is absent, id still holds
    // R.id.optionsTitle, getResourceName gives a name such as
    // com.obratia.xtudrandroid:id/optionsTitle, and the message becomes Missing required view with
    // ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
