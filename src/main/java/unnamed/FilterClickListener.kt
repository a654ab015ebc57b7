package unnamed

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.LocationPickerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles clicks for the grid screen's side panels. A single instance serves one control, and the
 * action code chosen at construction picks the branch that runs on every click.
 */
class FilterClickListener(
    val activity: GridActivity,
    val action: Byte
) : View.OnClickListener {

    /**
     * Each value must match the code passed when the listener is built for that control. A code
     * outside 0..10 falls through to the else branch. SEND and EMOTICON run identical code.
     */
    companion object {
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

    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                ACTION_FILTER_CONDITION -> {
                    val preferenceStore = Xtudr.preferenceStore
                    if (preferenceStore.usuarioPro2 || preferenceStore.usuarioesUnlimited) {
                        // CompoundButton toggles its checked state before calling the click
                        // listener, so isChecked here is the state the user just chose, not the
                        // previous one.
                        if (sideFiltersBinding.filterCondition.isChecked) {
                            sideFiltersBinding.filterCondition.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                            // A new sheet is created on each click. The tag is the name it is
                            // registered under in supportFragmentManager.
                            val bottomSheetFragment = FilterConditionBottomSheet()
                            if (!bottomSheetFragment.isAdded) bottomSheetFragment.show(
                                supportFragmentManager,
                                "FilterConditionBottomSheetFragment"
                            ) else bottomSheetFragment.dismiss()
                        } else {
                            sideFiltersBinding.filterCondition.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                            // Clearing the filter writes the same "Cualquiera" value both to
                            // preferenceStore and through saveFilter, so the in-memory and saved
                            // filter agree. Change both together.
                            preferenceStore.usuariofilterCondition = "Cualquiera"
                            saveFilter("filter_condition", "Cualquiera")
                            // The label is rebuilt from the filter's title plus the localized
                            // "any" string, because the label may still show the previously chosen
                            // value.
                            sideFiltersBinding.filterCondition.text =
                                resources.getString(R.string.fcondicion) + " " +
                                    resources.getString(R.string.cualquiera)
                            sideFiltersBinding.filterCondition.isChecked = false
                            sideFiltersBinding.filterCondition.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        // Free users: reset the filter and offer a subscription
                        saveFilter("filter_condition", "Cualquiera")
                        preferenceStore.usuariofilterCondition = "Cualquiera"
                        sideFiltersBinding.filterCondition.buttonTintList =
                            ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        sideFiltersBinding.filterCondition.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.ver_susc),
                                FilterDialogListener(this@with, 0)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                CancelClickListener(13)
                            )
                            show()
                        }
                    }
                }
                // This branch follows the same pattern as the condition filter, with the name
                // filter's fields, keys and dialog codes.
                ACTION_FILTER_NAME -> {
                    val preferenceStore = Xtudr.preferenceStore
                    if (preferenceStore.usuarioPro2 || preferenceStore.usuarioesUnlimited) {
                        if (sideFiltersBinding.filterName.isChecked) {
                            sideFiltersBinding.filterName.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                            val bottomSheetFragment = UserFilterFragment()
                            if (!bottomSheetFragment.isAdded) bottomSheetFragment.show(
                                supportFragmentManager,
                                "FilterNameBottomSheetFragment"
                            ) else bottomSheetFragment.dismiss()
                        } else {
                            sideFiltersBinding.filterName.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                            preferenceStore.usuariofilterName = "Cualquiera"
                            saveFilter("filter_name", "Cualquiera")
                            sideFiltersBinding.filterName.text =
                                resources.getString(R.string.filtnom) + " " +
                                    resources.getString(R.string.cualquiera)
                            sideFiltersBinding.filterName.isChecked = false
                            sideFiltersBinding.filterName.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        saveFilter("filter_name", "Cualquiera")
                        preferenceStore.usuariofilterName = "Cualquiera"
                        sideFiltersBinding.filterName.buttonTintList =
                            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
                        sideFiltersBinding.filterName.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.ver_susc),
                                FilterDialogListener(this@with, 1)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                CancelClickListener(14)
                            )
                            show()
                        }
                    }
                }
                // This branch follows the same pattern as the condition filter, with the
                // description filter's fields, keys and dialog codes.
                ACTION_FILTER_DESCRIPTION -> {
                    val preferenceStore = Xtudr.preferenceStore
                    if (preferenceStore.usuarioPro2 || preferenceStore.usuarioesUnlimited) {
                        if (sideFiltersBinding.filterDescription.isChecked) {
                            sideFiltersBinding.filterDescription.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                            val bottomSheetFragment = FilterDescriptionBottomSheet()
                            if (!bottomSheetFragment.isAdded) bottomSheetFragment.show(
                                supportFragmentManager,
                                "FilterDescriptionBottomSheetFragment"
                            ) else bottomSheetFragment.dismiss()
                        } else {
                            sideFiltersBinding.filterDescription.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                            preferenceStore.usuariofilterDescripcion = "Cualquiera"
                            saveFilter("filter_description", "Cualquiera")
                            sideFiltersBinding.filterDescription.text =
                                resources.getString(R.string.filtdesc) + " " +
                                    resources.getString(R.string.cualquiera)
                            sideFiltersBinding.filterDescription.isChecked = false
                            sideFiltersBinding.filterDescription.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        saveFilter("filter_description", "Cualquiera")
                        preferenceStore.usuariofilterDescripcion = "Cualquiera"
                        sideFiltersBinding.filterDescription.buttonTintList =
                            ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        sideFiltersBinding.filterDescription.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.ver_susc),
                                FilterDialogListener(this@with, 3)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                CancelClickListener(16)
                            )
                            show()
                        }
                    }
                }
                // This is an on/off filter with no bottom sheet. preferenceStore keeps a Boolean,
                // while saveFilter receives the text "true" or "false".
                ACTION_FILTER_CONNECTED -> {
                    val preferenceStore = Xtudr.preferenceStore
                    if (preferenceStore.usuarioPro2 || preferenceStore.usuarioesUnlimited) {
                        if (sideFiltersBinding.filterConnected.isChecked) {
                            preferenceStore.usuariofilterConectados = true
                            saveFilter("filter_conectados", "true")
                            sideFiltersBinding.filterConnected.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                        } else {
                            preferenceStore.usuariofilterConectados = false
                            saveFilter("filter_conectados", "false")
                            sideFiltersBinding.filterConnected.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        // Free users are forced back to "false" in both stores, and the checkbox
                        // is unticked so it cannot look active.
                        saveFilter("filter_conectados", "false")
                        preferenceStore.usuariofilterConectados = false
                        sideFiltersBinding.filterConnected.buttonTintList =
                            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
                        sideFiltersBinding.filterConnected.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.paraprounl))
                            setPositiveButton(
                                resources.getString(R.string.tctcontratt),
                                FilterDialogListener(this@with, 2)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                CancelClickListener(15)
                            )
                            show()
                        }
                    }
                }
                ACTION_LOCATION_PICKER -> {
                    val preferenceStore = Xtudr.preferenceStore
                    // Stored coordinates fall back to 0.0 when they can't be parsed
                    val latitude = preferenceStore.usuarioLat.toDoubleOrNull() ?: 0.0
                    val longitude = preferenceStore.usuarioLng.toDoubleOrNull() ?: 0.0
                    val intent = Intent(this, LocationPickerActivity::class.java)
                        .putExtra("xt_lat", latitude)
                        .putExtra("xt_lng", longitude)
                    // The picked location comes back through activityResultLauncher, which the
                    // activity handles. Nothing is stored here.
                    activityResultLauncher.launch(intent)
                }
                // This branch drives the filterYounger checkbox but stores its state under the
                // recientes keys.
                ACTION_FILTER_RECENT -> {
                    val preferenceStore = Xtudr.preferenceStore
                    // Only unlimited users may filter by recent activity
                    if (preferenceStore.usuarioesUnlimited) {
                        if (sideFiltersBinding.filterYounger.isChecked) {
                            saveFilter("filter_recientes", "true")
                            preferenceStore.usuariofilterRecientes = true
                            sideFiltersBinding.filterYounger.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorOrange)
                        } else {
                            saveFilter("filter_recientes", "false")
                            preferenceStore.usuariofilterRecientes = false
                            sideFiltersBinding.filterYounger.buttonTintList =
                                ContextCompat.getColorStateList(this, R.color.colorTextSecond)
                        }
                    }
                    else {
                        saveFilter("filter_recientes", "false")
                        preferenceStore.usuariofilterRecientes = false
                        sideFiltersBinding.filterYounger.buttonTintList =
                            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
                        sideFiltersBinding.filterYounger.isChecked = false
                        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                            setTitle(resources.getString(R.string.txtacsi))
                            setMessage(resources.getString(R.string.txtunlili))
                            setPositiveButton(
                                resources.getString(R.string.tctcontratt),
                                FilterDialogListener(this@with, 4)
                            )
                            setNegativeButton(
                                resources.getString(R.string.text_cancel),
                                CancelClickListener(17)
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
                        startActivity(
                            Intent(this, CompraActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
                        )
                    } else {
                        binding.entryModal.close()
                        rightNavigationEnabled = false
                    }
                }
                ACTION_GRID -> {
                    if (!rightNavigationEnabled) {
                        // The load runs on Dispatchers.IO inside lifecycleScope, so it is
                        // cancelled when the activity is destroyed. The null argument and code 9
                        // are passed to DataLoadCoroutine as given.
                        lifecycleScope.launch(Dispatchers.IO, block = DataLoadCoroutine(this@with, null, 9))
                    } else {
                        binding.entryModal.close()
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
                ACTION_EMOTICON -> {
                    closeSideNavigation()
                    if (Xtudr.connected) {
                        submitDescription()
                    }
                }
                ACTION_ADVANCED_SEARCH -> {
                    if (!rightNavigationEnabled) {
                        val animation = AnimationUtils.loadAnimation(this, R.anim.microbounce)
                        sideUserBinding.advanceSearch.startAnimation(animation)
                        // The follow-up for advanced search runs from AnimationEndHandler with
                        // code 2 once the bounce finishes, not directly in this click.
                        animation.setAnimationListener(AnimationEndHandler(this, 2))
                    } else {
                        binding.entryModal.close()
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
                        binding.entryModal.close()
                        rightNavigationEnabled = false
                    }
                }
            }
        }
    }
}
