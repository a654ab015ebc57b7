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
 * The FragmentFilterSafeBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_filter_safe'
 */
public final class FragmentFilterSafeBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The numberPicker lets the user choose the value to filter by.
     */
    @NonNull public final NumberPicker filtersafePicker;

    /**
     * The textView acts as instruction for number picker.
     */
    @NonNull public final TextView filtersafeTitMin;

    /**
     * The textView acts as title.
     */
    @NonNull public final TextView filtersafeTitle;

    /**
     * the background
     */
    @NonNull public final ConstraintLayout fraFilsafe;

    /**
     * Constructor with parameters.
     * @param rootView
     * the container.
     * @param filtersafePicker
     * the numberPicker.
     * @param filtersafeTitMin
     * the instruction
     * @param filtersafeTitle
     * the title
     * @param fraFilsafe
     * the background
     */
    private FragmentFilterSafeBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final NumberPicker filtersafePicker,
    @NonNull final TextView filtersafeTitMin,
    @NonNull final TextView filtersafeTitle,
    @NonNull final ConstraintLayout fraFilsafe
    )
    {
        this.rootView = rootView;
        this.filtersafePicker = filtersafePicker;
        this.filtersafeTitMin = filtersafeTitMin;
        this.filtersafeTitle = filtersafeTitle;
        this.fraFilsafe = fraFilsafe;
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
    public static FragmentFilterSafeBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static FragmentFilterSafeBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_filter_safe, root, false);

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
     * @return FragmentFilterSafeBinding
     */
    @NonNull
    public static FragmentFilterSafeBinding bind(@NonNull final View rootView) {
        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.filtersafePicker;

        final NumberPicker filtersafePicker;

        // Lookups run in a fixed order and the first missing child stops the chain; all three
        // children are required.
        filtersafePicker = ViewBindings.findChildViewById(rootView, id);
        if(filtersafePicker != null) {

            id = R.id.filtersafeTitMin;
            final TextView filtersafeTitMin = ViewBindings.findChildViewById(rootView, id);

            if(filtersafeTitMin != null) {
                id = R.id.filtersafeTitle;

                final TextView filtersafeTitle = ViewBindings.findChildViewById(rootView, id);

                if(filtersafeTitle != null) {

                    // The layout root doubles as fraFilsafe, so rootView and fraFilsafe are the
                    // same object; bind throws ClassCastException if the root is not a
                    // ConstraintLayout.
                    final ConstraintLayout fraFilsafe = (ConstraintLayout)rootView;

                    return new FragmentFilterSafeBinding(
                            (ConstraintLayout)rootView,
                            filtersafePicker,
                            filtersafeTitMin,
                            filtersafeTitle,
                            fraFilsafe);
                }
            }
        }
        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found, and that name goes into the exception message.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
