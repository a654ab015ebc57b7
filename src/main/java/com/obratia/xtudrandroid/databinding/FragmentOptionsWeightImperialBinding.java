/*
 * Binds the fragment_options_weight_imperial layout to a number picker, a save button, a title and
 * a subtitle under a ConstraintLayout root. Either inflate overload inflates that layout and
 * passes the result to bind; bind may also be called directly on a view that was inflated from the
 * same layout. Each child is looked up by id in a fixed order, and the constructor is reached only
 * after all four are found, so no public field of a built instance is null.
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

public final class FragmentOptionsWeightImperialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself; bind hands the same cast ConstraintLayout to both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout fraOpweighimp;

  @NonNull
  public final NumberPicker weightImperialPicker;

  @NonNull
  public final Button weightImperialSaveButton;

  @NonNull
  public final TextView weightImperialSubTitle;

  @NonNull
  public final TextView weightImperialTitle;

  private FragmentOptionsWeightImperialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpweighimp, @NonNull NumberPicker weightImperialPicker,
      @NonNull Button weightImperialSaveButton, @NonNull TextView weightImperialSubTitle,
      @NonNull TextView weightImperialTitle) {
    this.rootView = rootView;
    this.fraOpweighimp = fraOpweighimp;
    this.weightImperialPicker = weightImperialPicker;
    this.weightImperialSaveButton = weightImperialSaveButton;
    this.weightImperialSubTitle = weightImperialSubTitle;
    this.weightImperialTitle = weightImperialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsWeightImperialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsWeightImperialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because of false; attaching is left to addView, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_options_weight_imperial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsWeightImperialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before the children are searched, so a root of another type fails with
      // ClassCastException first.
      ConstraintLayout fraOpweighimp = (ConstraintLayout) rootView;

      id = R.id.weightImperialPicker;
      NumberPicker weightImperialPicker = ViewBindings.findChildViewById(rootView, id);
      if (weightImperialPicker == null) {
        break missingId;
      }

      // Reached only when the picker exists; a missing save button leaves id at
      // R.id.weightImperialSaveButton, and that name ends up in the exception.
      id = R.id.weightImperialSaveButton;
      Button weightImperialSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (weightImperialSaveButton == null) {
        break missingId;
      }

      id = R.id.weightImperialSubTitle;
      TextView weightImperialSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightImperialSubTitle == null) {
        break missingId;
      }

      id = R.id.weightImperialTitle;
      TextView weightImperialTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightImperialTitle == null) {
        break missingId;
      }

      return new FragmentOptionsWeightImperialBinding((ConstraintLayout) rootView, fraOpweighimp,
          weightImperialPicker, weightImperialSaveButton, weightImperialSubTitle,
          weightImperialTitle);
    }
    // Looks up the resource name of the id that failed so the message identifies the view by name,
    // not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
