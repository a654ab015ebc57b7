/*
 * Shows a grid of private image thumbnails and, when one is tapped, fetches the full image list
 * for the user pair through the view model and opens UserPicsActivity at the tapped image. Each
 * tap first posts a notification, then launches a coroutine in the view model's scope.
 */
package com.obratia.xtudrandroid.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.crossfade
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.classes.ChatViewModel
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.PrivatesBinding
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.launch

class AdaptadorDocs(
    private val documentos : List<PrivateImage>,
    val user_id: String,
    val message_dest : String,
    val viewModel: ChatViewModel,
) : RecyclerView.Adapter<AdaptadorDocs.PrivViewHolder>() {
    /**
     * Each thumbnail URL is this string followed directly by user_image_thumb, with no separator
     * added.
     */
    private val defaultLink = "https://www.photohub.example"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivViewHolder {
        val view = PrivatesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivViewHolder(view)
    }

    override fun onBindViewHolder(holder: PrivViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        val imgurl = documentos[position]
        holder.binding.gridImg.load("${defaultLink}${imgurl.user_image_thumb}") {
            crossfade(true)
        }

        holder.itemView.setOnClickListener {
            NotificationCenter.defaultCenter().postNotification("ecosistema")

            // Runs in the view model's scope, so the fetch is not tied to the row; nothing opens
            // when the returned list is empty.
            viewModel.viewModelScope.launch {
                val allImages = viewModel.getPicis(user_id, message_dest)

                if (allImages.isNotEmpty()) {
                    val intent = Intent(context, UserPicsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("userImages", ArrayList(allImages))
                    // Compares each fetched entry's user_image with the tapped item's
                    // user_image_token; with no match indexOfFirst gives -1 and the viewer starts
                    // at 0, so a tapped image missing from a five-item result opens the first one.
                    val clickedIndex = allImages.indexOfFirst { it.user_image == imgurl.user_image_token }
                    intent.putExtra("imagePosition", if (clickedIndex != -1) clickedIndex else 0)
                    intent.putExtra("profile_id", user_id)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * The count comes from the list passed in, which this adapter never changes.
     */
    override fun getItemCount(): Int = documentos.size

    class PrivViewHolder(val binding: PrivatesBinding) : RecyclerView.ViewHolder(binding.root)
}
