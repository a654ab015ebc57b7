/*
 * Binds the fragment_regalo layout to four buttons, a title and a progress bar inside a
 * ConstraintLayout root. Both inflate overloads inflate that layout and call bind, which can also
 * wrap a view inflated elsewhere. bind casts the root, then looks up six children in a fixed order
 * and throws on the first one missing, so a returned instance has every public field set. The
 * object holds references only; it adds no listeners or state of its own.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentRegaloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the one cast root to both parameters.
   */
  @NonNull
  public final ConstraintLayout fraReg;

  @NonNull
  public final Button fragiftCompraProButton;

  @NonNull
  public final Button fragiftCompraUnlimitedButton;

  @NonNull
  public final Button fragiftPrivacidad;

  @NonNull
  public final Button fragiftTerminos;

  @NonNull
  public final TextView fragiftTitle;

  @NonNull
  public final ProgressBar progressBarGift;

  private FragmentRegaloBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fraReg, @NonNull Button fragiftCompraProButton,
      @NonNull Button fragiftCompraUnlimitedButton, @NonNull Button fragiftPrivacidad,
      @NonNull Button fragiftTerminos, @NonNull TextView fragiftTitle,
      @NonNull ProgressBar progressBarGift) {
    this.rootView = rootView;
    this.fraReg = fraReg;
    this.fragiftCompraProButton = fragiftCompraProButton;
    this.fragiftCompraUnlimitedButton = fragiftCompraUnlimitedButton;
    this.fragiftPrivacidad = fragiftPrivacidad;
    this.fragiftTerminos = fragiftTerminos;
    this.fragiftTitle = fragiftTitle;
    this.progressBarGift = progressBarGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegaloBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand means attachToParent true requires a non-null
    // parent, or addView cannot be called.
    View root = inflater.inflate(R.layout.fragment_regalo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegaloBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Casting before the lookups makes a root of another type fail with ClassCastException
      // before any child is checked.
      ConstraintLayout fraReg = (ConstraintLayout) rootView;

      // Lookups go pro button, unlimited button, privacidad, terminos, title, progress bar; if
      // only the progress bar is missing, all five earlier checks pass and id is
      // R.id.progressBarGift at the break.
      id = R.id.fragiftCompraProButton;
      Button fragiftCompraProButton = ViewBindings.findChildViewById(rootView, id);
      if (fragiftCompraProButton == null) {
        break missingId;
      }

      id = R.id.fragiftCompraUnlimitedButton;
      Button fragiftCompraUnlimitedButton = ViewBindings.findChildViewById(rootView, id);
      if (fragiftCompraUnlimitedButton == null) {
        break missingId;
      }

      id = R.id.fragiftPrivacidad;
      Button fragiftPrivacidad = ViewBindings.findChildViewById(rootView, id);
      if (fragiftPrivacidad == null) {
        break missingId;
      }

      id = R.id.fragiftTerminos;
      Button fragiftTerminos = ViewBindings.findChildViewById(rootView, id);
      if (fragiftTerminos == null) {
        break missingId;
      }

      id = R.id.fragiftTitle;
      TextView fragiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragiftTitle == null) {
        break missingId;
      }

      id = R.id.progressBarGift;
      ProgressBar progressBarGift = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGift == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so no argument here is null.
      return new FragmentRegaloBinding((ConstraintLayout) rootView, fraReg, fragiftCompraProButton,
          fragiftCompraUnlimitedButton, fragiftPrivacidad, fragiftTerminos, fragiftTitle,
          progressBarGift);
    }
    // Resolves the failing id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
