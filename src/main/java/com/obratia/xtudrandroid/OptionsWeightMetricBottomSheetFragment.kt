/*
 * Shows a bottom sheet with a number picker for body weight from 40 to 200 and sends the chosen
 * value to the server. onCreateView inflates the binding and copies the stored weight from Xtudr.
 * onViewCreated sets up the picker and connects the save button to updateProfile. updateProfile
 * sends a GET request on the IO dispatcher. Only a successful response with a non-empty body
 * writes the value back into Xtudr, posts "actualizaOptions" and closes the sheet; errors are
 * printed and the sheet stays open.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsWeightBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsWeightMetricBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsWeightBinding? = null
    /**
     * Throws before onCreateView or after onDestroyView, because _binding is null outside that
     * window.
     */
    private val binding get() = _binding!!
    val client = OkHttpClient()

    /**
     * Holds the weight as text, and an empty string means no weight has been stored.
     */
    var user_weight: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsWeightBinding.inflate(inflater, container, false)
        user_weight = Xtudr.userWeight
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty weight would make toInt() throw, so it falls back to "40", the lowest value the
        // picker allows.
        if (user_weight.isEmpty()) {
            user_weight = "40"
        }

        // The range is set before the value so the starting weight lands inside 40..200.
        binding.weightPickerMetric.minValue = 40
        binding.weightPickerMetric.maxValue = 200
        binding.weightPickerMetric.value = user_weight.toInt()

        binding.weightSaveButton.setOnClickListener {
            val selectedPosition = binding.weightPickerMetric.value
            // The integer is turned back into text, so choosing 75 sends value=75.
            updateProfile(selectedPosition.toString())
        }
    }

    private fun updateProfile(value: String) {

        lifecycleScope.launch(Dispatchers.IO) {
            try {

                val urlBuilder = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.appservice.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_weight")
                    .addQueryParameter("value", value)
                    .build()

                val request: Request = Request.Builder()
                    .url(urlBuilder)
                    .get()
                    .build()
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                // Reading the body consumes it. Both the success status and a non-empty body are
                // needed before anything local changes.
                if (response.isSuccessful && response.body?.string()?.isNotEmpty() == true) {

                    // Shared state, the notification and dismiss() run on the main thread.
                    withContext(Dispatchers.Main) {

                        // These are written before the notification is posted, so observers of
                        // "actualizaOptions" read the new weight.
                        Xtudr.selectedObject = 5
                        Xtudr.selectedValue = value
                        Xtudr.userWeight = value

                        NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                        dismiss()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
