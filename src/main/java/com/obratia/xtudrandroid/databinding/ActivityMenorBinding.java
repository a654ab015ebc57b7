/*
 * Wraps the activity_menor layout, whose root must be a ConstraintLayout holding one required
 * Button. Both inflate overloads end in bind, and bind can also be called on a view that was
 * inflated elsewhere. It returns an object only when every field can be filled, so callers can use
 * the fields without null checks.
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

/**
 * Holds the root and the button found inside it; the private constructor leaves bind as the only
 * way to build one.
 */
public final class ActivityMenorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actiMen;

    @NonNull
    public final Button continuMenor;

    private ActivityMenorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actiMen,
            @NonNull Button continuMenor) {
        this.rootView = rootView;
        this.actiMen = actiMen;
        this.continuMenor = continuMenor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for the root;
        // attachment is done by hand below. A call with attachToParent true and a null parent
        // therefore fails at addView.
        View root = inflater.inflate(R.layout.activity_menor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast without a check, so a root of another type fails here with
            // ClassCastException; actiMen and the stored root are the same object.
            ConstraintLayout actiMen = (ConstraintLayout) rootView;

            id = R.id.continuMenor;
            Button continuMenor = ViewBindings.findChildViewById(rootView, id);
            if (continuMenor == null) {
                break missingId;
            }

            return new ActivityMenorBinding((ConstraintLayout) rootView, actiMen, continuMenor);
        }
        // On the failure path id still holds the lookup that returned null, so the message names
        // that view, for example ending in id/continuMenor when the button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
