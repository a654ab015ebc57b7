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
 * The FragmentOptionsBodyBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_options_body'
 */
public final class FragmentOptionsBodyBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The button will let the user chose and implement each component.
     */
    @NonNull public final Button bodySaveButton;

    /**
     * The TextView will indicate what to do. in this case it acts as subtitle.
     */
    @NonNull public final TextView bodySubTitle;

    /**
     * the TextView acts as title itself.
     */
    @NonNull public final TextView bodyTitle;

    /**
     * The NumberPicker lets the user choose their body type.
     */
    @NonNull public final NumberPicker conditionbodyPicker;

    /**
     * the background
     */
    @NonNull public final ConstraintLayout fraOpbody;

    /**
     * constructor for body fragment's binding considering the arguments in this creator.
     * @param rootView
     * the rootView.
     * @param bodySaveButton
     * the SaveButton component.
     * @param bodySubTitle
     * the subtitle
     * @param bodyTitle
     * the title
     * @param conditionbodyPicker
     * the numberPicker component.
     * @param fraOpbody
     * the background
     */
    private FragmentOptionsBodyBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final Button bodySaveButton,
    @NonNull final TextView bodySubTitle,
    @NonNull final TextView bodyTitle,
    @NonNull final NumberPicker conditionbodyPicker,
    @NonNull final ConstraintLayout fraOpbody
    )
    {
        this.rootView = rootView;
        this.bodySaveButton = bodySaveButton;
        this.bodySubTitle = bodySubTitle;
        this.bodyTitle = bodyTitle;
        this.conditionbodyPicker = conditionbodyPicker;
        this.fraOpbody = fraOpbody;
    }

    /**
     * the method that creates the reference from a class object
     * from the 'fragment_options_body'.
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
    public static FragmentOptionsBodyBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static FragmentOptionsBodyBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_options_body, root, false);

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
    public static FragmentOptionsBodyBinding bind(@NonNull final View rootView) {

        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.bodySaveButton;

        final Button bodySaveButton;
        // Four children are looked up in a fixed order, save button first and picker last, and the
        // first missing one stops the chain; all four are required.
        bodySaveButton = ViewBindings.findChildViewById(rootView, id);

        if (bodySaveButton != null) {
            id = R.id.bodySubTitle;

            final TextView bodySubTitle = ViewBindings.findChildViewById(rootView, id);

            if (bodySubTitle != null) {
                id = R.id.bodyTitle;

                final TextView  bodyTitle = ViewBindings.findChildViewById(rootView, id);

                if (bodyTitle != null) {
                    id = R.id.conditionbodyPicker;

                    final NumberPicker conditionbodyPicker = ViewBindings.findChildViewById(rootView, id);

                    if (conditionbodyPicker != null) {

                        // The layout root doubles as fraOpbody, so rootView and fraOpbody are the
                        // same object; bind throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        final ConstraintLayout fraOpbody = (ConstraintLayout) rootView;

                        return new  FragmentOptionsBodyBinding(
                                (ConstraintLayout) rootView,bodySaveButton,bodySubTitle,bodyTitle,conditionbodyPicker,fraOpbody);
                    }
                }
            }
        }
        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found; if only the picker is absent, the message names conditionbodyPicker.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
