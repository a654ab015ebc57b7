/*
 * Shows a bottom sheet with a three-entry picker for choosing a condition value, preselects the
 * value held in Xtudr.userCondition and saves the choice through the profile update endpoint. View
 * setup converts the stored key into its localized label for display. The save button converts the
 * picked label back into its key and passes it to updateProfile. That call runs the request on the
 * IO dispatcher and, only when the reply is successful and non-empty, updates Xtudr, posts
 * "actualizaOptions" and dismisses the sheet on the main thread.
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
import com.obratia.xtudrandroid.databinding.FragmentOptionsConditionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsConditionBottomSheetFragment : SuperBottomSheetFragment() {
    // This property is only valid between onCreateView and
     // onDestroyView.
      private var _binding: FragmentOptionsConditionBinding? = null
        private val binding get() = _binding!!
     /**
      * Holds the stored key until onViewCreated swaps it for the matching label.
      */
     var user_condition = ""
    /**
     * Key chosen on the last save tap, reused in the success block to update Xtudr.userCondition.
     */
    private var selectedCondition  : String = ""
    private val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
          super.onCreateView(inflater, container, savedInstanceState)
          super.onCreateView(inflater, container, savedInstanceState)
          _binding = FragmentOptionsConditionBinding.inflate(inflater, container, false)
        // Captured before onViewCreated, which relies on it for the preselection.
        this.user_condition = Xtudr.userCondition
          return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.conditionSpinner.minValue = 0
        // Three slots, 0 to 2, one for each label in valuesCondition, used directly as indexes
        // into displayedValues.
        binding.conditionSpinner.maxValue = 2

        val valuesCondition =
            arrayOf(
                resources.getString(R.string.txt_amo),
                resources.getString(R.string.txt_esclavo),
                resources.getString(R.string.txt_switch))
        binding.conditionSpinner.displayedValues = valuesCondition

        // Stored keys are matched case-sensitively; e.g. "Esclavo" becomes the txt_esclavo string
        // at index 1, so the picker opens on slot 1.
        when (user_condition) {
            "Switch" -> {
                user_condition = resources.getString(R.string.txt_switch)
            }
            "Amo" -> {
                user_condition = resources.getString(R.string.txt_amo)
            }
            "Esclavo" -> {
                user_condition = resources.getString(R.string.txt_esclavo)
            }
        }

        if (user_condition.isNotEmpty()) {
            binding.conditionSpinner.value = binding.conditionSpinner.displayedValues.indexOf(user_condition)
        }

        binding.conditionSaveButton.setOnClickListener {
            selectedCondition  = binding.conditionSpinner.displayedValues[binding.conditionSpinner.value].toString()

            // Maps the label back to its key, the reverse of the when block above; both must list
            // the same three entries.
            if (selectedCondition  == resources.getString(R.string.txt_amo)) {
                selectedCondition  = "Amo"
            } else if (selectedCondition  == resources.getString(R.string.txt_esclavo)) {
                selectedCondition  = "Esclavo"
            } else if (selectedCondition  == resources.getString(R.string.txt_switch)) {
                selectedCondition = "Switch"

            }

            updateProfile(selectedCondition )
        }
    }

    private fun updateProfile(value: String) {
        // The blocking execute() call runs on IO inside lifecycleScope, so it is cancelled with
        // the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.service.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_condition")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val response = client.newCall(request).execute()

                // A non-success status or an empty reply leaves the sheet open and nothing stored;
                // thrown exceptions are only printed.
                if (response.isSuccessful) {
                    val textResponse = response.body!!.string()
                    if (textResponse.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            // The displayed label goes into selectedValue and the key into
                            // userCondition; both are set before the notification is posted.
                            Xtudr.selectedObject = 2
                            Xtudr.selectedValue = binding.conditionSpinner.displayedValues[binding.conditionSpinner.value].toString()
                            Xtudr.userCondition = selectedCondition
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
     * Same sheet presentation as the body picker: always expanded, content height, dark gray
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
