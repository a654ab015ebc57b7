/*
 * Shows two RecyclerView lists: GridAdapter draws the profile grid from its own users list and
 * passes clicks back through its listener with that list and the clicked position. submitItems
 * replaces that list wholesale. SideOptionsAdapter draws a fixed list of option titles and reports
 * only the clicked position. Whether a row's photo is blurred depends on the usuarioSafe field,
 * not on Xtudr.userSafe directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.databinding.GridBinding
import com.obratia.xtudrandroid.databinding.SideopcionesBinding
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.SideOpciones

/**
 * The grid's profiles: photo (blurred for NSFW photos unless safe content is off), nickname,
 * online dot and verified mark.
 */
class GridAdapter(val listener: (List<GridUser>, Int) -> Unit) : RecyclerView.Adapter<GridAdapter.Holder>() {

    val baseUrl = "https://www.service.example"
    val blurredUrl = "https://www.service.example/cdn-cgi/image/blur=50"
    /**
     * Read once when the adapter is built. A later change to Xtudr.userSafe reaches the rows only
     * if this field is set again and the rows are rebound.
     */
    var usuarioSafe: Boolean = Xtudr.userSafe
    val users = ArrayList<GridUser>()

    class Holder(val binding: GridBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitItems(items: List<GridUser>) {
        users.clear()
        users.addAll(items)
        // Rebinds every row, so blur, status and verified marks are recomputed for the whole list.
        notifyDataSetChanged()
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(GridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        val ui = holder.binding
        ui.userNickname.text = user.user_nickname
        ui.userStatus.visibility = if (user.user_status == "Online") View.VISIBLE else View.GONE
        ui.marcaverificado.visibility = if (user.validado) View.VISIBLE else View.GONE
        // Blur needs both conditions: incidental true and usuarioSafe false blurs the photo. With
        // usuarioSafe true, the normal prefix is used even for incidental photos. The thumb path
        // is appended to the chosen prefix with no separator added.
        val blurred = user.incidental && !usuarioSafe
        ui.nsfwgrid.visibility = if (blurred) View.VISIBLE else View.GONE
        ui.gridImg.load((if (blurred) blurredUrl else baseUrl) + user.user_image_thumb)
        // The position is read at click time rather than captured at bind, so it follows later
        // moves. It is RecyclerView.NO_POSITION when the holder is not bound to an item.
        ui.root.setOnClickListener { listener(users, holder.bindingAdapterPosition) }
    }
}

/** The left menu's list of links. */
class SideOptionsAdapter(val options: List<SideOpciones>, val listener: (Int) -> Unit, val kind: Int) : RecyclerView.Adapter<SideOptionsAdapter.Holder>() {

    class Holder(val binding: SideopcionesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SideopcionesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.sideuseroptionTitle.text = options[position].title
        // Reports the position read at click time, not the option object. The receiver must map
        // positions to options in the same order as this list.
        holder.binding.root.setOnClickListener { listener(holder.bindingAdapterPosition) }
    }
}
