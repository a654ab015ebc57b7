/*
 * Gives typed access to the views of the `activity_actividad` layout: two radio buttons inside a
 * radio group, two text labels, a progress bar, a `RecyclerView` and a toolbar. `inflate` creates
 * the layout and passes its root to `bind`. `bind` checks the root is a `ConstraintLayout`, then
 * looks up eight children by id in order. It throws with the resource name of the first one that
 * is absent.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obratia.xtudrandroid.R;

public final class ActivityActividadBinding implements ViewBinding {
  /**
   * The layout root, returned by `getRoot`. The same object is also exposed as `actiActis`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiActis;

  @NonNull
  public final RadioButton meponesButton;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final TextView noProText;

  @NonNull
  public final ProgressBar progressBarActivity;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerActivity;

  @NonNull
  public final MaterialToolbar toolbarAct;

  @NonNull
  public final RadioButton visitasButton;

  /**
   * Private, so every instance is built by `bind` after all eight lookups have found their views.
   */
  private ActivityActividadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiActis, @NonNull RadioButton meponesButton,
      @NonNull TextView noItemsText, @NonNull TextView noProText,
      @NonNull ProgressBar progressBarActivity, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerActivity, @NonNull MaterialToolbar toolbarAct,
      @NonNull RadioButton visitasButton) {
    this.rootView = rootView;
    this.actiActis = actiActis;
    this.meponesButton = meponesButton;
    this.noItemsText = noItemsText;
    this.noProText = noProText;
    this.progressBarActivity = progressBarActivity;
    this.radioGroup = radioGroup;
    this.recyclerActivity = recyclerActivity;
    this.toolbarAct = toolbarAct;
    this.visitasButton = visitasButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActividadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActividadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so `bind` always gets the layout root rather than a
    // parent. When `attachToParent` is true, the root is then added by hand and `parent` must not
    // be null.
    View root = inflater.inflate(R.layout.activity_actividad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActividadBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast and reused as this field. A root of another class throws
      // `ClassCastException` here, before any child lookup.
      ConstraintLayout actiActis = (ConstraintLayout) rootView;

      id = R.id.meponesButton;
      // The result is assigned to its declared widget type, so a view of an unrelated class under
      // this id fails the assignment rather than breaking out.
      RadioButton meponesButton = ViewBindings.findChildViewById(rootView, id);
      if (meponesButton == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.noProText;
      TextView noProText = ViewBindings.findChildViewById(rootView, id);
      if (noProText == null) {
        break missingId;
      }

      id = R.id.progressBarActivity;
      ProgressBar progressBarActivity = ViewBindings.findChildViewById(rootView, id);
      if (progressBarActivity == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerActivity;
      RecyclerView recyclerActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivity == null) {
        break missingId;
      }

      id = R.id.toolbarAct;
      MaterialToolbar toolbarAct = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAct == null) {
        break missingId;
      }

      id = R.id.visitasButton;
      RadioButton visitasButton = ViewBindings.findChildViewById(rootView, id);
      if (visitasButton == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned views, so the binding never holds a null field.
      return new ActivityActividadBinding((ConstraintLayout) rootView, actiActis, meponesButton,
          noItemsText, noProText, progressBarActivity, radioGroup, recyclerActivity, toolbarAct,
          visitasButton);
    }
    // Only a failed lookup reaches this point, with `id` still set to that lookup's id. Its full
    // resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
