/*
 * Binds the activity_delete_account layout: a LinearLayout root holding two Buttons, an ImageView
 * and a TextView. inflate creates the layout and passes the root to bind. bind checks each
 * required id in turn and either builds the binding or throws with the name of the first missing
 * id.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiDelacc;

  @NonNull
  public final Button deactivateBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView deleteLeave;

  @NonNull
  public final TextView optionsTitle;

  /**
   * Private, so only bind creates instances; rootView and actiDelacc refer to the same root.
   */
  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actiDelacc, @NonNull Button deactivateBtn, @NonNull Button deleteBtn,
      @NonNull ImageView deleteLeave, @NonNull TextView optionsTitle) {
    this.rootView = rootView;
    this.actiDelacc = actiDelacc;
    this.deactivateBtn = deactivateBtn;
    this.deleteBtn = deleteBtn;
    this.deleteLeave = deleteLeave;
    this.optionsTitle = optionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root for bind; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw; all four succeeding means the method
    // returns from inside.
    missingId: {
      LinearLayout actiDelacc = (LinearLayout) rootView;

      id = R.id.deactivateBtn;
      // findChildViewById returns null, not an exception, when the id is absent beneath rootView.
      Button deactivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (deactivateBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteLeave;
      ImageView deleteLeave = ViewBindings.findChildViewById(rootView, id);
      if (deleteLeave == null) {
        break missingId;
      }

      id = R.id.optionsTitle;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityDeleteAccountBinding((LinearLayout) rootView, actiDelacc, deactivateBtn, deleteBtn,
          deleteLeave, optionsTitle);
    }
    // Example: if deleteBtn is missing, deactivateBtn is found, id holds R.id.deleteBtn at the
    // break, and the message names that resource; the later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
