/*
 * Lets the user pick how often they practise safety, from three options in a bottom sheet, and
 * saves the choice through the same profile endpoint with type "user_safe". The flow runs from
 * Xtudr.userSafety to a preselected localized label on open. Saving maps the chosen label back to
 * its stored Spanish value and sends it on an IO coroutine. After a successful non-empty reply,
 * the main thread updates Xtudr.selectedObject, selectedValue and userSafety, posts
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
import com.obratia.xtudrandroid.databinding.FragmentOptionsSafeBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsSafeBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsSafeBinding? = null
    /**
     * This non-null view of _binding may only be read while the view exists, from onCreateView
     * until onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Starts as the stored server value and is overwritten with its localized label in
     * onViewCreated when it is one of the three known values.
     */
    var user_safe = ""
    private var selectedSafe = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsSafeBinding.inflate(inflater, container, false)

        user_safe = Xtudr.userSafety
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bounds 0..2 index the three labels below, so adding an option means changing
        // maxValue and both mapping blocks together.
        binding.safePicker.minValue = 0
        binding.safePicker.maxValue = 2
        binding.safePicker.displayedValues = arrayOf(
            resources.getString(R.string.txt_nunca),
            resources.getString(R.string.txt_habitual),
            resources.getString(R.string.txt_siempre)
        )

        // Map the stored server value to its localized label
        when (user_safe) {
            "Nunca" -> user_safe = resources.getString(R.string.txt_nunca)
            "Habitualmente" -> user_safe = resources.getString(R.string.txt_habitual)
            "Siempre" -> user_safe = resources.getString(R.string.txt_siempre)
        }

        // A non-empty value selects its label's position. For example, "Siempre" maps to
        // txt_siempre, indexOf gives 2, and the picker shows the last entry.
        if (user_safe.count() > 0) {
            binding.safePicker.setValue(binding.safePicker.displayedValues.indexOf(user_safe))
        }

        binding.safeSaveButton.setOnClickListener {
            // Each branch compares against a different label, so the order of the checks does not
            // change the result. Unmatched text passes through unchanged.
            var value = binding.safePicker.displayedValues[binding.safePicker.value]

            if (value == resources.getString(R.string.txt_nunca)) {
                value = "Nunca"
            } else if (value == resources.getString(R.string.txt_siempre)) {
                value = "Siempre"
            } else if (value == resources.getString(R.string.txt_habitual)) {
                value = "Habitualmente"
            }

            // Written to Xtudr.userSafety only after the server confirms the update.
            selectedSafe = value

            updateProfile(value)
        }
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }
    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }
    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * A single client per fragment serves every save request.
     */
    val client = OkHttpClient()
    // Update Fun
    private fun updateProfile(value:String) {
        // The blocking execute() call needs a background dispatcher, and lifecycleScope ties the
        // job to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-service.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_safe")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val call = client.newCall(request)
                val response = call.execute()

                // The body is read once to check that it is non-empty. A failed status or an empty
                // body leaves everything unchanged and the sheet open.
                if (response != null && response.isSuccessful && response.body!!.string().count() >0) {

                    // The switch to Dispatchers.Main comes before reading the picker, writing
                    // shared state and calling dismiss().
                    withContext(Dispatchers.Main) {
                        Xtudr.selectedObject = 9
                        Xtudr.selectedValue = binding.safePicker.displayedValues[binding.safePicker.value]
                        Xtudr.userSafety = selectedSafe
                        NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                // Failures are printed and then swallowed, so the user sees no change and can try
                // again.
                e.printStackTrace()
            }
        }
    }
}
