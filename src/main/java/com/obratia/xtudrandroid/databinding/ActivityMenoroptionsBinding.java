/*
 * Binds the activity_menoroptions layout: a ConstraintLayout root with one required Button.
 * inflate creates the view tree from the layout and passes it to bind, which finds the button
 * among the root's descendants. bind returns a finished object or throws, and never hands back a
 * partly filled one.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class ActivityMenoroptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actiMenopt;

    @NonNull
    public final Button continuMenorOptions;

    /**
     * Private, so every instance passes through bind's check that the button exists.
     */
    private ActivityMenoroptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actiMenopt,
            @NonNull Button continuMenorOptions) {
        this.rootView = rootView;
        this.actiMenopt = actiMenopt;
        this.continuMenorOptions = continuMenorOptions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenoroptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenoroptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always false here and addView is called separately, so the view is
        // added only once; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_menoroptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenoroptionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // actiMenopt is the root itself under a second name, and the unchecked cast throws if
            // the root is not a ConstraintLayout.
            ConstraintLayout actiMenopt = (ConstraintLayout) rootView;

            id = R.id.continuMenorOptions;
            // findChildViewById searches only below the root, so an id set on the root view itself
            // does not count as found.
            Button continuMenorOptions = ViewBindings.findChildViewById(rootView, id);
            if (continuMenorOptions == null) {
                break missingId;
            }

            return new ActivityMenoroptionsBinding((ConstraintLayout) rootView, actiMenopt, continuMenorOptions);
        }
        // The resource name has the form package:id/entry, which makes the message say which
        // layout id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
