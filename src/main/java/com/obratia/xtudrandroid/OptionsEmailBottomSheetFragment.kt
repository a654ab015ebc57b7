/*
 * Shows a bottom sheet that edits the user's email, first asking the server whether the address is
 * taken and only then saving it. onCreateView loads Xtudr.userEmail, and onViewCreated shows it
 * and passes the field's text to existEmail when save is pressed. existEmail rejects empty text or
 * text without "@" with a message in oeSubTitle. Otherwise it checks the address on an IO
 * coroutine and reads the boolean "respuesta" from the JSON reply. If that is true, an
 * already-exists message is shown; if false, updateProfile saves the value, updates Xtudr, posts
 * "actualizaAccount" and dismisses the sheet.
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
import com.obratia.xtudrandroid.databinding.FragmentOptionsEmailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class OptionsEmailBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentOptionsEmailBinding? = null
    /**
     * Non-null access to _binding; it throws before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Used only to prefill the field; the save path reads the edit text instead.
     */
    var user_email = ""
    private val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsEmailBinding.inflate(inflater, container, false)

        user_email = Xtudr.userEmail

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.oeEditText.setText(user_email)
        binding.oeSaveButton.setOnClickListener {
            // The text is read at click time, so the check uses what the user typed, not
            // user_email.
            existEmail(binding.oeEditText.text.toString())
        }

    }


    // Comprueba en el servidor si el email ya existe antes de guardarlo
    private fun existEmail(email: String) {
        // Only two local checks run: "name.example" fails for lacking "@", while a lone "@" passes
        // and goes on to the server.
        if (email.isEmpty()) {
            binding.oeSubTitle.setText(resources.getString(R.string.text_complete))
        } else if (!email.contains("@"))
            binding.oeSubTitle.setText(resources.getString(R.string.text_emailnotvalid))
        else {
            lifecycleScope.launch (Dispatchers.IO) {
                try {
                    // Here the address is sent as part of the path rather than as a query
                    // parameter.
                    val urlBuilder = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.backend.example")
                        .addPathSegments("usuarios/app_comprueba_email/${email}")
                    val url = urlBuilder.build()
                    val request = Request.Builder().url(url).get().build()
                    val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    if (response.isSuccessful) {
                        val rm = response.body.string()
                        // An empty body shows nothing and saves nothing; the sheet stays as it is.
                        if (rm.isNotEmpty()
                        ) {
                            // JSONObject throws on a malformed body and getBoolean throws if
                            // "respuesta" is missing or not a boolean; both land in the catch
                            // below, so the user sees no message.
                            val jsonObjectRecibo = JSONObject(rm)
                            val respuesta = jsonObjectRecibo.getBoolean("respuesta")
                            withContext(Dispatchers.Main) {
                                if (respuesta) {
                                    binding.oeSubTitle.setText(R.string.emailyaex)
                                } else {
                                    // updateProfile only launches its own coroutine on
                                    // lifecycleScope and returns at once. The shared values are
                                    // set and the sheet is dismissed there, once the server
                                    // answers the save successfully.
                                    withContext(Dispatchers.Default) {
                                        updateProfile(email)
                                    }
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {
                    // Los errores se ignoran
                }
            }
        }

    }

    /**
     * Saves through an endpoint that takes the field name in "type" and the new value in "value".
     * Unlike the description sheet, any successful status updates shared state and dismisses the
     * sheet, whatever the body holds.
     */
    private fun updateProfile (value: String) {
        //Envío al servidor el nuevo email
        lifecycleScope.launch (Dispatchers.IO) {
            try {
                val urlBuilder = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.backend.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_email")
                    .addQueryParameter("value", value)
                val url = urlBuilder.build()
                val request = Request.Builder().url(url).get().build()
                val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (response.isSuccessful) {
                    val respuesta = response.body.string()
                    // The value that was sent, not the current edit text, is written to Xtudr, so
                    // the shared email matches what the server received.
                    withContext(Dispatchers.Main) {
                        Xtudr.selectedObject = 1
                        Xtudr.selectedValue = value
                        Xtudr.userEmail = value
                        NotificationCenter.defaultCenter().postNotification("actualizaAccount")
                        dismiss()
                    }
                    if (respuesta.isNotEmpty()) {
                        return@launch
                    }
                }
            } catch (exception: Exception) {
                // On failure the sheet stays open with the typed address, and Xtudr keeps the old
                // email.
                exception.printStackTrace()
            }
        }


    }

    /**
     * Keeps the sheet fully expanded instead of letting it rest partly open.
     */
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
