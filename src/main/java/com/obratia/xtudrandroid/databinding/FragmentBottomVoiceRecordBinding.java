/*
 * Binds the fragment_bottom_voice_record layout, a FrameLayout with a record button, a duration
 * chronometer, two info texts, and delete and send icons. Callers either inflate the layout or
 * pass an existing tree to bind. bind looks up six children by ID in a set order and builds the
 * binding only when all of them are found; otherwise it throws a NullPointerException naming the
 * first missing ID. All fields are final and assigned once in the private constructor.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentBottomVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView audioActionInfo;

  @NonNull
  public final ImageView audioDelete;

  @NonNull
  public final ImageView audioSend;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final Chronometer chrRecordDuration;

  @NonNull
  public final TextView txtRecordInfo;

  private FragmentBottomVoiceRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView audioActionInfo, @NonNull ImageView audioDelete,
      @NonNull ImageView audioSend, @NonNull ImageView btnRecord,
      @NonNull Chronometer chrRecordDuration, @NonNull TextView txtRecordInfo) {
    this.rootView = rootView;
    this.audioActionInfo = audioActionInfo;
    this.audioDelete = audioDelete;
    this.audioSend = audioSend;
    this.btnRecord = btnRecord;
    this.chrRecordDuration = chrRecordDuration;
    this.txtRecordInfo = txtRecordInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so the parent is used here only for layout
    // parameters; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomVoiceRecordBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, which lets the shared error path below
    // report the right view.
    int id;
    missingId: {
      id = R.id.audio_action_info;
      TextView audioActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioActionInfo == null) {
        break missingId;
      }

      id = R.id.audio_delete;
      ImageView audioDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioDelete == null) {
        break missingId;
      }

      id = R.id.audio_send;
      ImageView audioSend = ViewBindings.findChildViewById(rootView, id);
      if (audioSend == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.chr_record_duration;
      // findChildViewById is generic, so a widget of another type under this ID is not returned as
      // null; it throws ClassCastException at this assignment.
      Chronometer chrRecordDuration = ViewBindings.findChildViewById(rootView, id);
      if (chrRecordDuration == null) {
        break missingId;
      }

      id = R.id.txt_record_info;
      TextView txtRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordInfo == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; if it is not a FrameLayout,
      // ClassCastException is thrown here.
      return new FragmentBottomVoiceRecordBinding((FrameLayout) rootView, audioActionInfo,
          audioDelete, audioSend, btnRecord, chrRecordDuration, txtRecordInfo);
    }
    // For example, if btn_record is missing, the exception names id/btn_record even though the
    // three lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
