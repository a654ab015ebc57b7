/*
 * Lets the user pick a metric height between 120 and 220 and save it to the profile backend. When
 * the view is created, the picker is seeded from the stored height in Xtudr. The save button sends
 * the picked value as a GET query from an IO coroutine. Only a successful reply with a non-empty
 * body switches to the main thread, writes the value into Xtudr's shared fields, posts
 * "actualizaOptions" and dismisses the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsHeightBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsHeightMetricBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws outside that
     * window.
     */
    private var _binding: FragmentOptionsHeightBinding? = null
    private val binding get() = _binding!!

    var user_height: String = "120"

    val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsHeightBinding.inflate(inflater, container, false)

        // Read here so that onViewCreated, which runs afterwards, seeds the picker with the stored
        // height.
        user_height = Xtudr.userHeight

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.heightPickerMetric.minValue = 120
        binding.heightPickerMetric.maxValue = 220
        try {
            binding.heightPickerMetric.value = user_height.toInt()
        } catch (e: Exception) {
            binding.heightPickerMetric.value = 120
        }

        binding.heightSaveButton.setOnClickListener {

            updateProfile(binding.heightPickerMetric.value.toString())
        }
    }

    private fun updateProfile(value: String) {

        // A failed call, a non-success status or an empty body leaves the sheet open and the
        // stored height unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val urlNew = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-backend.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_height")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder().url(urlNew).get().build()

                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    if (response.body!!.string().length > 0) {

                        // The shared Xtudr fields and dismiss are touched only on the main thread.
                        withContext(Dispatchers.Main) {

                            Xtudr.selectedObject = 4
                            Xtudr.selectedValue = value
                            Xtudr.userHeight = value

                            // Posted after the fields are set, so listeners read the new height.
                            NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                            dismiss()
                        }
                    }
                }



            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getExpandedHeight(): Int {

        return ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }
}
