/*
 * Binds the activity_new_signup layout: a ConstraintLayout root with a ProgressBar, two TextViews
 * and two ImageViews, all required. inflate builds the tree and passes it to bind. bind checks the
 * children one by one in a fixed order, stops at the first one it cannot find, and throws with
 * that view's resource name. When all are found, the private constructor stores the references, so
 * a returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityNewSignupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the private root, exposed under the layout's own id.
     */
    @NonNull
    public final ConstraintLayout actiNsign;

    @NonNull
    public final ProgressBar progressBarSignup;

    @NonNull
    public final TextView sigcom;

    @NonNull
    public final ImageView signlogo;

    @NonNull
    public final ImageView signupBackground;

    @NonNull
    public final TextView sigreg;

    /**
     * Takes the views in the same order bind finds them; rootView and actiNsign receive the same
     * object.
     */
    private ActivityNewSignupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actiNsign,
            @NonNull ProgressBar progressBarSignup, @NonNull TextView sigcom, @NonNull ImageView signlogo,
            @NonNull ImageView signupBackground, @NonNull TextView sigreg) {
        this.rootView = rootView;
        this.actiNsign = actiNsign;
        this.progressBarSignup = progressBarSignup;
        this.sigcom = sigcom;
        this.signlogo = signlogo;
        this.signupBackground = signupBackground;
        this.sigreg = sigreg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement of the returned root to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params, and the flag passed to the inflater is always
        // false. When attachToParent is true the root is added below with addView, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewSignupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casts without checking, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child lookup runs.
            ConstraintLayout actiNsign = (ConstraintLayout) rootView;

            // id is overwritten before each lookup, so on failure it holds the first missing one.
            // If both sigcom and sigreg are absent, the loop breaks at sigcom and only that name
            // is reported.
            id = R.id.progressBarSignup;
            // The result is cast to the declared type on assignment, so a view with this id but of
            // another class throws ClassCastException rather than the missing-view error.
            ProgressBar progressBarSignup = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSignup == null) {
                break missingId;
            }

            id = R.id.sigcom;
            TextView sigcom = ViewBindings.findChildViewById(rootView, id);
            if (sigcom == null) {
                break missingId;
            }

            id = R.id.signlogo;
            ImageView signlogo = ViewBindings.findChildViewById(rootView, id);
            if (signlogo == null) {
                break missingId;
            }

            id = R.id.signupBackground;
            ImageView signupBackground = ViewBindings.findChildViewById(rootView, id);
            if (signupBackground == null) {
                break missingId;
            }

            id = R.id.sigreg;
            TextView sigreg = ViewBindings.findChildViewById(rootView, id);
            if (sigreg == null) {
                break missingId;
            }

            return new ActivityNewSignupBinding((ConstraintLayout) rootView, actiNsign, progressBarSignup, sigcom,
                    signlogo, signupBackground, sigreg);
        }
        // Reached only through a break, never after the return, so id is always set when it is
        // read here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
