/*
 * Binds the record_button_layout tree: a RelativeLayout root with two FrameLayouts, a Chronometer
 * and an ImageView. Callers obtain an instance from inflate or bind and then reach those views
 * through the public final fields. getRoot returns the RelativeLayout for adding to a hierarchy.
 * bind checks the four ids in a fixed order, stops at the first one it cannot find, and throws
 * with that resource's name.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class RecordButtonLayoutBinding implements ViewBinding {
  /**
   * The root's type is fixed by the cast in bind; getRoot returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout animatedLayout;

  @NonNull
  public final FrameLayout countDownCard;

  @NonNull
  public final Chronometer countDownChronometer;

  @NonNull
  public final ImageView imageViewMic;

  private RecordButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout animatedLayout, @NonNull FrameLayout countDownCard,
      @NonNull Chronometer countDownChronometer, @NonNull ImageView imageViewMic) {
    this.rootView = rootView;
    this.animatedLayout = animatedLayout;
    this.countDownCard = countDownCard;
    this.countDownChronometer = countDownChronometer;
    this.imageViewMic = imageViewMic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise parent.addView
    // throws.
    View root = inflater.inflate(R.layout.record_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so after break missingId the variable holds
      // the id of the first absent view. For example, it holds count_down_card when
      // animated_layout exists but count_down_card does not.
      id = R.id.animated_layout;
      FrameLayout animatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatedLayout == null) {
        break missingId;
      }

      id = R.id.count_down_card;
      FrameLayout countDownCard = ViewBindings.findChildViewById(rootView, id);
      if (countDownCard == null) {
        break missingId;
      }

      id = R.id.count_down_chronometer;
      Chronometer countDownChronometer = ViewBindings.findChildViewById(rootView, id);
      if (countDownChronometer == null) {
        break missingId;
      }

      id = R.id.image_view_mic;
      ImageView imageViewMic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMic == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast requires the layout root to
      // be a RelativeLayout.
      return new RecordButtonLayoutBinding((RelativeLayout) rootView, animatedLayout, countDownCard,
          countDownChronometer, imageViewMic);
    }
    // The exception carries the resource name, such as the image_view_mic entry, rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
