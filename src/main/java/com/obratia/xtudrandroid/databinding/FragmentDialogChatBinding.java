/*
 * Binds the fragment_dialog_chat layout, a ConstraintLayout with block, report and images buttons,
 * to typed fields. Both inflate overloads end in bind. bind looks up the three buttons by ID in a
 * set order and builds the binding when all are present; otherwise it throws a
 * NullPointerException naming the first one missing. fraDichat is filled from the root rather than
 * by a lookup.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentDialogChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chatblockButton;

  @NonNull
  public final Button chatreportButton;

  /**
   * This holds the same ConstraintLayout as rootView, cast from the root in bind.
   */
  @NonNull
  public final ConstraintLayout fraDichat;

  @NonNull
  public final Button imageneschatButton;

  private FragmentDialogChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chatblockButton, @NonNull Button chatreportButton,
      @NonNull ConstraintLayout fraDichat, @NonNull Button imageneschatButton) {
    this.rootView = rootView;
    this.chatblockButton = chatblockButton;
    this.chatreportButton = chatreportButton;
    this.fraDichat = fraDichat;
    this.imageneschatButton = imageneschatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; addView below attaches the
    // tree, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the shared exception path, with
    // id still set to the ID that failed.
    missingId: {
      id = R.id.chatblockButton;
      Button chatblockButton = ViewBindings.findChildViewById(rootView, id);
      if (chatblockButton == null) {
        break missingId;
      }

      id = R.id.chatreportButton;
      Button chatreportButton = ViewBindings.findChildViewById(rootView, id);
      if (chatreportButton == null) {
        break missingId;
      }

      // The cast sits between the lookups: if the root is not a ConstraintLayout,
      // ClassCastException is thrown here before imageneschatButton is checked.
      ConstraintLayout fraDichat = (ConstraintLayout) rootView;

      id = R.id.imageneschatButton;
      Button imageneschatButton = ViewBindings.findChildViewById(rootView, id);
      if (imageneschatButton == null) {
        break missingId;
      }

      return new FragmentDialogChatBinding((ConstraintLayout) rootView, chatblockButton,
          chatreportButton, fraDichat, imageneschatButton);
    }
    // For example, a layout without the images button gives a message ending in
    // id/imageneschatButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
