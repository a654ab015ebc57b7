/*
 * Binds the activity_notificaciones layout: a ConstraintLayout root with three Buttons, two
 * SwitchMaterial views, an ImageView, two TextViews and a ProgressBar, all required. inflate turns
 * the layout into a view tree and always ends in bind. bind checks each required child in a fixed
 * order and either builds the object from all of them or throws naming the first missing id. The
 * exposed fields are final and set only in the private constructor, so a binding refers to one
 * view tree for its whole life.
 */
package com.obratia.xtudrandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obratia.xtudrandroid.R;

public final class ActivityNotificacionesBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts it from the view it is given, so it is the top of the
     * inflated tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root in both places.
     */
    @NonNull
    public final ConstraintLayout actiNotif;

    @NonNull
    public final Button activaNotif;

    @NonNull
    public final Button desactivaNotif;

    @NonNull
    public final SwitchMaterial mensaSwitch;

    @NonNull
    public final ImageView notiLeave;

    @NonNull
    public final TextView notifActivadas;

    @NonNull
    public final Button opcionNoNotif;

    @NonNull
    public final ProgressBar progressBarNotif;

    @NonNull
    public final SwitchMaterial promoSwitch;

    @NonNull
    public final TextView textViewNotificacion;

    /**
     * Private, so every instance has passed all nine child lookups in bind.
     */
    private ActivityNotificacionesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actiNotif,
            @NonNull Button activaNotif, @NonNull Button desactivaNotif, @NonNull SwitchMaterial mensaSwitch,
            @NonNull ImageView notiLeave, @NonNull TextView notifActivadas, @NonNull Button opcionNoNotif,
            @NonNull ProgressBar progressBarNotif, @NonNull SwitchMaterial promoSwitch,
            @NonNull TextView textViewNotificacion) {
        this.rootView = rootView;
        this.actiNotif = actiNotif;
        this.activaNotif = activaNotif;
        this.desactivaNotif = desactivaNotif;
        this.mensaSwitch = mensaSwitch;
        this.notiLeave = notiLeave;
        this.notifActivadas = notifActivadas;
        this.opcionNoNotif = opcionNoNotif;
        this.progressBarNotif = progressBarNotif;
        this.promoSwitch = promoSwitch;
        this.textViewNotificacion = textViewNotificacion;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete layout
     * class without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the root then has no layout params from
        // a container until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificacionesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater's own attach flag stays false and the view is added below instead, so the
        // root is attached at most once. A caller passing true must also pass a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_notificaciones, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificacionesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The unchecked cast throws ClassCastException for a root of another type before any
            // child is searched.
            ConstraintLayout actiNotif = (ConstraintLayout) rootView;

            // Each step first stores the id it is about to look for, so a break leaves id pointing
            // at the view that was not found.
            id = R.id.activaNotif;
            Button activaNotif = ViewBindings.findChildViewById(rootView, id);
            if (activaNotif == null) {
                break missingId;
            }

            id = R.id.desactivaNotif;
            Button desactivaNotif = ViewBindings.findChildViewById(rootView, id);
            if (desactivaNotif == null) {
                break missingId;
            }

            id = R.id.mensaSwitch;
            // The generic lookup is cast to SwitchMaterial on assignment, so a view carrying this
            // id that is not a SwitchMaterial fails with ClassCastException, not with the
            // missing-view message.
            SwitchMaterial mensaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mensaSwitch == null) {
                break missingId;
            }

            id = R.id.notiLeave;
            ImageView notiLeave = ViewBindings.findChildViewById(rootView, id);
            if (notiLeave == null) {
                break missingId;
            }

            id = R.id.notifActivadas;
            TextView notifActivadas = ViewBindings.findChildViewById(rootView, id);
            if (notifActivadas == null) {
                break missingId;
            }

            id = R.id.opcionNoNotif;
            Button opcionNoNotif = ViewBindings.findChildViewById(rootView, id);
            if (opcionNoNotif == null) {
                break missingId;
            }

            id = R.id.progressBarNotif;
            ProgressBar progressBarNotif = ViewBindings.findChildViewById(rootView, id);
            if (progressBarNotif == null) {
                break missingId;
            }

            id = R.id.promoSwitch;
            SwitchMaterial promoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (promoSwitch == null) {
                break missingId;
            }

            id = R.id.textViewNotificacion;
            TextView textViewNotificacion = ViewBindings.findChildViewById(rootView, id);
            if (textViewNotificacion == null) {
                break missingId;
            }

            // Reached only when none of the nine lookups returned null, which is what backs the
            // NonNull marks on the fields.
            return new ActivityNotificacionesBinding((ConstraintLayout) rootView, actiNotif, activaNotif,
                    desactivaNotif, mensaSwitch, notiLeave, notifActivadas, opcionNoNotif, progressBarNotif,
                    promoSwitch, textViewNotificacion);
        }
        // Turns the numeric id into its package:id/entry name; with notiLeave missing, for
        // example, the message ends in id/notiLeave.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
