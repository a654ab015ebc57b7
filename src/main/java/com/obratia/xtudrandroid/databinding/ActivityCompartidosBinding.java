/*
 * Gives typed access to the activity_compartidos layout's root and seven child views, among them
 * two radio buttons, a radio group, a RecyclerView and a MaterialToolbar. inflate builds the
 * layout and passes its root to bind. bind finds each child by id in order and either returns a
 * complete binding or throws, naming the first id it did not find.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityCompartidosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiShared;

  @NonNull
  public final RadioButton compartenButton;

  @NonNull
  public final RecyclerView compartidosRecyclerView;

  @NonNull
  public final RadioButton compartoButton;

  @NonNull
  public final ImageView leaveCompartidos;

  @NonNull
  public final TextView noItemsTextCompartidos;

  @NonNull
  public final RadioGroup radioGroupcompartidos;

  @NonNull
  public final MaterialToolbar toolbarMcom;

  /**
   * Only bind calls this, after every lookup has succeeded; rootView and actiShared are the same
   * object.
   */
  private ActivityCompartidosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiShared, @NonNull RadioButton compartenButton,
      @NonNull RecyclerView compartidosRecyclerView, @NonNull RadioButton compartoButton,
      @NonNull ImageView leaveCompartidos, @NonNull TextView noItemsTextCompartidos,
      @NonNull RadioGroup radioGroupcompartidos, @NonNull MaterialToolbar toolbarMcom) {
    this.rootView = rootView;
    this.actiShared = actiShared;
    this.compartenButton = compartenButton;
    this.compartidosRecyclerView = compartidosRecyclerView;
    this.compartoButton = compartoButton;
    this.leaveCompartidos = leaveCompartidos;
    this.noItemsTextCompartidos = noItemsTextCompartidos;
    this.radioGroupcompartidos = radioGroupcompartidos;
    this.toolbarMcom = toolbarMcom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompartidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompartidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; bind needs
    // that root, and the attach step is done separately below.
    View root = inflater.inflate(R.layout.activity_compartidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompartidosBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the throw below reports which view was missing.
    int id;
    // Each null lookup breaks out of this block to the throw, while success returns from within,
    // so the throw runs only on a missing view.
    missingId: {
      ConstraintLayout actiShared = (ConstraintLayout) rootView;

      id = R.id.compartenButton;
      // findChildViewById returns null when no view beneath rootView has the id, and the check
      // below turns that into a break.
      RadioButton compartenButton = ViewBindings.findChildViewById(rootView, id);
      if (compartenButton == null) {
        break missingId;
      }

      id = R.id.compartidosRecyclerView;
      RecyclerView compartidosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (compartidosRecyclerView == null) {
        break missingId;
      }

      id = R.id.compartoButton;
      RadioButton compartoButton = ViewBindings.findChildViewById(rootView, id);
      if (compartoButton == null) {
        break missingId;
      }

      id = R.id.leaveCompartidos;
      ImageView leaveCompartidos = ViewBindings.findChildViewById(rootView, id);
      if (leaveCompartidos == null) {
        break missingId;
      }

      id = R.id.noItemsTextCompartidos;
      TextView noItemsTextCompartidos = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextCompartidos == null) {
        break missingId;
      }

      id = R.id.radioGroupcompartidos;
      RadioGroup radioGroupcompartidos = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupcompartidos == null) {
        break missingId;
      }

      id = R.id.toolbarMcom;
      MaterialToolbar toolbarMcom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMcom == null) {
        break missingId;
      }

      // Reached only when all seven lookups found views, which keeps every @NonNull field
      // non-null.
      return new ActivityCompartidosBinding((ConstraintLayout) rootView, actiShared, compartenButton,
          compartidosRecyclerView, compartoButton, leaveCompartidos, noItemsTextCompartidos,
          radioGroupcompartidos, toolbarMcom);
    }
    // Example: if radioGroupcompartidos is absent but the five views before it exist, id holds
    // R.id.radioGroupcompartidos at the break, and the message names that resource; toolbarMcom is
    // then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
