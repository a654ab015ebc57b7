/*
 * Binds conversaciones, a ConstraintLayout row holding two ImageViews and five TextViews, to typed
 * public fields. Either inflate overload returns bind's result, and bind may also wrap a view
 * inflated elsewhere. bind searches the seven children in the order convImg, convName, convPrev,
 * convStatus, convTime, convUnread, nsfwconv and stops at the first absent one, so the exception
 * reports that one even when several are missing. A binding returned from here always has all
 * seven fields set.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ConversacionesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView convImg;

  @NonNull
  public final TextView convName;

  @NonNull
  public final TextView convPrev;

  @NonNull
  public final ImageView convStatus;

  @NonNull
  public final TextView convTime;

  @NonNull
  public final TextView convUnread;

  @NonNull
  public final TextView nsfwconv;

  private ConversacionesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView convImg,
      @NonNull TextView convName, @NonNull TextView convPrev, @NonNull ImageView convStatus,
      @NonNull TextView convTime, @NonNull TextView convUnread, @NonNull TextView nsfwconv) {
    this.rootView = rootView;
    this.convImg = convImg;
    this.convName = convName;
    this.convPrev = convPrev;
    this.convStatus = convStatus;
    this.convTime = convTime;
    this.convUnread = convUnread;
    this.nsfwconv = nsfwconv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversacionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; addView below attaches it once, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.conversaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversacionesBinding bind(@NonNull View rootView) {
    int id;
    // Example: if convStatus is absent, convImg, convName and convPrev pass, id becomes
    // R.id.convStatus, the break skips convTime onward, and the message carries convStatus's
    // resource name.
    missingId: {
      id = R.id.convImg;
      ImageView convImg = ViewBindings.findChildViewById(rootView, id);
      if (convImg == null) {
        break missingId;
      }

      id = R.id.convName;
      TextView convName = ViewBindings.findChildViewById(rootView, id);
      if (convName == null) {
        break missingId;
      }

      id = R.id.convPrev;
      TextView convPrev = ViewBindings.findChildViewById(rootView, id);
      if (convPrev == null) {
        break missingId;
      }

      id = R.id.convStatus;
      ImageView convStatus = ViewBindings.findChildViewById(rootView, id);
      if (convStatus == null) {
        break missingId;
      }

      id = R.id.convTime;
      TextView convTime = ViewBindings.findChildViewById(rootView, id);
      if (convTime == null) {
        break missingId;
      }

      id = R.id.convUnread;
      TextView convUnread = ViewBindings.findChildViewById(rootView, id);
      if (convUnread == null) {
        break missingId;
      }

      id = R.id.nsfwconv;
      TextView nsfwconv = ViewBindings.findChildViewById(rootView, id);
      if (nsfwconv == null) {
        break missingId;
      }

      // The root cast comes last, after all seven lookups have succeeded.
      return new ConversacionesBinding((ConstraintLayout) rootView, convImg, convName, convPrev,
          convStatus, convTime, convUnread, nsfwconv);
    }
    // Reached only through a break from the block above, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
