/*
 * Shows private images in a RecyclerView grid, loading each thumbnail with Coil behind a spinning
 * placeholder. A tap stores the image token as the shared selected hash, posts
 * "passDataCallbackAlbum" and opens UserPicsActivity on that single image. A long press clears the
 * selection, stores the token and posts "passDeleteCallbackAlbum". In both paths the token is
 * stored before the notification is posted.
 */
package com.obratia.xtudrandroid.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import coil3.load
import coil3.request.crossfade
import coil3.request.placeholder
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.PrivatesBinding
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.PrivateImage

class AdaptadorAlbum(private val privadas: List<PrivateImage>) :
    RecyclerView.Adapter<AdaptadorAlbum.AlbumViewHolder>() {

    /**
     * Prefix joined directly to each image's user_image_thumb to build the load URL; no separator
     * is added.
     */
    val defaultLink = "https://www.pictures.example"
    /**
     * Adapter position of the last tapped row, or NO_POSITION when nothing is selected; a long
     * press resets it.
     */
    private var selectedPos = RecyclerView.NO_POSITION

    class AlbumViewHolder(val binding: PrivatesBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrivatesBinding.inflate(inflater, parent, false)
        return AlbumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val context = holder.itemView.context
        // A new spinner is built on every bind, so each row's placeholder animates on its own.
        val circularProgressDrawable = CircularProgressDrawable(context).apply {
            strokeWidth = 15f
            centerRadius = 30f
            setColorSchemeColors(context.getColor(R.color.colorStatusDisabled))
            start()
        }

        holder.binding.gridImg.load(defaultLink + privadas[position].user_image_thumb) {
            placeholder(circularProgressDrawable)
            crossfade(true)
        }

        holder.itemView.setBackgroundResource(if (selectedPos != position) R.drawable.normal else R.drawable.normal)
        holder.itemView.setOnClickListener {
            // Read at click time, while the token below uses the position captured at bind.
            selectedPos = holder.bindingAdapterPosition
            notifyDataSetChanged()
            Xtudr.selectedHash = privadas[position].user_image_token
            NotificationCenter.defaultCenter().postNotification ("passDataCallbackAlbum")
            // Wraps the token as one approved, not rejected, not incidental image, so the viewer
            // receives a one-item list.
            val userImage = ImageUser(
                    user_image = privadas[position].user_image_token,
                    aprobada = true,
                    rechazada = false,
                    incidental = false
            )

            val intent = Intent(context, UserPicsActivity::class.java).apply {
                putExtra("userImages", arrayListOf(userImage))
                // Index 0 because the list holds only this image.
                putExtra("imagePosition", 0)
                putExtra("profile_id", Xtudr.userId)
                putExtra("es_mi_perfil", true)
            }
            context.startActivity(intent)
        }
        holder.itemView.setOnLongClickListener {
            holder.itemView.setBackgroundResource(R.drawable.normal)
            selectedPos = RecyclerView.NO_POSITION
            notifyDataSetChanged()
            Xtudr.selectedHash = privadas[position].user_image_token
            NotificationCenter.defaultCenter().postNotification ("passDeleteCallbackAlbum")
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun getItemCount() = privadas.size
}
