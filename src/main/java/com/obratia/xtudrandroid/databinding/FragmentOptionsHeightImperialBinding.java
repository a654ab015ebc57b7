/*
 * Exposes the views of the fragment_options_height_imperial layout as typed fields: two
 * NumberPickers, a Button, two TextViews and the ConstraintLayout root. Either inflate overload
 * creates the view tree and calls bind. bind looks up five children by id in a fixed order and
 * throws on the first one absent, so a returned instance always has every field set. fraOpheimp
 * and getRoot are the same root object.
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

public final class FragmentOptionsHeightImperialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraOpheimp;

  @NonNull
  public final TextView heightFeets;

  @NonNull
  public final NumberPicker heightPickerFeet;

  @NonNull
  public final NumberPicker heightPickerInches;

  @NonNull
  public final Button heightimperialSaveButton;

  @NonNull
  public final TextView heightimperialTitle;

  /**
   * Private. The argument order must match bind's call below, because both pickers share the
   * NumberPicker type and swapping them would still compile.
   */
  private FragmentOptionsHeightImperialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpheimp, @NonNull TextView heightFeets,
      @NonNull NumberPicker heightPickerFeet, @NonNull NumberPicker heightPickerInches,
      @NonNull Button heightimperialSaveButton, @NonNull TextView heightimperialTitle) {
    this.rootView = rootView;
    this.fraOpheimp = fraOpheimp;
    this.heightFeets = heightFeets;
    this.heightPickerFeet = heightPickerFeet;
    this.heightPickerInches = heightPickerInches;
    this.heightimperialSaveButton = heightimperialSaveButton;
    this.heightimperialTitle = heightimperialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsHeightImperialBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout params from a parent; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsHeightImperialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a given parent only supplies layout params, and the call returns the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_options_height_imperial, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsHeightImperialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes before every lookup, so a root of another type throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout fraOpheimp = (ConstraintLayout) rootView;

      id = R.id.heightFeets;
      TextView heightFeets = ViewBindings.findChildViewById(rootView, id);
      if (heightFeets == null) {
        break missingId;
      }

      id = R.id.heightPickerFeet;
      NumberPicker heightPickerFeet = ViewBindings.findChildViewById(rootView, id);
      if (heightPickerFeet == null) {
        break missingId;
      }

      // If both pickers are absent, the error names heightPickerFeet, because it is checked before
      // heightPickerInches.
      id = R.id.heightPickerInches;
      NumberPicker heightPickerInches = ViewBindings.findChildViewById(rootView, id);
      if (heightPickerInches == null) {
        break missingId;
      }

      id = R.id.heightimperialSaveButton;
      Button heightimperialSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (heightimperialSaveButton == null) {
        break missingId;
      }

      id = R.id.heightimperialTitle;
      TextView heightimperialTitle = ViewBindings.findChildViewById(rootView, id);
      if (heightimperialTitle == null) {
        break missingId;
      }

      return new FragmentOptionsHeightImperialBinding((ConstraintLayout) rootView, fraOpheimp,
          heightFeets, heightPickerFeet, heightPickerInches, heightimperialSaveButton,
          heightimperialTitle);
    }
    // Reached only through a break; getResourceName converts id into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
