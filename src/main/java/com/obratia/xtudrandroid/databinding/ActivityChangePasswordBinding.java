/*
 * Gives typed access to the views of the activity_change_password layout: a ConstraintLayout root
 * with an image view, a button, a RecyclerView and a toolbar. Both inflate methods inflate the
 * layout and pass its root to bind, which looks up the four children in order and either returns a
 * fully filled binding or throws naming the first missing view. Its public fields are final and
 * non-null once built.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obratia.xtudrandroid.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type; it is the same object stored in
   * actiChanPass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiChanPass;

  @NonNull
  public final ImageView changeLeave;

  @NonNull
  public final Button changeSave;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final MaterialToolbar toolbarChp;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiChanPass, @NonNull ImageView changeLeave,
      @NonNull Button changeSave, @NonNull RecyclerView recyclerChange,
      @NonNull MaterialToolbar toolbarChp) {
    this.rootView = rootView;
    this.actiChanPass = actiChanPass;
    this.changeLeave = changeLeave;
    this.changeSave = changeSave;
    this.recyclerChange = recyclerChange;
    this.toolbarChp = toolbarChp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps one code path for bind; the parent only contributes layout
    // params, and attaching relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out leaves it pointing at the first view that could
    // not be found.
    missingId: {
      // The root is reused as actiChanPass; a root of another type throws ClassCastException here,
      // before the lookups.
      ConstraintLayout actiChanPass = (ConstraintLayout) rootView;
      id = R.id.changeLeave;
      ImageView changeLeave = ViewBindings.findChildViewById(rootView, id);
      if (changeLeave == null) {
        break missingId;
      }

      id = R.id.changeSave;
      Button changeSave = ViewBindings.findChildViewById(rootView, id);
      if (changeSave == null) {
        break missingId;
      }

      // Example: with changeLeave and changeSave present but recyclerChange absent, control breaks
      // here with id equal to R.id.recyclerChange, skipping the toolbar lookup.
      id = R.id.recyclerChange;
      RecyclerView recyclerChange = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChange == null) {
        break missingId;
      }

      id = R.id.toolbarChp;
      MaterialToolbar toolbarChp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChp == null) {
        break missingId;
      }

      // Every argument here was checked for null above.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, actiChanPass,
          changeLeave, changeSave, recyclerChange, toolbarChp);
    }
    // The resource name of the failing id makes the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
