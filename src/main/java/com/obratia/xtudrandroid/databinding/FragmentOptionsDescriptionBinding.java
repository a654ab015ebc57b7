/*
 * Holds typed references to the views of the fragment_options_description layout. Either inflate
 * method builds the view tree and hands its root to bind, which looks up each required child by
 * id, throws on the first one that is absent and otherwise stores all the views in final fields.
 * The root must be a ConstraintLayout, and fragOpdes and getRoot return that same object.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentOptionsDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText descEditText;

  @NonNull
  public final Button descSaveButton;

  @NonNull
  public final TextView descSubTitle;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final ConstraintLayout fragOpdes;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every view
   * has been found.
   */
  private FragmentOptionsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText descEditText, @NonNull Button descSaveButton,
      @NonNull TextView descSubTitle, @NonNull TextView descTitle,
      @NonNull ConstraintLayout fragOpdes) {
    this.rootView = rootView;
    this.descEditText = descEditText;
    this.descSaveButton = descSaveButton;
    this.descSubTitle = descSubTitle;
    this.descTitle = descTitle;
    this.fragOpdes = fragOpdes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the call
    // returns the layout's own root; the code below then attaches the root to the parent
    // separately.
    View root = inflater.inflate(R.layout.fragment_options_description, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest;
      // if descSaveButton and descTitle are both gone, it names descSaveButton.
      id = R.id.descEditText;
      AppCompatEditText descEditText = ViewBindings.findChildViewById(rootView, id);
      if (descEditText == null) {
        break missingId;
      }

      id = R.id.descSaveButton;
      Button descSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (descSaveButton == null) {
        break missingId;
      }

      id = R.id.descSubTitle;
      TextView descSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (descSubTitle == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout fragOpdes = (ConstraintLayout) rootView;

      return new FragmentOptionsDescriptionBinding((ConstraintLayout) rootView, descEditText,
          descSaveButton, descSubTitle, descTitle, fragOpdes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
