/*
 * Binds the activity_match layout, rooted at a LinearLayout, to ten typed child fields: a
 * BottomNavigationView, a RecyclerView, a RadioGroup, three RadioButtons, two AppCompatImageViews
 * and two TextViews. The static inflate methods create the view tree and pass it to bind. bind
 * finds each child by id in a fixed order and returns a binding only when all ten exist. Otherwise
 * it throws a NullPointerException carrying the first missing id's resource name. Fields are
 * final, so a binding stays tied to the tree it was built from.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obratia.xtudrandroid.R;

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiMatch;

  @NonNull
  public final AppCompatImageView blockLeaveMatch;

  @NonNull
  public final BottomNavigationView bottomNavMatch;

  @NonNull
  public final TextView calcMatch;

  @NonNull
  public final RadioButton compatiblesButton;

  @NonNull
  public final RadioButton interesButton;

  @NonNull
  public final RadioGroup matchradioGroup;

  @NonNull
  public final TextView noItemsTextMatch;

  @NonNull
  public final AppCompatImageView profileMoreMatch;

  @NonNull
  public final RecyclerView recyclerMatch;

  @NonNull
  public final RadioButton tevisitanButton;

  /**
   * Only bind calls this, after every lookup has passed. With three RadioButton, two
   * AppCompatImageView and two TextView parameters, argument order is what keeps each field on its
   * own view.
   */
  private ActivityMatchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actiMatch,
      @NonNull AppCompatImageView blockLeaveMatch,
      @NonNull BottomNavigationView bottomNavMatch, @NonNull TextView calcMatch,
      @NonNull RadioButton compatiblesButton, @NonNull RadioButton interesButton,
      @NonNull RadioGroup matchradioGroup, @NonNull TextView noItemsTextMatch,
      @NonNull AppCompatImageView profileMoreMatch, @NonNull RecyclerView recyclerMatch,
      @NonNull RadioButton tevisitanButton) {
    this.rootView = rootView;
    this.actiMatch = actiMatch;
    this.blockLeaveMatch = blockLeaveMatch;
    this.bottomNavMatch = bottomNavMatch;
    this.calcMatch = calcMatch;
    this.compatiblesButton = compatiblesButton;
    this.interesButton = interesButton;
    this.matchradioGroup = matchradioGroup;
    this.noItemsTextMatch = noItemsTextMatch;
    this.profileMoreMatch = profileMoreMatch;
    this.recyclerMatch = recyclerMatch;
    this.tevisitanButton = tevisitanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the LinearLayout root from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes become params of the parent's type.
    // Attachment is left to the step below, which throws on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root handed in is not a LinearLayout.
      LinearLayout actiMatch = (LinearLayout) rootView;

      // Setting id before the lookup is what lets the break report the right name. Without it, the
      // message would name the previously checked child.
      id = R.id.blockLeaveMatch;
      AppCompatImageView blockLeaveMatch = ViewBindings.findChildViewById(rootView, id);
      if (blockLeaveMatch == null) {
        break missingId;
      }

      id = R.id.bottomNavMatch;
      // BottomNavigationView is from the Material library. A layout that drops or renames it fails
      // here and skips the eight checks that follow.
      BottomNavigationView bottomNavMatch = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavMatch == null) {
        break missingId;
      }

      id = R.id.calcMatch;
      TextView calcMatch = ViewBindings.findChildViewById(rootView, id);
      if (calcMatch == null) {
        break missingId;
      }

      id = R.id.compatiblesButton;
      RadioButton compatiblesButton = ViewBindings.findChildViewById(rootView, id);
      if (compatiblesButton == null) {
        break missingId;
      }

      id = R.id.interesButton;
      RadioButton interesButton = ViewBindings.findChildViewById(rootView, id);
      if (interesButton == null) {
        break missingId;
      }

      id = R.id.matchradioGroup;
      RadioGroup matchradioGroup = ViewBindings.findChildViewById(rootView, id);
      if (matchradioGroup == null) {
        break missingId;
      }

      id = R.id.noItemsTextMatch;
      TextView noItemsTextMatch = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextMatch == null) {
        break missingId;
      }

      id = R.id.profileMoreMatch;
      AppCompatImageView profileMoreMatch = ViewBindings.findChildViewById(rootView, id);
      if (profileMoreMatch == null) {
        break missingId;
      }

      id = R.id.recyclerMatch;
      RecyclerView recyclerMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMatch == null) {
        break missingId;
      }

      id = R.id.tevisitanButton;
      RadioButton tevisitanButton = ViewBindings.findChildViewById(rootView, id);
      if (tevisitanButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. rootView is cast again for the private
      // root field, which ends up the same object as actiMatch.
      return new ActivityMatchBinding((LinearLayout) rootView, actiMatch, blockLeaveMatch,
          bottomNavMatch, calcMatch, compatiblesButton, interesButton, matchradioGroup,
          noItemsTextMatch, profileMoreMatch, recyclerMatch, tevisitanButton);
    }
    // Only the first missing id is reported. For example, if both calcMatch and recyclerMatch are
    // absent, the message names calcMatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
