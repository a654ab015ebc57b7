package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obratia.xtudrandroid.R;

/**
 * The FragmentNoconnectionBinding class provides synthetic accessors for each XML layout.
 * This eliminates the use of findViewById() calls and improve speed.
 * This specific class makes reference to the resources in the layout 'fragment_noconnection'
 */
public final class FragmentNoconnectionBinding implements ViewBinding {

    /**
     * The constraintlayout component serves as container for the layout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The constraintlayout component serves is the fragment's background.
     */
    @NonNull public final ConstraintLayout fraNoconn;

    /**
     * The textView is for show up the title in the layout.
     */
    @NonNull public final TextView noconTitle;

    /**
     * The imageView is for show up the image in the layout.
     */
    @NonNull public final ImageView noconimg;

    /**
     * constructor for noConnection fragment's binding considering the arguments in this creator.
     * @param rootView
     * the rootView.
     * @param fraNoconn
     * the background.
     * @param noconTitle
     * the title.
     * @param noconimg
     * the image.
     */
    private FragmentNoconnectionBinding(
    @NonNull final ConstraintLayout rootView,
    @NonNull final ConstraintLayout fraNoconn,
    @NonNull final TextView noconTitle,
    @NonNull final ImageView noconimg
    )
    {
        this.rootView = rootView;
        this.fraNoconn = fraNoconn;
        this.noconTitle = noconTitle;
        this.noconimg = noconimg;
    }

    /**
     * the method that creates the reference from a class object
     * from the 'fragment_noconnection'.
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
    public static FragmentNoconnectionBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static FragmentNoconnectionBinding inflate(
    @NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup root,
    final boolean attachToRoot
    )
    {
        // The view is always inflated detached and added by hand below, so the root only supplies
        // layout parameters; passing true here would return the parent and break the cast in bind.
        final View view = inflater.inflate(R.layout.fragment_noconnection, root, false);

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
    public static FragmentNoconnectionBinding bind(@NonNull final View rootView) {
       // Unlike the other bindings, the root is cast before any lookup, so a root that is not a
       // ConstraintLayout throws ClassCastException before a missing child is ever reported.
       final ConstraintLayout fraNoconn = (ConstraintLayout)rootView;

       int id = R.id.noconTitle;

       final TextView noconTitle;
       // Lookups run in a fixed order, title before image, and the first missing child stops the
       // chain; both are required.
       noconTitle = ViewBindings.findChildViewById(rootView, id);

       if(noconTitle != null)
       {
           id = R.id.noconimg;
           final ImageView noconimg = ViewBindings.findChildViewById(rootView, id);

           if(noconimg!= null) {

               // rootView and fraNoconn are passed as the same object, the layout root.
               return new FragmentNoconnectionBinding((ConstraintLayout)rootView,fraNoconn,noconTitle,noconimg);}
           }

        // Each lookup overwrites id before its check, so on failure id names the first child not
        // found, and that name goes into the exception message.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
