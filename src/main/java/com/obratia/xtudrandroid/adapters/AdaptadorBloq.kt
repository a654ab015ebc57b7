/*
 * Shows blocked users in a RecyclerView and lets the user unblock one with a long press. Each row
 * gets the user's nickname and a circle-cropped thumbnail queued on Coil's shared image loader,
 * with the URL prefix and a badge picked from the user's `incidental` flag and the adapter's
 * `contenidoseguro` flag. Confirming the dialog sends a GET to the unblock endpoint on the IO
 * dispatcher. A successful, non-empty reply posts "getBloqueados" through NotificationCenter on
 * the main thread. The adapter never edits its own list, so any refresh relies on whoever observes
 * that notification.
 */
package com.obratia.xtudrandroid.adapters

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.BloqueadosBinding
import com.obratia.xtudrandroid.model.BloqueadoUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class AdaptadorBloq(private val bloqueados: List<BloqueadoUser>,
                    private val contenidoseguro: Boolean):
    RecyclerView.Adapter<AdaptadorBloq.BloqViewHolder>() {

    /**
     * Image URLs are formed by joining this prefix and `bloqueado_image_thumb` directly, so a
     * thumb of "/a.jpg" yields defaultLink + "/a.jpg"; no separator is added.
     */
    val defaultLink = "https://www.sample-host.example"
    /**
     * Built from defaultLink, so both prefixes share the same host.
     */
    private val ndsfwLink = "${defaultLink}/cdn-cgi/image/blur=50"

    class BloqViewHolder(val binding: BloqueadosBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloqViewHolder {
        val binding = BloqueadosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BloqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BloqViewHolder, position: Int) {
        val user = bloqueados[position]
        holder.binding.bloqName.text = user.bloqueado_nickname

        val imageLoader = SingletonImageLoader.get(holder.binding.bloqImg.context)
        // Only incidental == true with contenidoseguro == false takes the `ndsfwLink` prefix and
        // shows the badge; incidental true with contenidoseguro true falls to the plain branch.
        if (user.incidental && !contenidoseguro) {
            val imgnsfw = ndsfwLink + user.bloqueado_image_thumb
            val request = ImageRequest.Builder(holder.binding.bloqImg.context)
                .data(imgnsfw)
                .target(holder.binding.bloqImg)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
            holder.binding.nsfwbloq.visibility = View.VISIBLE
        } else {
            val imgnsfw = defaultLink + user.bloqueado_image_thumb
            val request = ImageRequest.Builder(holder.binding.bloqImg.context)
                .data(imgnsfw)
                .target(holder.binding.bloqImg)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
            // Holders are recycled, so the badge must be hidden here or a row could keep VISIBLE
            // from an earlier user.
            holder.binding.nsfwbloq.visibility = View.GONE
        }

        // The listener is replaced on every bind so it captures this row's user; returning true
        // consumes the long press.
        holder.itemView.setOnLongClickListener { view ->
            val builder: AlertDialog.Builder = AlertDialog.Builder(view.context, android.R.style.Theme_DeviceDefault_Dialog)
            builder.setMessage(view.resources.getString(R.string.txt_del_bloq))
            builder.setPositiveButton(view.resources.getString(R.string.text_ok)){ _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // The blocked user's id goes in the path and the current user's id, from
                        // `Xtudr.userId`, is sent as `fromId`.
                        val url = HttpUrl.Builder()
                            .scheme("https")
                            .host("www.sample-host.example")
                            .addPathSegments("bloqueados/app_desbloquear_new/${user.bloqueado_id}")
                            .addQueryParameter("fromId", Xtudr.userId)
                            .build()

                        val request = Request.Builder().url(url).get().build()

                        // The call is synchronous and blocks the IO thread; the Firebase
                        // Performance wrapper records it.
                        val response = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
                        if (response.isSuccessful) {
                            val responseData = response.body.string()
                            // An error status, an empty body or a thrown exception all end without
                            // a notification, so the list is not refreshed.
                            if (responseData.isNotEmpty()) {
                                // Posting runs on Main so observers can touch views.
                                withContext(Dispatchers.Main) {
                                    NotificationCenter.defaultCenter().postNotification("getBloqueados")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Cancel only closes the dialog; no request is sent.
            builder.setNegativeButton(view.resources.getString(R.string.text_cancel)){ dialogInterface: DialogInterface, _: Int ->
                dialogInterface.cancel()
            }
            builder.show()
            true
        }
    }

    override fun getItemCount(): Int {
        return bloqueados.size
    }
}
