/*
 * Supplies typed references into the activity_login layout, whose root is a ScrollView. The
 * children are two Buttons, two AppCompatEditText fields, a TextView, an ImageView, a ProgressBar
 * and a Google Play services SignInButton. Every instance comes from bind: inflate builds the tree
 * detached, adds it to a parent if asked, then binds it. bind resolves the eight children in order
 * and throws for the first absent one, so a returned binding has no null field.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.obratia.xtudrandroid.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView actiLogin;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonReg;

  @NonNull
  public final AppCompatEditText editTextTextEmail;

  @NonNull
  public final AppCompatEditText editTextTextPassword;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final ImageView myLogoImage;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final SignInButton signinbutton;

  /**
   * The two edit texts share the AppCompatEditText type and the two buttons share Button. Swapping
   * them in the call from bind would compile but wire the wrong views.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull ScrollView actiLogin,
      @NonNull Button buttonLogin, @NonNull Button buttonReg,
      @NonNull AppCompatEditText editTextTextEmail,
      @NonNull AppCompatEditText editTextTextPassword, @NonNull TextView forgotText,
      @NonNull ImageView myLogoImage, @NonNull ProgressBar progressBarLogin,
      @NonNull SignInButton signinbutton) {
    this.rootView = rootView;
    this.actiLogin = actiLogin;
    this.buttonLogin = buttonLogin;
    this.buttonReg = buttonReg;
    this.editTextTextEmail = editTextTextEmail;
    this.editTextTextPassword = editTextTextPassword;
    this.forgotText = forgotText;
    this.myLogoImage = myLogoImage;
    this.progressBarLogin = progressBarLogin;
    this.signinbutton = signinbutton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The returned root is then the ScrollView itself and not
    // the parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a ScrollView fails this cast with ClassCastException. A change to the
      // layout's root type must be matched here, in the fields and in getRoot.
      ScrollView actiLogin = (ScrollView) rootView;

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonReg;
      Button buttonReg = ViewBindings.findChildViewById(rootView, id);
      if (buttonReg == null) {
        break missingId;
      }

      id = R.id.editTextTextEmail;
      AppCompatEditText editTextTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextTextPassword;
      AppCompatEditText editTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      id = R.id.forgotText;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.myLogoImage;
      ImageView myLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (myLogoImage == null) {
        break missingId;
      }

      id = R.id.progressBarLogin;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = R.id.signinbutton;
      // SignInButton comes from Google Play services. Its lookup and null check work the same way
      // as for the platform widgets above.
      SignInButton signinbutton = ViewBindings.findChildViewById(rootView, id);
      if (signinbutton == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, actiLogin, buttonLogin, buttonReg,
          editTextTextEmail, editTextTextPassword, forgotText, myLogoImage, progressBarLogin,
          signinbutton);
    }
    // id holds the last value assigned before the break. If forgotText is absent, for example, the
    // message names that id, and the myLogoImage, progressBarLogin and signinbutton checks never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
