/*
 * Shows a bottom sheet with a nine-entry number picker for choosing a body value, preselects the
 * value held in Xtudr.userBody and, on save, sends the chosen value to the profile update
 * endpoint. onCreateView inflates the binding and copies the stored value into user_body.
 * onViewCreated fills the picker, turns that stored key into its localized label and wires the
 * save button. The button turns the picked label back into its key and hands it to updateProfile,
 * which makes the request off the main thread. Only after a successful, non-empty reply does it
 * write the new value into Xtudr, post "actualizaOptions" and dismiss the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsBodyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsBodyBottomSheetFragment : SuperBottomSheetFragment() {
    // This property is only valid between onCreateView and
     // onDestroyView.
      private var _binding: FragmentOptionsBodyBinding? = null
        private val binding get() = _binding!!
     /**
      * Starts as the stored key and is replaced in onViewCreated by its localized label, so the
      * same field holds two forms over its life.
      */
     var user_body = ""
    /**
     * Holds the key, not the label, picked on the last save tap; it is read again in
     * updateProfile's success block to update Xtudr.userBody.
     */
    private var selectedBody  : String = ""
    private val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        _binding = FragmentOptionsBodyBinding.inflate(inflater, container, false)
         // Read here, before onViewCreated runs, so the preselection below sees the value current
         // when the sheet opened.
         user_body = Xtudr.userBody
        return binding.root
    }

    override fun onDestroyView() {
           super.onDestroyView()
           _binding = null
       }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.conditionbodyPicker.minValue = 0
        // Nine slots, 0 to 8, matching the nine labels in valuesBody; the picker value is used
        // directly as an index into displayedValues.
        binding.conditionbodyPicker.maxValue = 8

        val valuesBody =
            arrayOf(
                resources.getString(R.string.txt_bodat),
                resources.getString(R.string.txt_bodcul),
                resources.getString(R.string.txt_boddel),
                resources.getString(R.string.txt_bodfib),
                resources.getString(R.string.txt_bodfuer),
                resources.getString(R.string.txt_bodgor),
                resources.getString(R.string.txt_bodmus),
                resources.getString(R.string.txt_bodnorm),
                resources.getString(R.string.txt_bodob))

        binding.conditionbodyPicker.displayedValues = valuesBody

        // Turns the stored key into the label shown in the picker so that indexOf can find it;
        // e.g. "normal" becomes the txt_bodnorm string, which sits at index 7 of valuesBody, so
        // the picker opens on slot 7.
        when (user_body) {
            "fuerte" -> {
                user_body = resources.getString(R.string.txt_bodfuer)
            }
            "normal" -> {
                user_body = resources.getString(R.string.txt_bodnorm)
            }
            "fibrado" -> {
                user_body = resources.getString(R.string.txt_bodfib)
            }
            "culturista" -> {
                user_body = resources.getString(R.string.txt_bodcul)
            }
            "gordo" -> {
                user_body = resources.getString(R.string.txt_bodgor)
            }
            "obeso" -> {
                user_body = resources.getString(R.string.txt_bodob)
            }
            "musculoso" -> {
                user_body = resources.getString(R.string.txt_bodmus)
            }
            "atlético" -> {
                user_body = resources.getString(R.string.txt_bodat)
            }
            "delgado" -> {
                user_body = resources.getString(R.string.txt_boddel)
            }
        }




        // With an empty stored value the picker keeps its starting position.
        if (user_body.isNotEmpty()) {
            binding.conditionbodyPicker.value = binding.conditionbodyPicker.displayedValues.indexOf(user_body)
        }

        binding.bodySaveButton.setOnClickListener {
            // Reads the label at the picker's current slot.
            selectedBody  = binding.conditionbodyPicker.displayedValues[binding.conditionbodyPicker.value].toString()

            // Reverse of the when block above: each label is turned back into the key sent to the
            // server, so the label at slot 7 goes out as "normal". Both mappings must be kept in
            // step when an entry is added or renamed.
            if (selectedBody  == resources.getString(R.string.txt_bodat)) {
                selectedBody = "atlético"

            } else if (selectedBody == resources.getString(R.string.txt_bodcul)) {
                selectedBody = "culturista"
            } else if (selectedBody == resources.getString(R.string.txt_boddel)) {
                selectedBody = "delgado"
            } else if (selectedBody == resources.getString(R.string.txt_bodfib)) {
                selectedBody = "fibrado"
            } else if (selectedBody == resources.getString(
                    R.string.txt_bodfuer)) {
                selectedBody = "fuerte"
            } else if (selectedBody == resources.getString(R.string.txt_bodgor)) {
                selectedBody = "gordo"
            } else if (selectedBody == resources.getString(R.string.txt_bodmus)) {
                selectedBody = "musculoso"
            } else if (selectedBody == resources.getString(R.string.txt_bodnorm)) {
                selectedBody = "normal"
            } else if (selectedBody == resources.getString(R.string.txt_bodob)) {
                selectedBody = "obeso"
            }

            updateProfile(selectedBody)
        }
    }

    private fun updateProfile(value: String) {
        // The network call runs on the IO dispatcher because execute() blocks; lifecycleScope
        // cancels the coroutine when the fragment's lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.service.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_body")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val response = client.newCall(request).execute()

                // A failed status or an empty body leaves the sheet open and Xtudr unchanged;
                // thrown exceptions are only printed.
                if (response.isSuccessful) {
                    val textResponse = response.body!!.string()
                    if (textResponse.isNotEmpty()) {
                        // Switches back to the main thread because the binding, the shared Xtudr
                        // fields and dismiss() are touched here.
                        withContext(Dispatchers.Main) {
                            Xtudr.selectedObject = 6
                            // selectedValue receives the displayed label, read from the picker
                            // again at reply time, while userBody receives the key.
                            Xtudr.selectedValue = binding.conditionbodyPicker.displayedValues[binding.conditionbodyPicker.value].toString()
                            Xtudr.userBody = selectedBody
                            // Posted after Xtudr is updated, so listeners for "actualizaOptions"
                            // read the new values.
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
     * The sheet opens fully expanded, with its height wrapping its content, on a dark gray
     * background.
     */
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

}
