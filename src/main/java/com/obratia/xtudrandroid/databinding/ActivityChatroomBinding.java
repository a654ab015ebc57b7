/*
 * Holds typed, final references to the activity_chatroom layout's root and its nineteen required
 * child views. Callers get an instance from inflate, which builds the layout and hands its root to
 * bind, or from bind on a root that is already inflated. bind looks up each id in a fixed order.
 * It either builds the binding with every view found or throws on the first id it cannot find.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

/**
 * A view binding for the layout file activity_chatroom.xml.
 * Provides references to the UI elements defined in the XML layout,
 * allowing for type-safe access to views within the activity.
 */
public final class ActivityChatroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView; // The root view of the layout

  @NonNull
  public final ConstraintLayout actiChats; // The root view, exposed under its layout id

  @NonNull
  public final ImageView btnFavori;

  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final ImageView btnPrivateFolder;

  @NonNull
  public final ImageView btnPrivates;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final ImageView chatStatus;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView imageViewCierraResp;

  @NonNull
  public final ImageView leave;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ImageView profileMoreOptions;

  @NonNull
  public final ProgressBar progressBarChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View respuestaView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView textViewResponder;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final View viewChatEdgeLeft;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument;
   * rootView and actiChats receive the same object.
   */
  private ActivityChatroomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actiChats,
      @NonNull ImageView btnFavori, @NonNull ImageView btnLocation, @NonNull ImageView btnPrivateFolder,
      @NonNull ImageView btnPrivates, @NonNull ImageView btnVoice, @NonNull ImageView chatImg,
      @NonNull ImageView chatStatus, @NonNull AppCompatEditText editText, @NonNull ImageView imageViewCierraResp,
      @NonNull ImageView leave, @NonNull TextView partnerName, @NonNull ImageView profileMoreOptions,
      @NonNull ProgressBar progressBarChat, @NonNull RecyclerView recyclerView, @NonNull View respuestaView,
      @NonNull ImageView send, @NonNull TextView textViewResponder, @NonNull ConstraintLayout topbar,
      @NonNull View viewChatEdgeLeft) {
    this.rootView = rootView;
    this.actiChats = actiChats;
    this.btnFavori = btnFavori;
    this.btnLocation = btnLocation;
    this.btnPrivateFolder = btnPrivateFolder;
    this.btnPrivates = btnPrivates;
    this.btnVoice = btnVoice;
    this.chatImg = chatImg;
    this.chatStatus = chatStatus;
    this.editText = editText;
    this.imageViewCierraResp = imageViewCierraResp;
    this.leave = leave;
    this.partnerName = partnerName;
    this.profileMoreOptions = profileMoreOptions;
    this.progressBarChat = progressBarChat;
    this.recyclerView = recyclerView;
    this.respuestaView = respuestaView;
    this.send = send;
    this.textViewResponder = textViewResponder;
    this.topbar = topbar;
    this.viewChatEdgeLeft = viewChatEdgeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs; parent is still used to create the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatroomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the exception can name the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and success returns
    // from inside it, so reaching the throw always means a lookup returned null.
    missingId: {
      // The root itself serves as actiChats, so no lookup is done for it.
      ConstraintLayout actiChats = (ConstraintLayout) rootView;
      id = R.id.btnFavori;
      // findChildViewById returns null rather than throwing when no view beneath rootView has this
      // id; the null check turns that into a break.
      ImageView btnFavori = ViewBindings.findChildViewById(rootView, id);
      if (btnFavori == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnPrivateFolder;
      ImageView btnPrivateFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateFolder == null) {
        break missingId;
      }

      id = R.id.btnPrivates;
      ImageView btnPrivates = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivates == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chatImg;
      ImageView chatImg = ViewBindings.findChildViewById(rootView, id);
      if (chatImg == null) {
        break missingId;
      }

      id = R.id.chatStatus;
      ImageView chatStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatStatus == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageViewCierraResp;
      ImageView imageViewCierraResp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCierraResp == null) {
        break missingId;
      }

      id = R.id.leave;
      ImageView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.profileMoreOptions;
      ImageView profileMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (profileMoreOptions == null) {
        break missingId;
      }

      id = R.id.progressBarChat;
      ProgressBar progressBarChat = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChat == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.respuestaView;
      View respuestaView = ViewBindings.findChildViewById(rootView, id);
      if (respuestaView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.textViewResponder;
      TextView textViewResponder = ViewBindings.findChildViewById(rootView, id);
      if (textViewResponder == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.viewChatEdgeLeft;
      View viewChatEdgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewChatEdgeLeft == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views, so every @NonNull field gets a
      // real view.
      return new ActivityChatroomBinding((ConstraintLayout) rootView, actiChats, btnFavori, btnLocation,
          btnPrivateFolder, btnPrivates, btnVoice, chatImg, chatStatus, editText, imageViewCierraResp, leave, partnerName,
          profileMoreOptions, progressBarChat, recyclerView, respuestaView, send, textViewResponder, topbar,
          viewChatEdgeLeft);
    }
    // Example: if the layout has no btnVoice, the four earlier lookups succeed, id still holds
    // R.id.btnVoice at the break, and the message ends with that id's full resource name. When
    // several ids are missing, only the first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
