/*
 * Binds the fragment_send_location layout. inflate builds the view tree and hands it to bind,
 * which fetches the send button, the title text and the RoundedImageView preview by id and wraps
 * them together with the root. Unlike several neighbouring bindings, no public field refers back
 * to the root, so it is reachable only through getRoot.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.RoundedImageView;

public final class FragmentSendLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button locSendButton;

  @NonNull
  public final TextView locTitle;

  @NonNull
  public final RoundedImageView locpreviewMessage;

  private FragmentSendLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button locSendButton, @NonNull TextView locTitle,
      @NonNull RoundedImageView locpreviewMessage) {
    this.rootView = rootView;
    this.locSendButton = locSendButton;
    this.locTitle = locTitle;
    this.locpreviewMessage = locpreviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters, and the view is added at most once,
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_send_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendLocationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // Checks run in the order locSendButton, locTitle, locpreviewMessage. The first null ends
      // the search, so later views are not looked up and only the first missing id is reported.
      id = R.id.locSendButton;
      Button locSendButton = ViewBindings.findChildViewById(rootView, id);
      if (locSendButton == null) {
        break missingId;
      }

      id = R.id.locTitle;
      TextView locTitle = ViewBindings.findChildViewById(rootView, id);
      if (locTitle == null) {
        break missingId;
      }

      id = R.id.locpreviewMessage;
      RoundedImageView locpreviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (locpreviewMessage == null) {
        break missingId;
      }

      // The root cast is reached only after all three lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException.
      return new FragmentSendLocationBinding((ConstraintLayout) rootView, locSendButton, locTitle,
          locpreviewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
