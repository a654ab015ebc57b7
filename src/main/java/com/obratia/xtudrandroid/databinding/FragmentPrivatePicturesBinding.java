/*
 * Binds the fragment_private_pictures layout to two image buttons, a send button, an empty-list
 * text view and a RecyclerView, all under a ConstraintLayout root. The inflate overloads inflate
 * the layout and end in bind, which also accepts a view inflated elsewhere. bind looks up the five
 * children first and casts the root last, building an instance only when everything is present, so
 * all public fields are non-null on a returned object.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentPrivatePicturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnaddprv;

  @NonNull
  public final ImageButton btngiphy;

  @NonNull
  public final TextView noItemsTextPrivate;

  @NonNull
  public final Button privSendButton;

  @NonNull
  public final RecyclerView privateRecycler;

  /**
   * The root view itself, not a child; bind assigns the cast root to both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout privatesFrameLayout;

  private FragmentPrivatePicturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnaddprv, @NonNull ImageButton btngiphy,
      @NonNull TextView noItemsTextPrivate, @NonNull Button privSendButton,
      @NonNull RecyclerView privateRecycler, @NonNull ConstraintLayout privatesFrameLayout) {
    this.rootView = rootView;
    this.btnaddprv = btnaddprv;
    this.btngiphy = btngiphy;
    this.noItemsTextPrivate = noItemsTextPrivate;
    this.privSendButton = privSendButton;
    this.privateRecycler = privateRecycler;
    this.privatesFrameLayout = privatesFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivatePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivatePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below attaches instead and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_private_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivatePicturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go btnaddprv, btngiphy, the empty-list text, the send button, the recycler; if the
      // first two exist but the text view does not, id is R.id.noItemsTextPrivate at the break.
      id = R.id.btnaddprv;
      ImageButton btnaddprv = ViewBindings.findChildViewById(rootView, id);
      if (btnaddprv == null) {
        break missingId;
      }

      id = R.id.btngiphy;
      ImageButton btngiphy = ViewBindings.findChildViewById(rootView, id);
      if (btngiphy == null) {
        break missingId;
      }

      id = R.id.noItemsTextPrivate;
      TextView noItemsTextPrivate = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextPrivate == null) {
        break missingId;
      }

      id = R.id.privSendButton;
      Button privSendButton = ViewBindings.findChildViewById(rootView, id);
      if (privSendButton == null) {
        break missingId;
      }

      id = R.id.privateRecycler;
      RecyclerView privateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (privateRecycler == null) {
        break missingId;
      }

      // Unlike layouts that cast first, this cast follows the lookups, so a missing child is
      // reported before a root of the wrong type can raise ClassCastException.
      ConstraintLayout privatesFrameLayout = (ConstraintLayout) rootView;

      return new FragmentPrivatePicturesBinding((ConstraintLayout) rootView, btnaddprv, btngiphy,
          noItemsTextPrivate, privSendButton, privateRecycler, privatesFrameLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
