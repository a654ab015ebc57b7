/*
 * Wraps the views of the activity_privacy layout so callers reach them through typed final fields
 * instead of repeated lookups. Callers get an instance only through inflate or bind: inflate
 * builds the view tree from the layout and hands its root to bind, and bind checks that each
 * required child exists before calling the private constructor. An instance holds no state beyond
 * the references captured at construction, and getRoot returns the same LinearLayout that actiPriv
 * holds.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and uses it for both.
   */
  @NonNull
  public final LinearLayout actiPriv;

  @NonNull
  public final WebView privacyWebview;

  @NonNull
  public final ProgressBar progressBarRemote;

  @NonNull
  public final Button siguienteBtn;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actiPriv,
      @NonNull WebView privacyWebview, @NonNull ProgressBar progressBarRemote,
      @NonNull Button siguienteBtn) {
    this.rootView = rootView;
    this.actiPriv = actiPriv;
    this.privacyWebview = privacyWebview;
    this.progressBarRemote = progressBarRemote;
    this.siguienteBtn = siguienteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters from it, but attaches only by hand below; a
    // null parent with attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the first missing view, and the
    // lookups after it are skipped.
    missingId: {
      LinearLayout actiPriv = (LinearLayout) rootView;
      id = R.id.privacyWebview;
      WebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebview == null) {
        break missingId;
      }

      id = R.id.progressBarRemote;
      ProgressBar progressBarRemote = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRemote == null) {
        break missingId;
      }

      id = R.id.siguienteBtn;
      Button siguienteBtn = ViewBindings.findChildViewById(rootView, id);
      if (siguienteBtn == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, actiPriv, privacyWebview,
          progressBarRemote, siguienteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
