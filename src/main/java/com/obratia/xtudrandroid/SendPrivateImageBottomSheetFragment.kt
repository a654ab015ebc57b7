/*
 * Lists the user's private pictures in a three-column grid, sends the selected one into the chat,
 * uploads a picked image and deletes one after a confirm dialog. The selection lives in the global
 * Xtudr.selectedHash, cleared on each new view and after a delete. The NotificationCenter names
 * passDataCallback and passDeleteCallback bring selection and delete requests in between
 * onViewCreated and onDestroyView. Network calls run on Dispatchers.IO and switch to Main only to
 * touch views.
 */
package com.obratia.xtudrandroid

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorPriv
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.UploadUtility
import com.obratia.xtudrandroid.databinding.FragmentPrivatePicturesBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.ChatMediaSender

/**
 * Hoja del chat con mis fotos privadas: elegir una y enviarla (ChatMediaSender), subir otra con el
 * selector de imágenes, o borrarla con una pulsación larga.
 */
class SendPrivateImageBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentPrivatePicturesBinding? = null
    /**
     * Throws once _binding is null, so it works only between onCreateView and onDestroyView; the
     * async paths below check _binding first.
     */
    val binding get() = _binding!!
    val httpClient = OkHolder.instance
    var seleccionadahash = ""

    override fun getBackgroundColor() = Color.parseColor("#333333")

    /**
     * Half the full screen height in pixels from system metrics, not this window's: 1200 on a
     * display 2400 pixels tall.
     */
    override fun getExpandedHeight(): Int = Resources.getSystem().displayMetrics.heightPixels / 2

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPrivatePicturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering these names before the binding is cleared keeps later notifications from
        // reaching a sheet whose views are gone.
        NotificationCenter.defaultCenter().removeFunctionForNotification("passDataCallback")
        NotificationCenter.defaultCenter().removeFunctionForNotification("passDeleteCallback")
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no selection, the send button does nothing until a picture is chosen.
        Xtudr.selectedHash = ""
        getPrivatePics()
        binding.btnaddprv.setOnClickListener {
            // The picker result returns through onActivityResult below; the image is cropped and
            // limited to 2048 KB and 2000 by 2000 pixels.
            ImagePicker.with(this).crop().compress(2048).maxResultSize(2000, 2000).start()
        }
        // Se envía la foto elegida; sin elegir ninguna no se envía nada.
        binding.privSendButton.setOnClickListener {
            seleccionadahash = Xtudr.selectedHash
            if (seleccionadahash.isNotEmpty()) {
                // The sheet must be hosted by a ChatRoomActivity or this cast throws; sending runs
                // on the chat's scope so it keeps going after closeSheet dismisses this sheet and
                // cancels its own scope.
                val chat = requireActivity() as ChatRoomActivity
                chat.lifecycleScope.launch(Dispatchers.IO) { ChatMediaSender(chat, seleccionadahash).send() }
                closeSheet()
            }
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("passDataCallback") {
            seleccionadahash = Xtudr.selectedHash
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("passDeleteCallback") {
            // The handler can fire after the sheet is detached, so the dialog opens only while it
            // is added and its views exist.
            if (isAdded && _binding != null) passDeleteCallback()
        }
    }

    private fun getPrivatePics() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url("https://www.app.example/usuarios/app_imagenes_privadas/" + Xtudr.userToken).build()
                val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
                val json = response.body.string()
                // A failed status or an empty body leaves the grid as it was; network or parse
                // errors land in the catch and also leave it unchanged.
                if (response.isSuccessful && json.isNotEmpty()) {
                    val privadas = GsonHolder.instance.fromJson(json, Array<PrivateImage>::class.java).toList()
                    withContext(Dispatchers.Main) { displayImages(privadas) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun displayImages(privadas: List<PrivateImage>) {
        // The reply can arrive after onDestroyView; with no binding there is nothing to fill.
        if (_binding == null) return
        binding.privateRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.privateRecycler.adapter = AdaptadorPriv(privadas)
        binding.noItemsTextPrivate.visibility = if (privadas.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun passDeleteCallback() {
        FlexibleAlertDialog.Builder(requireContext())
            .setMessage(resources.getString(R.string.txt_del_priv))
            .setParent(R.id.privates_frame_layout)
            .setFragmentManager(childFragmentManager)
            .setView(R.layout.layout_builder)
            .setNegativeButton { dialog -> dialog.dismiss() }
            .setPositiveButton { dialog ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // image_id is whatever Xtudr.selectedHash holds when the user confirms,
                        // read on the IO thread.
                        val url = HttpUrl.Builder().scheme("https").host("www.app.example")
                            .addPathSegments("usuarios/app_borrar_imagen_privada_v2_new")
                            .addQueryParameter("user_id", Xtudr.userId)
                            .addQueryParameter("image_id", Xtudr.selectedHash)
                            .build()
                        // use closes the body; any non-empty reply counts as done and closes the
                        // dialog and reloads, while an empty one leaves the dialog open.
                        FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).build())).body.use { body ->
                            if (body.string().isNotEmpty()) {
                                withContext(Dispatchers.Main) { resetChatListToMainThread(dialog) }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .show()
    }

    /** Tras borrar: se cierra el diálogo y se recarga la lista. */
    fun resetChatListToMainThread(dialog: FlexibleAlertDialog) {
        dialog.dismiss()
        // Clearing the selection keeps send from sending the deleted picture.
        Xtudr.selectedHash = ""
        getPrivatePics()
    }

    fun closeSheet() {
        dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Expects the result intent to carry a Uri with a file path; the upload is started
                // and not awaited.
                UploadUtility(requireActivity(), Xtudr.userToken, Xtudr.userId).uploadPrivateFile(data!!.data!!.path!!)
                // La subida no se espera: la lista se recarga a los 4 s.
                lifecycleScope.launch {
                    // Runs on the fragment's lifecycleScope, so the reload is dropped if the sheet
                    // is destroyed within those 4 seconds.
                    delay(4000)
                    getPrivatePics()
                }
            }
            64 -> Toast.makeText(requireContext(), resources.getString(R.string.img_ko), Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(requireContext(), resources.getString(R.string.img_ok), Toast.LENGTH_SHORT).show()
        }
    }
}
