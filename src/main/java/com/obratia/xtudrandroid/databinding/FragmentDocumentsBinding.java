/*
 * Gives typed access to the views of the fragment_documents layout so callers skip repeated ID
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds the
 * recycler and the text view by ID, checks that each exists, and builds the binding. The root
 * itself fills the privatesFrameLayout field, and a missing child ends in a NullPointerException
 * that names its ID.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentDocumentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final RecyclerView documentsRecycler;
    
    @NonNull
    public final TextView noItemsTextDocuments;
    
    /**
     * Always the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final ConstraintLayout privatesFrameLayout;
    
    private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView documentsRecycler, @NonNull TextView noItemsTextDocuments,
            @NonNull ConstraintLayout privatesFrameLayout) {
        this.rootView = rootView;
        this.documentsRecycler = documentsRecycler;
        this.noItemsTextDocuments = noItemsTextDocuments;
        this.privatesFrameLayout = privatesFrameLayout;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Same as inflate(inflater, null, false), so no parent supplies layout params for the root.
     */
    @NonNull
    public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets a non-null parent supply layout params
        // while leaving the attaching to the step below. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDocumentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the last ID tried, so after a break the message below names the first
        // view that was not found.
        missingId: {
            id = R.id.documentsRecycler;
            RecyclerView documentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (documentsRecycler == null) {
                break missingId;
            }
            
            id = R.id.noItemsTextDocuments;
            TextView noItemsTextDocuments = ViewBindings.findChildViewById(rootView, id);
            if (noItemsTextDocuments == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout privatesFrameLayout = (ConstraintLayout) rootView;
            
            return new FragmentDocumentsBinding((ConstraintLayout) rootView, documentsRecycler,
                    noItemsTextDocuments, privatesFrameLayout);
        }
        // getResourceName turns the integer ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
