/*
 * Lets the user choose metric or imperial units from a spinner in a bottom sheet and sends that
 * choice to the profile endpoint. The stored token ("metrico" or "imperial") is read from
 * Xtudr.userSystem when the view is created. In onViewCreated it is turned into its localized
 * label so the spinner can preselect it. The save button maps the chosen label back to a token,
 * keeps it in selectedSystem and passes it to updateProfile. After a successful, non-empty
 * response, updateProfile writes the new values to Xtudr on the main thread, posts notifications
 * and dismisses the sheet.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentOptionsSystemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsSystemBottomSheetFragment:SuperBottomSheetFragment() {
    /**
     * Holds the stored token at first; onViewCreated replaces it with the matching localized
     * label.
     */
    var user_system=""

    private var _binding: FragmentOptionsSystemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    internal val binding get() = _binding!!

    /**
     * Token sent to the server and later written to Xtudr.userSystem. It stays "" until the first
     * save, and it keeps its previous value if the label matches neither string.
     */
    internal var selectedSystem=""

    internal val client = OkHttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater,container,savedInstanceState)
        _binding=FragmentOptionsSystemBinding.inflate(inflater,container,false)

        // Copied here so onViewCreated can map it to a label before the spinner is built.
        user_system=Xtudr.userSystem

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Converts the token into a label that can be found in menuSystem; for example "imperial"
        // becomes the system_imperial string, which is index 1.
        if(user_system=="metrico"){
            user_system=getString(R.string.system_metric)
        }else if(user_system=="imperial"){
            user_system=getString(R.string.system_imperial)
        }

        // This order fixes the spinner indexes: 0 is metric and 1 is imperial.
        val menuSystem= arrayOf(getString(R.string.system_metric),
                                getString(R.string.system_imperial))

        val adaptadorSystem=
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, menuSystem)

        binding.systemSpinner.adapter=adaptadorSystem
        // If the stored value matched neither token, indexOf returns -1 and the spinner falls
        // back to the first item.
        binding.systemSpinner.setSelection(menuSystem.indexOf(user_system).coerceAtLeast(0))

        binding.systemSaveButton.setOnClickListener {
            val selectedSystemValue=binding.systemSpinner.selectedItem.toString()
            // Compares against the same localized strings used to build the menu, which turns the
            // label back into a server token.
            if (selectedSystemValue==getString(R.string.system_metric)){
                selectedSystem="metrico"
            }else if (selectedSystemValue==getString(R.string.system_imperial)){
                selectedSystem="imperial"
            }
            updateProfile(selectedSystem)
        }
    }//onViewCreated

    private fun updateProfile(value:String){
        // Runs on the IO dispatcher inside lifecycleScope, so the blocking network call stays off
        // the main thread and the coroutine is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {

            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.profile-api.example")
                    .addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "user_system")
                    .addQueryParameter("value", value)
                    .build()

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                // The call runs synchronously on this IO thread, wrapped by Firebase Performance
                // so the request is measured.
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                // The body content is not parsed. If the status is not successful or the body is
                // empty, nothing is updated and the sheet stays open.
                if (response.isSuccessful) {
                    val output = response.body!!.string()
                    if (output.isNotEmpty()) {

                        // Switches to Main because the spinner is read and dismiss is called here.
                        withContext(Dispatchers.Main) {

                            Xtudr.selectedObject=2// 2: userSystem
                            // The label is read from the spinner now, when the response arrives,
                            // not at the time of the click.
                            Xtudr.selectedValue=binding.systemSpinner.selectedItem.toString()//O sea user_system
                            Xtudr.userSystem=selectedSystem

                            //Notifico actualizacion
                            NotificationCenter.defaultCenter().postNotification("actualizaAccount")

                            // Any token other than "imperial", including "", posts
                            // actualizaMetrico.
                            if(selectedSystem=="imperial"){
                                NotificationCenter.defaultCenter().postNotification("actualizaImperial")
                            }else{
                                NotificationCenter.defaultCenter().postNotification("actualizaMetrico")
                            }

                            dismiss()
                        }//Main

                    }
                }
            } catch (exc: Exception) {
                // Network and body errors are only logged; the user gets no feedback and the sheet
                // stays open.
                exc.printStackTrace()
            }
        }//lanch
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    /**
     * The sheet wraps its content and is kept expanded, as set by the next override.
     */
    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

}
