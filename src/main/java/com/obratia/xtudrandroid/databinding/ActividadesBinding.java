/*
 * Gives typed access to the six child views of the `actividades` layout, whose root must be a
 * `ConstraintLayout`. `inflate` builds the layout and passes the root to `bind`. `bind` finds each
 * child by id, stopping at the first missing one and throwing with that view's resource name.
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

public final class ActividadesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actImg;

  @NonNull
  public final TextView actName;

  @NonNull
  public final TextView actNick;

  @NonNull
  public final ImageView actStatus;

  @NonNull
  public final TextView actTime;

  @NonNull
  public final TextView nsfw;

  /**
   * Private, so instances come only from `bind`, after every lookup has returned a view. This
   * guarantees each field is non-null.
   */
  private ActividadesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actImg,
      @NonNull TextView actName, @NonNull TextView actNick, @NonNull ImageView actStatus,
      @NonNull TextView actTime, @NonNull TextView nsfw) {
    this.rootView = rootView;
    this.actImg = actImg;
    this.actName = actName;
    this.actNick = actNick;
    this.actStatus = actStatus;
    this.actTime = actTime;
    this.nsfw = nsfw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActividadesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActividadesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. This way `bind`
    // receives the layout's own root rather than the parent. When `attachToParent` is true,
    // `parent` must not be null.
    View root = inflater.inflate(R.layout.actividades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActividadesBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.actImg;
      ImageView actImg = ViewBindings.findChildViewById(rootView, id);
      if (actImg == null) {
        break missingId;
      }

      id = R.id.actName;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.actNick;
      TextView actNick = ViewBindings.findChildViewById(rootView, id);
      if (actNick == null) {
        break missingId;
      }

      id = R.id.actStatus;
      ImageView actStatus = ViewBindings.findChildViewById(rootView, id);
      if (actStatus == null) {
        break missingId;
      }

      id = R.id.actTime;
      TextView actTime = ViewBindings.findChildViewById(rootView, id);
      if (actTime == null) {
        break missingId;
      }

      id = R.id.nsfw;
      TextView nsfw = ViewBindings.findChildViewById(rootView, id);
      if (nsfw == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout's root is not a `ConstraintLayout`.
      return new ActividadesBinding((ConstraintLayout) rootView, actImg, actName, actNick,
          actStatus, actTime, nsfw);
    }
    // The id is turned into its full resource name, which takes the form package:id/name, so the
    // error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
