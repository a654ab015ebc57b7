/*
 * Shows a bottom sheet that cannot be cancelled by the user, asks for an email, checks it locally,
 * then asks the signup service whether the address is already registered. A tap on the save button
 * runs existEmail. Either it writes an error into seSubTitle, or it fetches a JSON answer on a
 * background coroutine and moves to the main thread to act on it. When the address is free it is
 * stored through updateSignup into Xtudr.signupEmail and the sheet is dismissed; the dismiss
 * override then posts the "signuppassword" notification. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentSignupEmailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class SignupEmailBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Holds the inflated layout; it is set in onCreateView and cleared in onDestroyView, so the
     * fragment keeps no view references after its view is gone.
     */
    private var _binding: FragmentSignupEmailBinding? = null
    /**
     * Non-null accessor that throws if read while _binding is null.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSignupEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the field and raises the soft keyboard as soon as the sheet's view exists.
        binding.seEditText.apply {
            requestFocus()
            showKeyboard()
        }


        binding.seSaveButton.setOnClickListener {
            existEmail(binding.seEditText.text.toString())
        }

    }

    private fun showKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.seEditText, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * Runs for every dismiss() call, whichever path leads to it, and posts "signuppassword" after
     * the sheet has begun closing.
     */
    override fun dismiss() {
        super.dismiss()
        val notificationCenter = NotificationCenter.defaultCenter()
        notificationCenter.postNotification("signuppassword")
    }

    /**
     * Checks run in order: empty text first, then a missing "@". So "ana.example.com" shows
     * text_emailnotvalid, while "a@b" is sent on to the server.
     */
    private fun existEmail(email: String){
        if (email.isEmpty()) {
            binding.seSubTitle.text = resources.getString(R.string.text_complete)
        }else{
            if (!email.contains("@")){
                binding.seSubTitle.text = resources.getString(R.string.text_emailnotvalid)
            }else {
                // execute() blocks, so the request runs on the IO dispatcher and view updates are
                // moved back to Main below.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val okHttpClient = OkHttpClient()
                        // addPathSegment percent-encodes the address as a single path segment, so
                        // a "/" typed into it cannot add extra segments to the URL.
                        val url = HttpUrl.Builder()
                            .scheme("https")
                            .host("www.signup-service.example")
                            .addPathSegments("usuarios/app_comprueba_email")
                            .addPathSegment(email)
                            .build()
                        val request = Request.Builder()
                            .url(url)
                            .build()

                        var response = okHttpClient.newCall(request).execute()
                        var respuesta = response.body.string()

                        // An empty body leaves the sheet unchanged and shows no message.
                        when (respuesta.isNotEmpty()) {
                            true -> {
                                var jsonObject = JSONObject(respuesta)
                                // The service answers with a boolean "respuesta": true means the
                                // email is taken. A missing key or a non-JSON body throws here and
                                // lands in the catch below.
                                var existe = jsonObject.getBoolean("respuesta")

                                // Both outcomes touch views, so the whole decision runs on the
                                // main thread.
                                withContext(Dispatchers.Main) {

                                    when (existe) {
                                        true -> {
                                            binding.seSubTitle.setText(R.string.emailyaex)
                                        }

                                        // The address is free: store it first, then close the
                                        // sheet, which in turn posts "signuppassword".
                                        false -> {
                                            updateSignup("signup_email", email)
                                            dismiss()
                                        }
                                    }
                                }
                            }

                            else -> {
                                // al se vacío
                            }
                        }
                    } catch (e: Exception){
                        // Nada
                    }
                }.start()
            }
        }
    }


    /**
     * Copies a value into the Xtudr signup field matching the key; unknown keys are ignored. In
     * this class it is called only with "signup_email".
     */
    private fun updateSignup(tipo: String, valor: String){
        when(tipo){
            "signup_password"  -> { Xtudr.signupPassword = valor}
            "signup_birthdate"  -> { Xtudr.signupBirthdate = valor}
            "signup_email"  -> { Xtudr.signupEmail = valor}
            "signup_nickname"  -> { Xtudr.signupNickname = valor}
            else -> {}
        }
    }

    /**
     * The overrides below configure the base sheet: always expanded, sized to wrap its content,
     * dark grey, and with no background dim.
     */
    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColor(): Int  = Color.DKGRAY

    /**
     * With back-press and outside-touch cancelling both off, this code closes the sheet only
     * through dismiss(), after the service reports the email as unused.
     */
    override fun isSheetCancelable(): Boolean = false

    override fun isSheetCancelableOnTouchOutside(): Boolean = false

    override fun getDim(): Float = 0.0f

}
