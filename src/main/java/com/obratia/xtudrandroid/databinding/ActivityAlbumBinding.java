/*
 * Gives typed access to the views of the activity_album layout: a LinearLayout root, a button, two
 * image views, a RecyclerView, a text view and a toolbar. Callers either use one of the two
 * inflate methods, which both end in bind, or hand an already inflated root straight to bind. bind
 * resolves every required child up front and either returns a fully populated instance or throws,
 * so each public field of a returned binding is non-null and never changes afterwards.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obratia.xtudrandroid.R;

public final class ActivityAlbumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as actiAlbum, because bind
   * passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiAlbum;

  @NonNull
  public final Button agregarFotosAlbum;

  @NonNull
  public final ImageView albumMoreOptions;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final ImageView leaveAlbum;

  @NonNull
  public final TextView noItemsTextAlbum;

  @NonNull
  public final MaterialToolbar toolbarAlp;

  private ActivityAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actiAlbum,
      @NonNull Button agregarFotosAlbum, @NonNull ImageView albumMoreOptions,
      @NonNull RecyclerView albumRecyclerView, @NonNull ImageView leaveAlbum,
      @NonNull TextView noItemsTextAlbum, @NonNull MaterialToolbar toolbarAlp) {
    this.rootView = rootView;
    this.actiAlbum = actiAlbum;
    this.agregarFotosAlbum = agregarFotosAlbum;
    this.albumMoreOptions = albumMoreOptions;
    this.albumRecyclerView = albumRecyclerView;
    this.leaveAlbum = leaveAlbum;
    this.noItemsTextAlbum = noItemsTextAlbum;
    this.toolbarAlp = toolbarAlp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards; the parent is
    // still passed so it can supply layout params. If attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break out of this block leaves it naming the
    // first missing view; lookups run in field order and stop at the first miss.
    missingId: {
      // The root itself serves as actiAlbum; if the inflated root is not a LinearLayout this cast
      // throws ClassCastException before any child lookup.
      LinearLayout actiAlbum = (LinearLayout) rootView;
      id = R.id.agregarFotosAlbum;
      Button agregarFotosAlbum = ViewBindings.findChildViewById(rootView, id);
      if (agregarFotosAlbum == null) {
        break missingId;
      }

      id = R.id.albumMoreOptions;
      ImageView albumMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (albumMoreOptions == null) {
        break missingId;
      }

      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.leaveAlbum;
      ImageView leaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (leaveAlbum == null) {
        break missingId;
      }

      id = R.id.noItemsTextAlbum;
      TextView noItemsTextAlbum = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextAlbum == null) {
        break missingId;
      }

      id = R.id.toolbarAlp;
      MaterialToolbar toolbarAlp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlp == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so no null reaches the constructor.
      return new ActivityAlbumBinding((LinearLayout) rootView, actiAlbum, agregarFotosAlbum,
          albumMoreOptions, albumRecyclerView, leaveAlbum, noItemsTextAlbum, toolbarAlp);
    }
    // Example: if the button and albumMoreOptions are found but albumRecyclerView is missing, id
    // is R.id.albumRecyclerView here and the message ends with that resource's full name, in the
    // package:id/albumRecyclerView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
