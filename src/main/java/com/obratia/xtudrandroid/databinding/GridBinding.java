/*
 * Binds the grid layout: an image, a second image marcaverificado, the text views nsfwgrid and
 * userNickname, and the image userStatus under a ConstraintLayout root. inflate hands the new tree
 * to bind, which looks up the five ids in order. bind builds the binding only when all five exist
 * and otherwise throws a NullPointerException naming the first absent id. The root is reachable
 * only through getRoot, not as a public field.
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

public final class GridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final ImageView marcaverificado;

  @NonNull
  public final TextView nsfwgrid;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userStatus;

  private GridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gridImg,
      @NonNull ImageView marcaverificado, @NonNull TextView nsfwgrid,
      @NonNull TextView userNickname, @NonNull ImageView userStatus) {
    this.rootView = rootView;
    this.gridImg = gridImg;
    this.marcaverificado = marcaverificado;
    this.nsfwgrid = nsfwgrid;
    this.userNickname = userNickname;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false during inflation; the parent only guides layout params. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id before searching, so the error path can name the failed view. A
      // layout lacking nsfwgrid stops at the third step, and userNickname and userStatus are not
      // searched.
      id = R.id.gridImg;
      ImageView gridImg = ViewBindings.findChildViewById(rootView, id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.marcaverificado;
      ImageView marcaverificado = ViewBindings.findChildViewById(rootView, id);
      if (marcaverificado == null) {
        break missingId;
      }

      id = R.id.nsfwgrid;
      TextView nsfwgrid = ViewBindings.findChildViewById(rootView, id);
      if (nsfwgrid == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.userStatus;
      ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found. A root of another
      // type raises ClassCastException here.
      return new GridBinding((ConstraintLayout) rootView, gridImg, marcaverificado, nsfwgrid,
          userNickname, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
