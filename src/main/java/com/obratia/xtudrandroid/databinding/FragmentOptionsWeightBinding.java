/*
 * Binds the fragment_options_weight layout to a metric number picker, a save button, a title and a
 * subtitle held in a ConstraintLayout root. A caller gets an instance from inflate, which inflates
 * the layout and forwards to bind, or by calling bind on an existing view. bind checks the
 * children one at a time and throws on the first one it cannot find, so a built object always has
 * all five views set.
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

public final class FragmentOptionsWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast once in bind and stored twice.
   */
  @NonNull
  public final ConstraintLayout fraOpweight;

  @NonNull
  public final NumberPicker weightPickerMetric;

  @NonNull
  public final Button weightSaveButton;

  @NonNull
  public final TextView weightSubTitle;

  @NonNull
  public final TextView weightTitle;

  private FragmentOptionsWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpweight, @NonNull NumberPicker weightPickerMetric,
      @NonNull Button weightSaveButton, @NonNull TextView weightSubTitle,
      @NonNull TextView weightTitle) {
    this.rootView = rootView;
    this.fraOpweight = fraOpweight;
    this.weightPickerMetric = weightPickerMetric;
    this.weightSaveButton = weightSaveButton;
    this.weightSubTitle = weightSubTitle;
    this.weightTitle = weightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means attachToParent true
    // fails unless parent is non-null.
    View root = inflater.inflate(R.layout.fragment_options_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast first: a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout fraOpweight = (ConstraintLayout) rootView;

      // Checks run picker, save button, subtitle, title and stop at the first null; with both
      // subtitle and title absent, id is R.id.weightSubTitle at the break, so only the subtitle is
      // reported.
      id = R.id.weightPickerMetric;
      NumberPicker weightPickerMetric = ViewBindings.findChildViewById(rootView, id);
      if (weightPickerMetric == null) {
        break missingId;
      }

      id = R.id.weightSaveButton;
      Button weightSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (weightSaveButton == null) {
        break missingId;
      }

      id = R.id.weightSubTitle;
      TextView weightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightSubTitle == null) {
        break missingId;
      }

      id = R.id.weightTitle;
      TextView weightTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightTitle == null) {
        break missingId;
      }

      return new FragmentOptionsWeightBinding((ConstraintLayout) rootView, fraOpweight,
          weightPickerMetric, weightSaveButton, weightSubTitle, weightTitle);
    }
    // Converts the remembered id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
