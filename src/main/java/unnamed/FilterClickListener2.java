/*
 * Handles clicks on the filter checkboxes of a results screen, with filterType choosing which
 * filter one instance serves. Each click reads the box's new checked state and does one of three
 * things: it writes a boolean filter both to the Xtudr.Companion store and, as "true" or "false",
 * through the activity's updateFilter; it opens a bottom sheet for a detailed filter; or it posts
 * deactivation events through NotificationCenter. Membership flags read from Xtudr.Companion gate
 * most filters. A failed check forces the box off and shows an upgrade dialog. The box tint
 * follows the outcome: colorOrange when active, colorTextSecond when inactive.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obratia.xtudrandroid.*;
import com.obratia.xtudrandroid.classes.NotificationCenter;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.ResultPracticaActivity;
import com.obratia.xtudrandroid.Xtudr;

public final class FilterClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 and 10 to 12 toggle stored flags, 1 to 9 open or clear
     * sheet-based filters, and any other value, including negatives, reaches the name filter in
     * default.
     */
    public final byte filterType;
    /**
     * The box is read for its checked state, recolored on every path, and forced off whenever a
     * membership check fails.
     */
    public final CheckBox checkBox;
    /**
     * Used as the Context for colors and dialogs, as the source of strings and of the fragment
     * manager, and as the receiver of updateFilter.
     */
    public final ResultPracticaActivity activity;

    public FilterClickListener2(CheckBox box, ResultPracticaActivity activity, byte filterType) {
        this.filterType = filterType;
        this.checkBox = box;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.filterType) {
            // No membership check applies. The flag goes to the store first, then to the activity
            // under filter_picture.
            case 0:
                if (this.checkBox.isChecked()) {
                    Xtudr.Companion.setFilterPicture(true);
                    activity.updateFilter("filter_picture", "true");
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                } else {
                    Xtudr.Companion.setFilterPicture(false);
                    activity.updateFilter("filter_picture", "false");
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                }

                return;
            case 1:
                // Either pro or unlimited passes this check. When the user has neither, the
                // description filter is reset to "Cualquiera" in both the activity and the store,
                // even if the box was being unchecked, and the box is forced off before the dialog
                // opens.
                if (!Xtudr.Companion.getProUser() && !Xtudr.Companion.getUnlimitedMember()) {
                    activity.updateFilter("filter_description", "Cualquiera");
                    Xtudr.Companion.setFilterDescription("Cualquiera");
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    this.checkBox.setChecked(false);
                    // Title and message are set on the builder. The txtacsi
                    // title appears only in the Pro2-or-Unlimited prompts, here and in default.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    builder.setTitle(this.activity.getResources().getString(R.string.txtacsi));
                    builder.setMessage(this.activity.getResources().getString(R.string.paraprounl));
                    // The same number, 0, goes to both SubscriptionAction and
                    // DialogConfirmListener. Every gated case pairs one number this way and gives
                    // DialogCancelListener a different one, here 21.
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ver_susc), new DialogConfirmListener(activity, new SubscriptionAction(0), 0));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(21));
                    builder.show();
                } else if (this.checkBox.isChecked()) {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                    FilterDescriptionBottomSheetFragmentResults sheet = new FilterDescriptionBottomSheetFragmentResults();
                    sheet.show(activity.getSupportFragmentManager(), "FilterDescriptionBottomSheetFragmentResults");
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    // Unchecking only recolors and posts two events, one plain and one with the
                    // "Results" suffix. Neither the store nor updateFilter is touched here.
                    NotificationCenter.defaultCenter().postNotification("desactivafilterdescription");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterdescriptionResults");
                }

                return;
            case 2:
                if (this.checkBox.isChecked()) {
                    // Cases 2 to 8 check pro only when the box is being checked. Unchecking is
                    // never gated, so any user can clear these filters. Being an unlimited member
                    // alone does not pass this check.
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        FilterConditionBottomSheetFragmentResults sheet = new FilterConditionBottomSheetFragmentResults();
                        sheet.show(activity.getSupportFragmentManager(), "FilterConditionBottomSheetFragmentResults");
                    } else {
                        // Reverting the box before the dialog opens leaves it off whichever dialog
                        // button is chosen.
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        // Unlike the dialogs in case 1 and default, this one has a message but no
                        // title.
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(6), 6));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(27));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    // The plain event is posted before the one with the Results suffix, the same
                    // order as cases 1, 3 to 8 and default.
                    NotificationCenter.defaultCenter().postNotification("desactivafiltercondition");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterconditionResults");
                }

                return;
            case 3:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        // The sheet class is HeightFilterFragment, but its tag is
                        // FilterHeightBottomSheetFragmentResults. Any fragment-manager lookup by
                        // tag must use that tag, not the class name.
                        HeightFilterFragment sheet = new HeightFilterFragment();
                        sheet.show(activity.getSupportFragmentManager(), "FilterHeightBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        // The height prompt pairs 5 for the confirm side with 26 for cancel.
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(5), 5));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(26));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    NotificationCenter.defaultCenter().postNotification("desactivafilterheight");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterheightResults");
                }

                return;
            case 4:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        // Weight follows the same pro-gated pattern, with 3 on the confirm side
                        // and 24 on the cancel side.
                        FilterWeightBottomSheetFragmentResults sheet = new FilterWeightBottomSheetFragmentResults();
                        sheet.show(activity.getSupportFragmentManager(), "FilterWeightBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(3), 3));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(24));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    NotificationCenter.defaultCenter().postNotification("desactivafilterweight");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterweightResults");
                }

                return;
            case 5:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        // Body uses 4 for confirm and 25 for cancel.
                        FilterBodyBottomSheetFragmentResults sheet = new FilterBodyBottomSheetFragmentResults();
                        sheet.show(activity.getSupportFragmentManager(), "FilterBodyBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(4), 4));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(25));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    NotificationCenter.defaultCenter().postNotification("desactivafilterbody");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterbodyResults");
                }

                return;
            case 6:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        // Ethnicy uses 9 for confirm and 0 for cancel.
                        FilterEthnicyBottomSheetFragmentResults sheet = new FilterEthnicyBottomSheetFragmentResults();
                        sheet.show(activity.getSupportFragmentManager(), "FilterEthnicyBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(9), 9));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(0));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    NotificationCenter.defaultCenter().postNotification("desactivafilterethnicy");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterethnicyResults");
                }

                return;
            case 7:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        // Role uses 1 for confirm and 22 for cancel.
                        FilterRoleBottomSheetFragmentResults sheet = new FilterRoleBottomSheetFragmentResults();
                        sheet.show(activity.getSupportFragmentManager(), "FilterRoleBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(1), 1));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(22));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    NotificationCenter.defaultCenter().postNotification("desactivafilterrole");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterroleResults");
                }

                return;
            case 8:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.Companion.getProUser()) {
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                        // Safe uses 7 for confirm and 28 for cancel.
                        FilterSafeBottomSheetFragmentResults sheet = new FilterSafeBottomSheetFragmentResults();
                        sheet.show(activity.getSupportFragmentManager(), "FilterSafeBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        builder.setMessage(message);
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(7), 7));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(28));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    NotificationCenter.defaultCenter().postNotification("desactivafiltersafe");
                    NotificationCenter.defaultCenter().postNotification("desactivafiltersafeResults");
                }

                return;
            case 9:
                // Age has no membership check at all: any user may open the sheet or clear the
                // filter.
                if (this.checkBox.isChecked()) {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                    FilterAgeBottomSheetFragmentResults sheet = new FilterAgeBottomSheetFragmentResults();
                    sheet.show(activity.getSupportFragmentManager(), "FilterAgeBottomSheetFragmentResults");
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    // Here the Results event is posted before the plain one, the reverse of every
                    // other sheet case.
                    NotificationCenter.defaultCenter().postNotification("desactivafilterageResults");
                    NotificationCenter.defaultCenter().postNotification("desactivafilterage");
                }

                return;
            case 10:
                // Verified is an ungated boolean with the same shape as case 0, stored under
                // filter_verificados.
                if (this.checkBox.isChecked()) {
                    Xtudr.Companion.setFilterVerified(true);
                    activity.updateFilter("filter_verificados", "true");
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                } else {
                    Xtudr.Companion.setFilterVerified(false);
                    activity.updateFilter("filter_verificados", "false");
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                }

                return;
            case 11:
                // The pro check runs before the box is read. For a non-pro user, both checking and
                // unchecking end with the box off and the dialog shown, and the stored connected
                // flag is left as it was.
                if (Xtudr.Companion.getProUser()) {
                    if (this.checkBox.isChecked()) {
                        Xtudr.Companion.setFilterConnected(true);
                        // The store is updated before the activity, as in cases 0 and 10.
                        activity.updateFilter("filter_conectados", "true");
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                    } else {
                        Xtudr.Companion.setFilterConnected(false);
                        activity.updateFilter("filter_conectados", "false");
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    }
                } else {
                    this.checkBox.setChecked(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    String message = activity.getResources().getString(R.string.text_fun_pro);
                    builder.setMessage(message);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new DialogConfirmListener(activity, new SubscriptionAction(2), 2));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(23));
                    builder.show();
                }

                return;
            case 12:
                // Only unlimited membership passes here. Being pro alone shows the dialog.
                if (Xtudr.Companion.getUnlimitedMember()) {
                    if (this.checkBox.isChecked()) {
                        // The activity is updated before the store, the reverse of cases 0, 10 and
                        // 11.
                        activity.updateFilter("filter_recientes", "true");
                        Xtudr.Companion.setFilterRecent(true);
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                    } else {
                        activity.updateFilter("filter_recientes", "false");
                        Xtudr.Companion.setFilterRecent(false);
                        this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    }
                } else {
                    this.checkBox.setChecked(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    // The message comes from txt_unlim and the confirm button from ver_susc, with
                    // no title. This is the one prompt gated on unlimited alone.
                    String message = activity.getResources().getString(R.string.txt_unlim);
                    builder.setMessage(message);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ver_susc), new DialogConfirmListener(activity, new SubscriptionAction(10), 10));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(1));
                    builder.show();
                }

                return;
            // Any filterType outside 0 to 12 lands here. An unexpected value therefore acts on the
            // name filter, for example a byte of 13 or -1.
            default:
                // Mirrors case 1 with the filter_name key: a user with neither flag gets the value
                // reset to "Cualquiera", the box forced off, and the titled prompt pairing 8 with
                // 29.
                if (!Xtudr.Companion.getProUser() && !Xtudr.Companion.getUnlimitedMember()) {
                    activity.updateFilter("filter_name", "Cualquiera");
                    Xtudr.Companion.setFilterName("Cualquiera");
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    this.checkBox.setChecked(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    builder.setTitle(this.activity.getResources().getString(R.string.txtacsi));
                    builder.setMessage(this.activity.getResources().getString(R.string.paraprounl));
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ver_susc), new DialogConfirmListener(activity, new SubscriptionAction(8), 8));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DialogCancelListener(29));
                    builder.show();
                } else if (this.checkBox.isChecked()) {
                    // The name sheet is shown, and the filter value itself is left to whatever the
                    // sheet does.
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorOrange));
                    FilterNameBottomSheetFragmentResults sheet = new FilterNameBottomSheetFragmentResults();
                    sheet.show(activity.getSupportFragmentManager(), "FilterNameBottomSheetFragmentResults");
                } else {
                    this.checkBox.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.colorTextSecond));
                    // Clearing only recolors the box and posts the two name events. The store and
                    // updateFilter are untouched.
                    NotificationCenter.defaultCenter().postNotification("desactivafiltername");
                    NotificationCenter.defaultCenter().postNotification("desactivafilternameResults");
                }

        }
    }
}
