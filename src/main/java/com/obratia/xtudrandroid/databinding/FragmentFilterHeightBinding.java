/*
 * Binds the fragment_filter_height layout, the largest of these filters: two number pickers and
 * three text views under a ConstraintLayout root. The inflate overloads create the tree and hand
 * the root to bind. bind runs five ID lookups in a fixed order and builds the binding only when
 * all of them succeed. Any failure ends in a NullPointerException that names the first missing ID,
 * and the root is kept both as rootView and as fraFilhei.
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

public final class FragmentFilterHeightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final NumberPicker filterHeightMax;
    
    @NonNull
    public final NumberPicker filterheightMin;
    
    @NonNull
    public final TextView filterheightTitMax;
    
    @NonNull
    public final TextView filterheightTitMin;
    
    @NonNull
    public final TextView filterheightTitle;
    
    /**
     * Refers to the same ConstraintLayout as rootView.
     */
    @NonNull
    public final ConstraintLayout fraFilhei;
    
    private FragmentFilterHeightBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker filterHeightMax, @NonNull NumberPicker filterheightMin,
            @NonNull TextView filterheightTitMax, @NonNull TextView filterheightTitMin,
            @NonNull TextView filterheightTitle, @NonNull ConstraintLayout fraFilhei) {
        this.rootView = rootView;
        this.filterHeightMax = filterHeightMax;
        this.filterheightMin = filterheightMin;
        this.filterheightTitMax = filterheightTitMax;
        this.filterheightTitMin = filterheightTitMin;
        this.filterheightTitle = filterheightTitle;
        this.fraFilhei = fraFilhei;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFilterHeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), which returns an unattached root.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFilterHeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call, so a non-null parent only shapes the layout
        // params. The explicit addView below performs the attach and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_filter_height, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFilterHeightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The five lookups run in field order, and id is updated before each one so the throw
        // below can report exactly which one failed.
        missingId: {
            id = R.id.filterHeightMax;
            // The lookup casts to NumberPicker, so a view of another type with this ID throws
            // ClassCastException here instead of returning null.
            NumberPicker filterHeightMax = ViewBindings.findChildViewById(rootView, id);
            if (filterHeightMax == null) {
                break missingId;
            }
            
            id = R.id.filterheightMin;
            NumberPicker filterheightMin = ViewBindings.findChildViewById(rootView, id);
            if (filterheightMin == null) {
                break missingId;
            }
            
            // For example, if filterheightTitMax is absent, both pickers are found, the break
            // happens here, and filterheightTitMin and filterheightTitle are never looked up.
            id = R.id.filterheightTitMax;
            TextView filterheightTitMax = ViewBindings.findChildViewById(rootView, id);
            if (filterheightTitMax == null) {
                break missingId;
            }
            
            id = R.id.filterheightTitMin;
            TextView filterheightTitMin = ViewBindings.findChildViewById(rootView, id);
            if (filterheightTitMin == null) {
                break missingId;
            }
            
            id = R.id.filterheightTitle;
            TextView filterheightTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterheightTitle == null) {
                break missingId;
            }
            
            // The same cast root fills both rootView and fraFilhei, and it throws if the root is
            // not a ConstraintLayout.
            ConstraintLayout fraFilhei = (ConstraintLayout) rootView;
            
            return new FragmentFilterHeightBinding((ConstraintLayout) rootView, filterHeightMax,
                    filterheightMin, filterheightTitMax, filterheightTitMin, filterheightTitle,
                    fraFilhei);
        }
        // The integer in id is converted to its package:type/entry resource name, which becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
