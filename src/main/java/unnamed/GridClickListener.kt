/*
 * Turns clicks on the grid screen's side-panel controls into filter changes, screen launches and
 * menu closing, all run against the GridActivity passed in. onClick enters with(activity), so
 * sideFiltersBinding, saveFilter, resources, supportFragmentManager and the launch calls resolve
 * on that activity. Filter branches check Xtudr's membership flags, then keep the Xtudr field, the
 * saved filter and the checkbox tint in step. Free users get everything reset and a dialog whose
 * confirm button opens the purchase screen. Navigation branches read rightNavigationEnabled, which
 * GridCallback sets on a left swipe, and only close the right menu while it is set.
 */
package unnamed

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.LocationPickerActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.FilterConditionBottomSheetFragment
import com.obratia.xtudrandroid.FilterDescriptionBottomSheetFragment
import com.obratia.xtudrandroid.FilterNameBottomSheetFragment
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles clicks for the grid screen's side panels. A single instance serves one control, and the
 * action code chosen at construction picks the branch that runs on every click.
 */
class GridClickListener(
    val activity: GridActivity,
    val action: Byte
) : View.OnClickListener {
    /**
     * Lets callers pass an Int code. toByte keeps only the low eight bits, so 10 stays 10, while
     * 266 also becomes 10 and selects ACTION_ADVANCED_SEARCH.
     */
    constructor(activity: GridActivity, action: Int) : this(activity, action.toByte())


    /**
     * Each value must match the code passed when the listener is built for that control. A code
     * outside 0..10 falls through to the else branch. SEND and EMOTICON run identical code.
     */
    companion object {
        // Byte-typed, so each constant compares directly with the Byte action in onClick's when
        // without conversion.
        private const val ACTION_FILTER_CONDITION: Byte = 0
        private const val ACTION_FILTER_CONNECTED: Byte = 1
        private const val ACTION_LOCATION_PICKER: Byte = 2
        private const val ACTION_FILTER_RECENT: Byte = 3
        private const val ACTION_FILTER_NAME: Byte = 4
        private const val ACTION_FILTER_DESCRIPTION: Byte = 5
        private const val ACTION_RIGHT_NAV: Byte = 6
        private const val ACTION_GRID: Byte = 7
        private const val ACTION_SEND: Byte = 8
        private const val ACTION_EMOTICON: Byte = 9
        private const val ACTION_ADVANCED_SEARCH: Byte = 10
    }

    /**
     * The branch is chosen by action alone and the view argument is never read. One instance must
     * therefore be set only on the control its code names.
     */
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                ACTION_FILTER_CONDITION -> {
                                        // Pro and unlimited members both pass this check. Anyone
                                        // else takes the else branch, whatever the checkbox shows.
                                        if (Xtudr.proUser || Xtudr.unlimitedMember) {
                        // CompoundButton toggles its checked state before calling the click
                        // listener, so isChecked here is the state the user just chose, not the
                        // previous one.
                        if (sideFiltersBinding.checkBoxCondition.isChecked) {
                            // Orange marks the filter as active. The unchecked and free-user paths
                            // set colorTextSecond instead.
                            sideFiltersBinding.checkBoxCondition.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                            // A new sheet is created on each click. The tag is the name it is
                            // registered under in supportFragmentManager.
                            val bottomSheetFragment = FilterConditionBottomSheetFragment()
                            // The sheet is registered under its class name as tag, so
                            // findFragmentByTag with that string finds it while it is open.
                            if (!bottomSheetFragment.isAdded) bottomSheetFragment.show(
                                supportFragmentManager,
                                "FilterConditionBottomSheetFragment"
                            ) else bottomSheetFragment.dismiss()
                        } else {
                            // Unticking clears the filter at once without a sheet. Any value
                            // chosen earlier is overwritten by Cualquiera, not kept.
                            sideFiltersBinding.checkBoxCondition.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                            // Clearing the filter writes the same "Cualquiera" value both to
                            // preferenceStore and through saveFilter, so the in-memory and saved
                            // filter agree. Change both together.
                            Xtudr.filterCondition = "Cualquiera"
                            saveFilter("filter_condition", "Cualquiera")
                            // The label is rebuilt from the filter's title plus the localized
                            // "any" string, because the label may still show the previously chosen
                            // value.
                            sideFiltersBinding.checkBoxCondition.text =
                                resources.getString(R.string.fcondicion) + " " +
                                    resources.getString(R.string.cualquiera)
                            sideFiltersBinding.checkBoxCondition.isChecked = false
                            sideFiltersBinding.checkBoxCondition.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        // Free users: reset the filter and offer a subscription
                        saveFilter("filter_condition", "Cualquiera")
                        // The free-user path calls saveFilter before assigning
                        // Xtudr.filterCondition, the reverse of the member path. Both stores end
                        // with Cualquiera.
                        Xtudr.filterCondition = "Cualquiera"
                        sideFiltersBinding.checkBoxCondition.buttonTintList =
                            ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        // Undoes the tick the click just made. Setting isChecked from code does
                        // not call OnClickListener, so this listener is not re-entered.
                        sideFiltersBinding.checkBoxCondition.isChecked = false
                        // Here this is still the activity. Inside apply it becomes the Builder,
                        // and resources still resolves to the activity because the Builder has no
                        // such property.
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            // this@with names the activity explicitly, because a bare this here
                            // would be the Builder. Confirming runs SubscriptionAction, which
                            // opens CompraActivity. AlertDialog closes itself after a button
                            // click.
                            setPositiveButton(
                                resources.getString(R.string.ver_susc),
                                DialogConfirmListener(this@with, SubscriptionAction(16), 2)
                            )
                            // DialogCancelListener only calls dialog.cancel(). The number is
                            // stored in its kind field and differs per filter: 13 condition, 14
                            // name, 16 description, 15 connected, 17 recent.
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                DialogCancelListener(13)
                            )
                            // show() both builds and displays the dialog, and nothing here keeps a
                            // reference to it.
                            show()
                        }
                    }
                }
                // This branch follows the same pattern as the condition filter, with the name
                // filter's fields, keys and dialog codes.
                ACTION_FILTER_NAME -> {
                                        if (Xtudr.proUser || Xtudr.unlimitedMember) {
                        if (sideFiltersBinding.checkBoxName.isChecked) {
                            sideFiltersBinding.checkBoxName.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                            val bottomSheetFragment = FilterNameBottomSheetFragment()
                            if (!bottomSheetFragment.isAdded) bottomSheetFragment.show(
                                supportFragmentManager,
                                "FilterNameBottomSheetFragment"
                            ) else bottomSheetFragment.dismiss()
                        } else {
                            sideFiltersBinding.checkBoxName.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                            Xtudr.filterName = "Cualquiera"
                            // The key filter_name must stay paired with Xtudr.filterName. Every
                            // path in this branch writes the two together.
                            saveFilter("filter_name", "Cualquiera")
                            sideFiltersBinding.checkBoxName.text =
                                resources.getString(R.string.filtnom) + " " +
                                    resources.getString(R.string.cualquiera)
                            sideFiltersBinding.checkBoxName.isChecked = false
                            sideFiltersBinding.checkBoxName.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        saveFilter("filter_name", "Cualquiera")
                        Xtudr.filterName = "Cualquiera"
                        sideFiltersBinding.checkBoxName.buttonTintList =
                            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
                        sideFiltersBinding.checkBoxName.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.ver_susc),
                                DialogConfirmListener(this@with, SubscriptionAction(16), 2)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                DialogCancelListener(14)
                            )
                            show()
                        }
                    }
                }
                // This branch follows the same pattern as the condition filter, with the
                // description filter's fields, keys and dialog codes.
                ACTION_FILTER_DESCRIPTION -> {
                                        if (Xtudr.proUser || Xtudr.unlimitedMember) {
                        if (sideFiltersBinding.checkBoxDescription.isChecked) {
                            sideFiltersBinding.checkBoxDescription.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                            val bottomSheetFragment = FilterDescriptionBottomSheetFragment()
                            if (!bottomSheetFragment.isAdded) bottomSheetFragment.show(
                                supportFragmentManager,
                                "FilterDescriptionBottomSheetFragment"
                            ) else bottomSheetFragment.dismiss()
                        } else {
                            sideFiltersBinding.checkBoxDescription.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                            Xtudr.filterDescription = "Cualquiera"
                            // The key filter_description pairs with Xtudr.filterDescription. The
                            // label below is rebuilt from R.string.filtdesc.
                            saveFilter("filter_description", "Cualquiera")
                            sideFiltersBinding.checkBoxDescription.text =
                                resources.getString(R.string.filtdesc) + " " +
                                    resources.getString(R.string.cualquiera)
                            sideFiltersBinding.checkBoxDescription.isChecked = false
                            sideFiltersBinding.checkBoxDescription.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        saveFilter("filter_description", "Cualquiera")
                        Xtudr.filterDescription = "Cualquiera"
                        sideFiltersBinding.checkBoxDescription.buttonTintList =
                            ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        sideFiltersBinding.checkBoxDescription.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.ver_susc),
                                DialogConfirmListener(this@with, SubscriptionAction(16), 2)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                DialogCancelListener(16)
                            )
                            show()
                        }
                    }
                }
                // This is an on/off filter with no bottom sheet. preferenceStore keeps a Boolean,
                // while saveFilter receives the text "true" or "false".
                ACTION_FILTER_CONNECTED -> {
                                        // Unlike the text filters, a member's click applies this
                                        // filter immediately, and the new value is saved on both
                                        // ticking and unticking.
                                        if (Xtudr.proUser || Xtudr.unlimitedMember) {
                        if (sideFiltersBinding.checkBoxOnlineSide.isChecked) {
                            // Example: a member ticks the box, so isChecked is true,
                            // Xtudr.filterConnected becomes true and saveFilter stores the string
                            // true.
                            Xtudr.filterConnected = true
                            saveFilter("filter_conectados", "true")
                            sideFiltersBinding.checkBoxOnlineSide.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                        } else {
                            Xtudr.filterConnected = false
                            saveFilter("filter_conectados", "false")
                            sideFiltersBinding.checkBoxOnlineSide.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        // Free users are forced back to "false" in both stores, and the checkbox
                        // is unticked so it cannot look active.
                        saveFilter("filter_conectados", "false")
                        Xtudr.filterConnected = false
                        sideFiltersBinding.checkBoxOnlineSide.buttonTintList =
                            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
                        sideFiltersBinding.checkBoxOnlineSide.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.tctcontratt),
                                DialogConfirmListener(this@with, SubscriptionAction(16), 2)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                DialogCancelListener(15)
                            )
                            show()
                        }
                    }
                }
                ACTION_LOCATION_PICKER -> {
                                        // Stored coordinates fall back to 0.0 when they can't be parsed
                    val latitude = Xtudr.latitude.toDoubleOrNull() ?: 0.0
                    // Example: a stored longitude of -3.7 gives -3.7, while a non-numeric string
                    // gives 0.0, so the picker opens at 0.0 for that coordinate.
                    val longitude = Xtudr.longitude.toDoubleOrNull() ?: 0.0
                    // The extras are Doubles under xt_lat and xt_lng, the same keys and type that
                    // GridListener.onActivityResult reads back with getDoubleExtra.
                    val intent = Intent(this, LocationPickerActivity::class.java)
                        .putExtra("xt_lat", latitude)
                        .putExtra("xt_lng", longitude)
                    // The picked location comes back through activityResultLauncher, which the
                    // activity handles. Nothing is stored here.
                    permissionLauncher.launch(intent)
                }
                // This branch drives the filterYounger checkbox but stores its state under the
                // recientes keys.
                ACTION_FILTER_RECENT -> {
                                        // Only unlimited users may filter by recent activity
                    if (Xtudr.unlimitedMember) {
                        // A pro member without unlimited falls into the free-user branch here. The
                        // other filters accept either flag.
                        if (sideFiltersBinding.checkBoxRecientesSide.isChecked) {
                            saveFilter("filter_recientes", "true")
                            Xtudr.filterRecent = true
                            sideFiltersBinding.checkBoxRecientesSide.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                        } else {
                            saveFilter("filter_recientes", "false")
                            Xtudr.filterRecent = false
                            sideFiltersBinding.checkBoxRecientesSide.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        saveFilter("filter_recientes", "false")
                        Xtudr.filterRecent = false
                        sideFiltersBinding.checkBoxRecientesSide.buttonTintList =
                            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
                        sideFiltersBinding.checkBoxRecientesSide.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            // The message resource is txtunlili rather than the paraprounl text
                            // used by the other filters.
                            setMessage(resources.getString(R.string.txtunlili))
                            setPositiveButton(
                                resources.getString(R.string.tctcontratt),
                                DialogConfirmListener(this@with, SubscriptionAction(16), 2)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                DialogCancelListener(17)
                            )
                            show()
                        }
                    }
                }
                ACTION_RIGHT_NAV -> {
                    // While the right navigation is open, a click on this control only closes
                    // entryModal and clears the flag. The control's own action does not run until
                    // a later click.
                    if (!rightNavigationEnabled) {
                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing CompraActivity in this
                        // task to the front instead of starting a second instance.
                        startActivity(
                            Intent(this, CompraActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
                        )
                    } else {
                        // The flag is cleared after closing, so the next click on this control
                        // opens the purchase screen.
                        closeSideNavigation()
                        rightNavigationEnabled = false
                    }
                }
                ACTION_GRID -> {
                    // The same open-menu rule as ACTION_RIGHT_NAV applies: while the right menu is
                    // open, this click only closes it and the grid is not reloaded.
                    if (!rightNavigationEnabled) {
                        // The load runs on Dispatchers.IO inside lifecycleScope, so it is
                        // cancelled when the activity is destroyed. The null argument and code 9
                        // are passed to DataLoadCoroutine as given.
                        lifecycleScope.launch(Dispatchers.IO, block = BackgroundTask(this@with, null, 9))
                    } else {
                        closeSideNavigation()
                        rightNavigationEnabled = false
                    }
                }
                ACTION_SEND -> {
                    // The side navigation is closed even when offline. The description is only
                    // submitted while Xtudr.connected is true, and otherwise it is not sent.
                    closeSideNavigation()
                    if (Xtudr.connected) {
                        submitDescription()
                    }
                }
                // Same code as ACTION_SEND. Changing one without the other makes the two controls
                // behave differently.
                ACTION_EMOTICON -> {
                    closeSideNavigation()
                    if (Xtudr.connected) {
                        submitDescription()
                    }
                }
                ACTION_ADVANCED_SEARCH -> {
                    // With the right menu closed, the description is submitted first when
                    // connected. OptionsActivity then opens whether or not the user is connected.
                    if (!rightNavigationEnabled) {
                        if (Xtudr.connected) {
                            submitDescription()
                        }
                        val intent = Intent(this, OptionsActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        // makeCustomAnimation supplies the enter animation for OptionsActivity and
                        // the exit animation for this screen. The bundle applies only to this one
                        // start.
                        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.from_right_in, R.anim.from_left_out).toBundle())
                    } else {
                        closeSideNavigation()
                        rightNavigationEnabled = false
                    }
                }
                else -> {
                    // For any unlisted action code, the click either submits the description when
                    // connected or closes the open right navigation.
                    if (!rightNavigationEnabled) {
                        if (Xtudr.connected) {
                            submitDescription()
                        }
                    } else {
                        closeSideNavigation()
                        rightNavigationEnabled = false
                    }
                }
            }
        }
    }
}
