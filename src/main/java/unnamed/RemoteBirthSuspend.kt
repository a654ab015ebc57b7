/*
 * Stores the picked date in Xtudr.userBirthdate as year-month-day, then runs ApiRequestCoroutine
 * on IO in the activity's lifecycleScope, which cancels it when the activity is destroyed. The
 * picker setup caps the latest date and wires the save button.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.RemoteBirthActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

inline fun RemoteBirthActivity.saveBirthdateAndLoad() {
    val birthdate = "$year-$month-$day"

    Xtudr.userBirthdate = birthdate

    lifecycleScope.launch(Dispatchers.IO, block = ApiRequestCoroutine(birthdate, this@saveBirthdateAndLoad))
}

inline fun RemoteBirthActivity.configureBirthPicker() {
    // Latest selectable date lies about 18 years before now
    binding.remoteDatePicker.maxDate = System.currentTimeMillis() - 568_025_136_000L

    binding.rbSaveButton.setOnClickListener {
        saveBirthdate()
    }
}
