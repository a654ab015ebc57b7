/*
 * Shows a bottom sheet where the user edits their profile description and sends it to the server.
 * onCreateView copies the shared description from Xtudr into user_description, and onViewCreated
 * puts it in the edit text and wires the save button to changeDescription. changeDescription sends
 * the edited text in a GET request on an IO coroutine. Only a successful status with a non-empty
 * body makes it, on the main thread, write the text back into Xtudr, post "actualizaOptions" and
 * dismiss the sheet. The sheet always opens fully expanded, wrapped to its content, on a dark gray
 * background.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsDescriptionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OptionsDescriptionBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsDescriptionBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Filled in onCreateView so that onViewCreated, which runs after it, can prefill the edit
     * text.
     */
    var user_description = ""
    private val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsDescriptionBinding.inflate(inflater, container, false)

        user_description = Xtudr.userDescription

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment instance itself
        // may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.descEditText.setText(user_description)
        binding.descSaveButton.setOnClickListener {
            changeDescription()
        }
    }


    /**
     * A failed call, a non-success status or an empty body leaves the sheet open and Xtudr
     * unchanged; exceptions are only printed.
     */
    private fun changeDescription() {
        //Envío al servidor la nueva descripción
        lifecycleScope.launch (Dispatchers.IO) {
            try {
                // The token goes in the path and the description in the "desc" query parameter, so
                // HttpUrl percent-encodes spaces and symbols in the typed text.
                val urlBuilder = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.backend.example")
                    .addPathSegments("usuarios/app_description_profile_new/${Xtudr.userToken}")
                    .addQueryParameter("desc", binding.descEditText.text.toString())
                val url = urlBuilder.build()
                val request = Request.Builder().url(url).get().build()
                val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (response.isSuccessful) {
                    val respuesta = response.body.string()
                    if (respuesta.isNotEmpty()) {
                        // Xtudr is updated before the notification is posted, so observers of
                        // "actualizaOptions" already see the new description.
                        withContext (Dispatchers.Main) {
                            Xtudr.selectedObject = 1
                            Xtudr.selectedValue = binding.descEditText.text.toString()
                            Xtudr.userDescription = binding.descEditText.text.toString()
                            NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                            dismiss()
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }
}
