/*
 * Binds the activity_options layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. It holds switches, buttons, images, text views, two RecyclerViews and a
 * MaterialToolbar, all required. Control always runs the same way: inflate builds the tree from
 * the layout, then bind looks up every required child in a fixed order. bind stops at the first
 * one that cannot be found and throws with its resource name; when all are found it passes them to
 * the private constructor. Callers therefore get either a fully filled binding or an exception,
 * and every public field is final and set once.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obratia.xtudrandroid.R;

public final class ActivityOptionsBinding implements ViewBinding {
    /**
     * The top view of the inflated tree, typed as CoordinatorLayout because bind casts the view it
     * is given to that class.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The same object as rootView, passed by bind under the layout's id for the root.
     */
    @NonNull
    public final CoordinatorLayout actiOpti;

    @NonNull
    public final ImageView blockLeaveOpt;

    @NonNull
    public final Button btnDesconectar;

    @NonNull
    public final SwitchMaterial convSwitch;

    @NonNull
    public final SwitchMaterial exploSwitch;

    /**
     * The five numbered images are separate views, each looked up and checked on its own; one
     * missing image makes bind throw.
     */
    @NonNull
    public final ImageView myImage;

    @NonNull
    public final ImageView myImage2;

    @NonNull
    public final ImageView myImage3;

    @NonNull
    public final ImageView myImage4;

    @NonNull
    public final ImageView myImage5;

    @NonNull
    public final SwitchMaterial ocultaSwitch;

    @NonNull
    public final SwitchMaterial privacySwitch;

    /**
     * Both RecyclerViews are returned as bare views; adapters and layout managers are set outside
     * this class.
     */
    @NonNull
    public final RecyclerView recyclerOptions;

    @NonNull
    public final RecyclerView recyclerOptionsPerfil;

    @NonNull
    public final SwitchMaterial screenSwitch;

    @NonNull
    public final SwitchMaterial sonidoSwitch;

    @NonNull
    public final TextView textPendiente;

    @NonNull
    public final TextView textPendiente2;

    @NonNull
    public final TextView textPendiente3;

    @NonNull
    public final TextView textPendiente4;

    @NonNull
    public final TextView textPendiente5;

    @NonNull
    public final TextView titlemod0;

    @NonNull
    public final TextView titlemod1;

    /**
     * The toolbar is found by id like any other child, so it must sit below the root in this
     * layout.
     */
    @NonNull
    public final MaterialToolbar toolbarOpt;

    @NonNull
    public final SwitchMaterial veriSwitch;

    @NonNull
    public final SwitchMaterial vibracionSwitch;

    /**
     * Takes the views in the order bind finds them and stores each in the field of the same name.
     * The constructor is private, so every instance has passed all checks in bind.
     */
    private ActivityOptionsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout actiOpti,
            @NonNull ImageView blockLeaveOpt, @NonNull Button btnDesconectar, @NonNull SwitchMaterial convSwitch,
            @NonNull SwitchMaterial exploSwitch, @NonNull ImageView myImage, @NonNull ImageView myImage2,
            @NonNull ImageView myImage3, @NonNull ImageView myImage4, @NonNull ImageView myImage5,
            @NonNull SwitchMaterial ocultaSwitch, @NonNull SwitchMaterial privacySwitch,
            @NonNull RecyclerView recyclerOptions, @NonNull RecyclerView recyclerOptionsPerfil,
            @NonNull SwitchMaterial screenSwitch, @NonNull SwitchMaterial sonidoSwitch,
            @NonNull TextView textPendiente, @NonNull TextView textPendiente2, @NonNull TextView textPendiente3,
            @NonNull TextView textPendiente4, @NonNull TextView textPendiente5, @NonNull TextView titlemod0,
            @NonNull TextView titlemod1, @NonNull MaterialToolbar toolbarOpt, @NonNull SwitchMaterial veriSwitch,
            @NonNull SwitchMaterial vibracionSwitch) {
        this.rootView = rootView;
        this.actiOpti = actiOpti;
        this.blockLeaveOpt = blockLeaveOpt;
        this.btnDesconectar = btnDesconectar;
        this.convSwitch = convSwitch;
        this.exploSwitch = exploSwitch;
        this.myImage = myImage;
        this.myImage2 = myImage2;
        this.myImage3 = myImage3;
        this.myImage4 = myImage4;
        this.myImage5 = myImage5;
        this.ocultaSwitch = ocultaSwitch;
        this.privacySwitch = privacySwitch;
        this.recyclerOptions = recyclerOptions;
        this.recyclerOptionsPerfil = recyclerOptionsPerfil;
        this.screenSwitch = screenSwitch;
        this.sonidoSwitch = sonidoSwitch;
        this.textPendiente = textPendiente;
        this.textPendiente2 = textPendiente2;
        this.textPendiente3 = textPendiente3;
        this.textPendiente4 = textPendiente4;
        this.textPendiente5 = textPendiente5;
        this.titlemod0 = titlemod0;
        this.titlemod1 = titlemod1;
        this.toolbarOpt = toolbarOpt;
        this.veriSwitch = veriSwitch;
        this.vibracionSwitch = vibracionSwitch;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout type
     * directly.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root has no layout params from a container
     * until the caller adds it, for example with setContentView.
     */
    @NonNull
    public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false, because a true flag leads to
     * addView on the parent.
     */
    @NonNull
    public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told never to attach; attachment happens in the next step so that the
        // root is added once and the binding is still built from the inflated root.
        View root = inflater.inflate(R.layout.activity_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOptionsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the failure path after it can read whichever
        // id was tried last.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so the code after it
        // runs only on a missing view.
        missingId: {
            // Unchecked cast: a root that is not a CoordinatorLayout throws ClassCastException
            // before any child lookup. That covers a layout whose root element is a
            // ConstraintLayout.
            CoordinatorLayout actiOpti = (CoordinatorLayout) rootView;

            // findChildViewById searches below the root and returns null when no descendant has
            // the id. The lookups then run in the fixed order written here.
            id = R.id.blockLeaveOpt;
            ImageView blockLeaveOpt = ViewBindings.findChildViewById(rootView, id);
            if (blockLeaveOpt == null) {
                break missingId;
            }

            id = R.id.btnDesconectar;
            Button btnDesconectar = ViewBindings.findChildViewById(rootView, id);
            if (btnDesconectar == null) {
                break missingId;
            }

            // Assigning the lookup result to SwitchMaterial casts it, so a view with this id but a
            // plain Switch or other class throws ClassCastException rather than the missing-view
            // error.
            id = R.id.convSwitch;
            SwitchMaterial convSwitch = ViewBindings.findChildViewById(rootView, id);
            if (convSwitch == null) {
                break missingId;
            }

            id = R.id.exploSwitch;
            SwitchMaterial exploSwitch = ViewBindings.findChildViewById(rootView, id);
            if (exploSwitch == null) {
                break missingId;
            }

            id = R.id.myImage;
            ImageView myImage = ViewBindings.findChildViewById(rootView, id);
            if (myImage == null) {
                break missingId;
            }

            id = R.id.myImage2;
            ImageView myImage2 = ViewBindings.findChildViewById(rootView, id);
            if (myImage2 == null) {
                break missingId;
            }

            id = R.id.myImage3;
            ImageView myImage3 = ViewBindings.findChildViewById(rootView, id);
            if (myImage3 == null) {
                break missingId;
            }

            id = R.id.myImage4;
            ImageView myImage4 = ViewBindings.findChildViewById(rootView, id);
            if (myImage4 == null) {
                break missingId;
            }

            id = R.id.myImage5;
            ImageView myImage5 = ViewBindings.findChildViewById(rootView, id);
            if (myImage5 == null) {
                break missingId;
            }

            id = R.id.ocultaSwitch;
            SwitchMaterial ocultaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ocultaSwitch == null) {
                break missingId;
            }

            id = R.id.privacySwitch;
            SwitchMaterial privacySwitch = ViewBindings.findChildViewById(rootView, id);
            if (privacySwitch == null) {
                break missingId;
            }

            // The order of the lookups decides which id is reported when several are absent. If
            // recyclerOptions and toolbarOpt are both missing, the break happens here and only
            // recyclerOptions is named.
            id = R.id.recyclerOptions;
            RecyclerView recyclerOptions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOptions == null) {
                break missingId;
            }

            id = R.id.recyclerOptionsPerfil;
            RecyclerView recyclerOptionsPerfil = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOptionsPerfil == null) {
                break missingId;
            }

            id = R.id.screenSwitch;
            SwitchMaterial screenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (screenSwitch == null) {
                break missingId;
            }

            id = R.id.sonidoSwitch;
            SwitchMaterial sonidoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sonidoSwitch == null) {
                break missingId;
            }

            id = R.id.textPendiente;
            TextView textPendiente = ViewBindings.findChildViewById(rootView, id);
            if (textPendiente == null) {
                break missingId;
            }

            id = R.id.textPendiente2;
            TextView textPendiente2 = ViewBindings.findChildViewById(rootView, id);
            if (textPendiente2 == null) {
                break missingId;
            }

            id = R.id.textPendiente3;
            TextView textPendiente3 = ViewBindings.findChildViewById(rootView, id);
            if (textPendiente3 == null) {
                break missingId;
            }

            id = R.id.textPendiente4;
            TextView textPendiente4 = ViewBindings.findChildViewById(rootView, id);
            if (textPendiente4 == null) {
                break missingId;
            }

            id = R.id.textPendiente5;
            TextView textPendiente5 = ViewBindings.findChildViewById(rootView, id);
            if (textPendiente5 == null) {
                break missingId;
            }

            id = R.id.titlemod0;
            TextView titlemod0 = ViewBindings.findChildViewById(rootView, id);
            if (titlemod0 == null) {
                break missingId;
            }

            id = R.id.titlemod1;
            TextView titlemod1 = ViewBindings.findChildViewById(rootView, id);
            if (titlemod1 == null) {
                break missingId;
            }

            // Any toolbar class other than MaterialToolbar under this id fails at the assignment
            // cast.
            id = R.id.toolbarOpt;
            MaterialToolbar toolbarOpt = ViewBindings.findChildViewById(rootView, id);
            if (toolbarOpt == null) {
                break missingId;
            }

            id = R.id.veriSwitch;
            SwitchMaterial veriSwitch = ViewBindings.findChildViewById(rootView, id);
            if (veriSwitch == null) {
                break missingId;
            }

            id = R.id.vibracionSwitch;
            SwitchMaterial vibracionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibracionSwitch == null) {
                break missingId;
            }

            // Reached only after all twenty-five child lookups returned views. The root is cast
            // again here, so rootView and actiOpti hold the same object.
            return new ActivityOptionsBinding((CoordinatorLayout) rootView, actiOpti, blockLeaveOpt, btnDesconectar,
                    convSwitch, exploSwitch, myImage, myImage2, myImage3, myImage4, myImage5, ocultaSwitch,
                    privacySwitch, recyclerOptions, recyclerOptionsPerfil, screenSwitch, sonidoSwitch, textPendiente,
                    textPendiente2, textPendiente3, textPendiente4, textPendiente5, titlemod0, titlemod1, toolbarOpt,
                    veriSwitch, vibracionSwitch);
        }
        // id holds the first failed lookup, and getResourceName gives it in package:id/entry form.
        // With vibracionSwitch as the only missing view, for example, the message ends in
        // id/vibracionSwitch.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a binding with a null field, so no
        // public field is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
