/*
 * Lets the user pick a body weight in pounds with a number picker and saves it to the profile as
 * kilograms. onCreateView copies the unit system and the two stored weights from Xtudr.
 * onViewCreated derives a default pound value from the kilogram weight and sets the picker. The
 * save button converts the picked pounds to kilograms, rounding up, records the pounds in
 * total_lbs and calls updateProfile. After a successful, non-empty response, updateProfile writes
 * both weights back to Xtudr on the main thread, posts actualizaOptions and dismisses the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsWeightImperialBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.math.ceil

class OptionsWeightImperialBottomSheetFragment:SuperBottomSheetFragment() {
    /**
     * user_weight is a kilogram string and user_weight_imperial is a pound string.
     */
    var user_weight=""
    var user_weight_imperial=""
    var user_system=""
    /**
     * Pounds shared between the save click and the response handler in updateProfile.
     */
    var total_lbs=0

    private var _binding: FragmentOptionsWeightImperialBinding? = null
    private val binding get() = _binding!!

    internal val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater,container,savedInstanceState)
        _binding=FragmentOptionsWeightImperialBinding.inflate(inflater,container,false)

        user_system=Xtudr.userSystem
        user_weight=Xtudr.userWeight
        user_weight_imperial=Xtudr.userWeightImperial

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(user_weight.isEmpty()){
            // An empty kilogram weight defaults to 40, which gives 88 lbs below, the picker
            // minimum.
            user_weight="40"
        }

        // Truncates toward zero. For example, 70 kg gives 154.35, which becomes 154 lbs.
        total_lbs= (user_weight.toDouble()*2.205).toInt()

        // picker range in lbs
        binding.weightImperialPicker.minValue=88
        // Together with the minimum, this range is about 39.9 to 200.5 kg.
        binding.weightImperialPicker.maxValue=442

        // user_weight_imperial must be a whole-number string; a decimal value makes toInt throw
        // here. An empty value falls back to the total_lbs computed above.
        binding.weightImperialPicker.value=if(user_weight_imperial.isEmpty()) total_lbs else user_weight_imperial.toInt()

        binding.weightImperialSaveButton.setOnClickListener {
            // Rounds up, so 154 lbs gives 69.84, which becomes 70 kg, and 88 lbs gives 39.9, which
            // becomes 40 kg.
            val kgs=ceil((binding.weightImperialPicker.value/2.205)).toInt()
            // These are set before the request, so the response handler writes this pound value.
            total_lbs=binding.weightImperialPicker.value
            user_weight_imperial=binding.weightImperialPicker.value.toString()
            updateProfile(kgs.toString())
        }
    }//onViewCreated

    private fun updateProfile(value:String){
        // The blocking request runs on the IO dispatcher, within the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {

            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-api.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_weight")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                // If the status is not successful or the body is empty, Xtudr is left unchanged
                // and the sheet stays open.
                if (response.isSuccessful) {
                    val output = response.body!!.string()
                    if (output.isNotEmpty()) {

                        withContext(Dispatchers.Main) {

                            Xtudr.selectedObject=5// 5: userWeightImp
                            // Uses the unit system captured in onCreateView: kilograms for
                            // "metrico", pounds for anything else.
                            if(user_system=="metrico"){
                                Xtudr.selectedValue=value //en kgs //O sea user_weight
                            }else{
                                Xtudr.selectedValue=total_lbs.toString() //en lbs //O sea user_weight
                            }
                            // Both units are stored, so the two weight fields always match the
                            // last successful save.
                            Xtudr.userWeight=value//en kgs
                            Xtudr.userWeightImperial=total_lbs.toString()//en lbs

                            //Notifico actualizacion
                            NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                            dismiss()
                        }//Main

                    }
                }
            } catch (exc: Exception) {
                // Failures are only logged and the sheet stays open.
                exc.printStackTrace()
            }
        }//lanch
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    /**
     * Same sheet appearance as the other options sheets: dark gray, wrapped height and always
     * expanded.
     */
    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }
}
