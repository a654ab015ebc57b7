/*
 * Lets the user change their nickname in a bottom sheet. The field starts with Xtudr.userNickname,
 * and Save checks the text locally, then asks the server whether the name is taken. If the server
 * says the name is free, updateProfile sends the change. Once that request succeeds, it writes the
 * nickname into Xtudr's shared fields, posts "actualizaOptions" through NotificationCenter and
 * dismisses the sheet. Network calls run on Dispatchers.IO inside lifecycleScope and switch to
 * Main for any view or shared-state change. Exceptions are only printed, leaving the sheet open.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsNameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class OptionsNameBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentOptionsNameBinding? = null
    private val binding get() = _binding!!

    /**
     * Copied from Xtudr.userNickname in onCreateView so onViewCreated can prefill the text field.
     */
    var user_nickname = ""
    /**
     * One client per fragment, used by both the name check and the profile update.
     */
    val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsNameBinding.inflate(inflater, container, false)
        // Read each time the view is created, so the prefill shows the most recently stored
        // nickname.
        user_nickname = Xtudr.userNickname
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nameEditText.setText(user_nickname)
        binding.nameSaveButton.setOnClickListener {
            existUserName(binding.nameEditText.text.toString())
        }
    }

    /**
     * The sheet sizes to its content, stays expanded and draws on a dark gray background.
     */
    override fun getExpandedHeight(): Int { return ViewGroup.LayoutParams.WRAP_CONTENT }
    override fun isSheetAlwaysExpanded(): Boolean { return true }
    override fun getBackgroundColor(): Int { return Color.DKGRAY }

    /**
     * Empty and spaced names show the same opt_name_espacios message and send no request.
     */
    private fun existUserName(username: String) {
        if (username.isEmpty()) {
            binding.nameSubTitle.setText(R.string.opt_name_espacios)
            return
        }
        // Only the space character is tested, so "ana lopez" stops here.
        if (username.contains(" ")) {
            binding.nameSubTitle.setText(R.string.opt_name_espacios)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The username is added as one encoded path segment, so a character such as "/" is
                // escaped rather than adding a path level.
                val URL=HttpUrl.Builder().scheme("https").host("www.appservice.example").addPathSegments("usuarios/app_comprueba_nombre").addPathSegment(username).build()
                val request=Request.Builder().url(URL).get().build()
                val response=client.newCall(request).execute()
                if(response.isSuccessful){
                    val cadena=response.body!!.string()
                    // A non-successful status or an empty body leaves the subtitle and sheet
                    // unchanged.
                    if (cadena.length > 0) {
                        val respuesta = JSONObject(cadena)
                        // getBoolean throws if "respuesta" is missing or not a boolean, and the
                        // catch below only prints it; true shows opt_name_yaexist and keeps the
                        // sheet open.
                        if(respuesta.getBoolean("respuesta")){
                            withContext(Dispatchers.Main) {
                                //YA EXISTE
                                binding.nameSubTitle.setText(R.string.opt_name_yaexist)
                            }
                        }else{
                            withContext(Dispatchers.Main) {
                                // The new nickname is stored locally only once the server accepts
                                // it; see updateProfile.
                                updateProfile(username)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs in lifecycleScope; the new nickname is stored and the sheet dismissed only after the
     * server accepts the update.
     */
    fun updateProfile(value: String){
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The new value travels as a query parameter, together with the user token and the
                // field type "user_nickname".
                val URL=HttpUrl.Builder().scheme("https").host("www.appservice.example").addPathSegments("usuarios/app_update_profile_new").addQueryParameter("user_token",Xtudr.userToken).addQueryParameter("type","user_nickname").addQueryParameter("value",value).build()
                val request=Request.Builder().url(URL).get().build()
                val response=client.newCall(request).execute()
                if(response.isSuccessful){
                    val cadena=response.body!!.string()
                    if (cadena.length > 0) {
                    }
                    // Reached for any successful status, whatever the body holds; shared Xtudr
                    // state and dismiss are touched only on Main.
                    withContext(Dispatchers.Main) {
                        // The Xtudr fields are set before the notification is posted, so listeners
                        // of actualizaOptions read the new nickname.
                        Xtudr.selectedObject=0
                        Xtudr.selectedValue=value
                        Xtudr.userNickname=value
                        NotificationCenter.defaultCenter().postNotification("actualizaOptions")
                        // Dismissed last, after listeners have been told of the change.
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
