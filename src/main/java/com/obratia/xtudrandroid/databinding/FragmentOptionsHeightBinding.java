/*
 * Maps the fragment_options_height layout onto typed fields for a NumberPicker, a Button and two
 * TextViews. The inflate overloads produce the view tree and hand its root to bind, which must
 * find every required child by id. The first missing child aborts with an exception naming it;
 * otherwise a holder with final fields is returned. fraOpheight is the root itself, the same
 * object getRoot returns.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

/**
 * All fields are final and set once in the constructor; they hold the views themselves, so changes
 * made through them affect the displayed views.
 */
public final class FragmentOptionsHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraOpheight;

  @NonNull
  public final NumberPicker heightPickerMetric;

  @NonNull
  public final Button heightSaveButton;

  @NonNull
  public final TextView heightSubTitle;

  @NonNull
  public final TextView heightTitle;

  private FragmentOptionsHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpheight, @NonNull NumberPicker heightPickerMetric,
      @NonNull Button heightSaveButton, @NonNull TextView heightSubTitle,
      @NonNull TextView heightTitle) {
    this.rootView = rootView;
    this.fraOpheight = fraOpheight;
    this.heightPickerMetric = heightPickerMetric;
    this.heightSaveButton = heightSaveButton;
    this.heightSubTitle = heightSubTitle;
    this.heightTitle = heightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, since attaching needs a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of the parent, and bind needs
    // that root as its starting point.
    View root = inflater.inflate(R.layout.fragment_options_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsHeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout fails with ClassCastException before
      // any child is checked.
      ConstraintLayout fraOpheight = (ConstraintLayout) rootView;

      // If heightPickerMetric is present but heightSaveButton and heightTitle are absent, the
      // block is left at heightSaveButton and only that id is reported.
      id = R.id.heightPickerMetric;
      NumberPicker heightPickerMetric = ViewBindings.findChildViewById(rootView, id);
      if (heightPickerMetric == null) {
        break missingId;
      }

      id = R.id.heightSaveButton;
      Button heightSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (heightSaveButton == null) {
        break missingId;
      }

      id = R.id.heightSubTitle;
      TextView heightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (heightSubTitle == null) {
        break missingId;
      }

      id = R.id.heightTitle;
      TextView heightTitle = ViewBindings.findChildViewById(rootView, id);
      if (heightTitle == null) {
        break missingId;
      }

      return new FragmentOptionsHeightBinding((ConstraintLayout) rootView, fraOpheight,
          heightPickerMetric, heightSaveButton, heightSubTitle, heightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
