/*
 * Gives typed access to the views of the activity_grid layout: a root ConstraintLayout plus
 * nineteen children, among them a Toolbar, a RadioGroup, four RadioButtons, a SwipeRefreshLayout,
 * a RecyclerView, a ProgressBar, two TextViews and four plain Views. inflate builds the tree from
 * R.layout.activity_grid and passes it to bind. bind resolves the children in a fixed order and
 * constructs the binding only when every one is present. All fields are final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from, and a new
 * tree needs a new inflate or bind.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiGrid;

  @NonNull
  public final RadioButton cercanosButton;

  @NonNull
  public final Button eligeunazona;

  @NonNull
  public final RadioButton explorarButton;

  @NonNull
  public final ImageView filtrosBtn;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final RadioButton matchButton;

  @NonNull
  public final TextView noItemsTextGrid;

  @NonNull
  public final RadioButton nuevosButton;

  @NonNull
  public final ImageView opcionesBtn;

  @NonNull
  public final ProgressBar progressBarGrid;

  @NonNull
  public final RadioGroup radioGroupGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewPro;

  @NonNull
  public final Toolbar toolbar;

  /**
   * viewDisableLayout, viewDisableLayoutTop, viewEdgeLeft and viewEdgeRight are typed only as
   * View, so callers must cast them to reach any widget-specific methods.
   */
  @NonNull
  public final View viewDisableLayout;

  @NonNull
  public final View viewDisableLayoutTop;

  @NonNull
  public final View viewEdgeLeft;

  @NonNull
  public final View viewEdgeRight;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. Many parameters share a type (four RadioButton, four View, three ImageView,
   * two TextView). Only the argument order in the call at the end of bind keeps each field on the
   * right view, and a swap there would still compile.
   */
  private ActivityGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiGrid, @NonNull RadioButton cercanosButton,
      @NonNull Button eligeunazona, @NonNull RadioButton explorarButton,
      @NonNull ImageView filtrosBtn, @NonNull RecyclerView gridRecyclerView,
      @NonNull ImageView mainLogo, @NonNull RadioButton matchButton,
      @NonNull TextView noItemsTextGrid, @NonNull RadioButton nuevosButton,
      @NonNull ImageView opcionesBtn, @NonNull ProgressBar progressBarGrid,
      @NonNull RadioGroup radioGroupGrid, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewPro, @NonNull Toolbar toolbar, @NonNull View viewDisableLayout,
      @NonNull View viewDisableLayoutTop, @NonNull View viewEdgeLeft, @NonNull View viewEdgeRight) {
    this.rootView = rootView;
    this.actiGrid = actiGrid;
    this.cercanosButton = cercanosButton;
    this.eligeunazona = eligeunazona;
    this.explorarButton = explorarButton;
    this.filtrosBtn = filtrosBtn;
    this.gridRecyclerView = gridRecyclerView;
    this.mainLogo = mainLogo;
    this.matchButton = matchButton;
    this.noItemsTextGrid = noItemsTextGrid;
    this.nuevosButton = nuevosButton;
    this.opcionesBtn = opcionesBtn;
    this.progressBarGrid = progressBarGrid;
    this.radioGroupGrid = radioGroupGrid;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewPro = textViewPro;
    this.toolbar = toolbar;
    this.viewDisableLayout = viewDisableLayout;
    this.viewDisableLayoutTop = viewDisableLayoutTop;
    this.viewEdgeLeft = viewEdgeLeft;
    this.viewEdgeRight = viewEdgeRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is for a standalone tree: with no parent, the root gets no layout params derived
    // from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, whatever attachToParent says, so the returned root
    // is the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_grid, parent, false);
    if (attachToParent) {
      // Attaching by hand here gives the same tree as inflating with attach true, while bind still
      // receives the layout root. A null parent with true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If bind is handed a view that is not a ConstraintLayout, this cast throws
      // ClassCastException before any child lookup runs.
      ConstraintLayout actiGrid = (ConstraintLayout) rootView;

      // id is reassigned before each of the nineteen lookups, so on a break it holds the first
      // child not found. For example, a layout missing both toolbar and viewEdgeRight reports only
      // toolbar, because toolbar is checked first.
      id = R.id.cercanosButton;
      RadioButton cercanosButton = ViewBindings.findChildViewById(rootView, id);
      if (cercanosButton == null) {
        break missingId;
      }

      id = R.id.eligeunazona;
      Button eligeunazona = ViewBindings.findChildViewById(rootView, id);
      if (eligeunazona == null) {
        break missingId;
      }

      id = R.id.explorarButton;
      RadioButton explorarButton = ViewBindings.findChildViewById(rootView, id);
      if (explorarButton == null) {
        break missingId;
      }

      id = R.id.filtrosBtn;
      ImageView filtrosBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtrosBtn == null) {
        break missingId;
      }

      id = R.id.gridRecyclerView;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainLogo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.matchButton;
      RadioButton matchButton = ViewBindings.findChildViewById(rootView, id);
      if (matchButton == null) {
        break missingId;
      }

      id = R.id.noItemsTextGrid;
      TextView noItemsTextGrid = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextGrid == null) {
        break missingId;
      }

      id = R.id.nuevosButton;
      RadioButton nuevosButton = ViewBindings.findChildViewById(rootView, id);
      if (nuevosButton == null) {
        break missingId;
      }

      id = R.id.opcionesBtn;
      ImageView opcionesBtn = ViewBindings.findChildViewById(rootView, id);
      if (opcionesBtn == null) {
        break missingId;
      }

      id = R.id.progressBarGrid;
      ProgressBar progressBarGrid = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGrid == null) {
        break missingId;
      }

      id = R.id.radioGroupGrid;
      RadioGroup radioGroupGrid = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewPro;
      TextView textViewPro = ViewBindings.findChildViewById(rootView, id);
      if (textViewPro == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewDisableLayout;
      View viewDisableLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableLayout == null) {
        break missingId;
      }

      id = R.id.viewDisableLayoutTop;
      View viewDisableLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableLayoutTop == null) {
        break missingId;
      }

      id = R.id.viewEdgeLeft;
      View viewEdgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewEdgeLeft == null) {
        break missingId;
      }

      id = R.id.viewEdgeRight;
      View viewEdgeRight = ViewBindings.findChildViewById(rootView, id);
      if (viewEdgeRight == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView is cast again for the private
      // root field, so rootView and actiGrid end up as the same object.
      return new ActivityGridBinding((ConstraintLayout) rootView, actiGrid, cercanosButton,
          eligeunazona, explorarButton, filtrosBtn, gridRecyclerView, mainLogo, matchButton,
          noItemsTextGrid, nuevosButton, opcionesBtn, progressBarGrid, radioGroupGrid,
          swipeRefreshLayout, textViewPro, toolbar, viewDisableLayout, viewDisableLayoutTop,
          viewEdgeLeft, viewEdgeRight);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. A
    // missing toolbar, for example, reports a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
