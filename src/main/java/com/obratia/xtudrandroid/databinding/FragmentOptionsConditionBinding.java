package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

/**
 * The FragmentOptionsConditionBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_options_condition'
 */
public final class FragmentOptionsConditionBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The button will let the user chose and implement each component.
     */
    @NonNull public final Button conditionSaveButton;

    /**
     * The NumberPicker lets the user choose their condition.
     */
    @NonNull public final NumberPicker conditionSpinner;

    /**
     * The TextView will indicate what to do. in this case it acts as subtitle.
     */
    @NonNull public final TextView conditionSubTitle;

    /**
     *  the TextView acts as title itself.
     */
    @NonNull public final TextView conditionTitle;

    /**
     * the background
     */
    @NonNull public final ConstraintLayout fraOpcod;

    /**
     * constructor for conditional fragment's binding considering the arguments in this creator.
     * @param rootView
     * the rootView.
     * @param conditionSaveButton
     * the saveButton component.
     * @param conditionSpinner
     * the numberPicker component.
     * @param conditionSubTitle
     * the subtitle
     * @param conditionTitle
     * the title.
     * @param fraOpcod
     * the background.
     */
    private FragmentOptionsConditionBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final Button conditionSaveButton,
    @NonNull final NumberPicker conditionSpinner,
    @NonNull final TextView conditionSubTitle,
    @NonNull final TextView conditionTitle,
    @NonNull final ConstraintLayout fraOpcod
    )
    {
        this.rootView = rootView;
        this.conditionSaveButton = conditionSaveButton;
        this.conditionSpinner = conditionSpinner;
        this.conditionSubTitle = conditionSubTitle;
        this.conditionTitle = conditionTitle;
        this.fraOpcod = fraOpcod;
    }

    /**
     * the method that creates the reference from a class object
     * from the 'fragment_options_condition'.
     * @return the component
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    /**
     * the method the layout inflator.
     * @param inflater
     *                 the inflater to become an instance.
     * @return the layout inflator as a class
     */
    @NonNull
    public static FragmentOptionsConditionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * the method the layout inflator.
     * @param inflater
     *                  the inflater to become an instance.
     * @param root
     *              the content container
     * @param attachToRoot
     *                     the boolean value
     * @return the layout inflator as a class
     */
    @NonNull
    public static FragmentOptionsConditionBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_options_condition, root, false);

        if (attachToRoot) {
            // A true attachToRoot with a null root throws a NullPointerException here, so callers
            // asking to attach must pass a container.
            root.addView(view);
        }

        return bind(view);
    }

    /**
     * the method the material components bind.
     * @param rootView the contents
     * @return the binding class with the material components
     */
    @NonNull
    public static FragmentOptionsConditionBinding bind(@NonNull final View rootView) {

        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.conditionSaveButton;

        final Button conditionSaveButton;
        // Four children are looked up in a fixed order, save button first, and the first missing
        // one stops the chain; all four are required.
        conditionSaveButton = ViewBindings.findChildViewById(rootView, id);

        if(conditionSaveButton != null) {

            id = R.id.conditionSpinner;

            // The id is conditionSpinner but the view is read as a NumberPicker, so the layout
            // element must be a NumberPicker or the assignment fails with ClassCastException.
            final NumberPicker conditionSpinner = ViewBindings.findChildViewById(rootView, id);

            if(conditionSpinner != null) {

                id = R.id.conditionSubTitle;

                final TextView conditionSubTitle = ViewBindings.findChildViewById(rootView, id);

                if(conditionSubTitle != null) {

                    id = R.id.conditionTitle;

                    final TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);

                    if(conditionTitle != null) {

                        // The layout root doubles as fraOpcod, so rootView and fraOpcod are the
                        // same object; bind throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        final ConstraintLayout fraOpcod = (ConstraintLayout) rootView;

                        return new  FragmentOptionsConditionBinding (
                                (ConstraintLayout) rootView,conditionSaveButton,conditionSpinner,conditionSubTitle,conditionTitle,fraOpcod);
                    }
                }
            }
        }


        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found; if the save button exists but conditionSpinner is absent, the message names
        // conditionSpinner.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
