/*
 * Shows a bottom sheet where the user picks a condition filter, and stores the picked value each
 * time the sheet pauses. onPause reads the picker's current label and maps any translated text
 * back to a fixed Spanish value. It saves that value to Xtudr.preferenceStore and to the XtudrPref
 * shared preferences, then posts two analytics events. After the view is created, a
 * DismissCoroutine block is launched on the default dispatcher.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterConditionFragment: BaseBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onPause depend on that
     * window, since onPause runs before the view is destroyed.
     */
    var binding: FilterBodyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBodyBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment can outlive its view.
        binding = null
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }


    override fun onPause() {
        super.onPause()
        // The picker's value is used as an index into displayedValues, so it must lie within that
        // array; for example, value 2 reads the third label.
        val selectedString = binding!!.numberPicker.displayedValues[binding!!.numberPicker.value].toString()

        // El texto traducido de "cualquiera" se registra siempre como "Cualquiera"
        var conditionname: String
        conditionname = if(selectedString == resources.getString(R.string.text_cualquiera)) {
            "Cualquiera"
        } else {
            selectedString
        }

        // Every choice is saved; "Cualquiera" replaces any previously stored condition.
        run {
            // Las condiciones traducidas se registran con su valor en español
            if (conditionname == resources.getString(R.string.txt_amo)) {
                conditionname = "Amo"
            } else if (conditionname == resources.getString(R.string.txt_esclavo)) {
                conditionname = "Esclavo"
            } else if (conditionname == resources.getString(R.string.txt_switch)) {
                conditionname = "Switch"
            }
            // The same name goes to two stores, the in-memory preferenceStore and the persistent
            // XtudrPref file; apply() writes asynchronously, so the file may update after onPause
            // returns.
            val sharedPreferences: SharedPreferences = UserSettings.getAppContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            Xtudr.preferenceStore.setUsuariofilterCondition(conditionname)
            let {
                val editor = sharedPreferences.edit()
                editor.putString("usuariofilter_condition",conditionname)
                editor.apply()
            }
        }

        // Both events are posted on every pause.
        val mFirebaseAnalytics = Analytics.getDefaultInstance()
        mFirebaseAnalytics.postEvent("actualizafiltercondition")
        mFirebaseAnalytics.postEvent("actualizafilterconditionResults")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launch with the default start mode has already started the coroutine, so the trailing
        // start() returns false and changes nothing.
        lifecycleScope.launch(
            Dispatchers.Default,
            block = DismissCoroutine(this, null, 8.toByte()) as suspend CoroutineScope.() -> Unit
        ).start()
    }

    override fun getExpandedHeight(): Int {
        // Lets the sheet take its content's height rather than a fixed size.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

}
