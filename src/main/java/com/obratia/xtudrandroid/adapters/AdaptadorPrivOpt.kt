/*
 * Runs a single-selection thumbnail grid for private images that posts passDataCallbackOp on a tap
 * and passDeleteCallbackOp on a long press. The adapter-level selectedPos is shared by all inner
 * ViewHolders. bind reads it to pick the normal or highlight background. The click handlers update
 * it and call notifyItemChanged on the previous and new positions. Xtudr.selectedHash is assigned
 * the image token before each notification is posted.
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

class AdaptadorPrivOpt(private val privadas: List<PrivateImage>) : RecyclerView.Adapter<AdaptadorPrivOpt.PrivViewHolder>() {
    private val defaultLink: String = "https://www.app-host.example"
    private var selectedPos = RecyclerView.NO_POSITION
    /**
     * Holds the old selection only long enough to rebind that row once the selection changes.
     */
    private var previousSelectedPos = -1

    inner class PrivViewHolder(private val binding: PrivatesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(privateImage: PrivateImage?, position: Int) {
            if (privateImage == null) {
                return
            }

            // A fresh spinner is built for every bind and shown as the placeholder until the
            // thumbnail loads. The thumbnail path is appended to defaultLink.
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

            val pos = if (selectedPos != position) R.drawable.normal else R.drawable.highlight
            itemView.setBackgroundResource(pos)

            itemView.setOnClickListener {
                previousSelectedPos = selectedPos
                // bindingAdapterPosition is read at tap time rather than taken from the bound
                // position, so the right row is highlighted even if items moved after binding.
                selectedPos = bindingAdapterPosition
                notifyItemChanged(previousSelectedPos)
                notifyItemChanged(selectedPos)
                Xtudr.selectedHash = privateImage.user_image_token
                NotificationCenter.defaultCenter().postNotification("passDataCallbackOp")
            }
            // Long press clears the selection and asks for deletion
            itemView.setOnLongClickListener {
                // The background is cleared directly because notifyItemChanged below rebinds only
                // the previously selected row, which may be this one or another.
                itemView.setBackgroundResource(R.drawable.normal)
                previousSelectedPos = selectedPos
                selectedPos = RecyclerView.NO_POSITION
                notifyItemChanged(previousSelectedPos)
                Xtudr.selectedHash = privateImage.user_image_token
                NotificationCenter.defaultCenter().postNotification("passDeleteCallbackOp")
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
