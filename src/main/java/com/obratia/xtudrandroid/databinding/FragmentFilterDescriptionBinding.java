/*
 * Binds the fragment_filter_description layout, whose root ConstraintLayout holds an
 * AppCompatEditText and two text views. Both inflate overloads end in bind. bind looks the three
 * children up by ID, stops at the first missing one, and builds a binding whose fields all refer
 * to the one view tree. The binding only holds the edit text and does not read, set or watch its
 * text.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentFilterDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatEditText filterdescriptionEditText;
    
    @NonNull
    public final TextView filterdescriptionTitMin;
    
    @NonNull
    public final TextView filterdescriptionTitle;
    
    /**
     * Same object as rootView and getRoot(), taken from the root cast in bind.
     */
    @NonNull
    public final ConstraintLayout fragDesc;
    
    private FragmentFilterDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText filterdescriptionEditText,
            @NonNull TextView filterdescriptionTitMin, @NonNull TextView filterdescriptionTitle,
            @NonNull ConstraintLayout fragDesc) {
        this.rootView = rootView;
        this.filterdescriptionEditText = filterdescriptionEditText;
        this.filterdescriptionTitMin = filterdescriptionTitMin;
        this.filterdescriptionTitle = filterdescriptionTitle;
        this.fragDesc = fragDesc;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFilterDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that the caller must add to a hierarchy.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFilterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent gives the root its layout params even when it is not attached.
        // attachToParent then decides whether addView is called.
        View root = inflater.inflate(R.layout.fragment_filter_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFilterDescriptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each check sets id before its lookup, so a break leaves id naming the view that was not
        // found.
        missingId: {
            id = R.id.filterdescriptionEditText;
            // Assigning to AppCompatEditText casts the found view, so a plain view of another
            // class under this ID throws ClassCastException.
            AppCompatEditText filterdescriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (filterdescriptionEditText == null) {
                break missingId;
            }
            
            id = R.id.filterdescriptionTitMin;
            TextView filterdescriptionTitMin = ViewBindings.findChildViewById(rootView, id);
            if (filterdescriptionTitMin == null) {
                break missingId;
            }
            
            id = R.id.filterdescriptionTitle;
            TextView filterdescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterdescriptionTitle == null) {
                break missingId;
            }
            
            // The root must be a ConstraintLayout for this cast and the one in the return to
            // succeed.
            ConstraintLayout fragDesc = (ConstraintLayout) rootView;
            
            return new FragmentFilterDescriptionBinding((ConstraintLayout) rootView,
                    filterdescriptionEditText, filterdescriptionTitMin, filterdescriptionTitle,
                    fragDesc);
        }
        // For example, if filterdescriptionTitMin is absent, the edit text is found, the second
        // lookup breaks, and the message names filterdescriptionTitMin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
