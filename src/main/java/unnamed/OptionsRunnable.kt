/*
 * Applies the shared selection kept in Xtudr.selectedObject and Xtudr.selectedValue to the
 * OptionsActivity screen, so both must be set before the runnable runs. Modes 0 to 2 use the
 * stored position as an index into an adapter's items, write the stored value into that row,
 * rebind just that row and show a two-second success message. Mode 3 opens MenorOptionsActivity
 * instead, and every other mode launches saveUserData on the main dispatcher. The body runs inside
 * activity.apply, so bare names such as binding, resources and startActivity refer to the
 * activity.
 */
package unnamed

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.obratia.xtudrandroid.MenorOptionsActivity
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.Opciones

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runnable for [OptionsActivity]; [mode] picks which option list to update with the stored
 * selection, or which screen action to run.
 */
class OptionsRunnable(
    val activity: OptionsActivity,
    val mode: Byte,
) : Runnable {
    /**
     * The stored position must be a valid index into the target adapter's items, or the lookup
     * throws before any message is shown.
     */
    override fun run() {
        activity.apply {
            when (mode) {
                0.toByte() -> {
                    val selectedPos: Int = Xtudr.selectedObject
                    var text: String = Xtudr.selectedValue
                    if (selectedPos == 3) {
                        // Position 3 holds a date; it is shown as a value followed by the "years" label
                        val userCal: Calendar = Calendar.getInstance()
                        // The stored value must match yyyy-MM-dd or parse throws; for example
                        // "1990-05-17" gives YEAR 1990, MONTH 4 because Calendar months start at
                        // zero, and DAY_OF_MONTH 17, and these are passed to formatDate unchanged.
                        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text)
                        userCal.time = date

                        text = OptionsActivity.formatDate(userCal[Calendar.YEAR], userCal[Calendar.MONTH], userCal[Calendar.DAY_OF_MONTH]).toString()
                        text += " " + resources.getString(R.string.txtanyos)
                    }
                    val item: Opciones = optionsAdapter.items[selectedPos]
                    item.value = text
                    // Only the changed row is rebound, not the whole list.
                    optionsAdapter.notifyItemChanged(selectedPos)
                    val txt = applicationContext.getString(R.string.cambiosguard)
                    MessageUtils.showMessage(this, txt, "SUCCESS", 2000L)
                }

                1.toByte() -> {
                    val pos: Int = Xtudr.selectedObject
                    val name: String = Xtudr.selectedValue
                    // isShown is true only when the view and all its ancestors are visible;
                    // otherwise the selection is dropped without updating anything or showing a
                    // message.
                    if (binding.actiOpti.isShown) {
                        val opciones: Opciones = optionsAdapter.items[pos]
                        opciones.value = name
                        optionsAdapter.notifyItemChanged(pos)
                        val txt = applicationContext.getString(R.string.cambiosguard)
                        MessageUtils.showMessage(this, txt, "SUCCESS", 2000L)
                    }
                }

                2.toByte() -> {
                    val opcion: Int = Xtudr.selectedObject
                    val nuevoValor: String = Xtudr.selectedValue

                    // Mode 2 writes into the account list, not the options list, using the same
                    // stored position.
                    accountAdapter.items[opcion].value = nuevoValor
                    accountAdapter.notifyItemChanged(opcion)
                    val txt = applicationContext.getString(R.string.cambiosguard)
                    MessageUtils.showMessage(this, txt, "SUCCESS", 2000L)
                }

                3.toByte() -> {
                    val intent = Intent(this, MenorOptionsActivity::class.java)
                    // Both flags are added before startActivity, so they apply to this launch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }

                4.toByte() -> {
                    // Mode 4 and every other unmatched mode, negatives included, save the user's
                    // data again.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The coroutine belongs to the activity's lifecycleScope and is cancelled
                        // if the activity is destroyed before the save finishes.
                        saveUserData.saveUserData()
                    }}
                else ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        saveUserData.saveUserData()
                    }
            }
        }
    }
}
