/*
 * Collects typed references to the views of the fragment_options_name layout: an
 * AppCompatEditText, a Button, two TextViews and the ConstraintLayout root. inflate produces the
 * view tree and passes its root to bind. bind resolves each child by id and either throws on the
 * first one absent or returns an instance with all fields set. fraOpname is the root, the same
 * object getRoot returns.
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

public final class FragmentOptionsNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraOpname;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final Button nameSaveButton;

  @NonNull
  public final TextView nameSubTitle;

  @NonNull
  public final TextView nameTitle;

  /**
   * The two TextView parameters share a type, so their order must match bind's call; swapping
   * nameSubTitle and nameTitle would still compile.
   */
  private FragmentOptionsNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpname, @NonNull AppCompatEditText nameEditText,
      @NonNull Button nameSaveButton, @NonNull TextView nameSubTitle, @NonNull TextView nameTitle) {
    this.rootView = rootView;
    this.fraOpname = fraOpname;
    this.nameEditText = nameEditText;
    this.nameSaveButton = nameSaveButton;
    this.nameSubTitle = nameSubTitle;
    this.nameTitle = nameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root and lets the parent supply
    // only layout params.
    View root = inflater.inflate(R.layout.fragment_options_name, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException whichever children exist.
      ConstraintLayout fraOpname = (ConstraintLayout) rootView;

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameSaveButton;
      Button nameSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (nameSaveButton == null) {
        break missingId;
      }

      id = R.id.nameSubTitle;
      TextView nameSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameSubTitle == null) {
        break missingId;
      }

      // nameTitle is checked last, so its absence is reported only when the three views before it
      // were all found.
      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      return new FragmentOptionsNameBinding((ConstraintLayout) rootView, fraOpname, nameEditText,
          nameSaveButton, nameSubTitle, nameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
