/*
 * Binds activity_vanilla_map: a ConstraintLayout root containing an included toolbar layout, a
 * FloatingActionButton, an image marker and a FragmentContainerView. bind finds each child in
 * order and stops at the first missing one, throwing with its resource name. The included toolbar
 * is not kept as a plain view; the found view is passed to CustomToolbarBinding.bind and stored as
 * a nested binding, so callers reach the toolbar's children through customToolbar.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obratia.xtudrandroid.R;

public final class ActivityVanillaMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar, built in bind from the view carrying
   * R.id.customToolbar.
   */
  @NonNull
  public final CustomToolbarBinding customToolbar;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final FragmentContainerView map;

  private ActivityVanillaMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding customToolbar, @NonNull FloatingActionButton fabLocation,
      @NonNull AppCompatImageView ivMarker, @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.fabLocation = fabLocation;
    this.ivMarker = ivMarker;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVanillaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVanillaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vanilla_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVanillaMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customToolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // Runs as soon as the toolbar view is found, before the remaining children are checked, so
      // any failure inside CustomToolbarBinding.bind surfaces ahead of a missing fabLocation,
      // ivMarker or map.
      CustomToolbarBinding binding_customToolbar = CustomToolbarBinding.bind(customToolbar);

      id = R.id.fabLocation;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.map;
      // The map container is required like the other views; the binding stores only the container
      // view, not any fragment placed in it.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // This cast is the only check that the root is a ConstraintLayout, and it runs only after
      // all four children were found.
      return new ActivityVanillaMapBinding((ConstraintLayout) rootView, binding_customToolbar,
          fabLocation, ivMarker, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
