/*
 * Binds the activity_report layout, a ConstraintLayout root holding six required children: a
 * multiline AppCompatEditText, a ProgressBar, an ImageView, a Button, a TextView and a
 * MaterialToolbar. inflate builds the tree and hands its root to bind, which fetches the children
 * in that order and stops at the first one missing with a NullPointerException naming its
 * resource. Only a complete set reaches the private constructor, so each public field is non-null
 * for the life of the instance, and actiRpr is the root itself.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiRpr;

  @NonNull
  public final AppCompatEditText editTextTextMultiLine;

  @NonNull
  public final ProgressBar progressBarReport;

  @NonNull
  public final ImageView reportLeave;

  @NonNull
  public final Button reportSend;

  @NonNull
  public final TextView textViewReport;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbarRpr;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiRpr, @NonNull AppCompatEditText editTextTextMultiLine,
      @NonNull ProgressBar progressBarReport, @NonNull ImageView reportLeave,
      @NonNull Button reportSend, @NonNull TextView textViewReport,
      @NonNull com.google.android.material.appbar.MaterialToolbar toolbarRpr) {
    this.rootView = rootView;
    this.actiRpr = actiRpr;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.progressBarReport = progressBarReport;
    this.reportLeave = reportLeave;
    this.reportSend = reportSend;
    this.textViewReport = textViewReport;
    this.toolbarRpr = toolbarRpr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind needs; attaching, if asked for, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id pointing at the failed view,
    // and the shared tail after the block can report it.
    missingId: {
      ConstraintLayout actiRpr = (ConstraintLayout) rootView;
      id = R.id.editTextTextMultiLine;
      AppCompatEditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.progressBarReport;
      ProgressBar progressBarReport = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReport == null) {
        break missingId;
      }

      id = R.id.reportLeave;
      ImageView reportLeave = ViewBindings.findChildViewById(rootView, id);
      if (reportLeave == null) {
        break missingId;
      }

      id = R.id.reportSend;
      Button reportSend = ViewBindings.findChildViewById(rootView, id);
      if (reportSend == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      TextView textViewReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewReport == null) {
        break missingId;
      }

      id = R.id.toolbarRpr;
      // findChildViewById returns the type the variable asks for, so a view with this ID but
      // another class fails here with ClassCastException.
      com.google.android.material.appbar.MaterialToolbar toolbarRpr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRpr == null) {
        break missingId;
      }

      return new ActivityReportBinding((ConstraintLayout) rootView, actiRpr,
          editTextTextMultiLine, progressBarReport, reportLeave, reportSend, textViewReport,
          toolbarRpr);
    }
    // Example: if toolbarRpr is the only absent view, the first five checks pass, id ends as
    // R.id.toolbarRpr, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
