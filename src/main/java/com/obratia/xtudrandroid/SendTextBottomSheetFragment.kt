/*
 * Bottom sheet shown in ChatRoomActivity that loads the user's saved phrases from the server. A
 * tap selects a phrase and the send button posts it as a chat message; the sheet can also add and
 * delete phrases. The selection lives in Xtudr.selectedText, which is cleared when the view is
 * created and set by the adapter. The phrase to delete lives in phraseId, which a long press sets
 * just before deleteFrase opens the confirmation. Adding and deleting both reload the list through
 * getFrases, which replaces the adapter.
 */
package com.obratia.xtudrandroid

import android.app.AlertDialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.databinding.FragmentFavoriteTextsBinding
import com.obratia.xtudrandroid.databinding.TxtsBinding
import com.obratia.xtudrandroid.model.FraseUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.MessageSendTask

/**
 * Hoja del chat con mis frases guardadas: elegir una y enviarla como mensaje de texto, añadir una
 * nueva o borrarla con una pulsación larga.
 */
class SendTextBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFavoriteTextsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; show checks _binding before using it.
     */
    val binding get() = _binding!!
    val client = OkHolder.instance
    /** La frase pulsada larga, la que se borra. */
    var phraseId = ""

    override fun getBackgroundColor() = Color.parseColor("#333333")

    override fun getExpandedHeight(): Int = Resources.getSystem().displayMetrics.heightPixels / 2

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFavoriteTextsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with no selection, so the send button does nothing until a phrase is tapped.
        Xtudr.selectedText = ""
        getFrases()
        binding.btnaddtxt.setOnClickListener { addFrase() }
        // La frase elegida se envía como un mensaje de texto y la hoja se cierra.
        binding.txtSendButton.setOnClickListener {
            val texto = Xtudr.selectedText
            if (texto.isNotEmpty()) {
                val chat = requireActivity() as ChatRoomActivity
                // Runs in the chat's scope on Default, so closing the sheet next does not cancel
                // the send. The cast throws if the host is not ChatRoomActivity.
                chat.lifecycleScope.launch(Dispatchers.Default) { MessageSendTask(chat, texto, 0)() }
                closeSheet()
            }
        }
    }

    fun getFrases() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder().scheme("https").host("www.chatapp.example")
                    .addPathSegments("usuarios/app_favoritas_new")
                    .addQueryParameter("user_id", Xtudr.userId)
                    .build()
                // The body is read whatever the status. An empty body leaves the old list in
                // place, and a body that is not a JSON array is caught and only printed.
                val json = FirebasePerfOkHttpClient.execute(client.newCall(Request.Builder().url(url).build())).body.string()
                if (json.isNotEmpty()) {
                    val frases = GsonHolder.instance.fromJson(json, Array<FraseUser>::class.java).toList()
                    // Rendering moves back to the main thread because the views are touched there.
                    withContext(Dispatchers.Main) { show(frases) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun show(frases: List<FraseUser>) {
        // The load can finish after the view is destroyed, in which case a null binding drops the
        // result.
        if (_binding == null) return
        binding.txtRecycler.layoutManager = LinearLayoutManager(requireContext())
        // A fresh adapter on each load resets the highlighted row to none.
        binding.txtRecycler.adapter = FrasesAdapter(frases)
        binding.noItemsTexttxt.visibility = if (frases.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /** Nueva frase (ImageCoroutine, tipo 8): con respuesta no vacía se recarga la lista. */
    private fun addFrase() {
        // The field is built in code and read only when OK is pressed.
        val campo = EditText(requireContext())
        AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Dialog)
            .setMessage(R.string.txt_add_frase)
            .setView(campo)
            .setPositiveButton(R.string.text_ok) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // The typed text is sent as the frase query parameter and encoded by the
                        // builder; an empty field is sent as well.
                        val url = HttpUrl.Builder().scheme("https").host("www.chatapp.example")
                            .addPathSegments("usuarios/app_agrega_favorita_new/")
                            .addQueryParameter("user_id", Xtudr.userId)
                            .addQueryParameter("frase", campo.text.toString())
                            .build()
                        FirebasePerfOkHttpClient.execute(client.newCall(Request.Builder().url(url).build())).body.use { body ->
                            if (body.string().isNotEmpty()) getFrases()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .setNegativeButton(R.string.text_cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /** Borrar la frase phraseId (ImageCoroutine, tipo 9) tras confirmarlo. */
    private fun deleteFrase() {
        FlexibleAlertDialog.Builder(requireContext())
            .setMessage(resources.getString(R.string.txt_del_frase))
            .setParent(R.id.txtsFrameLayout)
            .setFragmentManager(childFragmentManager)
            .setView(R.layout.layout_builder)
            .setNegativeButton { dialog -> dialog.dismiss() }
            .setPositiveButton { dialog ->
                lifecycleScope.launch(Dispatchers.Default) {
                    try {
                        val url = HttpUrl.Builder().scheme("https").host("www.chatapp.example")
                            .addPathSegments("usuarios/app_delete_favorita_new")
                            .addQueryParameter("frase_id", phraseId)
                            .build()
                        FirebasePerfOkHttpClient.execute(client.newCall(Request.Builder().url(url).build())).body.use { body ->
                            if (body.string().isNotEmpty()) {
                                // The dialog closes only when the server answers with a non-empty
                                // body; otherwise it stays open and nothing is shown.
                                withContext(Dispatchers.Main) {
                                    dialog.dismiss()
                                    getFrases()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .show()
    }

    fun closeSheet() {
        dismiss()
    }

    /** Una fila por frase: pulsarla la elige (resaltada), pulsarla larga pide borrarla. */
    inner class FrasesAdapter(private val frases: List<FraseUser>) : RecyclerView.Adapter<FrasesAdapter.FraseHolder>() {
        /**
         * Index of the highlighted row, or NO_POSITION (-1) while nothing is chosen.
         */
        private var selectedPos = RecyclerView.NO_POSITION

        inner class FraseHolder(val txts: TxtsBinding) : RecyclerView.ViewHolder(txts.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FraseHolder(TxtsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = frases.size

        override fun onBindViewHolder(holder: FraseHolder, position: Int) {
            val frase = frases[position]
            holder.txts.frase.text = frase.frase
            // Every bind sets the background again, so a recycled row cannot keep another row's
            // highlight.
            holder.txts.root.setBackgroundResource(if (selectedPos != position) R.drawable.normal else R.drawable.highlight)
            holder.txts.root.setOnClickListener {
                val previous = selectedPos
                // bindingAdapterPosition is read at click time because the position captured at
                // bind time can be stale.
                selectedPos = holder.bindingAdapterPosition
                // Both the old and the new row are rebound so the highlight moves. Example:
                // tapping row 2 while row 0 is selected redraws row 0 as normal and row 2 as
                // highlighted.
                notifyItemChanged(previous)
                notifyItemChanged(selectedPos)
                // The send button posts this text, not the phrase id.
                Xtudr.selectedText = frase.frase
            }
            holder.txts.root.setOnLongClickListener {
                // phraseId is set before the dialog opens, so the confirmed delete uses this row's
                // id.
                phraseId = frase.frase_id
                deleteFrase()
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }
}
