/*
 * Bottom sheet that asks for an email and requests a password reminder from the server. The save
 * button calls forgotPassword. It checks the field on the main thread, dims the button and sends a
 * GET request on the IO dispatcher. A non-empty response body closes the sheet on the main thread,
 * and the overridden dismiss then posts "toastRemember". Exceptions are swallowed, so a failed
 * request leaves the sheet open with no message.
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
import com.obratia.xtudrandroid.databinding.FragmentRememberPasswordBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class RememberBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentRememberPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!
    val client = OkHttpClient()

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentRememberPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rememberSaveButton.setOnClickListener {
            forgotPassword()
        }

    }

    /**
     * Every call to this dismiss posts "toastRemember" after the sheet closes, whatever triggered
     * it.
     */
    override fun dismiss() {
        super.dismiss()
        NotificationCenter.defaultCenter().postNotification("toastRemember")
    }

    private fun forgotPassword() {

        val value = binding.rememberEditText.text

        // An empty field shows the "complete" message and stops before any request.
        if (value?.isEmpty() == true) {
            binding.rememberSubTitle.text = resources.getString(R.string.text_complete)
            return
        }

        // The only format check is an "@": "ana@mail" passes, while "ana.mail" shows the not-valid
        // message.
        if (value?.contains("@") == false) {
            binding.rememberSubTitle.text = resources.getString(R.string.text_emailnotvalid)
            return
        }

        // The button is dimmed to half opacity while the request runs.
        binding.rememberSaveButton.isActivated = false
        binding.rememberSaveButton.alpha = 0.5f

        lifecycleScope.launch(Dispatchers.IO) {

            try {

                val urlBuilder = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.appservice.example")
                    .addPathSegments("usuarios/app_forgot_password_new")
                    .addQueryParameter("email", value.toString())
                    .build()

                val request: Request = Request.Builder()
                    .url(urlBuilder)
                    .build()
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                // The status code is not checked here: any non-empty body, whatever the status,
                // counts as success and closes the sheet.
                if (response.body?.string()?.isNotEmpty() == true) {
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                }

            } catch (e: Exception) {
                // Failures are ignored; the sheet stays open.
            }
        }
    }
}
