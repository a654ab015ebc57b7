/*
 * Binds the fragment_filter_condition layout: one number picker, two text views and the
 * ConstraintLayout root. Callers reach bind either directly, with a root they already hold, or
 * through inflate, which creates that root first. bind checks the three children in a fixed order
 * before building the binding, so a returned object never holds a null field. The root is stored
 * twice, as rootView and as fraFilcond.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentFilterConditionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final NumberPicker filterconditionPicker;
    
    @NonNull
    public final TextView filterconditionTitMin;
    
    @NonNull
    public final TextView filterconditionTitle;
    
    /**
     * Same instance as rootView, set from the single cast of the root in bind.
     */
    @NonNull
    public final ConstraintLayout fraFilcond;
    
    private FragmentFilterConditionBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker filterconditionPicker,
            @NonNull TextView filterconditionTitMin, @NonNull TextView filterconditionTitle,
            @NonNull ConstraintLayout fraFilcond) {
        this.rootView = rootView;
        this.filterconditionPicker = filterconditionPicker;
        this.filterconditionTitMin = filterconditionTitMin;
        this.filterconditionTitle = filterconditionTitle;
        this.fraFilcond = fraFilcond;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, passing null for parent and false for attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the root joins parent only through addView below. If
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_filter_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFilterConditionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so the throw below always reports the lookup that
        // failed rather than an earlier one.
        missingId: {
            id = R.id.filterconditionPicker;
            // The generic lookup casts its result to NumberPicker, so a view of another class
            // under this ID throws ClassCastException.
            NumberPicker filterconditionPicker = ViewBindings.findChildViewById(rootView, id);
            if (filterconditionPicker == null) {
                break missingId;
            }
            
            id = R.id.filterconditionTitMin;
            TextView filterconditionTitMin = ViewBindings.findChildViewById(rootView, id);
            if (filterconditionTitMin == null) {
                break missingId;
            }
            
            id = R.id.filterconditionTitle;
            TextView filterconditionTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterconditionTitle == null) {
                break missingId;
            }
            
            // The layout's root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout fraFilcond = (ConstraintLayout) rootView;
            
            return new FragmentFilterConditionBinding((ConstraintLayout) rootView,
                    filterconditionPicker, filterconditionTitMin, filterconditionTitle,
                    fraFilcond);
        }
        // For example, a layout without filterconditionTitle passes the first two lookups and then
        // fails with a message naming filterconditionTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
