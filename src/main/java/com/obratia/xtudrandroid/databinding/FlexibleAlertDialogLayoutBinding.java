/*
 * Exposes the views of the flexible_alert_dialog_layout as typed final fields of one binding: the
 * title, message, two content containers, a close icon, and OK and cancel buttons. inflate creates
 * the tree, attaches it if asked, and passes it to bind. bind resolves seven children by ID in a
 * fixed order. It stops at the first one that is missing and throws with its resource name;
 * otherwise it builds the binding. The root ConstraintLayout is stored twice, as rootView and as
 * outsideView, so both fields refer to the same object.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obratia.xtudrandroid.R;

public final class FlexibleAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton okButton;

  /**
   * outsideView is not a separate child: bind sets it to the root ConstraintLayout, the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout outsideView;

  @NonNull
  public final TextView title;

  private FlexibleAlertDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView close, @NonNull LinearLayout content,
      @NonNull LinearLayout contentPanel, @NonNull TextView message,
      @NonNull MaterialButton okButton, @NonNull ConstraintLayout outsideView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.close = close;
    this.content = content;
    this.contentPanel = contentPanel;
    this.message = message;
    this.okButton = okButton;
    this.outsideView = outsideView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexibleAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexibleAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout parameters; attaching waits for
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flexible_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexibleAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // The lookup order decides which ID is reported: if both message and title are missing, the
    // block breaks at message first, so the exception names id/message.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This field comes from the root rather than a lookup, so no ID is set before it and no null
      // check is needed; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout outsideView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FlexibleAlertDialogLayoutBinding((ConstraintLayout) rootView, cancelButton, close,
          content, contentPanel, message, okButton, outsideView, title);
    }
    // This is reached only through a break, and id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
