/*
 * Displays a list of activity entries in a RecyclerView. Each row shows a nickname, a label chosen
 * by tipo, a relative time, a round avatar and an online tint. Tapping a row fetches that profile
 * over HTTP on an IO thread and opens ProfilePagerActivity with the result. The shared job field
 * makes a new tap cancel the previous fetch. When tipo is 1, a long press asks for confirmation,
 * calls a removal endpoint and, on a non-empty reply, posts "getComparto" on the main thread.
 */
package com.obratia.xtudrandroid.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActividadesBinding
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * tipo selects both the row label and whether long-press removal exists; contenidoseguro decides
 * whether flagged images go through the blur prefix.
 */
class AdaptadorComparto(private val actividades: List<ActivityUser>, val user_token: String, private val tipo: Int, private val contenidoseguro: Boolean) : RecyclerView.Adapter<AdaptadorComparto.CompartoViewHolder>() {
    /**
     * Holds the latest profile fetch started by a tap; all rows share it, so one row's tap cancels
     * another's pending fetch.
     */
    var job: Job? = null
    val defaultLink: String = "https://www.sample-social.example"
    /**
     * Prefix placed before the thumbnail path of flagged images when contenidoseguro is false, so
     * those avatars load blurred.
     */
    private val ndsfwLink: String = "https://www.sample-social.example/cdn-cgi/image/blur=50"
    /**
     * activity_created must match this pattern and is read in the device's default time zone; any
     * other text makes parse throw.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    class CompartoViewHolder(val binding: ActividadesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return actividades.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompartoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ActividadesBinding.inflate(layoutInflater, parent, false)

        return CompartoViewHolder((binding))
    }

    override fun onBindViewHolder(holder: CompartoViewHolder, position: Int) {
        val user = actividades[position]
        val context = holder.itemView.context

        holder.binding.actNick.text = user.user_nickname
        if(tipo == 1) {
            holder.binding.actName.text = context.getString(R.string.compartotx)
        } else {
            holder.binding.actName.text = context.getString(R.string.compartentx)
        }

        val user_datetime = inputFormat.parse(user.activity_created)
        val currentDateTime = Calendar.getInstance().timeInMillis
        val milliUserTime = user_datetime!!.time
        // Formats the gap with minute resolution; for example, an entry created 5 minutes before
        // now gives text like "5 minutes ago".
        var diff = DateUtils.getRelativeTimeSpanString(milliUserTime, currentDateTime, DateUtils.MINUTE_IN_MILLIS)

        if(diff == context.resources.getString(R.string.txttimeago)) {
            diff = context.resources.getString(R.string.txtnowago)
        }

        holder.binding.actTime.text = diff

        // Only when contenidoseguro is false do flagged images get the blur prefix and a visible
        // nsfw marker. Every other row uses defaultLink and hides the marker, which also resets
        // recycled rows.
        if(user.incidental && !contenidoseguro) { // sin contenido seguro
            holder.binding.actImg.load(ndsfwLink+user.user_image_thumb) {
                transformations(CircleCropTransformation())
            }
            holder.binding.nsfw.visibility = View.VISIBLE
        } else { // con contenido seguro
            holder.binding.actImg.load(defaultLink+user.user_image_thumb) {
                transformations(CircleCropTransformation())
            }
            holder.binding.nsfw.visibility = View.GONE
        }

        // Only the exact string "Online" gives the enabled tint; any other status, including a
        // different case, shows as disabled.
        if(user.user_status == "Online") {
            holder.binding.actStatus.imageTintList = ContextCompat.getColorStateList(context,R.color.colorStatusEnabled)
        } else {
            holder.binding.actStatus.imageTintList = ContextCompat.getColorStateList(context,R.color.colorStatusDisabled)
        }

        holder.itemView.setOnClickListener {
            job?.cancel()

            job = CoroutineScope(Dispatchers.Main).launch {
                getProfile(user.profile_id, position, context)
            }
            job?.start()
        }

        // Long-press removal is wired only when tipo is 1.
        if(tipo == 1) {
            holder.itemView.setOnLongClickListener {
                val alertDialog = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog)
                alertDialog.setMessage(context.resources.getString(R.string.elimicomp))
                alertDialog.setPositiveButton(context.resources.getString(R.string.text_ok)) { dialog, _ ->
                    CoroutineScope(Dispatchers.IO).launch {
                        try{
                            val client = OkHttpClient()
                            // addPathSegments splits on slashes, so a slash inside profile_id adds
                            // segments; user_token is encoded as a query parameter.
                            val url = HttpUrl.Builder()
                                .scheme("https")
                                .host("www.sample-social.example")
                                .addPathSegments("usuarios/app_descompartir_new/${user.profile_id}")
                                .addQueryParameter("user_token", user_token)
                                .build()
                            val request = Request.Builder().url(url).build()
                            val response = client.newCall(request).execute()
                            val data = response.body.string()

                            // Any non-empty body counts as success, and its content is not
                            // inspected.
                            if(data.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    NotificationCenter.defaultCenter().postNotification("getComparto")
                                }
                            }
                        } catch(e: Exception) {
                            // Failures such as network errors are only printed; no notification is
                            // posted.
                            e.printStackTrace()
                        }
                    }
                }
                alertDialog.setNegativeButton(context.resources.getString(R.string.text_cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                alertDialog.show()
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    // Loads the user's profile data and opens it in the profile pager
    private suspend fun getProfile(id: String, position: Int, context: Context) = withContext(Dispatchers.IO) {
        try {
            val client = OkHttpClient()
            // Token and id both go into the path, so a slash in either changes the number of
            // segments.
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("www.sample-social.example")
                .addPathSegments("usuarios/app_user_data_android/$user_token/$id")
                .build()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            val data = response.body.string()

            // An empty body opens nothing; JSON that does not parse throws and ends in the catch.
            if (data.isNotEmpty()) {
                // The reply is parsed as a JSON array of GridUser; the whole list goes to the
                // pager, with this row's position as the starting index.
                val user = GsonHolder.instance.fromJson(data, Array<GridUser>::class.java).toList()
                val intent = Intent(context, ProfilePagerActivity::class.java)
                intent.putExtra("gridUsers", ArrayList(user))
                intent.putExtra("gridPosition", position)
                intent.putExtra("contenidoseguro", contenidoseguro)

                withContext(Dispatchers.Main) {
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
