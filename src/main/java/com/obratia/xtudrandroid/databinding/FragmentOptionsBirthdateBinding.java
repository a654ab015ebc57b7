package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

/**
 * The FragmentOptionsBirthdateBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_options_birthdate'
 */
public final class FragmentOptionsBirthdateBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The materials components and classes will be implemented on a way which
     * it asks the user what its birthday is. for this case it will use a DatePicker.
     */
    @NonNull public final DatePicker birthdayDatePicker;

    /**
     * The button will let the user chose and implement each component.
     */
    @NonNull public final Button birthdaySaveButton;

    /**
     * The TextView will indicate what to do. in this case it acts as subtitle.
     */
    @NonNull public final TextView birthdaySubTitle;

    /**
     * the TextView acts as title itself.
     */
    @NonNull public final TextView birthdayTitle;

    /**
     * the background
     */
    @NonNull public final ConstraintLayout fraOpbir;

    /**
     * constructor for birthdate fragment's binding considering the arguments in this creator.
     * @param rootView
     * the rootView.
     * @param birthdayDatePicker
     * the date picker.
     * @param birthdaySaveButton
     * the saveButton.
     * @param birthdaySubTitle
     * the subtitle itself.
     * @param birthdayTitle
     * the title itself.
     * @param fraOpbir
     * the background
     */
    private FragmentOptionsBirthdateBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final DatePicker birthdayDatePicker,
    @NonNull final Button birthdaySaveButton,
    @NonNull final TextView birthdaySubTitle,
    @NonNull final TextView birthdayTitle,
    @NonNull final ConstraintLayout fraOpbir
    )
    {
        this.rootView = rootView;
        this.birthdayDatePicker = birthdayDatePicker;
        this.birthdaySaveButton = birthdaySaveButton;
        this.birthdaySubTitle = birthdaySubTitle;
        this.birthdayTitle = birthdayTitle;
        this.fraOpbir = fraOpbir;
    }

    /**
     * the method that creates the reference from a class object
     * from the 'fragment_options_birthdate'.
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
    public static FragmentOptionsBirthdateBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the inflated root gets no layout parameters from a container.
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
    public static FragmentOptionsBirthdateBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_options_birthdate, root, false);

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
    public static FragmentOptionsBirthdateBinding bind(@NonNull final View rootView) {
        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.birthdayDatePicker;

        final DatePicker birthdayDatePicker;
        // Four children are looked up in a fixed order, date picker first, and the first missing
        // one stops the chain; all four are required.
        birthdayDatePicker = ViewBindings.findChildViewById(rootView, id);

        if(birthdayDatePicker != null) {
            id = R.id.birthdaySaveButton;

            final Button birthdaySaveButton = ViewBindings.findChildViewById(rootView, id);

            if(birthdaySaveButton != null) {

                 id = R.id.birthdaySubTitle;
                 final TextView birthdaySubTitle = ViewBindings.findChildViewById(rootView, id);

                 if(birthdaySubTitle != null) {
                     id = R.id.birthdayTitle;

                     final TextView birthdayTitle = ViewBindings.findChildViewById(rootView, id);

                     if(birthdayTitle != null) {

                         // The layout root doubles as fraOpbir, so rootView and fraOpbir are the
                         // same object; bind throws ClassCastException if the root is not a
                         // ConstraintLayout.
                         final ConstraintLayout fraOpbir = (ConstraintLayout) rootView;
                         return new FragmentOptionsBirthdateBinding((ConstraintLayout) rootView,
                                                                    birthdayDatePicker,
                                                                    birthdaySaveButton,
                                                                    birthdaySubTitle,
                                                                    birthdayTitle,
                                                                    fraOpbir);
                     }
                 }
            }
        }
        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found; for example, if the date picker exists but the save button is absent, the message
        // names birthdaySaveButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
