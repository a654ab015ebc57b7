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
 * The FragmentFilterWeightBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_filter_weight'
 */
public final class FragmentFilterWeightBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The numberPicker is for weight maximum.
     */
    @NonNull public final NumberPicker filterWeightMax;

    /**
     * The numberPicker is for weight minimum.
     */
    @NonNull public final NumberPicker filterweightMin;

    /**
     * The textView acts as weight maximum instruction.
     */
    @NonNull public final TextView filterweightTitMax;

    /**
     * The textView acts as weight minimum instruction.
     */
    @NonNull public final TextView filterweightTitMin;

    /**
     * The textView acts as title.
     */
    @NonNull public final TextView filterweightTitle;

    /**
     * The fragment background.
     */
    @NonNull public final ConstraintLayout fraFilweight;

    /**
     * Constructor with parameters.
     * @param rootView
     * the container.
     * @param filterWeightMax
     * the weight maximum.
     * @param filterweightMin
     * the weight minimum
     * @param filterweightTitMax
     * the weight maximum instruction
     * @param filterweightTitMin
     * the weight minimum instruction
     * @param filterweightTitle
     * the title.
     * @param fraFilweight
     * the fragment background.
     */
    private FragmentFilterWeightBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final NumberPicker filterWeightMax,
    @NonNull final NumberPicker filterweightMin,
    @NonNull final TextView filterweightTitMax,
    @NonNull final TextView filterweightTitMin,
    @NonNull final TextView filterweightTitle,
    @NonNull final ConstraintLayout fraFilweight
    )
    {
        this.rootView = rootView;
        // The maximum picker field is spelled filterWeightMax while its siblings use the
        // filterweight prefix; the names must match the layout ids exactly.
        this.filterWeightMax = filterWeightMax;
        this.filterweightMin = filterweightMin;
        this.filterweightTitMax = filterweightTitMax;
        this.filterweightTitMin = filterweightTitMin;
        this.filterweightTitle = filterweightTitle;
        this.fraFilweight = fraFilweight;
    }

    /**
     * the method that creates the reference from a class object
     * from the 'fragment_filter_weight'.
     * @return the component
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * this method the layout inflator.
     * @param inflater
     *                 the inflater to become an instance.
     * @return the layout inflator as a class
     */
    @NonNull
    public static FragmentFilterWeightBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * this method the layout inflator.
     * @param inflater
     *                  the inflater to become an instance.
     * @param root
     *              the content container
     * @param attachToRoot
     *                     the boolean value
     * @return the layout inflator as a class
     */
    @NonNull
    public static FragmentFilterWeightBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_filter_weight, root, false);

        if (attachToRoot) {
            // A true attachToRoot with a null root throws a NullPointerException here, so callers
            // asking to attach must pass a container.
            root.addView(view);
        }

        return bind(view);
    }

    /**
     * this method the material components bind.
     * @param rootView the contents
     * @return the binding class with the material components
     */
    @NonNull
    public static FragmentFilterWeightBinding bind(@NonNull final View rootView) {
        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.filterWeightMax;

        final NumberPicker filterWeightMax;

        // Five children are looked up in a fixed order, the maximum picker first, and the first
        // missing one stops the chain; all five are required.
        filterWeightMax = ViewBindings.findChildViewById(rootView, id);
        if(filterWeightMax != null) {

            id = R.id.filterweightMin;
            final NumberPicker filterweightMin = ViewBindings.findChildViewById(rootView, id);

            if(filterweightMin != null) {
                id = R.id.filterweightTitMax;

                final TextView filterweightTitMax = ViewBindings.findChildViewById(rootView, id);

                if(filterweightTitMax != null) {
                    id = R.id.filterweightTitMin;

                    final TextView filterweightTitMin = ViewBindings.findChildViewById(rootView, id);

                    if(filterweightTitMin != null) {
                        id = R.id.filterweightTitle;

                        final TextView filterweightTitle = ViewBindings.findChildViewById(rootView, id);

                        if(filterweightTitle != null) {

                            // The layout root doubles as fraFilweight, so rootView and
                            // fraFilweight are the same object; bind throws ClassCastException if
                            // the root is not a ConstraintLayout.
                            final ConstraintLayout fraFilweight = (ConstraintLayout)rootView;

                            return new FragmentFilterWeightBinding(
                                    (ConstraintLayout)rootView,
                                    filterWeightMax,
                                    filterweightMin,
                                    filterweightTitMax,
                                    filterweightTitMin,
                                    filterweightTitle,
                                    fraFilweight);
                        }
                    }
                }
            }
        }
        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found; for example, if both pickers exist but filterweightTitMax is absent, the message
        // names filterweightTitMax.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
