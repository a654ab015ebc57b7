/*
 * Inflates the fragment_remember_password layout and keeps typed references to its
 * ConstraintLayout root and four required children: an edit text, a button and two text views.
 * Both inflate overloads end in bind, and callers may also call bind directly on a view they
 * inflated themselves. bind looks up every child and builds the binding through the private
 * constructor only when all four are found. The root is stored twice, privately for getRoot and
 * publicly as fraOpremp, so both refer to one object.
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

public final class FragmentRememberPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fraOpremp;

  @NonNull
  public final AppCompatEditText rememberEditText;

  @NonNull
  public final Button rememberSaveButton;

  @NonNull
  public final TextView rememberSubTitle;

  @NonNull
  public final TextView rememberTitle;

  private FragmentRememberPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraOpremp, @NonNull AppCompatEditText rememberEditText,
      @NonNull Button rememberSaveButton, @NonNull TextView rememberSubTitle,
      @NonNull TextView rememberTitle) {
    this.rootView = rootView;
    this.fraOpremp = fraOpremp;
    this.rememberEditText = rememberEditText;
    this.rememberSaveButton = rememberSaveButton;
    this.rememberSubTitle = rememberSubTitle;
    this.rememberTitle = rememberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRememberPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRememberPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done separately below. If attachToParent is true and parent is null, parent.addView throws a
    // NullPointerException after inflation.
    View root = inflater.inflate(R.layout.fragment_remember_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRememberPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout fraOpremp = (ConstraintLayout) rootView;

      id = R.id.rememberEditText;
      AppCompatEditText rememberEditText = ViewBindings.findChildViewById(rootView, id);
      if (rememberEditText == null) {
        break missingId;
      }

      id = R.id.rememberSaveButton;
      Button rememberSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (rememberSaveButton == null) {
        break missingId;
      }

      id = R.id.rememberSubTitle;
      TextView rememberSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rememberSubTitle == null) {
        break missingId;
      }

      id = R.id.rememberTitle;
      TextView rememberTitle = ViewBindings.findChildViewById(rootView, id);
      if (rememberTitle == null) {
        break missingId;
      }

      return new FragmentRememberPasswordBinding((ConstraintLayout) rootView, fraOpremp,
          rememberEditText, rememberSaveButton, rememberSubTitle, rememberTitle);
    }
    // id still holds the first failed lookup, because the checks stop at the first null. If both
    // the save button and the title are absent, the message names only the button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
