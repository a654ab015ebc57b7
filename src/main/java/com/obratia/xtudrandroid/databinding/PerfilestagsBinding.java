/*
 * Gives typed access to the views of the perfilestags layout. inflate builds the view tree and
 * hands its root to bind. bind looks up the single TagContainerLayout by id and wraps it, together
 * with the ConstraintLayout root, in an immutable holder. A missing view makes bind throw a
 * NullPointerException that names the resource, so the layout must keep this id and root type.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.androidtagview.TagContainerLayout;

public final class PerfilestagsBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot; a caller adds that view to a hierarchy or sets it as
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagContainerLayout perfilesTagView;

  private PerfilestagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagContainerLayout perfilesTagView) {
    this.rootView = rootView;
    this.perfilesTagView = perfilesTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfilestagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfilestagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand, so bind receives the
    // layout root and not the parent. A true attachToParent with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.perfilestags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfilestagsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      TagContainerLayout perfilesTagView = ViewBindings.findChildViewById(rootView, R.id.perfilesTagView);
      if (perfilesTagView == null) {
        id = R.id.perfilesTagView;
        break missingId;
      }
      return new PerfilestagsBinding((ConstraintLayout) rootView, perfilesTagView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
