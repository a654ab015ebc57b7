/*
 * Binds the activity_terms_login layout to typed fields: the LinearLayout root, an ImageView, a
 * title TextView, a Button and a WebView. Both inflate overloads lead into bind, which checks the
 * four required children in a fixed order and throws a NullPointerException naming the first one
 * absent, so a returned binding never holds a null view. The root is cast rather than searched, so
 * the layout's top element must be a LinearLayout or the cast throws.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityTermsLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView; bind fills both from the same cast root.
   */
  @NonNull
  public final LinearLayout actiTermslog;

  @NonNull
  public final ImageView deleteLeavetermslog;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final Button siguienteBtnlogin;

  @NonNull
  public final WebView termsWebviewlogin;

  private ActivityTermsLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actiTermslog, @NonNull ImageView deleteLeavetermslog,
      @NonNull TextView optionsTitle, @NonNull Button siguienteBtnlogin,
      @NonNull WebView termsWebviewlogin) {
    this.rootView = rootView;
    this.actiTermslog = actiTermslog;
    this.deleteLeavetermslog = deleteLeavetermslog;
    this.optionsTitle = optionsTitle;
    this.siguienteBtnlogin = siguienteBtnlogin;
    this.termsWebviewlogin = termsWebviewlogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and carried out by addView below; parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_terms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsLoginBinding bind(@NonNull View rootView) {
    LinearLayout actiTermslog = (LinearLayout) rootView;

    int id;
    // Labelled block: every break jumps to the throw below with id still set to the view just
    // searched. Example: if optionsTitle is missing, the deleteLeavetermslog check has already
    // passed, id equals R.id.optionsTitle, and that resource name is reported.
    missingId: {
      id = R.id.deleteLeavetermslog;
      ImageView deleteLeavetermslog = ViewBindings.findChildViewById(rootView, id);
      if (deleteLeavetermslog == null) {
        break missingId;
      }

      id = R.id.optionsTitle;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = R.id.siguienteBtnlogin;
      Button siguienteBtnlogin = ViewBindings.findChildViewById(rootView, id);
      if (siguienteBtnlogin == null) {
        break missingId;
      }

      id = R.id.termsWebviewlogin;
      WebView termsWebviewlogin = ViewBindings.findChildViewById(rootView, id);
      if (termsWebviewlogin == null) {
        break missingId;
      }

      return new ActivityTermsLoginBinding((LinearLayout) rootView, actiTermslog,
          deleteLeavetermslog, optionsTitle, siguienteBtnlogin, termsWebviewlogin);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
