/*
 * Binds the fragment_side_user layout: a ConstraintLayout root with eight required children,
 * namely a plain View, a SwitchMaterial, a button, an edit text, two image views, a RecyclerView
 * and a text view. inflate builds the tree and delegates to bind, which resolves each child by id
 * in order and constructs the binding only when all are present. The root is kept as rootView for
 * getRoot and again as the public viewSideUser.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obratia.xtudrandroid.R;

public final class FragmentSideUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class under this id binds, but callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View invisiView;

  @NonNull
  public final SwitchMaterial invisibleSwitch;

  @NonNull
  public final Button sideEditButton;

  @NonNull
  public final AppCompatEditText sideEditDesc;

  @NonNull
  public final ImageView sideUserImage;

  @NonNull
  public final RecyclerView sideUserRecycler;

  @NonNull
  public final TextView sideUsername;

  @NonNull
  public final ImageView sideUserstatus;

  @NonNull
  public final ConstraintLayout viewSideUser;

  private FragmentSideUserBinding(@NonNull ConstraintLayout rootView, @NonNull View invisiView,
      @NonNull SwitchMaterial invisibleSwitch, @NonNull Button sideEditButton,
      @NonNull AppCompatEditText sideEditDesc, @NonNull ImageView sideUserImage,
      @NonNull RecyclerView sideUserRecycler, @NonNull TextView sideUsername,
      @NonNull ImageView sideUserstatus, @NonNull ConstraintLayout viewSideUser) {
    this.rootView = rootView;
    this.invisiView = invisiView;
    this.invisibleSwitch = invisibleSwitch;
    this.sideEditButton = sideEditButton;
    this.sideEditDesc = sideEditDesc;
    this.sideUserImage = sideUserImage;
    this.sideUserRecycler = sideUserRecycler;
    this.sideUsername = sideUsername;
    this.sideUserstatus = sideUserstatus;
    this.viewSideUser = viewSideUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSideUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_side_user, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSideUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.invisiView;
      View invisiView = ViewBindings.findChildViewById(rootView, id);
      if (invisiView == null) {
        break missingId;
      }

      id = R.id.invisibleSwitch;
      // findChildViewById is generic, so its result is cast to the declared type at the
      // assignment. A view of another class under this id fails with ClassCastException here, not
      // with the missing-view error.
      SwitchMaterial invisibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (invisibleSwitch == null) {
        break missingId;
      }

      id = R.id.sideEditButton;
      Button sideEditButton = ViewBindings.findChildViewById(rootView, id);
      if (sideEditButton == null) {
        break missingId;
      }

      id = R.id.sideEditDesc;
      AppCompatEditText sideEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (sideEditDesc == null) {
        break missingId;
      }

      id = R.id.sideUserImage;
      ImageView sideUserImage = ViewBindings.findChildViewById(rootView, id);
      if (sideUserImage == null) {
        break missingId;
      }

      id = R.id.sideUserRecycler;
      RecyclerView sideUserRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sideUserRecycler == null) {
        break missingId;
      }

      id = R.id.sideUsername;
      TextView sideUsername = ViewBindings.findChildViewById(rootView, id);
      if (sideUsername == null) {
        break missingId;
      }

      id = R.id.sideUserstatus;
      ImageView sideUserstatus = ViewBindings.findChildViewById(rootView, id);
      if (sideUserstatus == null) {
        break missingId;
      }

      // The root cast is reused for viewSideUser and is reached only after all eight lookups have
      // succeeded.
      ConstraintLayout viewSideUser = (ConstraintLayout) rootView;

      return new FragmentSideUserBinding((ConstraintLayout) rootView, invisiView, invisibleSwitch,
          sideEditButton, sideEditDesc, sideUserImage, sideUserRecycler, sideUsername, sideUserstatus,
          viewSideUser);
    }
    // Only the first missing id is reported. If sideUserImage and sideUsername are both absent,
    // the message names sideUserImage, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
