/*
 * Supplies the rows of a profile list, where each Profile item picks one of two row layouts: a
 * single styled title line or a container of practice tags. onCreateViewHolder inflates the layout
 * for the type that getItemViewType reports, and onBindViewHolder then either styles the title by
 * its list position or rebuilds the tag chips from the practices list. The profiles list, header
 * height and practices list are read at bind time, so a caller that changes them must rebind the
 * rows to see the change. Every created holder receives the same action listener, and each chip
 * gets its own click listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.androidtagview.TagContainerLayout;
import com.obratia.xtudrandroid.model.Practicas;
import com.obratia.xtudrandroid.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Row count and row types come straight from the profiles list, and all styling choices are made
 * in onBindViewHolder.
 */
public final class ProfileAdapter extends ActionTarget {
    /**
     * Each element is cast to Profile, so any other element type fails with ClassCastException at
     * type lookup or bind. The constructor keeps the reference it is given.
     */
    public final ArrayList profiles;
    /**
     * Typeface for ordinary title rows, and the one every title is reset to before the position
     * rules apply.
     */
    public final Typeface defaultTypeface;
    /**
     * Used only for the title at position 1, shown at 22sp.
     */
    public final Typeface largeTypeface;
    /**
     * Handed to every view holder that onCreateViewHolder creates.
     */
    public final ProfileActionListener actionListener;
    /**
     * Pixel height given to the title at position 0. As an int field it is 0 until assigned, and
     * it is read on each bind, so it must be set before that row binds.
     */
    public int headerHeight;
    /**
     * Used only for the title at position 0.
     */
    public final Typeface headerTypeface;
    /**
     * Chips shown in every tag row. It starts as the shared empty list, so tag rows show no chips
     * until this public, non-final field is replaced.
     */
    public List practices = EmptyAnnotations.EMPTY;

    /**
     * Stores the arguments without checks; practices and headerHeight keep their defaults until
     * assigned.
     */
    public ProfileAdapter(ArrayList profiles, ProfileActionListener actionListener, Typeface headerTypeface, Typeface largeTypeface, Typeface defaultTypeface) {
        this.profiles = profiles;
        this.actionListener = actionListener;
        this.headerTypeface = headerTypeface;
        this.largeTypeface = largeTypeface;
        this.defaultTypeface = defaultTypeface;
    }

    @Override
    public final int getItemCount() {
        // Follows the list size at the time of the call, so the list must not shrink between
        // counting and binding.
        return this.profiles.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The Profile decides its own type. onCreateViewHolder handles only 0 (title) and 1
        // (tags), so any other value reaches its invalid-type branch.
        return ((Profile) this.profiles.get(position)).getViewType();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Fetched for both holder kinds, but only the title branch uses it; tag rows draw the
        // adapter-wide practices list instead.
        Profile profile = (Profile) this.profiles.get(position);
        String string;
        if (holder instanceof ProfileTitleViewHolder) {
            ProfileTitleViewHolder viewHolder = (ProfileTitleViewHolder) holder;
            // Taken once so that the position 0 case below uses the value current at this bind.
            int height = this.headerHeight;
            ProfileTitleBinding binding = viewHolder.binding;
            binding.title.setText(profile.getTitle());
            TextView titleTextProfile = binding.title;
            // Every style property is reset to the default first because holders are recycled: a
            // view last bound at position 0 or 1 would otherwise keep the header typeface, the
            // 22sp size or the fixed height.
            titleTextProfile.setTypeface(defaultTypeface);
            titleTextProfile.setTextSize(15F);
            titleTextProfile.setTextColor(titleTextProfile.getContext().getColor(R.color.colorText));
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which undoes the fixed height set for
            // position 0.
            titleTextProfile.getLayoutParams().height = -2;
            // Mode 0 turns justification off, undoing the mode set for position 4. The call is
            // made only on SDK 29 or higher, the same guard used in that case.
            if (Build.VERSION.SDK_INT >= 29) {
                titleTextProfile.setJustificationMode(0);
            }

            // Title styling depends on the row's position in the list
            switch (position) {
                // Position 0 is the header: header typeface at 15sp, with the height taken from
                // headerHeight instead of wrap content. For example, headerHeight 120 gives a
                // title 120 pixels tall.
                case 0:
                    titleTextProfile.setTypeface(headerTypeface);
                    titleTextProfile.setTextSize(15F);
                    titleTextProfile.getLayoutParams().height = height;
                    break;
                // Large typeface at 22sp, with the wrap-content height kept from the reset.
                case 1:
                    titleTextProfile.setTypeface(largeTypeface);
                    titleTextProfile.setTextSize(22F);
                    break;
                // Default typeface at 17sp. On SDK 29 or higher, mode 1 justifies the text between
                // words.
                case 4:
                    titleTextProfile.setTypeface(defaultTypeface);
                    titleTextProfile.setTextSize(17F);
                    if (Build.VERSION.SDK_INT >= 29) {
                        titleTextProfile.setJustificationMode(1);
                    }
                    break;
                // Positions 2, 3 and 5 onward get the same default typeface and 15sp size already
                // set above.
                default:
                    titleTextProfile.setTypeface(defaultTypeface);
                    titleTextProfile.setTextSize(15F);
                    break;
            }

            // Only position 2 can get the enabled status color. When oy1.c returns true for the
            // title and the localized online text, the color is set and the method returns early,
            // so the reset below cannot override it.
            if (position == 2) {
                String title = profile.getTitle();
                string = titleTextProfile.getContext().getString(R.string.text_online);
                if (oy1.c(title, string)) {
                    titleTextProfile.setTextColor(titleTextProfile.getContext().getColor(R.color.colorStatusEnabled));
                    return;
                }
            }

            // All other title cases end here, including position 2 with a different title. This
            // also clears a status color left on a recycled view.
            titleTextProfile.setTextColor(titleTextProfile.getContext().getColor(R.color.colorText));
            return;
        }
        // Tag rows ignore the profile at their position and draw the whole practices list, so
        // every tag row shows the same chips.
        if (holder instanceof ProfileTagsViewHolder) {
            ProfileTagsViewHolder tagsViewHolder = (ProfileTagsViewHolder) holder;
            // Read once per bind, so a later assignment to the field needs a new bind before it
            // appears.
            List practices = this.practices;
            AutofillNotifier binding2 = tagsViewHolder.binding;
            TagContainerLayout tagContainer = (TagContainerLayout) binding2.content;
            // The root view supplies the Context for the string and color lookups below.
            View contextView = (ConstraintLayout) binding2.root;
            tagContainer.K.clear();
            // Child views are removed and a redraw is posted before any chip is added, so a
            // recycled row does not show chips from its previous bind.
            tagContainer.removeAllViews();
            tagContainer.postInvalidate();
            // Gravity 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) plus CENTER_VERTICAL
            // (16).
            tagContainer.setGravity(17);
            // Color 0 is fully transparent.
            tagContainer.setBackgroundColor(0);

            // With an empty list the container stays cleared and the row shows no chips.
            if(!practices.isEmpty()) {
                int i = 0;
                Iterator iterator = practices.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    // Counts from 0 in list order. It is used to look up this practice's chip
                    // after it is added, so it must match where the chip lands.
                    int index = i++;
                    // Fails with ClassCastException if the list holds anything other than
                    // Practicas.
                    Practicas practice = (Practicas) iterator.next();
                    Context ctx = contextView.getContext();

                    // Replace the stored practice name with its localized label
                    String status = practice.getPractica_nombre();
                    // Matching is exact and case-sensitive, accents included. For example, "Botas"
                    // becomes the pr10 string, while "botas" keeps its raw text. A null name
                    // throws NullPointerException here, because a String switch calls hashCode on
                    // its value.
                    switch (practice.getPractica_nombre()) {
                        // Each case reads one pr string resource through the row's context, so the
                        // label follows the device locale at bind time.
                        case "Altos":
                            string = ctx.getString(R.string.pr01);
                            status = string;
                            break;
                        case "Arneses":
                            string = ctx.getString(R.string.pr02);
                            status = string;
                            break;
                        case "Asexuales":
                            string = ctx.getString(R.string.pr03);
                            status = string;
                            break;
                        case "Axilas":
                            string = ctx.getString(R.string.pr04);
                            status = string;
                            break;
                        case "Bajos":
                            string = ctx.getString(R.string.pr05);
                            status = string;
                            break;
                        case "Barbas":
                            string = ctx.getString(R.string.pr06);
                            status = string;
                            break;
                        case "Bigotes":
                            string = ctx.getString(R.string.pr07);
                            status = string;
                            break;
                        case "Bisexual":
                            string = ctx.getString(R.string.pr08);
                            status = string;
                            break;
                        case "Bondage":
                            string = ctx.getString(R.string.pr09);
                            status = string;
                            break;
                        case "Botas":
                            string = ctx.getString(R.string.pr10);
                            status = string;
                            break;
                        case "Calcetines":
                            string = ctx.getString(R.string.pr11);
                            status = string;
                            break;
                        case "Calvos":
                            string = ctx.getString(R.string.pr12);
                            status = string;
                            break;
                        case "Castidad":
                            string = ctx.getString(R.string.pr13);
                            status = string;
                            break;
                        case "Cera":
                            string = ctx.getString(R.string.pr14);
                            status = string;
                            break;
                        case "Cosquillas":
                            string = ctx.getString(R.string.pr15);
                            status = string;
                            break;
                        case "Cuarto oscuro":
                            string = ctx.getString(R.string.pr16);
                            status = string;
                            break;
                        case "Cuero":
                            string = ctx.getString(R.string.pr18);
                            status = string;
                            break;
                        case "Cuerdas":
                            string = ctx.getString(R.string.pr17);
                            status = string;
                            break;
                        case "Delgados":
                            string = ctx.getString(R.string.pr19);
                            status = string;
                            break;
                        case "Depilados":
                            string = ctx.getString(R.string.pr20);
                            status = string;
                            break;
                        case "Deportistas":
                            string = ctx.getString(R.string.pr21);
                            status = string;
                            break;
                        case "Dilataciones":
                            string = ctx.getString(R.string.pr22);
                            status = string;
                            break;
                        case "Femeninos":
                            string = ctx.getString(R.string.pr23);
                            status = string;
                            break;
                        case "Feminización":
                            string = ctx.getString(R.string.pr24);
                            status = string;
                            break;
                        case "Fiesta":
                            string = ctx.getString(R.string.pr25);
                            status = string;
                            break;
                        case "Futbolistas":
                            string = ctx.getString(R.string.pr26);
                            status = string;
                            break;
                        case "Goma":
                            string = ctx.getString(R.string.pr27);
                            status = string;
                            break;
                        case "Gorras":
                            string = ctx.getString(R.string.pr28);
                            status = string;
                            break;
                        case "Gruesos":
                            string = ctx.getString(R.string.pr29);
                            status = string;
                            break;
                        case "Humillación":
                            string = ctx.getString(R.string.pr30);
                            status = string;
                            break;
                        case "Inmobilización":
                            string = ctx.getString(R.string.pr31);
                            status = string;
                            break;
                        case "Insultos":
                            string = ctx.getString(R.string.pr32);
                            status = string;
                            break;
                        case "Jóvenes":
                            string = ctx.getString(R.string.pr33);
                            status = string;
                            break;
                        case "Lapos":
                            string = ctx.getString(R.string.pr34);
                            status = string;
                            break;
                        case "Leer relatos":
                            string = ctx.getString(R.string.pr35);
                            status = string;
                            break;
                        case "Lluvia":
                            string = ctx.getString(R.string.pr36);
                            status = string;
                            break;
                        case "Maduro y joven":
                            string = ctx.getString(R.string.pr37);
                            status = string;
                            break;
                        case "Maduros":
                            string = ctx.getString(R.string.pr38);
                            status = string;
                            break;
                        case "Maestro y alumno":
                            string = ctx.getString(R.string.pr39);
                            status = string;
                            break;
                        case "Malotes":
                            string = ctx.getString(R.string.pr40);
                            status = string;
                            break;
                        case "Masajes":
                            string = ctx.getString(R.string.pr41);
                            status = string;
                            break;
                        case "Máscaras":
                            string = ctx.getString(R.string.pr42);
                            status = string;
                            break;
                        case "Masculinos":
                            string = ctx.getString(R.string.pr43);
                            status = string;
                            break;
                        case "Militares":
                            string = ctx.getString(R.string.pr44);
                            status = string;
                            break;
                        case "Monogamia":
                            string = ctx.getString(R.string.pr45);
                            status = string;
                            break;
                        case "Moteros":
                            string = ctx.getString(R.string.pr46);
                            status = string;
                            break;
                        case "Musculosos":
                            string = ctx.getString(R.string.pr47);
                            status = string;
                            break;
                        case "Obesos":
                            string = ctx.getString(R.string.pr48);
                            status = string;
                            break;
                        case "Olor corporal":
                            string = ctx.getString(R.string.pr49);
                            status = string;
                            break;
                        case "Osos":
                            string = ctx.getString(R.string.pr50);
                            status = string;
                            break;
                        case "Pareja abierta":
                            string = ctx.getString(R.string.pr51);
                            status = string;
                            break;
                        case "Peludos":
                            string = ctx.getString(R.string.pr52);
                            status = string;
                            break;
                        case "Piercings":
                            string = ctx.getString(R.string.pr53);
                            status = string;
                            break;
                        case "Pies":
                            string = ctx.getString(R.string.pr54);
                            status = string;
                            break;
                        case "Pinzas":
                            string = ctx.getString(R.string.pr55);
                            status = string;
                            break;
                        case "Policias":
                            string = ctx.getString(R.string.pr56);
                            status = string;
                            break;
                        case "Relación de pareja":
                            string = ctx.getString(R.string.pr57);
                            status = string;
                            break;
                        case "Ropa deportiva":
                            string = ctx.getString(R.string.pr58);
                            status = string;
                            break;
                        case "Ropa fetish":
                            string = ctx.getString(R.string.pr59);
                            status = string;
                            break;
                        case "Ropa interior":
                            string = ctx.getString(R.string.pr60);
                            status = string;
                            break;
                        case "Ropa usada":
                            string = ctx.getString(R.string.pr61);
                            status = string;
                            break;
                        case "Sandalias":
                            string = ctx.getString(R.string.pr62);
                            status = string;
                            break;
                        case "Servicio doméstico":
                            string = ctx.getString(R.string.pr63);
                            status = string;
                            break;
                        case "Sexo con protección":
                            string = ctx.getString(R.string.pr64);
                            status = string;
                            break;
                        case "Sudor":
                            string = ctx.getString(R.string.pr65);
                            status = string;
                            break;
                        case "Suspensión":
                            string = ctx.getString(R.string.pr66);
                            status = string;
                            break;
                        case "Suspensorios":
                            string = ctx.getString(R.string.pr67);
                            status = string;
                            break;
                        case "Tatuajes":
                            string = ctx.getString(R.string.pr68);
                            status = string;
                            break;
                        case "Trajeados":
                            string = ctx.getString(R.string.pr69);
                            status = string;
                            break;
                        case "Uniformes":
                            string = ctx.getString(R.string.pr70);
                            status = string;
                            break;
                        case "Vainilla":
                            string = ctx.getString(R.string.pr71);
                            status = string;
                            break;
                        case "Vello":
                            string = ctx.getString(R.string.pr72);
                            status = string;
                            break;
                        case "Ver vídeos":
                            string = ctx.getString(R.string.pr73);
                            status = string;
                            break;
                        case "Vestuarios":
                            string = ctx.getString(R.string.pr74);
                            status = string;
                            break;
                        case "Zapas":
                            string = ctx.getString(R.string.pr75);
                            status = string;
                            break;
                        case "Zapatos":
                            string = ctx.getString(R.string.pr76);
                            status = string;
                            break;
                    }


                    // The label handed over is the localized status, not the raw practice name.
                    tagContainer.b(tagContainer.K.size(), status);
                    tagContainer.postInvalidate();
                    // The chip is looked up by the running index. When this returns null, the chip
                    // keeps its default look and gets no click listener.
                    TagView tag = tagContainer.a(index);
                    if (tag != null) {
                        // Each found chip gets a colorChatMe background, no border, a corner
                        // radius of 10 and the normal text color.
                        tag.setTagBackgroundColor(contextView.getContext().getColor(R.color.colorChatMe));
                        tag.setBorderWidth(0F);
                        tag.setBorderRadius(10F);
                        tag.setTagTextColor(contextView.getContext().getColor(R.color.colorText));
                        // A new listener is made for each chip. It captures that chip's label, the
                        // holder and its Practicas item, with the byte 1 passed as given.
                        tag.setOnClickListener(new ClickActionListener((byte) 1, status, tagsViewHolder, practice));
                    }
                }
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder types receive this same listener.
        ProfileActionListener actionListener = this.actionListener;
        BaseViewHolder res;
        View view;

        // viewType comes from getItemViewType, which means from Profile.getViewType.
        switch (viewType) {
            case 0:
                // Inflated without attaching to parent; parent only supplies the layout parameters
                // for the root.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.perfiles, parent, false);
                int id = R.id.perfilesTitle;
                // The title TextView must exist inside perfiles. The binding and holder are built
                // only when it is found.
                final TextView titleTextProfile = (TextView) ViewFinder.findChildViewById(view, id);
                if (titleTextProfile != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    ProfileTitleBinding profileTitleBinding = new ProfileTitleBinding(root, titleTextProfile);
                    res = new ProfileTitleViewHolder(profileTitleBinding, actionListener);
                } else {
                    // The message names the missing resource. If ViewErrors.raise returns, this
                    // type yields a null holder.
                    ViewErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.perfilesTitle)));
                    res = null;
                }
                break;
            case 1:
                // The tag row layout is inflated the same way as the title row.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.perfilestags, parent, false);
                id = R.id.perfilesTagView;
                // Same presence check, here for the tag container in perfilestags.
                final TagContainerLayout tagContainer = (TagContainerLayout) ViewFinder.findChildViewById(view, id);

                if (tagContainer != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // onBindViewHolder later reads content as TagContainerLayout and root as
                    // ConstraintLayout from this object. The byte 14 and false are passed as
                    // given.
                    AutofillNotifier note = new AutofillNotifier(root, tagContainer, (byte) 14, false);
                    res = new ProfileTagsViewHolder(note, actionListener);
                } else {
                    ViewErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.perfilesTagView)));
                    res = null;
                }
                break;
            default:
                // Reached for any type other than 0 or 1. If Errors.raise returns, null is
                // returned.
                Errors.raise("Invalid view type");
                res = null;
        }

        return res;
    }
}
