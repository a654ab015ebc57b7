/*
 * Shows the conversation list inside the base activity's container. It fills the list first from
 * locally stored conversations and then, when connected, from the server through the view model.
 * Reloads come from onStart, pull-to-refresh, two notifications and hiding a conversation, and all
 * of them go through reloadConversations, which feeds each list to the adapter's channel.
 * setupList creates the adapter, which must exist before any list is shown; otherwise show
 * silently does nothing.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.adapters.UpdateListConvOperation
import com.obratia.xtudrandroid.classes.ConverViewModel
import com.obratia.xtudrandroid.classes.ConverViewModelFactory
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActivityConversacionesBinding
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConversationAdapter
import unnamed.ConversationLoader

/**
 * Lista de conversaciones (pestaña de mensajes).
 */
class ConversacionesActivity : BaseActivity() {

    var binding: ActivityConversacionesBinding? = null
    var adapter: ConversationAdapter? = null
    /**
     * The view model is built lazily on first access, so the token it gets is the one current at
     * that moment.
     */
    val viewModel: ConverViewModel by viewModels {
        ConverViewModelFactory(OkHolder.instance, Xtudr.database.conversationDao(), GsonHolder.instance, Xtudr.userToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConversacionesBinding.inflate(layoutInflater)
        this.binding = binding
        (baseBinding().container as FrameLayout).addView(binding.root)
        setupList(this, binding.recyclerConv)
        binding.swipeRefreshLayoutConv.setOnRefreshListener { reloadConversations() }
        // Un "bloq_user" del socket recarga la lista.
        NotificationCenter.defaultCenter().addFunctionForNotification("loadConversaciones") { runOnUiThread { reloadConversations() } }
        // Un "pushmsg" del socket (mensaje nuevo) también, y después muestra el principio de la lista.
        NotificationCenter.defaultCenter().addFunctionForNotification("scrollConv") { runOnUiThread { reloadConversations(toTop = true) } }
    }

    override fun onDestroy() {
        // Both registrations are removed here; otherwise the named notifications would still hold
        // lambdas that reload this activity.
        NotificationCenter.defaultCenter().removeFunctionForNotification("loadConversaciones")
        NotificationCenter.defaultCenter().removeFunctionForNotification("scrollConv")
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        selectTab(R.id.menu_mensajes)
        // La lista del servidor puede subir arriba una conversación que las guardadas no tenían primera.
        reloadConversations(toTop = true)
    }

    /** Muestra primero las guardadas y después las del servidor; con toTop, las del servidor desde la primera. */
    fun reloadConversations(toTop: Boolean = false) {
        lifecycleScope.launch {
            show(viewModel.getLocalConversationsData())
            // Offline, only the stored list is shown, and the spinner is stopped either way once
            // both steps end.
            if (Xtudr.connected) show(viewModel.getConversationsData(), toTop)
            binding?.swipeRefreshLayoutConv?.isRefreshing = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun show(list: List<ConversationUser>, toTop: Boolean = false) {
        // The loader's result is cast back to a list, and the empty-text check below uses that
        // result rather than the input list.
        val conversations = ConversationLoader(0, this, list).invokeSuspend() as List<ConversationUser>
        // Una fila nueva arriba queda encima de la vista: tras aplicarse la lista, se vuelve a la primera.
        if (toTop) adapter?.differ?.addListListener(object : AsyncListDiffer.ListListener<ConversationUser> {
            override fun onCurrentListChanged(previous: List<ConversationUser>, current: List<ConversationUser>) {
                // Removing itself on the first change makes the scroll one-shot, so later updates
                // keep the user's position.
                adapter?.differ?.removeListListener(this)
                binding?.recyclerConv?.scrollToPosition(0)
            }
        })
        // The listener is registered before sending, so it is already in place when this list is
        // applied.
        adapter?.channel?.send(UpdateListConvOperation.Insert(conversations))
        binding?.noItemsTextConv?.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Abre el perfil del otro usuario de la conversación. */
    suspend fun openProfile(item: ConversationUser) {
        // The lookup runs in the caller's context and only the loader runs on the main thread;
        // nothing opens when no user comes back.
        val users = viewModel.userData(item.message_dest)
        if (users.isNotEmpty()) withContext(Dispatchers.Main) { ConversationLoader(1, this@ConversacionesActivity, users).invokeSuspend() }
    }

    /** Oculta la conversación y recarga la lista. */
    fun hideConversation(item: ConversationUser) {
        lifecycleScope.launch {
            // A failed hide leaves the list as it was.
            if (viewModel.ocultaConver(item.conv_id, Xtudr.userId)) reloadConversations()
        }
    }

    companion object {
        fun setupList(activity: ConversacionesActivity, recycler: RecyclerView) {
            recycler.layoutManager = LinearLayoutManager(activity)
            // The adapter is stored on the activity before being attached, so show and the
            // notification handlers can reach it.
            activity.adapter = ConversationAdapter(activity)
            recycler.adapter = activity.adapter
        }
    }
}
