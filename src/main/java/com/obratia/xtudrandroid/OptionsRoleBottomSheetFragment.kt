/*
 * Lets the user pick one of three safety choices in a bottom sheet and sends the choice to a
 * profile endpoint. onCreateView reads the current value from Xtudr.userRole, onViewCreated turns
 * that stored Spanish value into its localized label and preselects it, and the save button turns
 * the picked label back into the stored value. updateProfile sends that value as a GET on an IO
 * coroutine. Only when the reply succeeds with a non-empty body does it update Xtudr's shared
 * fields on the main thread, post "actualizaOptions" and dismiss the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsRoleBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsRoleBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsRoleBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, because _binding is null outside
     * that window and reading it then throws.
     */
    private val binding get() = _binding!!
    /**
     * Holds the raw value from Xtudr.userRole until onViewCreated replaces it with the matching
     * localized label. A value that matches no branch is left unchanged.
     */
    var user_role = ""
    private var selectedRole = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsRoleBinding.inflate(inflater, container, false)

        user_role = Xtudr.userRole
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index i of the picker shows displayedValues[i], so the range 0..2 must stay in step with
        // the three labels set below.
        binding.rolePicker.minValue = 0
        binding.rolePicker.maxValue = 2
        binding.rolePicker.displayedValues = arrayOf(
            resources.getString(R.string.txt_rolact),
            resources.getString(R.string.txt_rolpas),
            resources.getString(R.string.txt_rolvers)
        )

        // Map the stored server value to its localized label
        when (user_role) {
            "activo" -> user_role = resources.getString(R.string.txt_rolact)
            "pasivo" -> user_role = resources.getString(R.string.txt_rolpas)
            "versátil" -> user_role = resources.getString(R.string.txt_rolvers)
        }

        // An empty role leaves the picker where it is. For example, "pasivo" becomes the
        // txt_rolpas label, indexOf returns 1, and the picker selects the second entry.
        if (user_role.count() > 0) {
            binding.rolePicker.setValue(binding.rolePicker.displayedValues.indexOf(user_role))
        }

        binding.roleSaveButton.setOnClickListener {
            // The label text is read instead of the index, so the reverse mapping below works by
            // comparing strings. A label that matches no branch is sent as it is.
            var value = binding.rolePicker.displayedValues[binding.rolePicker.value]

            if (value == resources.getString(R.string.txt_rolact)) {
                value = "activo"
            } else if (value == resources.getString(R.string.txt_rolpas)) {
                value = "pasivo"
            } else if (value == resources.getString(R.string.txt_rolvers)) {
                value = "versátil"
            }

            // Kept in a field because the coroutine writes it to Xtudr.userRole only after
            // the server accepts it.
            selectedRole = value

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
     * One client is created per fragment instance and reused for every save.
     */
    val client = OkHttpClient()
    // Update Fun
    private fun updateProfile(value:String) {
        // call.execute() blocks, so the request runs on Dispatchers.IO inside lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-service.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_role")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val call = client.newCall(request)
                val response = call.execute()

                // Success needs a successful status and a non-empty body. If either fails, nothing
                // is stored and the sheet stays open.
                if (response != null && response.isSuccessful && response.body!!.string().count() >0) {

                    // The picker read, the shared-state writes and dismiss() run on the main
                    // thread, so the coroutine switches back before doing them.
                    withContext(Dispatchers.Main) {
                        Xtudr.selectedObject = 8
                        Xtudr.selectedValue = binding.rolePicker.displayedValues[binding.rolePicker.value]
                        Xtudr.userRole = selectedRole
                        NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or from reading the body is only logged. Shared
                // state is left unchanged and the sheet stays open.
                e.printStackTrace()
            }
        }
    }
}
