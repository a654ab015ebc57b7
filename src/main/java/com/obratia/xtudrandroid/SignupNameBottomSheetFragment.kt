/*
 * Shows a bottom sheet that cannot be cancelled by the user, asks for a nickname, rejects empty
 * input or input with spaces, then asks the signup service whether the name is taken. The save
 * button runs existUserName. The request and JSON parsing run on an IO coroutine, and each outcome
 * switches to the main thread to update seSubTitle or to store the name and close the sheet. A
 * stored name goes into Xtudr.signupNickname through updateSignup, and the dismiss override then
 * posts the "signupemail" notification. The view binding is valid only between onCreateView and
 * onDestroyView.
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
import com.obratia.xtudrandroid.databinding.FragmentSignupNameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class SignupNameBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Holds the inflated layout; it is assigned in onCreateView and nulled in onDestroyView so no
     * view references outlive the view.
     */
    private var _binding: FragmentSignupNameBinding? = null
    /**
     * Throws if read while _binding is null, for example before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSignupNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Puts the cursor in the name field and asks for the soft keyboard right away, so the user
        // can type without tapping.
        binding.snEditText.apply {
            requestFocus()
            showKeyboard()
        }

        binding.snSaveButton.setOnClickListener {
            existUserName(binding.snEditText.text.toString())
        }
    }

    private fun showKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.snEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Every dismiss() call posts "signupemail" after super.dismiss(), not only the one made after
     * a successful check.
     */
    override fun dismiss() {
        super.dismiss()
        val notificationCenter = NotificationCenter.defaultCenter()
        notificationCenter.postNotification("signupemail")
    }

    /**
     * Empty input and input containing a space both show opt_name_espacios: "" and "john doe" are
     * rejected locally, while "john_doe" goes to the server.
     */
    private fun existUserName(username: String){
        if (username.isEmpty()) {
            binding.snSubTitle.setText(R.string.opt_name_espacios)
        }else{
            if (username.contains(" ")){
                binding.snSubTitle.setText(R.string.opt_name_espacios)
            }else {
                // The blocking execute() call runs on the IO dispatcher; every view change below
                // is wrapped in withContext(Dispatchers.Main).
                lifecycleScope.launch(Dispatchers.IO){
                    try {
                        val okHttpClient = OkHttpClient()
                        // The name is added with addPathSegment, which percent-encodes it as one
                        // segment of the check URL.
                        val url = HttpUrl.Builder()
                            .scheme("https")
                            .host("www.signup-service.example")
                            .addPathSegments("usuarios/app_comprueba_nombre")
                            .addPathSegment(username)
                            .build()
                        val request = Request.Builder()
                            .url(url)
                            .build()

                        var response = okHttpClient.newCall(request).execute()
                        var respuesta = response.body.string()

                        // An empty body changes nothing on screen.
                        when (respuesta.isNotEmpty()){
                            true ->{
                                val jsonObject = JSONObject(respuesta)
                                // true means the nickname already exists. A body without a boolean
                                // "respuesta", or one that is not JSON, throws and is absorbed by
                                // the catch below.
                                val existe = jsonObject.getBoolean("respuesta")

                                when (existe){
                                    true -> {
                                        withContext(Dispatchers.Main){
                                            binding.snSubTitle.setText(R.string.opt_name_yaexist)
                                        }
                                    }

                                    else -> {
                                        // The name is free: it is saved before dismiss(), so the
                                        // nickname is already in Xtudr when "signupemail" is
                                        // posted.
                                        withContext(Dispatchers.Main){
                                            updateSignup("signup_nickname", username)
                                            dismiss()
                                        }
                                    }
                                }
                            }else->{
                            // Nada. Respuesta vacía
                        }
                        }
                    }catch (e: Exception){
                        // Nada
                    }
                }.start()
            }
        }
    }


    /**
     * Writes the value into the Xtudr signup field named by the key and ignores any other key.
     * Here only "signup_nickname" is passed.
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
     * The remaining overrides make the sheet always expanded, as tall as its content, dark grey,
     * and without a dimmed background.
     */
    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColor(): Int  = Color.DKGRAY


    /**
     * Back-press and outside touches cannot cancel the sheet; this code closes it only through
     * dismiss(), after the service reports the name as free.
     */
    override fun isSheetCancelable(): Boolean = false

    override fun isSheetCancelableOnTouchOutside(): Boolean = false

    override fun getDim(): Float = 0.0f

}
