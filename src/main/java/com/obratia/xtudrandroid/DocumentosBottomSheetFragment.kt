/*
 * Shows, in a bottom sheet that stays expanded, a three-column grid of the items the server
 * returns for the current user and recipient ids held in Xtudr. Once the view exists,
 * onViewCreated takes the HTTP client and chat view model from the hosting ChatRoomActivity and
 * calls getPics. getPics fetches a JSON array on the IO dispatcher, parses it with processJson and
 * hands the list to show on the main thread. The binding exists only between onCreateView and
 * onDestroyView, so the coroutine's UI steps depend on the view still being there. Dismissing the
 * sheet posts a "textfocusable" notification.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorDocs
import com.obratia.xtudrandroid.classes.ChatViewModel
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentDocumentsBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class DocumentosBottomSheetFragment : SuperBottomSheetFragment() {

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentDocumentsBinding? = null
    private val binding: FragmentDocumentsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentDocumentsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    lateinit var client: OkHttpClient
    lateinit var viewModel: ChatViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a ChatRoomActivity, or the cast throws; both fields must be set before
        // getPics, because show passes the view model to the adapter.
        client = (activity as ChatRoomActivity).client
        viewModel = (activity as ChatRoomActivity).viewModel


        getPics()
    }

    override fun dismiss() {
        super.dismiss()
        // Posted after the sheet closes, for any observer registered under that name.
        NotificationCenter.defaultCenter()
            .postNotification("textfocusable")
    }

    override fun getBackgroundColor() = Color.parseColor("#333333")

    private fun getPics() {
        // Hidden first so that the empty message appears only when a fetch succeeds and returns
        // zero items.
        binding.noItemsTextDocuments
            .visibility = View.INVISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("www.chatapp.example")
                    .addPathSegments("conversaciones/app_media_destinatario_new")
                    .addQueryParameter("user_id", Xtudr.userId)
                    .addQueryParameter("destinatario_id", Xtudr.recipientId)
                    .build()
                val request = Request.Builder().url(url).build()
                // The blocking execute is acceptable here because the coroutine runs on
                // Dispatchers.IO; the Firebase wrapper records metrics for the call.
                val buffer = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // use closes the body after reading, even if parsing throws.
                buffer.body.use { responseBody ->

                    val json = responseBody.string()
                    // An empty body leaves the grid unset and the message hidden.
                    if (json.isNotEmpty()) {
                        val arrayProfile = processJson(json)

                        withContext(Dispatchers.Main) {
                            show(arrayProfile)
                        }

                        // The grid still gets an empty adapter first; for example, a body of "[]"
                        // gives an empty list and then shows the message.
                        if (arrayProfile.isEmpty()){
                            withContext(Dispatchers.Main) {
                                binding.noItemsTextDocuments
                                    .visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun processJson(json: String): List<PrivateImage> {

        // Gson expects a top-level JSON array here; a JSON object makes it throw, and getPics
        // catches the error.
        return GsonHolder.instance.fromJson(json, Array<PrivateImage>::class.java).toList()

    }

    fun show(documentos: List<PrivateImage>) {
        binding.documentsRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        val adaptador = AdaptadorDocs(documentos, Xtudr.userId, Xtudr.recipientId, viewModel)
        binding.documentsRecycler.adapter = adaptador
    }

    /**
     * The sheet height follows its content instead of a fixed value.
     */
    override fun getExpandedHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun isSheetAlwaysExpanded(): Boolean = true
}
