/*
 * Wraps the fragment_favorite_texts layout, exposing an image button, a text view, a recycler, a
 * button and the root ConstraintLayout as final fields. Callers either inflate the layout through
 * one of the inflate overloads or wrap a root they already have with bind. Both routes end in
 * bind, which looks up the four children in a fixed order and stops at the first one that is
 * absent. The fields are set once in the private constructor, so a binding always refers to a
 * single view tree.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

public final class FragmentFavoriteTextsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageButton btnaddtxt;
    
    @NonNull
    public final TextView noItemsTexttxt;
    
    @NonNull
    public final RecyclerView txtRecycler;
    
    @NonNull
    public final Button txtSendButton;
    
    /**
     * Refers to the same ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout txtsFrameLayout;
    
    private FragmentFavoriteTextsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnaddtxt, @NonNull TextView noItemsTexttxt,
            @NonNull RecyclerView txtRecycler, @NonNull Button txtSendButton,
            @NonNull ConstraintLayout txtsFrameLayout) {
        this.rootView = rootView;
        this.btnaddtxt = btnaddtxt;
        this.noItemsTexttxt = noItemsTexttxt;
        this.txtRecycler = txtRecycler;
        this.txtSendButton = txtSendButton;
        this.txtsFrameLayout = txtsFrameLayout;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentFavoriteTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentFavoriteTextsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the optional attach happens only through addView below.
        // A null parent with attachToParent true fails at that call.
        View root = inflater.inflate(R.layout.fragment_favorite_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentFavoriteTextsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order btnaddtxt, noItemsTexttxt, txtRecycler, txtSendButton. If
        // txtRecycler is absent, id still holds R.id.txtRecycler at the break, and txtSendButton
        // is never looked up.
        missingId: {
            id = R.id.btnaddtxt;
            ImageButton btnaddtxt = ViewBindings.findChildViewById(rootView, id);
            if (btnaddtxt == null) {
                break missingId;
            }
            
            id = R.id.noItemsTexttxt;
            TextView noItemsTexttxt = ViewBindings.findChildViewById(rootView, id);
            if (noItemsTexttxt == null) {
                break missingId;
            }
            
            id = R.id.txtRecycler;
            RecyclerView txtRecycler = ViewBindings.findChildViewById(rootView, id);
            if (txtRecycler == null) {
                break missingId;
            }
            
            id = R.id.txtSendButton;
            // findChildViewById casts to the declared type, so a view with this ID that is not a
            // Button fails here with ClassCastException.
            Button txtSendButton = ViewBindings.findChildViewById(rootView, id);
            if (txtSendButton == null) {
                break missingId;
            }
            
            // Throws ClassCastException if the root view is of any other type.
            ConstraintLayout txtsFrameLayout = (ConstraintLayout) rootView;
            
            return new FragmentFavoriteTextsBinding((ConstraintLayout) rootView, btnaddtxt,
                    noItemsTexttxt, txtRecycler, txtSendButton, txtsFrameLayout);
        }
        // The ID left in id is the first missing one, and its resource name becomes the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
