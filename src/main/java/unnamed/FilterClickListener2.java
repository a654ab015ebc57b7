package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.ResultPracticaActivity;
import com.obratia.xtudrandroid.Xtudr;

/**
 * Click handler shared by the filter checkboxes of ResultPracticaActivity. filterType picks the
 * filter: 0 picture, 1 description, 2 condition, 3 height, 4 weight, 5 body, 6 ethnicity, 7 role,
 * 8 safe, 9 age, 10 verificados, 11 conectados, 12 recientes, and any other value the name filter.
 */
public final class FilterClickListener2 implements View.OnClickListener {
    public final byte filterType;
    public final CheckBox checkBox;
    public final ResultPracticaActivity activity;

    /**
     * filterType is fixed per checkbox, and this one instance handles every later click on that
     * box.
     */
    public FilterClickListener2(CheckBox box, ResultPracticaActivity activity, byte filterType) {
        this.filterType = filterType;
        this.checkBox = box;
        this.activity = activity;
    }

    /**
     * Android toggles a CheckBox before calling its OnClickListener, so isChecked() here is the
     * state the user just chose. Active filters get an orange button tint and inactive ones get
     * colorTextSecond.
     */
    @Override
    public final void onClick(final View view) {
        switch(this.filterType) {
            case 0:
                // This is a free filter applied at once. The store and the activity get the same
                // value, the activity as the string "true" or "false".
                if (this.checkBox.isChecked()) {
                    Xtudr.preferenceStore.setUsuariofilterPicture(true);
                    activity.updateFilter("filter_picture", "true");
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                } else {
                    Xtudr.preferenceStore.setUsuariofilterPicture(false);
                    activity.updateFilter("filter_picture", "false");
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                }

                // Each numbered case ends in return rather than break. Code added after the switch
                // would be skipped for cases 0 to 12 and reached only by default.
                return;
            case 1:
                // Either Pro2 or Unlimited unlocks this filter. Without either, this branch runs
                // on any click, even an uncheck. It resets the filter to "Cualquiera" in the
                // activity and the store, then shows the upgrade dialog.
                if (!Xtudr.preferenceStore.getUsuarioPro2() && !Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    activity.updateFilter("filter_description", "Cualquiera");
                    Xtudr.preferenceStore.setUsuariofilterDescripcion("Cualquiera");
                    // The tint is reset as well, because an earlier activation through the checked
                    // branch may have left it orange.
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    // setChecked does not fire OnClickListener, so forcing the box off here cannot
                    // re-enter onClick.
                    this.checkBox.setChecked(false);
                    // Title and message are set straight on the builder's params. The txtacsi
                    // title appears only in the Pro2-or-Unlimited prompts, here and in default.
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                    ((AlertParams2)builder.params).title = this.activity.getResources().getString(R.string.txtacsi);
                    ((AlertParams2)builder.params).message = this.activity.getResources().getString(R.string.paraprounl);
                    // The byte given to each listener differs per filter. Keep these pairs
                    // unchanged when copying a case.
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ver_susc), new UpgradeDialogListener(activity, (byte)0));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)21));
                    builder.show();
                } else if (this.checkBox.isChecked()) {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                    FilterDescriptionFragment sheet = new FilterDescriptionFragment();
                    // The tag names this sheet in the activity's support fragment manager, and
                    // each filter uses its own tag.
                    sheet.show(activity.getSupportFragmentManager(), "FilterDescriptionBottomSheetFragmentResults");
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    // Unchecking only recolors and logs two events, one plain and one with the
                    // "Results" suffix. Neither the store nor updateFilter is touched here.
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterdescription");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterdescriptionResults");
                }

                return;
            case 2:
                // Cases 2 to 8 share one shape. Only checking is gated, and only by Pro2, so
                // Unlimited alone does not unlock them. Unchecking is always allowed.
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        FilterConditionFragment sheet = new FilterConditionFragment();
                        sheet.show(activity.getSupportFragmentManager(), "FilterConditionBottomSheetFragmentResults");
                    } else {
                        // Undo the check the user just made before offering the upgrade.
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        // The Pro2-only prompts share text_fun_pro with no title, and only the
                        // listener codes differ between them.
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)6));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)27));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafiltercondition");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterconditionResults");
                }

                return;
            case 3:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        HeightFilterFragment sheet = new HeightFilterFragment();
                        sheet.show(activity.getSupportFragmentManager(), "FilterHeightBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)5));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)26));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterheight");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterheightResults");
                }

                return;
            case 4:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        WeightFilterFragment sheet = new WeightFilterFragment();
                        sheet.show(activity.getSupportFragmentManager(), "FilterWeightBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)3));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)24));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterweight");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterweightResults");
                }

                return;
            case 5:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        BodyFilterFragment2 sheet = new BodyFilterFragment2();
                        sheet.show(activity.getSupportFragmentManager(), "FilterBodyBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)4));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)25));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterbody");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterbodyResults");
                }

                return;
            case 6:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        EthnicityFilterFragment2 sheet = new EthnicityFilterFragment2();
                        sheet.show(activity.getSupportFragmentManager(), "FilterEthnicyBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)9));
                        // Unlike the other Pro2 prompts, the cancel button here uses
                        // DismissClickListener.
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DismissClickListener((byte)0));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterethnicy");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterethnicyResults");
                }

                return;
            case 7:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        RoleFilterFragment2 sheet = new RoleFilterFragment2();
                        sheet.show(activity.getSupportFragmentManager(), "FilterRoleBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)1));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)22));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterrole");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterroleResults");
                }

                return;
            case 8:
                if (this.checkBox.isChecked()) {
                    if (Xtudr.preferenceStore.getUsuarioPro2()) {
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                        SafeSearchFilterFragment sheet = new SafeSearchFilterFragment();
                        sheet.show(activity.getSupportFragmentManager(), "FilterSafeBottomSheetFragmentResults");
                    } else {
                        this.checkBox.setChecked(false);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                        String message = activity.getResources().getString(R.string.text_fun_pro);
                        ((AlertParams2)builder.params).message = message;
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)7));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)28));
                        builder.show();
                    }
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafiltersafe");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafiltersafeResults");
                }

                return;
            case 9:
                // The age filter has no subscription gate.
                if (this.checkBox.isChecked()) {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                    AgeFilterFragment sheet = new AgeFilterFragment();
                    sheet.show(activity.getSupportFragmentManager(), "FilterAgeBottomSheetFragmentResults");
                } else {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterageResults");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilterage");
                }

                return;
            case 10:
                // Like case 0, this filter is free and applied at once, with no sheet.
                if (this.checkBox.isChecked()) {
                    Xtudr.preferenceStore.setUsuariofilterVerificados(true);
                    activity.updateFilter("filter_verificados", "true");
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                } else {
                    Xtudr.preferenceStore.setUsuariofilterVerificados(false);
                    activity.updateFilter("filter_verificados", "false");
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                }

                return;
            case 11:
                // The Pro2 check wraps both directions. A non-Pro2 user who unchecks also gets the
                // box forced off and the upgrade dialog, and the stored value is left as it was.
                if (Xtudr.preferenceStore.getUsuarioPro2()) {
                    if (this.checkBox.isChecked()) {
                        Xtudr.preferenceStore.setUsuariofilterConectados(true);
                        activity.updateFilter("filter_conectados", "true");
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                    } else {
                        Xtudr.preferenceStore.setUsuariofilterConectados(false);
                        activity.updateFilter("filter_conectados", "false");
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    }
                } else {
                    this.checkBox.setChecked(false);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                    String message = activity.getResources().getString(R.string.text_fun_pro);
                    ((AlertParams2)builder.params).message = message;
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.text_haz_pro), new UpgradeDialogListener(activity, (byte)2));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)23));
                    builder.show();
                }

                return;
            case 12:
                // Only Unlimited unlocks this filter. Pro2 alone gets the txt_unlim prompt with
                // the ver_susc button.
                if (Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    if (this.checkBox.isChecked()) {
                        activity.updateFilter("filter_recientes", "true");
                        // Here the activity is updated before the store, while the other immediate
                        // filters write the store first.
                        Xtudr.preferenceStore.setUsuariofilterRecientes(true);
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                    } else {
                        activity.updateFilter("filter_recientes", "false");
                        Xtudr.preferenceStore.setUsuariofilterRecientes(false);
                        this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    }
                } else {
                    // Revert the toggle before the dialog so the box never stays checked without
                    // Unlimited.
                    this.checkBox.setChecked(false);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                    String message = activity.getResources().getString(R.string.txt_unlim);
                    ((AlertParams2)builder.params).message = message;
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ver_susc), new UpgradeDialogListener(activity, (byte)10));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new DismissClickListener((byte)1));
                    builder.show();
                }

                return;
            default:
                // default covers filterType 13 and every other unlisted value, including negative
                // bytes. It uses the same gate and "Cualquiera" reset as case 1, applied to the
                // name filter.
                if (!Xtudr.preferenceStore.getUsuarioPro2() && !Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    activity.updateFilter("filter_name", "Cualquiera");
                    Xtudr.preferenceStore.setUsuariofilterName("Cualquiera");
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    this.checkBox.setChecked(false);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertDialogTheme);
                    ((AlertParams2)builder.params).title = this.activity.getResources().getString(R.string.txtacsi);
                    ((AlertParams2)builder.params).message = this.activity.getResources().getString(R.string.paraprounl);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ver_susc), new UpgradeDialogListener(activity, (byte)8));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.text_cancel), new CancelClickListener((byte)29));
                    builder.show();
                } else if (this.checkBox.isChecked()) {
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorOrange));
                    NameFilterFragment sheet = new NameFilterFragment();
                    sheet.show(activity.getSupportFragmentManager(), "FilterNameBottomSheetFragmentResults");
                } else {
                    // As in case 1, unchecking keeps the stored name filter and only logs.
                    this.checkBox.setButtonTintList(ThemeColors.colorStateList(activity, R.color.colorTextSecond));
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafiltername");
                    Analytics.tracker.getDefaultInstance().logEvent("desactivafilternameResults");
                }

        }
    }
}
