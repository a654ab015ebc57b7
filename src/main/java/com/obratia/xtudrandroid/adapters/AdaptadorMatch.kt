/*
 * Binds a list of MatchUser records into RecyclerView rows, with the caption text chosen by the
 * constructor's tipo value. Each bind fills the nickname, caption, condition and birth date,
 * online marker and thumbnail; how the thumbnail is drawn depends on es_pro and contenidoseguro.
 * Tapping a row with a connection opens ProfilePagerActivity for pro users, after fetching profile
 * data on the IO dispatcher, and opens CompraActivity for everyone else. For tipo 1 and pro users,
 * a confirmed long press calls a removal endpoint and then posts "getCompatiblesData" on the main
 * thread.
 */
package com.obratia.xtudrandroid.adapters

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.squareup.picasso.Picasso
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActividadesBinding
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.MatchUser
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import jp.wasabeef.picasso.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * actividades backs every row and is only read here. user_token goes into the path of the profile
 * request and user_id into the query of the removal request. tipo picks the caption: 1 shows
 * compatibility, 2 shows visits, and any other value shows a fixed string.
 */
class AdaptadorMatch(
    private val actividades: List<MatchUser>,
    val user_token: String,
    private val tipo: Int,
    private val hayconexion: Boolean,
    private val es_pro: Boolean,
    val user_id: String,
    private val contenidoseguro: Boolean
) :
    RecyclerView.Adapter<AdaptadorMatch.MatchViewHolder>() {
    /**
     * The binding is inflated without attaching it to parent, because RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val binding =
            ActividadesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchViewHolder(binding)
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views directly.
     */
    class MatchViewHolder(val binding: ActividadesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        val context = holder.itemView.context
        /**
         * match_image is used twice, once as a path segment and once as the file name; for example
         * "abc" yields ".../abc/mini/C/abc.jpg".
         */
        val imageUrl = "https://www.api-server.example/images/getToken/${actividades[position].match_image}/mini/C/${actividades[position].match_image}.jpg"
        if (es_pro) {
            holder.binding.actNick.text = actividades[position].match_nombre
        } else {
            holder.binding.actNick.visibility = View.GONE
        }

        /**
         * With match_porcentaje 85, the caption is the txtcompatcon string followed by " 85%".
         */
        if (tipo == 1) {
            holder.binding.actName.text =
                context.getString(R.string.txtcompatcon) + " " + (actividades[position].match_porcentaje) + "%"
            if (es_pro) {
                // The long-press handler returns true, so the event is consumed and the row's
                // click listener does not also fire.
                holder.itemView.setOnLongClickListener {
                    // Crea un AlertDialog
                    val builder2 = AlertDialog.Builder(
                        context,
                        android.R.style.Theme_DeviceDefault_Dialog
                    )

                    // Ajusta el mensaje del diálogo
                    builder2.setMessage(context.resources.getString(R.string.txtdelmatch))

                    // En el evento clic del boton positivo
                    builder2.setPositiveButton(context.resources.getString(R.string.text_ok)) { _, _ ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // The request runs on the IO dispatcher. Any exception is only
                            // printed, so a failed removal leaves the list as it is and shows no
                            // message.
                            try {
                                val client = OkHttpClient()
                                val url =
                                    HttpUrl.Builder().scheme("https").host("www.api-server.example")
                                        .addPathSegments("usuarios/app_eliminar_match_new")
                                        .addQueryParameter(
                                            "user_id",
                                            user_id
                                        )
                                        .addQueryParameter(
                                            "match_id",
                                            actividades[position].match_id
                                        ).build()
                                val request = Request.Builder().url(url).get().build()
                                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                                val responseBody = response.body.string()

                                // Only an empty body is checked; any non-empty reply triggers the
                                // notification. It is posted on Main so observers run on the UI
                                // thread.
                                if (responseBody.isNotEmpty()) {
                                    withContext(Dispatchers.Main) {
                                        NotificationCenter.defaultCenter()
                                            .postNotification("getCompatiblesData")
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

                    // En el evento clic del boton negativo
                    builder2.setNegativeButton(context.resources.getString(R.string.text_cancel)) { dialog, _ ->
                        dialog.cancel()
                    }

                    // Muestra el diálogo
                    builder2.show()

                    true
                }
            }
        } else if (tipo == 2) {
            // With match_visitas 3, the caption reads tehavisitado, then " 3 ", then txtveces.
            holder.binding.actName.text =
                context.getString(R.string.tehavisitado) + " " + (actividades[position].match_visitas) + " " + context.getString(
                    R.string.txtveces
                )
        } else {
            holder.binding.actName.text = context.getString(R.string.txtpodria)
        }

        holder.binding.actTime.text =
            actividades[position].match_condicion + " (" + actividades[position].match_fechanacimiento + ")"
        /**
         * The sharp circular Coil image is used only when both flags are true. Otherwise Picasso
         * blurs the image with radius 25 and sampling 1. The nsfw marker is shown only when
         * contenidoseguro is false, so a non-pro user with safe content gets the blur without the
         * marker.
         */
        if (es_pro && contenidoseguro) {
            holder.binding.actImg.load(imageUrl) {
                transformations(CircleCropTransformation())
            }
        } else {
            Picasso.get().load(imageUrl).transform(BlurTransformation(context, 25, 1))
                .into(holder.binding.actImg)
            if (!contenidoseguro) holder.binding.nsfw.visibility = View.VISIBLE
        }

        /**
         * Only the exact string "Online" shows the marker. INVISIBLE keeps its layout space, so
         * rows stay aligned.
         */
        holder.binding.actStatus.visibility =
            if (actividades[position].match_estado != "Online") View.INVISIBLE else View.VISIBLE

        /**
         * Without a connection, the tap only posts "muestraNoConAct". A pro user with a connection
         * triggers the network fetch, and a non-pro user goes to CompraActivity.
         */
        holder.itemView.setOnClickListener {
            if (hayconexion) {
                if (es_pro) {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val client = OkHttpClient()
                            val url =
                                HttpUrl.Builder().scheme("https").host("www.api-server.example")
                                    .addPathSegments("usuarios/app_user_data_android/" + user_token + "/" + actividades[position].match_id)
                                    .build()
                            val request = Request.Builder().url(url).build()
                            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                            val responseBody = response.body.string()

                            if (responseBody.isNotEmpty()) {
                                // The body is parsed as a JSON array of GridUser. The whole array
                                // is passed on, and the pager starts at index 0.
                                val gridUserArray = GsonHolder.instance.fromJson(
                                    responseBody,
                                    Array<GridUser>::class.java
                                )
                                val gridUsers = gridUserArray.toList()
                                val intent = Intent(context, ProfilePagerActivity::class.java)
                                intent.putExtra("gridUsers", ArrayList(gridUsers))
                                intent.putExtra("gridPosition", 0)
                                intent.putExtra("contenidoseguro", contenidoseguro)
                                // REORDER_TO_FRONT brings an existing ProfilePagerActivity in the
                                // task to the front instead of stacking a new one.
                                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                withContext(Dispatchers.Main) {
                                    // startActivity must run on the main thread, so the launch is
                                    // switched back from IO.
                                    context.startActivity(intent)
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    context.startActivity(Intent(context, CompraActivity::class.java))
                }
            } else {
                NotificationCenter.defaultCenter().postNotification("muestraNoConAct")
            }
        }
    }

    /**
     * The count is the size of the list given at construction, since the adapter never adds or
     * removes entries.
     */
    override fun getItemCount(): Int {
        return actividades.size
    }
}
