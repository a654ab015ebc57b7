/*
 * Lets the user pick one of six ethnicities in a NumberPicker and saves the choice to the profile
 * server. On view creation, the stored value from Xtudr.userEthnicity is turned into its localized
 * label and used to preselect the picker. The save button turns the picked label back into the
 * stored value and hands it to updateProfile. That method sends it off the main thread, and only
 * after a successful, non-empty reply does it write the new value into the shared Xtudr state,
 * post "actualizaOptions" and close the sheet. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsEthnicyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Bottom sheet that edits the ethnicity field: the picker shows localized labels, while the server
 * and Xtudr.userEthnicity hold the fixed Spanish values.
 */
class OptionsEthnicyBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Backing field for the view binding; it is set in onCreateView and cleared in onDestroyView
     * so the sheet does not keep the view tree after the view is destroyed.
     */
    private var _binding: FragmentOptionsEthnicyBinding? = null
    /**
     * Non-null accessor that throws if used outside the view's lifetime, so every use must happen
     * while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Starts as the stored value from Xtudr.userEthnicity, then is overwritten in onViewCreated
     * with its localized label so it can be looked up in the picker.
     */
    var user_ethnicy: String = ""
    /**
     * Holds the stored Spanish value chosen at save time, read later on the main thread to update
     * Xtudr.userEthnicity once the server accepts it.
     */
    private var selectedEthnicy: String = ""
    private val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsEthnicyBinding.inflate(inflater, container, false)
        user_ethnicy = Xtudr.userEthnicity
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picker indices 0 to 5 follow the order of the six labels below, so index 3 is the Latino
        // label; this order decides which value each index stands for.
        binding.ethnicyPicker.minValue = 0
        binding.ethnicyPicker.maxValue = 5
        binding.ethnicyPicker.displayedValues = arrayOf(resources.getString(R.string.txt_etarab),
                                                        resources.getString(R.string.txt_etasian),
                                                        resources.getString(R.string.txt_etblanco),
                                                        resources.getString(R.string.txt_etlatin),
                                                        resources.getString(R.string.txt_etnegro),
                                                        resources.getString(R.string.txt_etotra))

        // Map the stored value to its localized label
        when (user_ethnicy) {
            "Latino" -> user_ethnicy = resources.getString(R.string.txt_etlatin)
            "Asiático" -> user_ethnicy = resources.getString(R.string.txt_etasian)
            "Otra" -> user_ethnicy = resources.getString(R.string.txt_etotra)
            "Negro" -> user_ethnicy = resources.getString(R.string.txt_etnegro)
            "Árabe" -> user_ethnicy = resources.getString(R.string.txt_etarab)
            "Blanco" -> user_ethnicy = resources.getString(R.string.txt_etblanco)
        }
        // An empty stored value leaves the picker at its default index. For example, "Latino"
        // becomes the txt_etlatin label, found at index 3; a value not listed in the when block is
        // searched for unchanged.
        if (user_ethnicy.isNotEmpty()) {
            binding.ethnicyPicker.value = binding.ethnicyPicker.displayedValues.indexOf(user_ethnicy)
        }
        binding.ethnicySaveButton.setOnClickListener {
            // Map the localized label back to the stored value
            var selectedEthnicity = binding.ethnicyPicker.displayedValues[binding.ethnicyPicker.value].toString()
            // The chain compares against the same string resources used to fill the picker, so
            // each label maps back to one stored value, and the first matching branch wins.
            if (selectedEthnicity == resources.getString(R.string.txt_etarab)) {
                selectedEthnicity = "Árabe"
            } else if (selectedEthnicity == resources.getString(R.string.txt_etasian)) {
                selectedEthnicity = "Asiático"
            } else if (selectedEthnicity == resources.getString(R.string.txt_etblanco)) {
                selectedEthnicity = "Blanco"
            } else if (selectedEthnicity == resources.getString(R.string.txt_etlatin)) {
                selectedEthnicity = "Latino"
            } else if (selectedEthnicity == resources.getString(R.string.txt_etnegro)) {
                selectedEthnicity = "Negro"
            } else if (selectedEthnicity == resources.getString(R.string.txt_etotra)) {
                selectedEthnicity = "Otra"
            }
            // Kept in a field because the network callback runs later and needs the stored form,
            // not the label.
            selectedEthnicy = selectedEthnicity
            updateProfile(selectedEthnicity)
        }
    }
    /**
     * Sends the change as a GET with user_token, type and value query parameters on
     * Dispatchers.IO, where execute() blocks that worker thread until the reply arrives.
     */
    private fun updateProfile(value: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-service.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_ethnicy")
                    .addQueryParameter("value", value)
                    .build()
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
                val response = client.newCall(request).execute()
                // A failed status, an empty body or a thrown exception leaves the shared state
                // untouched and the sheet open, so the user can press save again.
                if (response.isSuccessful) {
                    val responseData = response.body?.string()
                    if (responseData?.isNotEmpty() == true) {
                        // Shared state and the sheet are touched only on the main thread.
                        withContext(Dispatchers.Main) {
                            Xtudr.selectedObject = 7
                            // selectedValue gets the localized label still shown in the picker,
                            // while userEthnicity gets the stored Spanish form from
                            // selectedEthnicy.
                            Xtudr.selectedValue = binding.ethnicyPicker.displayedValues[binding.ethnicyPicker.value]
                            Xtudr.userEthnicity = selectedEthnicy
                            // Posted after Xtudr is updated so listeners read the new values.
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
     * Base-class hooks: the sheet wraps its content, uses a dark gray background and stays fully
     * expanded.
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
