/*
 * Performs one side-panel action of GridActivity, picked by a byte index when the object is
 * invoked. Indices 0/10 and 16/17 switch the picture and verified filters on and off. Indices 1,
 * 3, 5, 7, 9 and 12 open the height, weight, body, ethnicity, role and safe sheets for pro or
 * unlimited users and otherwise lock that checkbox. Indices 2, 4, 6, 8, 11, 13 and 15 reset a
 * filter to Cualquiera, 14 opens the age sheet, and 18 and 19 toggle the left and right menus.
 * Values live in Xtudr fields and are stored through activity.saveFilter.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.FilterAgeBottomSheetFragment
import com.obratia.xtudrandroid.FilterBodyBottomSheetFragment
import com.obratia.xtudrandroid.FilterEthnicyBottomSheetFragment
import com.obratia.xtudrandroid.FilterRoleBottomSheetFragment
import com.obratia.xtudrandroid.FilterSafeBottomSheetFragment
import com.obratia.xtudrandroid.FilterWeightBottomSheetFragment
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Side-filter and navigation actions of GridActivity, chosen by actionIndex.
// Any other index returns the app's shared preferences.
class GridAction(
    val activity: GridActivity,
    val actionIndex: Byte
) : () -> Any? {
    /**
     * Keeps only the low 8 bits: 256 acts as 0 and 275 as 19, while 200 becomes -56 and falls to
     * the preferences branch.
     */
    constructor(activity: GridActivity, actionIndex: Int) : this(activity, actionIndex.toByte())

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
            // Turns the picture filter on in memory; index 10 undoes it.
            0.toByte() -> {
                Xtudr.filterPicture = true
                // saveFilter receives text, not a boolean, so filter_picture is stored as "true"
                // or "false".
                activity.saveFilter("filter_picture", "true")
                Unit
            }
            1.toByte() -> {
                // Only users with usuarioPro2 or usuarioesUnlimited get the sheet. Everyone else
                // has the height range forced back to "Cualquiera" and the checkbox locked.
                if (Xtudr.proUser || Xtudr.unlimitedMember) {
                    // A new sheet object is built on every call and shown through the activity's
                    // support fragment manager.
                    val filterHeightFilterBottomSheetFragment = HeightFilterFragment()
                    if (!filterHeightFilterBottomSheetFragment.isAdded) {
                        // The tag is FilterHeightBottomSheetFragment although the sheet class is
                        // HeightFilterFragment; code that looks the sheet up by tag must use this
                        // text.
                        filterHeightFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterHeightBottomSheetFragment"
                        )
                    } else {
                        filterHeightFilterBottomSheetFragment.dismiss()
                    }
                    // Every named index yields Unit; only the fallback branch returns an object.
                    Unit
                } else {
                    // The non-pro path writes only to preferenceStore and does not call
                    // saveFilter, unlike the reset at index 2. Metric and imperial values are
                    // reset together so the two units never disagree.
                    Xtudr.filterHeightMax = "Cualquiera"
                    Xtudr.filterHeightMin = "Cualquiera"
                    Xtudr.filterHeightMaxImperial = "Cualquiera"
                    Xtudr.filterHeightMinImperial = "Cualquiera"
                    // The order is uncheck, disable, then grey tint, which leaves the box
                    // unchecked and unusable until something re-enables it.
                    activity.sideFiltersBinding.checkBoxAlturaSide.setChecked(false)
                    activity.sideFiltersBinding.checkBoxAlturaSide.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.checkBoxAlturaSide, false)
                    // The confirm dialog is shown after the values are reset, so it appears with
                    // the filter already cleared.
                    GridActivity.showSubscriptionDialog(activity)
                    Unit
                }
            }
            2.toByte() -> {
                // The four in-memory values are cleared before the four stored keys, metric and
                // imperial alike, so fields and storage agree afterwards.
                Xtudr.filterHeightMin = "Cualquiera"
                Xtudr.filterHeightMax = "Cualquiera"
                Xtudr.filterHeightMinImperial = "Cualquiera"
                Xtudr.filterHeightMaxImperial = "Cualquiera"
                activity.saveFilter("filter_altura_min", "Cualquiera")
                activity.saveFilter("filter_altura_max", "Cualquiera")
                activity.saveFilter("filter_altura_min_imperial", "Cualquiera")
                activity.saveFilter("filter_altura_max_imperial", "Cualquiera")
                // The label is built as the filter title, a space, then the "cualquiera" string.
                val result = activity.resources.getString(
                    R.string.faltura) + " " + activity.resources.getString(R.string.cualquiera)
                activity.sideFiltersBinding.checkBoxAlturaSide.setText(result)
                activity.sideFiltersBinding.checkBoxAlturaSide.setChecked(false)
                // A reset leaves the box unchecked and tinted with colorTextSecond, without
                // disabling it, so it can still be used afterwards.
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxAlturaSide.setButtonTintList(tintColorList)
                Unit
            }
            3.toByte() -> {
                // Weight uses the same gate as height. Pro or unlimited users get the weight
                // sheet. Everyone else has the four weight values cleared in memory, the checkbox
                // locked and the subscription dialog shown.
                if (Xtudr.proUser || Xtudr.unlimitedMember) {
                    val filterWeightFilterBottomSheetFragment = FilterWeightBottomSheetFragment()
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
                    // No saveFilter call is made in this branch; only the Xtudr fields change.
                    Xtudr.filterWeightMax = "Cualquiera"
                    Xtudr.filterWeightMin = "Cualquiera"
                    Xtudr.filterWeightMaxImperial = "Cualquiera"
                    Xtudr.filterWeightMinImperial = "Cualquiera"
                    // Uncheck, disable and grey tint run in the same order as the height lock.
                    activity.sideFiltersBinding.checkBoxPesoSide.setChecked(false)
                    activity.sideFiltersBinding.checkBoxPesoSide.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.checkBoxPesoSide, false)
                    GridActivity.showSubscriptionDialog(activity)
                    Unit
                }
            }
            4.toByte() -> {
                // Min is reset before max here, while the non-pro path at index 3 resets max
                // first; both end in the same state.
                Xtudr.filterWeightMin = "Cualquiera"
                Xtudr.filterWeightMax = "Cualquiera"
                Xtudr.filterWeightMinImperial = "Cualquiera"
                Xtudr.filterWeightMaxImperial = "Cualquiera"
                activity.saveFilter("filter_peso_min", "Cualquiera")
                activity.saveFilter("filter_peso_max", "Cualquiera")
                activity.saveFilter("filter_peso_min_imperial", "Cualquiera")
                activity.saveFilter("filter_peso_max_imperial", "Cualquiera")
                // The label joins the fpeso title and the cualquiera text with a single space, as
                // every reset does.
                val result = activity.resources.getString(R.string.fpeso) + " " + activity.resources.getString(R.string.cualquiera)
                activity.sideFiltersBinding.checkBoxPesoSide.setText(result)
                activity.sideFiltersBinding.checkBoxPesoSide.setChecked(false)
                // The checkbox stays enabled; only its button tint is switched to colorTextSecond.
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxPesoSide.setButtonTintList(tintColorList)
                Unit
            }
            5.toByte() -> {
                // Body has a single value, so the locked path clears only filterBody rather than a
                // min, max and imperial set.
                if (Xtudr.proUser || Xtudr.unlimitedMember) {
                    val filterBodyFilterBottomSheetFragment = FilterBodyBottomSheetFragment()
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
                    Xtudr.filterBody = "Cualquiera"
                    activity.sideFiltersBinding.checkBoxBody.setChecked(false)
                    activity.sideFiltersBinding.checkBoxBody.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.checkBoxBody, false)
                    GridActivity.showSubscriptionDialog(activity)
                    Unit
                }
            }
            6.toByte() -> {
                // One field and one stored key, filter_body, cover the whole body reset.
                Xtudr.filterBody = "Cualquiera"
                activity.saveFilter("filter_body", "Cualquiera")
                val result = activity.resources.getString(R.string.fbody) + " " + activity.resources.getString(R.string.cualquiera)
                activity.sideFiltersBinding.checkBoxBody.setText(result)
                activity.sideFiltersBinding.checkBoxBody.setChecked(false)
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxBody.setButtonTintList(tintColorList)
                Unit
            }
            7.toByte() -> {
                // Ethnicity sheet for pro or unlimited users; others get filterEthnicity cleared
                // and the box locked, as with body.
                if (Xtudr.proUser || Xtudr.unlimitedMember) {
                    val filterEthnicyFilterBottomSheetFragment = FilterEthnicyBottomSheetFragment()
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
                    // The ethnicity lock clears only filterEthnicity in memory and makes no
                    // saveFilter call.
                    Xtudr.filterEthnicity = "Cualquiera"
                    activity.sideFiltersBinding.checkBoxEthnicy.setChecked(false)
                    activity.sideFiltersBinding.checkBoxEthnicy.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.checkBoxEthnicy, false)
                    GridActivity.showSubscriptionDialog(activity)
                    Unit
                }
            }
            8.toByte() -> {
                Xtudr.filterEthnicity = "Cualquiera"
                // The stored key is spelled filter_ethnicy, and reading the value back needs that
                // exact spelling.
                activity.saveFilter("filter_ethnicy", "Cualquiera")
                val result = activity.resources.getString(R.string.fethnicy) + " " + activity.resources.getString(R.string.cualquiera)
                activity.sideFiltersBinding.checkBoxEthnicy.setText(result)
                activity.sideFiltersBinding.checkBoxEthnicy.setChecked(false)
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxEthnicy.setButtonTintList(tintColorList)
                Unit
            }
            9.toByte() -> {
                // Role sheet gate, with the same shape as the body and ethnicity cases.
                if (Xtudr.proUser || Xtudr.unlimitedMember) {
                    val filterRoleFilterBottomSheetFragment = FilterRoleBottomSheetFragment()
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
                    // As in the other locks, the field is cleared without saveFilter before the
                    // dialog opens.
                    Xtudr.filterRole = "Cualquiera"
                    activity.sideFiltersBinding.checkBoxRole.setChecked(false)
                    activity.sideFiltersBinding.checkBoxRole.setEnabled(false)
                    activity.tintCheckBox(activity.sideFiltersBinding.checkBoxRole, false)
                    GridActivity.showSubscriptionDialog(activity)
                    Unit
                }
            }
            10.toByte() -> {
                // Picture filter off, the counterpart of index 0. It sits between the role sheet
                // (9) and the role reset (11), so indices are not grouped by filter.
                Xtudr.filterPicture = false
                activity.saveFilter("filter_picture", "false")
                Unit
            }
            11.toByte() -> {
                // Role reset: filterRole and filter_role return to Cualquiera, and the role
                // checkbox is relabelled, unchecked and tinted.
                Xtudr.filterRole = "Cualquiera"
                activity.saveFilter("filter_role", "Cualquiera")
                val result = activity.resources.getString(R.string.frole) + " " + activity.resources.getString(R.string.cualquiera)
                // The relabel, uncheck and tint steps follow the value reset, so the box shows the
                // cleared state that the stored key now holds.
                activity.sideFiltersBinding.checkBoxRole.setText(result)
                activity.sideFiltersBinding.checkBoxRole.setChecked(false)
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxRole.setButtonTintList(tintColorList)
                Unit
            }
            12.toByte() -> {
                // Safe filter gate. Unlike the other gates, Unit is produced once after the
                // if/else instead of in each branch, with the same result.
                if (Xtudr.proUser || Xtudr.unlimitedMember) {
                    val filterSafeFilterBottomSheetFragment = FilterSafeBottomSheetFragment()
                    if (!filterSafeFilterBottomSheetFragment.isAdded) {
                        filterSafeFilterBottomSheetFragment.show(
                            activity.supportFragmentManager,
                            "FilterSafeBottomSheetFragment"
                        )
                    } else {
                        filterSafeFilterBottomSheetFragment.dismiss()
                    }
                } else {
                    Xtudr.filterSafe = "Cualquiera"
                    activity.sideFiltersBinding.checkBoxSafe.setChecked(false)
                    activity.sideFiltersBinding.checkBoxSafe.setEnabled(false)
                    // false is the same second argument every lock branch passes to tintCheckBox.
                    activity.tintCheckBox(activity.sideFiltersBinding.checkBoxSafe, false)
                    GridActivity.showSubscriptionDialog(activity)
                }
                Unit
            }
            13.toByte() -> {
                // The safe reset writes filter_safe and rebuilds the label from fsafe.
                Xtudr.filterSafe = "Cualquiera"
                activity.saveFilter("filter_safe", "Cualquiera")
                val result = activity.resources.getString(
                    R.string.fsafe) + " " + activity.resources.getString(R.string.cualquiera)
                activity.sideFiltersBinding.checkBoxSafe.setText(result)
                activity.sideFiltersBinding.checkBoxSafe.setChecked(false)
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxSafe.setButtonTintList(tintColorList)
                Unit
            }
            14.toByte() -> {
                // There is no pro or unlimited check here: every user gets the age sheet, and age
                // has no locked path.
                val filterAgeFilterBottomSheetFragment = FilterAgeBottomSheetFragment()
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
                Xtudr.filterAgeMin = "Cualquiera"
                Xtudr.filterAgeMax = "Cualquiera"
                activity.saveFilter("filter_edad_min", "Cualquiera")
                activity.saveFilter("filter_edad_max", "Cualquiera")
                val result = activity.resources.getString(R.string.fedad) + " " + activity.resources.getString(R.string.cualquiera)
                // After the reset the age box carries the fedad title plus the cualquiera text and
                // is left unchecked but enabled.
                activity.sideFiltersBinding.checkBoxEdadSide.setText(result)
                activity.sideFiltersBinding.checkBoxEdadSide.setChecked(false)
                val tintColorList = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                activity.sideFiltersBinding.checkBoxEdadSide.setButtonTintList(tintColorList)
                Unit
            }
            16.toByte() -> {
                // String.valueOf(true) yields "true", the same text that indices 0 and 10 pass as
                // literals for filter_picture.
                Xtudr.filterVerified = true
                activity.saveFilter("filter_verificados", true.toString())
                Unit
            }
            17.toByte() -> {
                // Verified filter off, stored as the text "false"; index 16 turns it back on.
                Xtudr.filterVerified = false
                activity.saveFilter("filter_verificados", false.toString())
                Unit
            }
            18.toByte() -> {
                // isMenuClosed decides the direction. A closed left menu opens, and an open one
                // goes through closeSideNavigation, the same close used for the right menu.
                if (activity.slidingNavigation.isMenuClosed) {
                    // openSlidingMenu is given the left menu object; index 19 passes the right one
                    // to the same method.
                    activity.openSlidingMenu(activity.slidingNavigation)
                } else {
                    activity.closeSideNavigation()
                }
                Unit
            }
            19.toByte() -> {
                if (activity.slidingNavigationRight.isMenuClosed) {
                    // Opening the right menu also sets rightNavigationEnabled to true. It then
                    // launches GridLoadTask on the main dispatcher in the activity's
                    // lifecycleScope, so the load is cancelled if the activity is destroyed.
                    // invoke returns before the load finishes.
                    activity.openSlidingMenu(activity.slidingNavigationRight)
                    activity.rightNavigationEnabled = true
                    activity.lifecycleScope.launch(Dispatchers.Main, block = GridLoadTask(activity, null, 3))
                } else {
                    activity.closeSideNavigation()
                }
                Unit
            }
            else -> activity.getSharedPreferences("XtudrPref", 0)
        }
    }
}
