/*
 * Binds the fragment_filter_ethnicy layout, made of a number picker and two text views inside a
 * ConstraintLayout root. inflate builds the tree, and bind then resolves each child by ID before
 * calling the private constructor. The result exposes every view as a final, non-null field. If
 * any child ID is absent, bind throws a NullPointerException naming it instead of returning a
 * partial binding.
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

public final class FragmentFilterEthnicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final NumberPicker filterethnicyPicker;
    
    @NonNull
    public final TextView filterethnicyTitMin;
    
    @NonNull
    public final TextView filterethnicyTitle;
    
    /**
     * Holds the root a second time; getRoot() returns the same object.
     */
    @NonNull
    public final ConstraintLayout fraFileth;
    
    private FragmentFilterEthnicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker filterethnicyPicker, @NonNull TextView filterethnicyTitMin,
            @NonNull TextView filterethnicyTitle, @NonNull ConstraintLayout fraFileth) {
        this.rootView = rootView;
        this.filterethnicyPicker = filterethnicyPicker;
        this.filterethnicyTitMin = filterethnicyTitMin;
        this.filterethnicyTitle = filterethnicyTitle;
        this.fraFileth = fraFileth;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFilterEthnicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFilterEthnicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; the root joins it through addView, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_filter_ethnicy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFilterEthnicyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and leaving id on the
        // ID that was missing.
        missingId: {
            id = R.id.filterethnicyPicker;
            // A view under this ID that is not a NumberPicker makes the cast inside the generic
            // lookup throw ClassCastException.
            NumberPicker filterethnicyPicker = ViewBindings.findChildViewById(rootView, id);
            if (filterethnicyPicker == null) {
                break missingId;
            }
            
            id = R.id.filterethnicyTitMin;
            TextView filterethnicyTitMin = ViewBindings.findChildViewById(rootView, id);
            if (filterethnicyTitMin == null) {
                break missingId;
            }
            
            id = R.id.filterethnicyTitle;
            TextView filterethnicyTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterethnicyTitle == null) {
                break missingId;
            }
            
            // Throws ClassCastException when the root is not a ConstraintLayout.
            ConstraintLayout fraFileth = (ConstraintLayout) rootView;
            
            return new FragmentFilterEthnicyBinding((ConstraintLayout) rootView,
                    filterethnicyPicker, filterethnicyTitMin, filterethnicyTitle, fraFileth);
        }
        // For example, a missing filterethnicyPicker fails on the first lookup, so the message
        // names it and neither text view is searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
