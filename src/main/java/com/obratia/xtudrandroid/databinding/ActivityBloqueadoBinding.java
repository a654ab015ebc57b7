/*
 * Gives typed access to the views of the activity_bloqueado layout: a ConstraintLayout root with
 * an image view, a button, a progress bar, a text view and a toolbar. Both inflate methods end in
 * bind, and bind can also be called on a root inflated elsewhere. bind checks the five children in
 * a fixed order and throws at the first missing one, so every field of a returned binding is
 * non-null, and rootView and actiBloq hold the same object.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obratia.xtudrandroid.R;

public final class ActivityBloqueadoBinding implements ViewBinding {
  /**
   * Backs getRoot, whose return type is narrowed to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiBloq;

  @NonNull
  public final ImageView bloqueadoLeave;

  @NonNull
  public final Button bloqueadoSend;

  @NonNull
  public final ProgressBar progressBarBloqueado;

  @NonNull
  public final TextView textViewBloqueado;

  @NonNull
  public final MaterialToolbar toolbarBlk;

  private ActivityBloqueadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiBloq, @NonNull ImageView bloqueadoLeave,
      @NonNull Button bloqueadoSend, @NonNull ProgressBar progressBarBloqueado,
      @NonNull TextView textViewBloqueado, @NonNull MaterialToolbar toolbarBlk) {
    this.rootView = rootView;
    this.actiBloq = actiBloq;
    this.bloqueadoLeave = bloqueadoLeave;
    this.bloqueadoSend = bloqueadoSend;
    this.progressBarBloqueado = progressBarBloqueado;
    this.textViewBloqueado = textViewBloqueado;
    this.toolbarBlk = toolbarBlk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloqueadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; placing the returned root is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloqueadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attachment is done separately, so
    // bind runs on the inflated root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_bloqueado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloqueadoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each null lookup jumps past the return, leaving id set to the view that
    // failed.
    missingId: {
      // The root doubles as actiBloq; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout actiBloq = (ConstraintLayout) rootView;
      id = R.id.bloqueadoLeave;
      ImageView bloqueadoLeave = ViewBindings.findChildViewById(rootView, id);
      if (bloqueadoLeave == null) {
        break missingId;
      }

      // Order matters only for which id is reported: with both bloqueadoSend and toolbarBlk
      // absent, the message names bloqueadoSend because it is checked first.
      id = R.id.bloqueadoSend;
      Button bloqueadoSend = ViewBindings.findChildViewById(rootView, id);
      if (bloqueadoSend == null) {
        break missingId;
      }

      id = R.id.progressBarBloqueado;
      ProgressBar progressBarBloqueado = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBloqueado == null) {
        break missingId;
      }

      id = R.id.textViewBloqueado;
      TextView textViewBloqueado = ViewBindings.findChildViewById(rootView, id);
      if (textViewBloqueado == null) {
        break missingId;
      }

      id = R.id.toolbarBlk;
      MaterialToolbar toolbarBlk = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlk == null) {
        break missingId;
      }

      return new ActivityBloqueadoBinding((ConstraintLayout) rootView, actiBloq, bloqueadoLeave,
          bloqueadoSend, progressBarBloqueado, textViewBloqueado, toolbarBlk);
    }
    // getResourceName gives the full package:type/name string for the id, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
