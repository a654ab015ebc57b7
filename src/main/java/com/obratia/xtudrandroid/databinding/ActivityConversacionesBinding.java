/*
 * Gives typed access to the activity_conversaciones layout's root and four child views: a
 * TextView, a RecyclerView, a SwipeRefreshLayout and a MaterialToolbar. inflate builds the layout
 * and hands its root to bind. bind resolves each child by id in a fixed order and returns a
 * complete binding, or throws naming the first missing id.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obratia.xtudrandroid.R;

public final class ActivityConversacionesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiConv;

  @NonNull
  public final TextView noItemsTextConv;

  @NonNull
  public final RecyclerView recyclerConv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutConv;

  @NonNull
  public final MaterialToolbar toolbarConv;

  /**
   * Only bind constructs this; rootView and actiConv are the same root object.
   */
  private ActivityConversacionesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiConv, @NonNull TextView noItemsTextConv,
      @NonNull RecyclerView recyclerConv, @NonNull SwipeRefreshLayout swipeRefreshLayoutConv,
      @NonNull MaterialToolbar toolbarConv) {
    this.rootView = rootView;
    this.actiConv = actiConv;
    this.noItemsTextConv = noItemsTextConv;
    this.recyclerConv = recyclerConv;
    this.swipeRefreshLayoutConv = swipeRefreshLayoutConv;
    this.toolbarConv = toolbarConv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, comes back because attachToRoot is false, and bind needs the
    // root; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_conversaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversacionesBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the throw can name it.
    int id;
    // A null result from any lookup breaks to the throw, and the success path returns inside the
    // block.
    missingId: {
      ConstraintLayout actiConv = (ConstraintLayout) rootView;

      id = R.id.noItemsTextConv;
      // findChildViewById gives null when no view beneath rootView has this id.
      TextView noItemsTextConv = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextConv == null) {
        break missingId;
      }

      id = R.id.recyclerConv;
      RecyclerView recyclerConv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutConv;
      SwipeRefreshLayout swipeRefreshLayoutConv = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutConv == null) {
        break missingId;
      }

      id = R.id.toolbarConv;
      MaterialToolbar toolbarConv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConv == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityConversacionesBinding((ConstraintLayout) rootView, actiConv, noItemsTextConv,
          recyclerConv, swipeRefreshLayoutConv, toolbarConv);
    }
    // Example: if swipeRefreshLayoutConv is missing, the first two lookups succeed, id is
    // R.id.swipeRefreshLayoutConv at the break, and the message names it; toolbarConv is not
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
