/*
 * Binds the fragment_options_practicas layout, whose root is a ScrollView, to typed fields for two
 * TextViews and a TagContainerLayout. inflate builds the view tree and passes its root to bind.
 * bind checks three children by id and either throws on the first one absent or returns a holder
 * with every field set. fraOpract and getRoot are the same ScrollView.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.androidtagview.TagContainerLayout;

public final class FragmentOptionsPracticasBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView fraOpract;

  @NonNull
  public final TextView pracSubTitle;

  @NonNull
  public final TagContainerLayout pracTagView;

  @NonNull
  public final TextView practTitle;

  private FragmentOptionsPracticasBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView fraOpract, @NonNull TextView pracSubTitle,
      @NonNull TagContainerLayout pracTagView, @NonNull TextView practTitle) {
    this.rootView = rootView;
    this.fraOpract = fraOpract;
    this.pracSubTitle = pracSubTitle;
    this.pracTagView = pracTagView;
    this.practTitle = practTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsPracticasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsPracticasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_options_practicas, parent, false);
    // parent must not be null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsPracticasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first: a root that is not a ScrollView throws ClassCastException before any child is
      // looked up.
      ScrollView fraOpract = (ScrollView) rootView;

      id = R.id.pracSubTitle;
      TextView pracSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pracSubTitle == null) {
        break missingId;
      }

      id = R.id.pracTagView;
      // The lookup result is assigned directly to a TagContainerLayout variable, so a view with
      // this id of another type would throw ClassCastException at this assignment.
      TagContainerLayout pracTagView = ViewBindings.findChildViewById(rootView, id);
      if (pracTagView == null) {
        break missingId;
      }

      id = R.id.practTitle;
      TextView practTitle = ViewBindings.findChildViewById(rootView, id);
      if (practTitle == null) {
        break missingId;
      }

      return new FragmentOptionsPracticasBinding((ScrollView) rootView, fraOpract, pracSubTitle,
          pracTagView, practTitle);
    }
    // Runs only after a break, turning the numeric id into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
