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

/**
 * The FragmentFilterRoleBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_filter_role'
 */
public final class FragmentFilterRoleBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The numberPicker lets the user choose the role to filter by.
     */
    @NonNull public final NumberPicker filterrolePicker;

    /**
     * The textView acts as instruction for number picker.
     */
    @NonNull public final android.widget.TextView filterroleTitMin;

    /**
     * The textView acts as title.
     */
    @NonNull public final android.widget.TextView filterroleTitle;

    /**
     * the background
     */
    @NonNull public final ConstraintLayout fraFilrole;

    /**
     * Constructor with parameters.
     * @param rootView
     * the container.
     * @param filterrolePicker
     * the numberPicker.
     * @param filterroleTitMin
     * the instruction
     * @param filterroleTitle
     * the title
     * @param fraFilrole
     * the background
     */
    private FragmentFilterRoleBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final NumberPicker filterrolePicker,
    @NonNull final TextView filterroleTitMin,
    @NonNull final TextView filterroleTitle,
    @NonNull final ConstraintLayout fraFilrole
    )
    {
        this.rootView = rootView;
        this.filterrolePicker = filterrolePicker;
        this.filterroleTitMin = filterroleTitMin;
        this.filterroleTitle = filterroleTitle;
        this.fraFilrole = fraFilrole;
    }

    /**
     *  getRoot method
     * @return
     * rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Layout inflator
     * @param inflater
     *                 the inflater to become an instance.
     * @return
     * inflate method.
     */
    @NonNull
    public static FragmentFilterRoleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout inflator
     * @param inflater
     *                  the inflater to become an instance.
     * @param root
     *              the content container
     * @param attachToRoot
     *                     the boolean value
     * @return
     * inflate method.
     */
    @NonNull
    public static FragmentFilterRoleBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_filter_role, root, false);

        if (attachToRoot) {
            // A true attachToRoot with a null root throws a NullPointerException here, so callers
            // asking to attach must pass a container.
            root.addView(view);
        }

        return bind(view);
    }

    /**
     * the bind method
     * @param rootView the contents
     * @return FragmentFilterRoleBinding
     */
    @NonNull
    public static FragmentFilterRoleBinding bind(@NonNull final View rootView) {
        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.filterrolePicker;

        final NumberPicker filterrolePicker;

        // Lookups run in a fixed order and the first missing child stops the chain; all three
        // children are required.
        filterrolePicker = ViewBindings.findChildViewById(rootView, id);
        if(filterrolePicker != null) {

            id = R.id.filterroleTitMin;
            final TextView filterroleTitMin = ViewBindings.findChildViewById(rootView, id);

            if(filterroleTitMin != null) {
                id = R.id.filterroleTitle;

                final TextView filterroleTitle = ViewBindings.findChildViewById(rootView, id);

                if(filterroleTitle != null) {

                    // The layout root doubles as fraFilrole, so rootView and fraFilrole are the
                    // same object; bind throws ClassCastException if the root is not a
                    // ConstraintLayout.
                    final ConstraintLayout fraFilrole = (ConstraintLayout)rootView;

                    return new FragmentFilterRoleBinding(
                            (ConstraintLayout)rootView,
                            filterrolePicker,
                            filterroleTitMin,
                            filterroleTitle,
                            fraFilrole);
                }
            }
        }
        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found, and that name goes into the exception message.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
