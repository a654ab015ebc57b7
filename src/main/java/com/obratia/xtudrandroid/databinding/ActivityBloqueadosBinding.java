/*
 * Gives typed access to the views of the activity_bloqueados layout: a ConstraintLayout root with
 * an image view, a text view, a RecyclerView and a toolbar. The inflate methods produce a root and
 * hand it to bind, which finds the four children by id in a fixed order and throws at the first
 * one missing. A binding is only built once all lookups succeed, so its fields are never null.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obratia.xtudrandroid.R;

public final class ActivityBloqueadosBinding implements ViewBinding {
  /**
   * Private so it is read only through getRoot; bind passes the same view here and to actiBloqs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiBloqs;

  @NonNull
  public final ImageView blockLeave;

  @NonNull
  public final TextView noItemsTextBloq;

  @NonNull
  public final RecyclerView recyclerBlock;

  @NonNull
  public final MaterialToolbar toolbarBloq;

  private ActivityBloqueadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiBloqs, @NonNull ImageView blockLeave,
      @NonNull TextView noItemsTextBloq, @NonNull RecyclerView recyclerBlock,
      @NonNull MaterialToolbar toolbarBloq) {
    this.rootView = rootView;
    this.actiBloqs = actiBloqs;
    this.blockLeave = blockLeave;
    this.noItemsTextBloq = noItemsTextBloq;
    this.recyclerBlock = recyclerBlock;
    this.toolbarBloq = toolbarBloq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloqueadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloqueadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; when attachToParent is true the view is added
    // afterwards, and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.activity_bloqueados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloqueadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the view whose
    // lookup came back null.
    missingId: {
      // Casting the root first means a root of the wrong type fails with ClassCastException before
      // any child is searched.
      ConstraintLayout actiBloqs = (ConstraintLayout) rootView;
      id = R.id.blockLeave;
      ImageView blockLeave = ViewBindings.findChildViewById(rootView, id);
      if (blockLeave == null) {
        break missingId;
      }

      id = R.id.noItemsTextBloq;
      TextView noItemsTextBloq = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextBloq == null) {
        break missingId;
      }

      // Example: if blockLeave and noItemsTextBloq resolve but recyclerBlock does not, the break
      // leaves id as R.id.recyclerBlock and toolbarBloq is never looked up.
      id = R.id.recyclerBlock;
      RecyclerView recyclerBlock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBlock == null) {
        break missingId;
      }

      id = R.id.toolbarBloq;
      MaterialToolbar toolbarBloq = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBloq == null) {
        break missingId;
      }

      // Only reached when all four children were found.
      return new ActivityBloqueadosBinding((ConstraintLayout) rootView, actiBloqs, blockLeave,
          noItemsTextBloq, recyclerBlock, toolbarBloq);
    }
    // Converts the failing id to its resource name so the thrown message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
