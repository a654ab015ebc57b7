/*
 * Lets the user set their height in feet and inches and saves it to the profile server in whole
 * centimeters. onViewCreated converts the stored centimeter value from Xtudr.userHeight into feet
 * and inches to preselect two NumberPickers, and the save button converts the picked pair back to
 * centimeters for updateProfile. After a successful, non-empty reply, updateProfile stores the
 * centimeter value plus the feet, inches and formatted imperial text in Xtudr, posts
 * "actualizaOptions" and closes the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsHeightImperialBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.math.ceil
import kotlin.math.roundToInt

class OptionsHeightImperialBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsHeightImperialBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from the stored height, overwritten from the pickers on save, and read again in the
     * network callback to build the imperial fields.
     */
    private var feet: Int = 0
    private var inches: Int = 0
    /**
     * Height in centimeters as text, replaced by Xtudr.userHeight in onCreateView.
     */
    var user_height: String = "120"
    private val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsHeightImperialBinding.inflate(inflater, container, false)
        user_height = Xtudr.userHeight
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fall back to a default height when the stored value is not a whole number
        try {
            user_height.toInt()
        } catch (e: Exception) {
            user_height = "120"
        }
        // Rounds up to whole inches before splitting. For example, 180 cm / 2.54 = 70.87 and ceil
        // gives 71, which is 5 feet 11 inches; the default of 120 cm gives 48, which is 4 feet 0
        // inches.
        val totalInches = ceil(user_height.toDouble() / 2.54)
        feet = (totalInches / 12).toInt()
        inches = (totalInches - (feet * 12)).roundToInt()
        if (inches == 12) {
            inches = 0
        }
        // These ranges bound what can be picked and saved, from 4'0" to 6'11".
        binding.heightPickerFeet.minValue = 4
        binding.heightPickerFeet.maxValue = 6
        binding.heightPickerFeet.value = feet
        binding.heightPickerInches.minValue = 0
        binding.heightPickerInches.maxValue = 11
        binding.heightPickerInches.value = inches
        binding.heightimperialSaveButton.setOnClickListener {
            feet = binding.heightPickerFeet.value
            inches = binding.heightPickerInches.value
            // Converts back to centimeters, truncated toward zero. For example, 5'11" is 71 × 2.54
            // = 180.34, sent as "180", so a stored 180 cm round-trips unchanged; 6'11" gives 210.
            val totalHeightInCm = (feet * 12 + inches) * 2.54
            updateProfile(totalHeightInCm.toInt().toString())
        }
    }
    /**
     * Sends the value as a GET with type user_height on Dispatchers.IO; a failed status, an empty
     * body or an exception leaves the state unchanged and the sheet open.
     */
    private fun updateProfile(value: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-service.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_height")
                    .addQueryParameter("value", value)
                    .build()
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val responseData = response.body?.string()
                    if (responseData?.isNotEmpty() == true) {
                        withContext(Dispatchers.Main) {
                            Xtudr.selectedObject = 4
                            Xtudr.selectedValue = value
                            Xtudr.userHeight = value
                            Xtudr.userHeightFeet = feet.toString()
                            Xtudr.userHeightInches = inches.toString()
                            // Formats as feet, an apostrophe, a space, inches and a double quote,
                            // for example 5' 11".
                            Xtudr.userHeightImperial = "$feet' $inches\""
                            NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                            dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Base-class hooks for a sheet that wraps its content, has a dark gray background and stays
     * fully expanded.
     */
    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }
}
