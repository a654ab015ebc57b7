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

/**
 * The FragmentFilterNameBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_filter_name'
 */
public final class FragmentFilterNameBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The appCompatEditText component asks the user for the name to filter by.
     */
    @NonNull public final AppCompatEditText filternameEditText;

    /**
     * The TextView acts as instruction of the editText.
     */
    @NonNull public final TextView filternameTitMin;

    /**
     * The textView component acts as title.
     */
    @NonNull public final TextView filternameTitle;

    /**
     * The fragment background.
     */
    @NonNull public final ConstraintLayout fragFname;

    /**
     * Constructor with parameters.
     * @param rootView
     * the container.
     * @param filternameEditText
     * the edittext.
     * @param filternameTitMin
     * the instruction
     * @param filternameTitle
     * the title
     * @param fragFname
     * the background
     */
    private FragmentFilterNameBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final AppCompatEditText filternameEditText,
    @NonNull final TextView filternameTitMin,
    @NonNull final TextView filternameTitle,
    @NonNull final ConstraintLayout fragFname
    )
    {
        this.rootView = rootView;
        this.filternameEditText = filternameEditText;
        this.filternameTitMin = filternameTitMin;
        this.filternameTitle = filternameTitle;
        this.fragFname = fragFname;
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
    public static FragmentFilterNameBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the inflated root gets no layout parameters from a container.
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
    public static FragmentFilterNameBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent instead of the layout root
        // and the cast in bind would fail.
        final View view = inflater.inflate(R.layout.fragment_filter_name, root, false);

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
     * @return FragmentFilterNameBinding
     */
    @NonNull
    public static FragmentFilterNameBinding bind(@NonNull final View rootView) {
        // id is kept in a mutable local so the failure path can report which lookup failed.
        int id = R.id.filternameEditText;

        final AppCompatEditText filternameEditText;

        // Children are looked up in a fixed order and the first missing one stops the chain; all
        // three must exist or no binding is returned.
        filternameEditText = ViewBindings.findChildViewById(rootView, id);

        if(filternameEditText != null) {

            id = R.id.filternameTitMin;
            final TextView filternameTitMin = ViewBindings.findChildViewById(rootView, id);

            if(filternameTitMin != null) {
                id = R.id.filternameTitle;

                final TextView filternameTitle = ViewBindings.findChildViewById(rootView, id);

                if(filternameTitle != null) {

                    // The layout root itself doubles as fragFname, so rootView and fragFname
                    // always hold the same object; bind throws ClassCastException if the root is
                    // not a ConstraintLayout.
                    final ConstraintLayout fragFname = (ConstraintLayout)rootView;

                    return new FragmentFilterNameBinding(
                            (ConstraintLayout)rootView,
                            filternameEditText,
                            filternameTitMin,
                            filternameTitle,
                            fragFname);
                }
            }
        }
        // Each lookup overwrites id before its check, so on failure id names the first child that
        // was not found, and that name goes into the exception message.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
