package unnamed

import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Side-filter and navigation actions of GridActivity, chosen by actionIndex.
// Any other index returns the app's shared preferences.
class FilterAction(
    val activity: GridActivity,
    val actionIndex: Byte
) : ProviderFunction {

    /**
     * Three-state toggle for the left drawer. If it is closed, it opens and the filter panels are
     * hidden. If it is open while rightNavigationEnabled is false, it closes and the panels are
     * shown again. Otherwise only the drawer view closes and the flag is cleared, leaving
     * slidingNavigation and the radios as they are.
     */
    override operator fun invoke(): Any? {
        // Same three-state toggle as index 18, for slidingNavigationRight. Opening clears
        // rightNavigationEnabled right away, so the next call with this index takes the close
        // branch unless something sets the flag again in between.
        return when (actionIndex) {
            0.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterPicture(true)
                activity.saveFilter("filter_picture", "true")
                Unit
            }
            1.toByte() -> {
                // Only users with usuarioPro2 or usuarioesUnlimited get the sheet. Everyone else
                // has the height range forced back to "Cualquiera" and the checkbox locked.
                if (Xtudr.preferenceStore.usuarioPro2 || Xtudr.preferenceStore.usuarioesUnlimited) {
                    val filterHeightFilterBottomSheetFragment = FilterHeightBottomSheet()
                    if (!filterHeightFilterBottomSheetFragment.isAdded) {
                        filterHeightFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterHeightBottomSheetFragment"
                        )
                    } else {
                        filterHeightFilterBottomSheetFragment.dismiss()
                    }
                    Unit
                } else {
                    // The non-pro path writes only to preferenceStore and does not call
                    // saveFilter, unlike the reset at index 2. Metric and imperial values are
                    // reset together so the two units never disagree.
                    Xtudr.preferenceStore.setUsuariofilterAlturaMax("Cualquiera")
                    Xtudr.preferenceStore.setUsuariofilterAlturaMin("Cualquiera")
                    Xtudr.preferenceStore.setUsuariofilterAlturaMaxImperial("Cualquiera")
                    Xtudr.preferenceStore.setUsuariofilterAlturaMinImperial("Cualquiera")
                    // The order is uncheck, disable, then grey tint, which leaves the box
                    // unchecked and unusable until something re-enables it.
                    activity.sideFiltersBinding.heightCheckBox.setChecked(false)
                    activity.sideFiltersBinding.heightCheckBox.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.heightCheckBox, false)
                    // The confirm dialog is shown after the values are reset, so it appears with
                    // the filter already cleared.
                    GridActivity.showConfirmDialog(activity)
                    Unit
                }
            }
            2.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterAlturaMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMax("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMinImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMaxImperial("Cualquiera")
                activity.saveFilter("filter_altura_min", "Cualquiera")
                activity.saveFilter("filter_altura_max", "Cualquiera")
                activity.saveFilter("filter_altura_min_imperial", "Cualquiera")
                activity.saveFilter("filter_altura_max_imperial", "Cualquiera")
                // The label is built as the filter title, a space, then the "cualquiera" string.
                val result = StringUtils.concat(activity.resources.getString(
                    R.string.faltura), " ",
                    activity.resources.getString(R.string.cualquiera)
                )
                activity.sideFiltersBinding.heightCheckBox.setText(result)
                activity.sideFiltersBinding.heightCheckBox.setChecked(false)
                // A reset leaves the box unchecked and tinted with colorTextSecond, without
                // disabling it, so it can still be used afterwards.
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.heightCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            3.toByte() -> {
                if (Xtudr.preferenceStore.usuarioPro2 || Xtudr.preferenceStore.usuarioesUnlimited) {
                    val filterWeightFilterBottomSheetFragment = FilterWeightBottomSheet()
                    if (!filterWeightFilterBottomSheetFragment.isAdded) {
                        filterWeightFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterWeightBottomSheetFragment"
                        )
                    } else {
                        filterWeightFilterBottomSheetFragment.dismiss()
                    }
                    Unit
                } else {
                    Xtudr.preferenceStore.setUsuariofilterPesoMax("Cualquiera")
                    Xtudr.preferenceStore.setUsuariofilterPesoMin("Cualquiera")
                    Xtudr.preferenceStore.setUsuariofilterPesoMaxImperial("Cualquiera")
                    Xtudr.preferenceStore.setUsuariofilterPesoMinImperial("Cualquiera")
                    activity.sideFiltersBinding.weightCheckBox.setChecked(false)
                    activity.sideFiltersBinding.weightCheckBox.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.weightCheckBox, false)
                    GridActivity.showConfirmDialog(activity)
                    Unit
                }
            }
            4.toByte() -> {
                // Min is reset before max here, while the non-pro path at index 3 resets max
                // first; both end in the same state.
                Xtudr.preferenceStore.setUsuariofilterPesoMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMax("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMinImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMaxImperial("Cualquiera")
                activity.saveFilter("filter_peso_min", "Cualquiera")
                activity.saveFilter("filter_peso_max", "Cualquiera")
                activity.saveFilter("filter_peso_min_imperial", "Cualquiera")
                activity.saveFilter("filter_peso_max_imperial", "Cualquiera")
                val result = StringUtils.concat(activity.resources.getString(R.string.fpeso), " ", activity.resources.getString(R.string.cualquiera))
                activity.sideFiltersBinding.weightCheckBox.setText(result)
                activity.sideFiltersBinding.weightCheckBox.setChecked(false)
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.weightCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            5.toByte() -> {
                if (Xtudr.preferenceStore.getUsuarioPro2() || Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    val filterBodyFilterBottomSheetFragment = FilterBodyBottomSheet()
                    if (!filterBodyFilterBottomSheetFragment.isAdded) {
                        filterBodyFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterBodyBottomSheetFragment"
                        )
                    } else {
                        filterBodyFilterBottomSheetFragment.dismiss()
                    }
                    Unit
                } else {
                    Xtudr.preferenceStore.setUsuariofilterBody("Cualquiera")
                    activity.sideFiltersBinding.bodyCheckBox.setChecked(false)
                    activity.sideFiltersBinding.bodyCheckBox.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.bodyCheckBox, false)
                    GridActivity.showConfirmDialog(activity)
                    Unit
                }
            }
            6.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterBody("Cualquiera")
                activity.saveFilter("filter_body", "Cualquiera")
                val result = StringUtils.concat(activity.resources.getString(R.string.fbody), " ", activity.resources.getString(R.string.cualquiera))
                activity.sideFiltersBinding.bodyCheckBox.setText(result)
                activity.sideFiltersBinding.bodyCheckBox.setChecked(false)
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.bodyCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            7.toByte() -> {
                if (Xtudr.preferenceStore.getUsuarioPro2() || Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    val filterEthnicyFilterBottomSheetFragment = EthnicityFilterFragment()
                    if (!filterEthnicyFilterBottomSheetFragment.isAdded) {
                        filterEthnicyFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterEthnicyBottomSheetFragment"
                        )
                    } else {
                        filterEthnicyFilterBottomSheetFragment.dismiss()
                    }
                    Unit
                } else {
                    Xtudr.preferenceStore.setUsuariofilterEthnicy("Cualquiera")
                    activity.sideFiltersBinding.ethnicityCheckBox.setChecked(false)
                    activity.sideFiltersBinding.ethnicityCheckBox.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.ethnicityCheckBox, false)
                    GridActivity.showConfirmDialog(activity)
                    Unit
                }
            }
            8.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterEthnicy("Cualquiera")
                activity.saveFilter("filter_ethnicy", "Cualquiera")
                val result = StringUtils.concat(
                    activity.resources.getString(R.string.fethnicy),
                    " ",
                    activity.resources.getString(R.string.cualquiera)
                )
                activity.sideFiltersBinding.ethnicityCheckBox.setText(result)
                activity.sideFiltersBinding.ethnicityCheckBox.setChecked(false)
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.ethnicityCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            9.toByte() -> {
                if (Xtudr.preferenceStore.getUsuarioPro2() || Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    val filterRoleFilterBottomSheetFragment = RoleFilterFragment()
                    if (!filterRoleFilterBottomSheetFragment.isAdded) {
                        filterRoleFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterRoleBottomSheetFragment"
                        )
                    } else {
                        filterRoleFilterBottomSheetFragment.dismiss()
                    }
                    Unit
                } else {
                    Xtudr.preferenceStore.setUsuariofilterRole("Cualquiera")
                    activity.sideFiltersBinding.roleCheckBox.setChecked(false)
                    activity.sideFiltersBinding.roleCheckBox.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.roleCheckBox, false)
                    GridActivity.showConfirmDialog(activity)
                    Unit
                }
            }
            10.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterPicture(false)
                activity.saveFilter("filter_picture", "false")
                Unit
            }
            11.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterRole("Cualquiera")
                activity.saveFilter("filter_role", "Cualquiera")
                val result = StringUtils.concat(activity.resources.getString(R.string.frole), " ", activity.resources.getString(R.string.cualquiera))
                activity.sideFiltersBinding.roleCheckBox.setText(result)
                activity.sideFiltersBinding.roleCheckBox.setChecked(false)
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.roleCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            12.toByte() -> {
                if (Xtudr.preferenceStore.getUsuarioPro2() || Xtudr.preferenceStore.getUsuarioesUnlimited()) {
                    val filterSafeFilterBottomSheetFragment = FilterSafeBottomSheet()
                    if (!filterSafeFilterBottomSheetFragment.isAdded) {
                        filterSafeFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterSafeBottomSheetFragment"
                        )
                    } else {
                        filterSafeFilterBottomSheetFragment.dismiss()
                    }
                } else {
                    Xtudr.preferenceStore.setUsuariofilterSafe("Cualquiera")
                    activity.sideFiltersBinding.safeCheckBox.setChecked(false)
                    activity.sideFiltersBinding.safeCheckBox.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.safeCheckBox, false)
                    GridActivity.showConfirmDialog(activity)
                }
                Unit
            }
            13.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterSafe("Cualquiera")
                activity.saveFilter("filter_safe", "Cualquiera")
                val result = StringUtils.concat(activity.resources.getString(
                    R.string.fsafe), " ",
                    activity.resources.getString(R.string.cualquiera)
                )
                activity.sideFiltersBinding.safeCheckBox.setText(result)
                activity.sideFiltersBinding.safeCheckBox.setChecked(false)
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.safeCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            14.toByte() -> {
                val filterAgeFilterBottomSheetFragment = FilterAgeBottomSheet()
                if (!filterAgeFilterBottomSheetFragment.isAdded) {
                    filterAgeFilterBottomSheetFragment.show(
                        activity.supportFragmentManager,
                        "FilterAgeBottomSheetFragment"
                    )
                } else {
                    filterAgeFilterBottomSheetFragment.dismiss()
                }
                Unit
            }
            // Age has no imperial variant, so only the min and max keys are cleared.
            15.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterEdadMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterEdadMax("Cualquiera")
                activity.saveFilter("filter_edad_min", "Cualquiera")
                activity.saveFilter("filter_edad_max", "Cualquiera")
                val result = StringUtils.concat(
                    activity.resources.getString(R.string.fedad), " ",
                    activity.resources.getString(R.string.cualquiera)
                )
                activity.sideFiltersBinding.ageCheckBox.setText(result)
                activity.sideFiltersBinding.ageCheckBox.setChecked(false)
                val tintColorList = ContextHelpers.colorStateList(
                    activity,
                    R.color.colorTextSecond
                )
                activity.sideFiltersBinding.ageCheckBox.setButtonTintList(tintColorList)
                Unit
            }
            16.toByte() -> {
                // String.valueOf(true) yields "true", the same text that indices 0 and 10 pass as
                // literals for filter_picture.
                Xtudr.preferenceStore.setUsuariofilterVerificados(true)
                activity.saveFilter("filter_verificados", java.lang.String.valueOf(true))
                Unit
            }
            17.toByte() -> {
                Xtudr.preferenceStore.setUsuariofilterVerificados(false)
                activity.saveFilter("filter_verificados", java.lang.String.valueOf(false))
                Unit
            }
            18.toByte() -> {
                if (!activity.slidingNavigation.isOpen) {
                    // A separate transaction is begun for every fragment currently in the manager,
                    // before the drawer opens.
                    for (fragment in activity.supportFragmentManager.fragments) {
                        val beginTransaction2 = activity.supportFragmentManager.beginTransaction()
                        beginTransaction2.i(fragment)
                        beginTransaction2.f(true, true)
                    }
                    activity.slidingNavigation.open()
                    activity.viewBinding.radioOne
                        .setClickable(true)
                    activity.viewBinding.radioTwo
                        .setClickable(true)
                    activity.viewBinding.radioThree
                        .setClickable(true)
                    activity.viewBinding.radioFour
                        .setClickable(true)
                    activity.gone(activity.viewBinding.filterPanel)
                    activity.gone(activity.viewBinding.filterPanelRight)
                    // The description is only submitted while the store reports a connection;
                    // offline, opening the drawer changes only the UI.
                    if (Xtudr.preferenceStore.getConnected()) {
                        activity.submitDescription()
                    }
                } else if (!activity.rightNavigationEnabled) {
                    activity.slidingNavigation.close(true)
                    activity.viewBinding.radioOne
                        .setClickable(false)
                    activity.viewBinding.radioTwo
                        .setClickable(false)
                    activity.viewBinding.radioThree
                        .setClickable(false)
                    activity.viewBinding.radioFour
                        .setClickable(false)
                    activity.show(activity.viewBinding.filterPanel)
                    activity.show(activity.viewBinding.filterPanelRight)
                } else {
                    activity.viewBinding.drawer.close()
                    activity.rightNavigationEnabled = false
                }
                Unit
            }
            19.toByte() -> {
                if (!activity.slidingNavigationRight.isOpen) {
                    for (fragment in activity.supportFragmentManager.fragments) {
                        val beginTransaction2 = activity.supportFragmentManager.beginTransaction()
                        beginTransaction2.i(fragment)
                        beginTransaction2.f(true, true)
                    }
                    activity.slidingNavigationRight.open()
                    // Must follow open(); a true flag here would send the next call into the
                    // drawer-only branch instead of closing slidingNavigationRight.
                    activity.rightNavigationEnabled = false
                    // The four radios are clickable only while a drawer is open, and the close
                    // branches turn them off again, so they must stay paired with open() and
                    // close().
                    activity.viewBinding.radioOne
                        .setClickable(true)
                    activity.viewBinding.radioTwo
                        .setClickable(true)
                    activity.viewBinding.radioThree
                        .setClickable(true)
                    activity.viewBinding.radioFour
                        .setClickable(true)
                    activity.gone(activity.viewBinding.filterPanel)
                    activity.gone(activity.viewBinding.filterPanelRight)
                    // The indicator is refreshed before the background load starts, so it reflects
                    // the filters as stored at opening time.
                    activity.updateFilterIndicator()
                    // The load runs off the main thread. Because it is tied to the activity's
                    // lifecycleScope, it is cancelled if the activity is destroyed.
                    launch(activity)
                } else if (!activity.rightNavigationEnabled) {
                    activity.slidingNavigationRight.close(true)
                    activity.viewBinding.radioOne
                        .setClickable(false)
                    activity.viewBinding.radioTwo
                        .setClickable(false)
                    activity.viewBinding.radioThree
                        .setClickable(false)
                    activity.viewBinding.radioFour
                        .setClickable(false)
                    activity.show(activity.viewBinding.filterPanel)
                    activity.show(activity.viewBinding.filterPanelRight)
                } else {
                    activity.viewBinding.drawer.close()
                    activity.rightNavigationEnabled = false
                }
                Unit
            }
            else -> activity.getSharedPreferences("XtudrPref", 0)
        }
    }

    /**
     * Starts DataLoadCoroutine on Dispatchers.IO inside the activity's lifecycleScope. The
     * activity is passed explicitly, even though the class also holds one.
     */
    private fun launch(activity: GridActivity){
        activity.lifecycleScope.launch(Dispatchers.IO, block = DataLoadCoroutine(activity, null, 2))
    }
}
