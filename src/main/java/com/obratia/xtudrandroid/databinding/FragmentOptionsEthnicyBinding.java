/*
 * Binds the fragment_options_ethnicy layout to typed fields: a NumberPicker, a Button, two
 * TextViews and the root. inflate builds the view tree and delegates to bind. bind searches the
 * root's descendants for each id and either throws on the first absent view or returns an instance
 * holding them all. fraOpeth and getRoot are the same ConstraintLayout.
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

public final class FragmentOptionsEthnicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker ethnicyPicker;

  @NonNull
  public final Button ethnicySaveButton;

  @NonNull
  public final TextView ethnicySubTitle;

  @NonNull
  public final TextView ethnicyTitle;

  @NonNull
  public final ConstraintLayout fraOpeth;

  /**
   * Called only from bind once every lookup has succeeded, so no field is ever null.
   */
  private FragmentOptionsEthnicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker ethnicyPicker, @NonNull Button ethnicySaveButton,
      @NonNull TextView ethnicySubTitle, @NonNull TextView ethnicyTitle,
      @NonNull ConstraintLayout fraOpeth) {
    this.rootView = rootView;
    this.ethnicyPicker = ethnicyPicker;
    this.ethnicySaveButton = ethnicySaveButton;
    this.ethnicySubTitle = ethnicySubTitle;
    this.ethnicyTitle = ethnicyTitle;
    this.fraOpeth = fraOpeth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsEthnicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsEthnicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards lets the parent supply layout params,
    // while the returned view is still the layout's own root.
    View root = inflater.inflate(R.layout.fragment_options_ethnicy, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsEthnicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if ethnicyPicker and ethnicyTitle are both absent, the
      // picker's id is the one reported.
      id = R.id.ethnicyPicker;
      NumberPicker ethnicyPicker = ViewBindings.findChildViewById(rootView, id);
      if (ethnicyPicker == null) {
        break missingId;
      }

      id = R.id.ethnicySaveButton;
      Button ethnicySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (ethnicySaveButton == null) {
        break missingId;
      }

      id = R.id.ethnicySubTitle;
      TextView ethnicySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ethnicySubTitle == null) {
        break missingId;
      }

      id = R.id.ethnicyTitle;
      TextView ethnicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ethnicyTitle == null) {
        break missingId;
      }

      // The cast follows the lookups, so a missing child is reported before any ClassCastException
      // from a root of the wrong type.
      ConstraintLayout fraOpeth = (ConstraintLayout) rootView;

      return new FragmentOptionsEthnicyBinding((ConstraintLayout) rootView, ethnicyPicker,
          ethnicySaveButton, ethnicySubTitle, ethnicyTitle, fraOpeth);
    }
    // getResourceName is called only here, on failure, to turn the numeric id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
