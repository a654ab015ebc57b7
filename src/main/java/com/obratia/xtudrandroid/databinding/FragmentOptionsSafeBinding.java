/*
 * Binds the fragment_options_safe layout to typed fields: a number picker, a save button, a title
 * and a subtitle, all inside a ConstraintLayout root. Both inflate overloads build the view tree
 * and pass it to bind, which can also be called on a view inflated elsewhere. bind creates an
 * instance only after all four child lookups succeed, so every public field of a built object is
 * non-null.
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

public final class FragmentOptionsSafeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind casts the root once and passes it for
   * both.
   */
  @NonNull
  public final ConstraintLayout fraOpsafe;

  @NonNull
  public final NumberPicker safePicker;

  @NonNull
  public final Button safeSaveButton;

  @NonNull
  public final TextView safeSubTitle;

  @NonNull
  public final TextView safeTitle;

  private FragmentOptionsSafeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpsafe, @NonNull NumberPicker safePicker,
      @NonNull Button safeSaveButton, @NonNull TextView safeSubTitle, @NonNull TextView safeTitle) {
    this.rootView = rootView;
    this.fraOpsafe = fraOpsafe;
    this.safePicker = safePicker;
    this.safeSaveButton = safeSaveButton;
    this.safeSubTitle = safeSubTitle;
    this.safeTitle = safeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params; the addView below does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_options_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsSafeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout fraOpsafe = (ConstraintLayout) rootView;

      id = R.id.safePicker;
      NumberPicker safePicker = ViewBindings.findChildViewById(rootView, id);
      if (safePicker == null) {
        break missingId;
      }

      // Reached only after safePicker was found; if the save button is absent, id still holds
      // R.id.safeSaveButton when the block is left, and the message names that button.
      id = R.id.safeSaveButton;
      Button safeSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (safeSaveButton == null) {
        break missingId;
      }

      id = R.id.safeSubTitle;
      TextView safeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeSubTitle == null) {
        break missingId;
      }

      id = R.id.safeTitle;
      TextView safeTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeTitle == null) {
        break missingId;
      }

      return new FragmentOptionsSafeBinding((ConstraintLayout) rootView, fraOpsafe, safePicker,
          safeSaveButton, safeSubTitle, safeTitle);
    }
    // Turns the numeric id into its resource name so the exception names the absent view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
