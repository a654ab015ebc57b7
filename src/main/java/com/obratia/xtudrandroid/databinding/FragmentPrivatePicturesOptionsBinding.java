/*
 * Binds the fragment_private_pictures_options layout to an add image button, an empty-list text
 * view and a RecyclerView inside a ConstraintLayout root. inflate builds the view tree from that
 * layout and forwards it to bind, and bind can also be given an existing view. Three child lookups
 * run in order, and the root is cast after them, so an instance exists only when all are found and
 * its fields are non-null.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentPrivatePicturesOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnaddprvop;

  @NonNull
  public final TextView noItemsopTextPrivate;

  @NonNull
  public final RecyclerView privateopRecycler;

  /**
   * Holds the root itself; bind stores the same cast ConstraintLayout here and in rootView.
   */
  @NonNull
  public final ConstraintLayout privatesFrameLayout;

  private FragmentPrivatePicturesOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnaddprvop, @NonNull TextView noItemsopTextPrivate,
      @NonNull RecyclerView privateopRecycler, @NonNull ConstraintLayout privatesFrameLayout) {
    this.rootView = rootView;
    this.btnaddprvop = btnaddprvop;
    this.noItemsopTextPrivate = noItemsopTextPrivate;
    this.privateopRecycler = privateopRecycler;
    this.privatesFrameLayout = privatesFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivatePicturesOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivatePicturesOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach because of false; attaching happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_private_pictures_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivatePicturesOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order is add button, text view, recycler; a missing recycler with the other two present
      // leaves id at R.id.privateopRecycler, and that is the view reported.
      id = R.id.btnaddprvop;
      ImageButton btnaddprvop = ViewBindings.findChildViewById(rootView, id);
      if (btnaddprvop == null) {
        break missingId;
      }

      id = R.id.noItemsopTextPrivate;
      TextView noItemsopTextPrivate = ViewBindings.findChildViewById(rootView, id);
      if (noItemsopTextPrivate == null) {
        break missingId;
      }

      id = R.id.privateopRecycler;
      RecyclerView privateopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (privateopRecycler == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported even when the root is
      // also of the wrong type.
      ConstraintLayout privatesFrameLayout = (ConstraintLayout) rootView;

      return new FragmentPrivatePicturesOptionsBinding((ConstraintLayout) rootView, btnaddprvop,
          noItemsopTextPrivate, privateopRecycler, privatesFrameLayout);
    }
    // Gives the exception the failing id's resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
