/*
 * Binds activity_user_pics, a ConstraintLayout root holding an IndicatorView, two ImageViews and a
 * ViewPager2, to typed public fields. inflate builds the view tree and hands it to bind, and bind
 * can also be called on a tree inflated elsewhere. The four children are found in the order
 * dotsindicatorPics, leaveImages, profileImageBlock, usPicsImageViewPager, and the first one
 * missing aborts with its resource name, so no binding is built with a gap.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.indicator.IndicatorView;

public final class ActivityUserPicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actiUspics;

  /**
   * The app's own IndicatorView type, so the view carrying this ID must be that class or a
   * subclass; findChildViewById returns it through a generic cast and a mismatch throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final IndicatorView dotsindicatorPics;

  @NonNull
  public final ImageView leaveImages;

  @NonNull
  public final ImageView profileImageBlock;

  @NonNull
  public final ViewPager2 usPicsImageViewPager;

  private ActivityUserPicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actiUspics, @NonNull IndicatorView dotsindicatorPics,
      @NonNull ImageView leaveImages, @NonNull ImageView profileImageBlock,
      @NonNull ViewPager2 usPicsImageViewPager) {
    this.rootView = rootView;
    this.actiUspics = actiUspics;
    this.dotsindicatorPics = dotsindicatorPics;
    this.leaveImages = leaveImages;
    this.profileImageBlock = profileImageBlock;
    this.usPicsImageViewPager = usPicsImageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to produce layout params; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_user_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPicsBinding bind(@NonNull View rootView) {
    // The root doubles as actiUspics; a root that is not a ConstraintLayout fails here with
    // ClassCastException before any child is checked.
    ConstraintLayout actiUspics = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out with id left at the missing view's ID, and the later views are
    // not searched once one is absent.
    missingId: {
      id = R.id.dotsindicatorPics;
      IndicatorView dotsindicatorPics = ViewBindings.findChildViewById(rootView, id);
      if (dotsindicatorPics == null) {
        break missingId;
      }

      id = R.id.leaveImages;
      ImageView leaveImages = ViewBindings.findChildViewById(rootView, id);
      if (leaveImages == null) {
        break missingId;
      }

      id = R.id.profileImageBlock;
      ImageView profileImageBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileImageBlock == null) {
        break missingId;
      }

      id = R.id.usPicsImageViewPager;
      ViewPager2 usPicsImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (usPicsImageViewPager == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so both arguments are the same object.
      return new ActivityUserPicsBinding((ConstraintLayout) rootView, actiUspics, dotsindicatorPics,
          leaveImages, profileImageBlock, usPicsImageViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
