/*
 * Binds the activity_location layout, whose root ConstraintLayout holds an ImageView and a
 * FragmentContainerView, to typed final fields. inflate creates the tree and delegates to bind.
 * bind checks both children by id and throws a NullPointerException naming the first one absent
 * instead of returning a partial binding.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiLocs;

  @NonNull
  public final ImageView locationLeave;

  @NonNull
  public final FragmentContainerView map;

  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiLocs, @NonNull ImageView locationLeave,
      @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.actiLocs = actiLocs;
    this.locationLeave = locationLeave;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root view is used as is for actiLocs. A root of any other class fails here with
      // ClassCastException.
      ConstraintLayout actiLocs = (ConstraintLayout) rootView;

      id = R.id.locationLeave;
      ImageView locationLeave = ViewBindings.findChildViewById(rootView, id);
      if (locationLeave == null) {
        break missingId;
      }

      id = R.id.map;
      // map is found as a FragmentContainerView. The binding holds only that container view, not
      // any fragment placed inside it.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new ActivityLocationBinding((ConstraintLayout) rootView, actiLocs, locationLeave,
          map);
    }
    // Reached only through a break. id then names whichever of the two lookups returned null, and
    // locationLeave is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
