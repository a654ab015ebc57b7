/*
 * Gives typed access to the fragment_dialog_albumchat layout: two buttons, a progress bar and a
 * title text inside a ConstraintLayout. bind checks the children by ID in a fixed order and throws
 * an exception naming the first one that is missing; otherwise it returns a binding whose
 * fraDialbu field is the root itself. Both inflate overloads end in bind, so a tree built either
 * way goes through the same checks.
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

public final class FragmentDialogAlbumchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button albumcancelarButton;

  @NonNull
  public final Button chatalbumButton;

  /**
   * fraDialbu and getRoot return the same ConstraintLayout, which bind takes from the root.
   */
  @NonNull
  public final ConstraintLayout fraDialbu;

  @NonNull
  public final ProgressBar progressBarAlb;

  @NonNull
  public final TextView sharealTitle;

  private FragmentDialogAlbumchatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button albumcancelarButton, @NonNull Button chatalbumButton,
      @NonNull ConstraintLayout fraDialbu, @NonNull ProgressBar progressBarAlb,
      @NonNull TextView sharealTitle) {
    this.rootView = rootView;
    this.albumcancelarButton = albumcancelarButton;
    this.chatalbumButton = chatalbumButton;
    this.fraDialbu = fraDialbu;
    this.progressBarAlb = progressBarAlb;
    this.sharealTitle = sharealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAlbumchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAlbumchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout
    // parameters; the tree is added to the parent only by addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_albumchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAlbumchatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.albumcancelarButton;
      Button albumcancelarButton = ViewBindings.findChildViewById(rootView, id);
      if (albumcancelarButton == null) {
        break missingId;
      }

      id = R.id.chatalbumButton;
      Button chatalbumButton = ViewBindings.findChildViewById(rootView, id);
      if (chatalbumButton == null) {
        break missingId;
      }

      // fraDialbu is the root, so it is cast rather than searched for; findChildViewById looks
      // only below the root and could not return it.
      ConstraintLayout fraDialbu = (ConstraintLayout) rootView;

      id = R.id.progressBarAlb;
      ProgressBar progressBarAlb = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAlb == null) {
        break missingId;
      }

      id = R.id.sharealTitle;
      TextView sharealTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharealTitle == null) {
        break missingId;
      }

      return new FragmentDialogAlbumchatBinding((ConstraintLayout) rootView, albumcancelarButton,
          chatalbumButton, fraDialbu, progressBarAlb, sharealTitle);
    }
    // For example, when every view but the progress bar is present, the message ends in
    // id/progressBarAlb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
