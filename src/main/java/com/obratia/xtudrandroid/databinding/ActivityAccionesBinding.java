/*
 * Gives typed access to the views of the `activity_acciones` layout: buttons, text labels, a
 * switch, a toolbar and several plain `View` children. `inflate` builds the layout and passes its
 * root to `bind`. `bind` looks up 15 children by id in a fixed order and builds the binding only
 * if all of them are found. Otherwise it throws, naming the first missing id in that order.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obratia.xtudrandroid.R;

public final class ActivityAccionesBinding implements ViewBinding {
  /**
   * The layout's root, returned by `getRoot` and assigned to `actiAcciones` as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as `rootView`, exposed publicly under its own field name.
   */
  @NonNull
  public final ConstraintLayout actiAcciones;

  @NonNull
  public final Button actualisa;

  /**
   * Typed only as `View`, so callers must cast it themselves to reach anything more specific.
   */
  @NonNull
  public final View diasregistrado;

  @NonNull
  public final TextView giftSubtitulo;

  @NonNull
  public final TextView giftTitulo;

  @NonNull
  public final View giftView;

  @NonNull
  public final View mastipocuenta;

  @NonNull
  public final Button moreditpro;

  /**
   * Typed as the Material switch, so the switch's checked state is available without a cast.
   */
  @NonNull
  public final SwitchMaterial nsfwSwitch;

  @NonNull
  public final Button quickpro;

  @NonNull
  public final TextView registronumber;

  @NonNull
  public final TextView tipocuentatexto;

  @NonNull
  public final MaterialToolbar toolbarMore;

  @NonNull
  public final View visitasmes;

  @NonNull
  public final TextView visitasnumber;

  @NonNull
  public final TextView visitastitle;

  /**
   * Private, so instances come only from `bind` after every lookup has succeeded. Each field is
   * therefore non-null.
   */
  private ActivityAccionesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiAcciones, @NonNull Button actualisa,
      @NonNull View diasregistrado, @NonNull TextView giftSubtitulo, @NonNull TextView giftTitulo,
      @NonNull View giftView, @NonNull View mastipocuenta, @NonNull Button moreditpro,
      @NonNull SwitchMaterial nsfwSwitch, @NonNull Button quickpro,
      @NonNull TextView registronumber, @NonNull TextView tipocuentatexto,
      @NonNull MaterialToolbar toolbarMore, @NonNull View visitasmes,
      @NonNull TextView visitasnumber, @NonNull TextView visitastitle) {
    this.rootView = rootView;
    this.actiAcciones = actiAcciones;
    this.actualisa = actualisa;
    this.diasregistrado = diasregistrado;
    this.giftSubtitulo = giftSubtitulo;
    this.giftTitulo = giftTitulo;
    this.giftView = giftView;
    this.mastipocuenta = mastipocuenta;
    this.moreditpro = moreditpro;
    this.nsfwSwitch = nsfwSwitch;
    this.quickpro = quickpro;
    this.registronumber = registronumber;
    this.tipocuentatexto = tipocuentatexto;
    this.toolbarMore = toolbarMore;
    this.visitasmes = visitasmes;
    this.visitasnumber = visitasnumber;
    this.visitastitle = visitastitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so `bind` gets the layout root itself. When
    // `attachToParent` is true it adds that root by hand, which requires a non-null `parent`.
    View root = inflater.inflate(R.layout.activity_acciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccionesBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root stands in for this view, so no lookup is needed. The cast throws if the root is
      // not a `ConstraintLayout`.
      ConstraintLayout actiAcciones = (ConstraintLayout) rootView;

      id = R.id.actualisa;
      // Each lookup assigns to a declared type. If the view found under an id has an incompatible
      // class, the assignment throws `ClassCastException` instead of breaking out.
      Button actualisa = ViewBindings.findChildViewById(rootView, id);
      if (actualisa == null) {
        break missingId;
      }

      id = R.id.diasregistrado;
      View diasregistrado = ViewBindings.findChildViewById(rootView, id);
      if (diasregistrado == null) {
        break missingId;
      }

      id = R.id.giftSubtitulo;
      TextView giftSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (giftSubtitulo == null) {
        break missingId;
      }

      id = R.id.giftTitulo;
      TextView giftTitulo = ViewBindings.findChildViewById(rootView, id);
      if (giftTitulo == null) {
        break missingId;
      }

      id = R.id.giftView;
      View giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.mastipocuenta;
      View mastipocuenta = ViewBindings.findChildViewById(rootView, id);
      if (mastipocuenta == null) {
        break missingId;
      }

      id = R.id.moreditpro;
      Button moreditpro = ViewBindings.findChildViewById(rootView, id);
      if (moreditpro == null) {
        break missingId;
      }

      id = R.id.nsfwSwitch;
      // The view with this id must be a `SwitchMaterial` for the assignment to succeed.
      SwitchMaterial nsfwSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nsfwSwitch == null) {
        break missingId;
      }

      id = R.id.quickpro;
      Button quickpro = ViewBindings.findChildViewById(rootView, id);
      if (quickpro == null) {
        break missingId;
      }

      id = R.id.registronumber;
      TextView registronumber = ViewBindings.findChildViewById(rootView, id);
      if (registronumber == null) {
        break missingId;
      }

      id = R.id.tipocuentatexto;
      TextView tipocuentatexto = ViewBindings.findChildViewById(rootView, id);
      if (tipocuentatexto == null) {
        break missingId;
      }

      id = R.id.toolbarMore;
      MaterialToolbar toolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore == null) {
        break missingId;
      }

      id = R.id.visitasmes;
      View visitasmes = ViewBindings.findChildViewById(rootView, id);
      if (visitasmes == null) {
        break missingId;
      }

      id = R.id.visitasnumber;
      TextView visitasnumber = ViewBindings.findChildViewById(rootView, id);
      if (visitasnumber == null) {
        break missingId;
      }

      id = R.id.visitastitle;
      TextView visitastitle = ViewBindings.findChildViewById(rootView, id);
      if (visitastitle == null) {
        break missingId;
      }

      // Reached only when all 15 lookups returned views. The root is passed twice, once as
      // `rootView` and once as `actiAcciones`.
      return new ActivityAccionesBinding((ConstraintLayout) rootView, actiAcciones, actualisa,
          diasregistrado, giftSubtitulo, giftTitulo, giftView, mastipocuenta, moreditpro,
          nsfwSwitch, quickpro, registronumber, tipocuentatexto, toolbarMore, visitasmes,
          visitasnumber, visitastitle);
    }
    // Reached only through a break. `id` still holds the failed lookup's id, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
