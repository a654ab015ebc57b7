/*
 * Gives typed access to the activity_favoritos layout's root and four required children: a
 * TextView, a RecyclerView, a SwipeRefreshLayout and a MaterialToolbar. inflate builds the layout
 * and passes its root to bind. bind finds each child by id in declaration order, returning the
 * binding when all exist and otherwise throwing with the first missing id's name.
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

public final class ActivityFavoritosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiFav;

  @NonNull
  public final TextView noItemsTextFav;

  @NonNull
  public final RecyclerView recyclerFavoritos;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshFavLayout;

  @NonNull
  public final MaterialToolbar toolbarFav;

  /**
   * Called only from bind after every lookup succeeds; rootView and actiFav are the same object.
   */
  private ActivityFavoritosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiFav, @NonNull TextView noItemsTextFav,
      @NonNull RecyclerView recyclerFavoritos, @NonNull SwipeRefreshLayout swipeRefreshFavLayout,
      @NonNull MaterialToolbar toolbarFav) {
    this.rootView = rootView;
    this.actiFav = actiFav;
    this.noItemsTextFav = noItemsTextFav;
    this.recyclerFavoritos = recyclerFavoritos;
    this.swipeRefreshFavLayout = swipeRefreshFavLayout;
    this.toolbarFav = toolbarFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; if
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_favoritos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritosBinding bind(@NonNull View rootView) {
    // Stores the id under lookup so the throw names the missing view.
    int id;
    // Any null lookup breaks out to the throw below; success returns from inside the block.
    missingId: {
      ConstraintLayout actiFav = (ConstraintLayout) rootView;

      id = R.id.noItemsTextFav;
      // findChildViewById returns null when no view beneath rootView carries this id.
      TextView noItemsTextFav = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextFav == null) {
        break missingId;
      }

      id = R.id.recyclerFavoritos;
      RecyclerView recyclerFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavoritos == null) {
        break missingId;
      }

      id = R.id.swipeRefreshFavLayout;
      SwipeRefreshLayout swipeRefreshFavLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshFavLayout == null) {
        break missingId;
      }

      id = R.id.toolbarFav;
      MaterialToolbar toolbarFav = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFav == null) {
        break missingId;
      }

      // Reached only when all four lookups found views.
      return new ActivityFavoritosBinding((ConstraintLayout) rootView, actiFav, noItemsTextFav,
          recyclerFavoritos, swipeRefreshFavLayout, toolbarFav);
    }
    // Example: if noItemsTextFav is absent, the very first lookup fails, id holds
    // R.id.noItemsTextFav, and the message names it even if the other three views are present.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
