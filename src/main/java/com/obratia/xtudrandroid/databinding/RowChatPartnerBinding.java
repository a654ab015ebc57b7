/*
 * Holds the eleven child views of one row_chat_partner layout. Among them are the TextViews
 * message, messageRep, messageTime and username, the RoundedImageViews imageMessage and
 * locimageMessage, and audioCell with btnPlay, seekBar and txtStartTime. inflate creates the row,
 * and bind resolves every child by id. bind returns a holder only when all eleven exist; otherwise
 * it throws a NullPointerException naming the first missing id. The constructor is private and the
 * fields are final, so a holder comes only from bind and each field stays tied to the views of
 * that one row.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.RoundedImageView;

public final class RowChatPartnerBinding implements ViewBinding {
  /**
   * The row root is a LinearLayout, exposed only through getRoot. That root is what a caller adds
   * to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout audioCell;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageView gifimageMessage;

  /**
   * RoundedImageView is an app class; bind finds it with the same generic lookup used for platform
   * widgets. A view of another type under that id fails with ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final RoundedImageView imageMessage;

  @NonNull
  public final RoundedImageView locimageMessage;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageRep;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView username;

  private RowChatPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout audioCell, @NonNull ImageButton btnPlay,
      @NonNull ImageView gifimageMessage, @NonNull RoundedImageView imageMessage,
      @NonNull RoundedImageView locimageMessage, @NonNull TextView message,
      @NonNull TextView messageRep, @NonNull TextView messageTime, @NonNull SeekBar seekBar,
      @NonNull TextView txtStartTime, @NonNull TextView username) {
    this.rootView = rootView;
    this.audioCell = audioCell;
    this.btnPlay = btnPlay;
    this.gifimageMessage = gifimageMessage;
    this.imageMessage = imageMessage;
    this.locimageMessage = locimageMessage;
    this.message = message;
    this.messageRep = messageRep;
    this.messageTime = messageTime;
    this.seekBar = seekBar;
    this.txtStartTime = txtStartTime;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the row take layout params from the parent.
    // Attaching is left to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_chat_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the row root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static RowChatPartnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, and the first null breaks out with id still set to that view.
      // Only one missing id is reported even if several are absent: if seekBar and username are
      // both missing, the message names seekBar.
      id = R.id.audioCell;
      ConstraintLayout audioCell = ViewBindings.findChildViewById(rootView, id);
      if (audioCell == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.gifimageMessage;
      ImageView gifimageMessage = ViewBindings.findChildViewById(rootView, id);
      if (gifimageMessage == null) {
        break missingId;
      }

      id = R.id.imageMessage;
      RoundedImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.locimageMessage;
      RoundedImageView locimageMessage = ViewBindings.findChildViewById(rootView, id);
      if (locimageMessage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageRep;
      TextView messageRep = ViewBindings.findChildViewById(rootView, id);
      if (messageRep == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Every lookup succeeded here, so all eleven fields are non-null, as their @NonNull
      // annotations state.
      return new RowChatPartnerBinding((LinearLayout) rootView, audioCell, btnPlay, gifimageMessage,
          imageMessage, locimageMessage, message, messageRep, messageTime, seekBar, txtStartTime,
          username);
    }
    // getResourceName converts the int id stored before the failed lookup into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
