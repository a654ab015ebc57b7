package unnamed

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.View

import androidx.lifecycle.viewModelScope

import com.google.android.material.switchmaterial.SwitchMaterial
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsClickListener(@JvmField val activity: AccionesActivity, @JvmField val dialog: AlertDialogBase, @JvmField val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        val act = activity
        val dlg = dialog
        // kind 0 cancels by unchecking the safe-mode switch. Any other kind confirms and turns
        // safe mode on.
        when (kind.toInt()) {
            0 -> {
                val disregbinding = act.binding
                (disregbinding.safeModeSwitch as SwitchMaterial).setChecked(false)
                dlg.dismiss()
            }
            else -> {
                val disregbinding = act.binding
                (disregbinding.safeModeSwitch as SwitchMaterial).getThumbDrawable().setColorFilter(act.getColor(R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
                val disregvm = act.viewModel
                disregvm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = SafeContentUploadTask("0", disregvm, null, 1)
                )
                // After the upload is queued, the global flag is set, all four handles are
                // released and "usuarioSafe" is stored. apply writes asynchronously, so the dialog
                // closes without waiting for the write.
                Xtudr.setSafeMode(true)
                ContextService.from(act).release(act.firstHandle)
                ContextService.from(act).release(act.secondHandle)
                ContextService.from(act).release(act.thirdHandle)
                ContextService.from(act).release(act.fourthHandle)
                val prefs = act.preferencesLazy.value as SharedPreferences
                val editor = prefs.edit()
                editor.putBoolean("usuarioSafe", true)
                editor.apply()
                dlg.dismiss()
            }
        }
    }
}
