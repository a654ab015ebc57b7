/*
 * Binds the fragment_filter_body layout, which has one number picker and two text views under a
 * ConstraintLayout root. inflate and bind form one path: inflate builds the view tree, then bind
 * looks the three children up by ID in a fixed order and passes them to the private constructor. A
 * missing child ends in a NullPointerException naming its ID.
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

public final class FragmentFilterBodyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final NumberPicker filterbodyPicker;
    
    @NonNull
    public final TextView filterbodyTitMin;
    
    @NonNull
    public final TextView filterbodyTitle;
    
    /**
     * Holds the root view again under its layout ID, so fraFilbod and getRoot() give the same
     * object.
     */
    @NonNull
    public final ConstraintLayout fraFilbod;
    
    private FragmentFilterBodyBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker filterbodyPicker, @NonNull TextView filterbodyTitMin,
            @NonNull TextView filterbodyTitle, @NonNull ConstraintLayout fraFilbod) {
        this.rootView = rootView;
        this.filterbodyPicker = filterbodyPicker;
        this.filterbodyTitMin = filterbodyTitMin;
        this.filterbodyTitle = filterbodyTitle;
        this.fraFilbod = fraFilbod;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFilterBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent, so the caller must attach it.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFilterBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is accepted as long as attachToParent is false; with true, addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_filter_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFilterBodyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // After a failed lookup, control jumps past the return to the throw, with id still set to
        // the ID that was not found.
        missingId: {
            id = R.id.filterbodyPicker;
            // The result is cast to NumberPicker, so a view of another type under this ID throws
            // ClassCastException.
            NumberPicker filterbodyPicker = ViewBindings.findChildViewById(rootView, id);
            if (filterbodyPicker == null) {
                break missingId;
            }
            
            id = R.id.filterbodyTitMin;
            TextView filterbodyTitMin = ViewBindings.findChildViewById(rootView, id);
            if (filterbodyTitMin == null) {
                break missingId;
            }
            
            id = R.id.filterbodyTitle;
            TextView filterbodyTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterbodyTitle == null) {
                break missingId;
            }
            
            // Both constructor arguments for the root are this one cast view.
            ConstraintLayout fraFilbod = (ConstraintLayout) rootView;
            
            return new FragmentFilterBodyBinding((ConstraintLayout) rootView,
                    filterbodyPicker, filterbodyTitMin, filterbodyTitle, fraFilbod);
        }
        // The raw integer ID is turned into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
