/*
 * Binds the fragment_filter_age layout, which holds two number pickers and two text views inside a
 * ConstraintLayout root. inflate creates the views and hands the root to bind. bind resolves each
 * child by ID, fails fast on the first one missing, and returns an object whose fields are all
 * non-null. The binding only fetches the pickers and sets no range, value or listener on them.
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

public final class FragmentFilterAgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final NumberPicker filterAgeMax;
    
    @NonNull
    public final NumberPicker filterageMin;
    
    @NonNull
    public final TextView filterageTitMin;
    
    @NonNull
    public final TextView filterageTitle;
    
    /**
     * Same object as rootView, filled from the root cast in bind.
     */
    @NonNull
    public final ConstraintLayout fraFiltage;
    
    private FragmentFilterAgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker filterAgeMax, @NonNull NumberPicker filterageMin,
            @NonNull TextView filterageTitMin, @NonNull TextView filterageTitle,
            @NonNull ConstraintLayout fraFiltage) {
        this.rootView = rootView;
        this.filterAgeMax = filterAgeMax;
        this.filterageMin = filterageMin;
        this.filterageTitMin = filterageTitMin;
        this.filterageTitle = filterageTitle;
        this.fraFiltage = fraFiltage;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFilterAgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFilterAgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attach set to false, the inflater uses parent only to build
        // layout params. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_filter_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFilterAgeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives every failed lookup one shared exit. id records which lookup
        // was running when the exit was taken.
        missingId: {
            id = R.id.filterAgeMax;
            // A view with this ID that is not a NumberPicker makes this assignment throw
            // ClassCastException.
            NumberPicker filterAgeMax = ViewBindings.findChildViewById(rootView, id);
            if (filterAgeMax == null) {
                break missingId;
            }
            
            id = R.id.filterageMin;
            NumberPicker filterageMin = ViewBindings.findChildViewById(rootView, id);
            if (filterageMin == null) {
                break missingId;
            }
            
            id = R.id.filterageTitMin;
            TextView filterageTitMin = ViewBindings.findChildViewById(rootView, id);
            if (filterageTitMin == null) {
                break missingId;
            }
            
            id = R.id.filterageTitle;
            TextView filterageTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterageTitle == null) {
                break missingId;
            }
            
            // Requires the layout's root to be a ConstraintLayout, or the cast throws.
            ConstraintLayout fraFiltage = (ConstraintLayout) rootView;
            
            return new FragmentFilterAgeBinding((ConstraintLayout) rootView, filterAgeMax,
                    filterageMin, filterageTitMin, filterageTitle, fraFiltage);
        }
        // For example, if filterageTitMin is missing, the lookups stop there, and the message
        // names filterageTitMin with filterageTitle left unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
