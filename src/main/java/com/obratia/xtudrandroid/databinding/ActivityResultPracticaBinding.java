/*
 * Binds the activity_result_practica layout, a LinearLayout root holding eight required children:
 * two ImageViews, three TextViews, a RecyclerView, a SwipeRefreshLayout and a plain View. inflate
 * builds the tree and forwards its root to bind, which fetches each child by ID in declaration
 * order and throws at the first one missing. The private constructor runs only when all eight are
 * found, so each public field is non-null, and actiResprac is the root view itself rather than a
 * child.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityResultPracticaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ResultLeave;

  @NonNull
  public final TextView ResultTitle;

  /**
   * Same object as rootView; bind casts the root to fill it.
   */
  @NonNull
  public final LinearLayout actiResprac;

  @NonNull
  public final ImageView filtrosResultsBtn;

  @NonNull
  public final TextView noItemsTextResultados;

  @NonNull
  public final RecyclerView recyclerResultados;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshResLayout;

  @NonNull
  public final TextView textViewProResult;

  /**
   * Typed as plain View, so any widget class with this ID in the layout satisfies bind.
   */
  @NonNull
  public final View viewDisableLayoutPractica;

  private ActivityResultPracticaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ResultLeave, @NonNull TextView ResultTitle,
      @NonNull LinearLayout actiResprac, @NonNull ImageView filtrosResultsBtn,
      @NonNull TextView noItemsTextResultados, @NonNull RecyclerView recyclerResultados,
      @NonNull SwipeRefreshLayout swipeRefreshResLayout, @NonNull TextView textViewProResult,
      @NonNull View viewDisableLayoutPractica) {
    this.rootView = rootView;
    this.ResultLeave = ResultLeave;
    this.ResultTitle = ResultTitle;
    this.actiResprac = actiResprac;
    this.filtrosResultsBtn = filtrosResultsBtn;
    this.noItemsTextResultados = noItemsTextResultados;
    this.recyclerResultados = recyclerResultados;
    this.swipeRefreshResLayout = swipeRefreshResLayout;
    this.textViewProResult = textViewProResult;
    this.viewDisableLayoutPractica = viewDisableLayoutPractica;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultPracticaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPracticaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent; addView below attaches it
    // only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_result_practica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultPracticaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ResultLeave;
      ImageView ResultLeave = ViewBindings.findChildViewById(rootView, id);
      if (ResultLeave == null) {
        break missingId;
      }

      id = R.id.ResultTitle;
      TextView ResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (ResultTitle == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups, so a layout missing ResultLeave or
      // ResultTitle reports the missing view even when the root is not a LinearLayout; otherwise
      // that mismatch throws ClassCastException here.
      LinearLayout actiResprac = (LinearLayout) rootView;
      id = R.id.filtrosResultsBtn;
      ImageView filtrosResultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtrosResultsBtn == null) {
        break missingId;
      }

      id = R.id.noItemsTextResultados;
      TextView noItemsTextResultados = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextResultados == null) {
        break missingId;
      }

      id = R.id.recyclerResultados;
      RecyclerView recyclerResultados = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResultados == null) {
        break missingId;
      }

      id = R.id.swipeRefreshResLayout;
      SwipeRefreshLayout swipeRefreshResLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshResLayout == null) {
        break missingId;
      }

      id = R.id.textViewProResult;
      TextView textViewProResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewProResult == null) {
        break missingId;
      }

      id = R.id.viewDisableLayoutPractica;
      // This check runs last; if it fails, all seven earlier views were found and the error names
      // this ID.
      View viewDisableLayoutPractica = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableLayoutPractica == null) {
        break missingId;
      }

      return new ActivityResultPracticaBinding((LinearLayout) rootView, ResultLeave,
          ResultTitle, actiResprac, filtrosResultsBtn, noItemsTextResultados,
          recyclerResultados, swipeRefreshResLayout, textViewProResult,
          viewDisableLayoutPractica);
    }
    // Example: a layout without recyclerResultados passes the first four checks, breaks with id
    // equal to R.id.recyclerResultados, and the NullPointerException message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
