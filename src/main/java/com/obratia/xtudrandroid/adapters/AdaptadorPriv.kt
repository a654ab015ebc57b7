/*
 * Shows private image thumbnails in a RecyclerView with a single selected position and reports
 * touches through a process-wide notification. The selection lives in selectedPos on the adapter.
 * Every inner ViewHolder reads it while binding and rewrites it in its click handlers, then calls
 * notifyItemChanged so the old and new rows rebind with the right background. Before posting
 * passDataCallback (tap) or passDeleteCallback (long press), the handler stores the image token in
 * Xtudr.selectedHash, so observers reading it get the row just touched.
 */
package com.obratia.xtudrandroid.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import coil3.load
import coil3.request.crossfade
import coil3.request.placeholder

import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.PrivatesBinding
import com.obratia.xtudrandroid.model.PrivateImage

class AdaptadorPriv(private val privadas: List<PrivateImage>) : RecyclerView.Adapter<AdaptadorPriv.PrivViewHolder>() {
    private val defaultLink: String = "https://www.app-host.example"
    /**
     * NO_POSITION means no row is highlighted, and bind compares this value with each row's
     * position.
     */
    private var selectedPos = RecyclerView.NO_POSITION
    private var previousSelectedPos = -1

    inner class PrivViewHolder(private val binding: PrivatesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(privateImage: PrivateImage?, position: Int) {
            if (privateImage == null) {
                return
            }

            // A new spinner is built on every bind and serves as the placeholder until the
            // thumbnail loads.
            val loading = CircularProgressDrawable(itemView.context).apply {
                strokeWidth = 15f
                centerRadius = 30f
                setColorSchemeColors(ContextCompat.getColor(itemView.context, R.color.colorStatusDisabled))
                start()
            }

            binding.gridImg.load("$defaultLink${privateImage.user_image_thumb}") {
                placeholder(loading)
                crossfade(true)
            }

            // The background is set on every bind because views are recycled. For example, with
            // row 2 selected, tapping row 5 sets previousSelectedPos = 2 and selectedPos = 5. Both
            // rows then rebind: row 2 turns normal and row 5 turns highlight.
            val pos = if(selectedPos != position) R.drawable.normal else R.drawable.highlight
            binding.root.setBackgroundResource(pos)

            binding.root.setOnClickListener {
                previousSelectedPos = selectedPos
                selectedPos = bindingAdapterPosition
                notifyItemChanged(previousSelectedPos)
                notifyItemChanged(selectedPos)
                Xtudr.selectedHash = privateImage.user_image_token
                NotificationCenter.defaultCenter().postNotification("passDataCallback")
            }
            // Long press clears the selection and asks for deletion
            binding.root.setOnLongClickListener {
                binding.root.setBackgroundResource(R.drawable.normal)
                previousSelectedPos = selectedPos
                selectedPos = RecyclerView.NO_POSITION
                notifyItemChanged(previousSelectedPos)
                Xtudr.selectedHash = privateImage.user_image_token
                NotificationCenter.defaultCenter().postNotification("passDeleteCallback")
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return@setOnLongClickListener true
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivViewHolder {
        val binding = PrivatesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PrivViewHolder, position: Int) {
        holder.bind(privadas[position], position)
    }

    override fun getItemCount(): Int {
        return privadas.size
    }
}
