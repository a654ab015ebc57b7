/*
 * Binds the sideopciones layout: a ConstraintLayout root holding an ImageView and a TextView,
 * sideuseroptionImage and sideuseroptionTitle. inflate builds the tree and hands its root to bind.
 * bind resolves both children by id and returns a holder with final references, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class SideopcionesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor, so this reference stays tied to the view found in bind.
   */
  @NonNull
  public final ImageView sideuseroptionImage;

  @NonNull
  public final TextView sideuseroptionTitle;

  private SideopcionesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sideuseroptionImage, @NonNull TextView sideuseroptionTitle) {
    this.rootView = rootView;
    this.sideuseroptionImage = sideuseroptionImage;
    this.sideuseroptionTitle = sideuseroptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideopcionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideopcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sideopciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideopcionesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked before the title. If both are missing, the exception names
      // sideuseroptionImage, because id still holds that value at the break.
      id = R.id.sideuseroptionImage;
      ImageView sideuseroptionImage = ViewBindings.findChildViewById(rootView, id);
      if (sideuseroptionImage == null) {
        break missingId;
      }

      id = R.id.sideuseroptionTitle;
      TextView sideuseroptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideuseroptionTitle == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SideopcionesBinding((ConstraintLayout) rootView, sideuseroptionImage,
          sideuseroptionTitle);
    }
    // getResourceName maps the int in id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
