/*
 * Holds the ten child views of one row_chat_user layout. These are the TextViews message,
 * messageRead, messageRep and txtStartTime, the RoundedImageViews imageMessage and
 * locimageMessage, the ImageView gifimageMessage, and audioCell with btnPlay and seekBar. Compared
 * with the partner row binding, it has messageRead and has no messageTime or username. inflate
 * builds the row and passes its root to bind, which looks up each child in a fixed order. bind
 * returns a holder only when all ten are found and otherwise throws for the first missing one.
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

public final class RowChatUserBinding implements ViewBinding {
  /**
   * The LinearLayout root is private and reached through getRoot. A caller adds that view, not
   * this object, to the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout audioCell;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageView gifimageMessage;

  @NonNull
  public final RoundedImageView imageMessage;

  @NonNull
  public final RoundedImageView locimageMessage;

  @NonNull
  public final TextView message;

  /**
   * This field exists only in the user row, so code shared with the partner row binding cannot
   * rely on it.
   */
  @NonNull
  public final TextView messageRead;

  @NonNull
  public final TextView messageRep;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtStartTime;

  private RowChatUserBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout audioCell,
      @NonNull ImageButton btnPlay, @NonNull ImageView gifimageMessage,
      @NonNull RoundedImageView imageMessage, @NonNull RoundedImageView locimageMessage,
      @NonNull TextView message, @NonNull TextView messageRead, @NonNull TextView messageRep,
      @NonNull SeekBar seekBar, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.audioCell = audioCell;
    this.btnPlay = btnPlay;
    this.gifimageMessage = gifimageMessage;
    this.imageMessage = imageMessage;
    this.locimageMessage = locimageMessage;
    this.message = message;
    this.messageRead = messageRead;
    this.messageRep = messageRep;
    this.seekBar = seekBar;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException
    // before bind runs.
    View root = inflater.inflate(R.layout.row_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming the absent view. With
      // messageRead and txtStartTime both missing, the message names messageRead, because it is
      // checked first.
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
      // A view under this id that is not a RoundedImageView causes a ClassCastException at the
      // assignment rather than the null path.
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

      id = R.id.messageRead;
      TextView messageRead = ViewBindings.findChildViewById(rootView, id);
      if (messageRead == null) {
        break missingId;
      }

      id = R.id.messageRep;
      TextView messageRep = ViewBindings.findChildViewById(rootView, id);
      if (messageRep == null) {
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

      // Reached only after ten non-null lookups. The cast requires the layout root to be a
      // LinearLayout.
      return new RowChatUserBinding((LinearLayout) rootView, audioCell, btnPlay, gifimageMessage,
          imageMessage, locimageMessage, message, messageRead, messageRep, seekBar, txtStartTime);
    }
    // The thrown NullPointerException carries the resource name rather than the numeric id, which
    // makes a layout mismatch easier to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
