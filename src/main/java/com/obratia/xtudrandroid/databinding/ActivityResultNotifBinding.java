/*
 * Binds the activity_result_notif layout, whose ConstraintLayout root must contain a ProgressBar,
 * a TextView and a Button. inflate builds the tree from the layout and passes its root to bind;
 * bind looks up progressBarResNotif, textViewNotificacion and volverNotif in that order and builds
 * the instance only when all three are found. The references are fixed at construction, and
 * actiResnot and getRoot() name the same root view.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityResultNotifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiResnot;

  @NonNull
  public final ProgressBar progressBarResNotif;

  @NonNull
  public final TextView textViewNotificacion;

  @NonNull
  public final Button volverNotif;

  private ActivityResultNotifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiResnot, @NonNull ProgressBar progressBarResNotif,
      @NonNull TextView textViewNotificacion, @NonNull Button volverNotif) {
    this.rootView = rootView;
    this.actiResnot = actiResnot;
    this.progressBarResNotif = progressBarResNotif;
    this.textViewNotificacion = textViewNotificacion;
    this.volverNotif = volverNotif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than parent,
    // which is what bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_result_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultNotifBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the shared error path, so a binding is never returned
    // with a missing view.
    missingId: {
      ConstraintLayout actiResnot = (ConstraintLayout) rootView;
      id = R.id.progressBarResNotif;
      ProgressBar progressBarResNotif = ViewBindings.findChildViewById(rootView, id);
      if (progressBarResNotif == null) {
        break missingId;
      }

      id = R.id.textViewNotificacion;
      TextView textViewNotificacion = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificacion == null) {
        break missingId;
      }

      id = R.id.volverNotif;
      Button volverNotif = ViewBindings.findChildViewById(rootView, id);
      if (volverNotif == null) {
        break missingId;
      }

      return new ActivityResultNotifBinding((ConstraintLayout) rootView, actiResnot,
          progressBarResNotif, textViewNotificacion, volverNotif);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
