/*
 * Binds the fragment_side_filters layout, whose ScrollView root holds fourteen required CheckBox
 * views. inflate creates the tree and passes it to bind, which fetches each check box by id in a
 * fixed order and builds the binding only after all fourteen are found. The root is held in two
 * fields: the private rootView returned by getRoot, and the public sidefilView, which bind fills
 * from the same root. A missing check box aborts binding with a NullPointerException that names
 * its id, so the layout and this class must carry the same set of ids.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentSideFiltersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxAlturaSide;

  @NonNull
  public final CheckBox checkBoxBody;

  @NonNull
  public final CheckBox checkBoxCondition;

  @NonNull
  public final CheckBox checkBoxDescription;

  @NonNull
  public final CheckBox checkBoxEdadSide;

  @NonNull
  public final CheckBox checkBoxEthnicy;

  @NonNull
  public final CheckBox checkBoxFotoSide;

  @NonNull
  public final CheckBox checkBoxName;

  @NonNull
  public final CheckBox checkBoxOnlineSide;

  @NonNull
  public final CheckBox checkBoxPesoSide;

  @NonNull
  public final CheckBox checkBoxRecientesSide;

  @NonNull
  public final CheckBox checkBoxRole;

  @NonNull
  public final CheckBox checkBoxSafe;

  @NonNull
  public final CheckBox checkBoxVerificados;

  /**
   * Same object as rootView, exposed under this public name while getRoot returns it through the
   * ViewBinding interface.
   */
  @NonNull
  public final ScrollView sidefilView;

  /**
   * The argument order must match the call in bind exactly. All fourteen check box parameters
   * share one type, so a swapped pair would still compile but attach the wrong box to a field.
   */
  private FragmentSideFiltersBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxAlturaSide, @NonNull CheckBox checkBoxBody,
      @NonNull CheckBox checkBoxCondition, @NonNull CheckBox checkBoxDescription,
      @NonNull CheckBox checkBoxEdadSide, @NonNull CheckBox checkBoxEthnicy,
      @NonNull CheckBox checkBoxFotoSide, @NonNull CheckBox checkBoxName,
      @NonNull CheckBox checkBoxOnlineSide, @NonNull CheckBox checkBoxPesoSide,
      @NonNull CheckBox checkBoxRecientesSide, @NonNull CheckBox checkBoxRole,
      @NonNull CheckBox checkBoxSafe, @NonNull CheckBox checkBoxVerificados,
      @NonNull ScrollView sidefilView) {
    this.rootView = rootView;
    this.checkBoxAlturaSide = checkBoxAlturaSide;
    this.checkBoxBody = checkBoxBody;
    this.checkBoxCondition = checkBoxCondition;
    this.checkBoxDescription = checkBoxDescription;
    this.checkBoxEdadSide = checkBoxEdadSide;
    this.checkBoxEthnicy = checkBoxEthnicy;
    this.checkBoxFotoSide = checkBoxFotoSide;
    this.checkBoxName = checkBoxName;
    this.checkBoxOnlineSide = checkBoxOnlineSide;
    this.checkBoxPesoSide = checkBoxPesoSide;
    this.checkBoxRecientesSide = checkBoxRecientesSide;
    this.checkBoxRole = checkBoxRole;
    this.checkBoxSafe = checkBoxSafe;
    this.checkBoxVerificados = checkBoxVerificados;
    this.sidefilView = sidefilView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSideFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView's layout_ attributes are not turned into layout parameters,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSideFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens in the next step, when
    // requested.
    View root = inflater.inflate(R.layout.fragment_side_filters, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSideFiltersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. A layout missing both checkBoxRole and
      // checkBoxSafe fails on checkBoxRole, the earlier of the two, and never searches for
      // checkBoxSafe.
      id = R.id.checkBoxAlturaSide;
      CheckBox checkBoxAlturaSide = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAlturaSide == null) {
        break missingId;
      }

      id = R.id.checkBoxBody;
      CheckBox checkBoxBody = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBody == null) {
        break missingId;
      }

      id = R.id.checkBoxCondition;
      CheckBox checkBoxCondition = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCondition == null) {
        break missingId;
      }

      id = R.id.checkBoxDescription;
      CheckBox checkBoxDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDescription == null) {
        break missingId;
      }

      id = R.id.checkBoxEdadSide;
      CheckBox checkBoxEdadSide = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEdadSide == null) {
        break missingId;
      }

      id = R.id.checkBoxEthnicy;
      CheckBox checkBoxEthnicy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEthnicy == null) {
        break missingId;
      }

      id = R.id.checkBoxFotoSide;
      CheckBox checkBoxFotoSide = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFotoSide == null) {
        break missingId;
      }

      id = R.id.checkBoxName;
      CheckBox checkBoxName = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxName == null) {
        break missingId;
      }

      id = R.id.checkBoxOnlineSide;
      CheckBox checkBoxOnlineSide = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnlineSide == null) {
        break missingId;
      }

      id = R.id.checkBoxPesoSide;
      CheckBox checkBoxPesoSide = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPesoSide == null) {
        break missingId;
      }

      id = R.id.checkBoxRecientesSide;
      CheckBox checkBoxRecientesSide = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRecientesSide == null) {
        break missingId;
      }

      id = R.id.checkBoxRole;
      CheckBox checkBoxRole = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRole == null) {
        break missingId;
      }

      id = R.id.checkBoxSafe;
      CheckBox checkBoxSafe = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSafe == null) {
        break missingId;
      }

      id = R.id.checkBoxVerificados;
      CheckBox checkBoxVerificados = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxVerificados == null) {
        break missingId;
      }

      // The root itself serves as sidefilView. Because this cast comes after every lookup, a root
      // that is not a ScrollView throws ClassCastException only once all fourteen boxes have been
      // found.
      ScrollView sidefilView = (ScrollView) rootView;

      return new FragmentSideFiltersBinding((ScrollView) rootView, checkBoxAlturaSide, checkBoxBody,
          checkBoxCondition, checkBoxDescription, checkBoxEdadSide, checkBoxEthnicy, checkBoxFotoSide,
          checkBoxName, checkBoxOnlineSide, checkBoxPesoSide, checkBoxRecientesSide, checkBoxRole,
          checkBoxSafe, checkBoxVerificados, sidefilView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
