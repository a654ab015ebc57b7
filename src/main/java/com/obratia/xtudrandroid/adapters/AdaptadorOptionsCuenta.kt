/*
 * Binds account option rows into a RecyclerView. Each ViewHolder writes the title and value, then
 * adjusts the value view by the row's position. Rows 3 to 9 show only their title. A tap is
 * forwarded to the adapter's listener with the row's adapter position.
 */
package com.obratia.xtudrandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obratia.xtudrandroid.databinding.OpcionesBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerOptionsCuenta
import com.obratia.xtudrandroid.model.OpcionesCuenta

class AdaptadorOptionsCuenta(val items: ArrayList<OpcionesCuenta>, private val listener: ClickListenerOptionsCuenta) : RecyclerView.Adapter<AdaptadorOptionsCuenta.ViewHolder>() {
    class ViewHolder(private val binding: OpcionesBinding, private val listener: ClickListenerOptionsCuenta) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(p0: View?) {
            // The position is taken when the click happens, so it follows the list after rows
            // move. It can be NO_POSITION (-1) during removal.
            listener.onClick(p0!!, bindingAdapterPosition)
        }

        /**
         * position is the index passed in by onBindViewHolder, and it is used only for the
         * row-specific tweaks below.
         */
        fun bind(item: OpcionesCuenta, position: Int) {
            binding.optionsTitle.text = item.title
            binding.optionsValue.text = item.value
            if (position == 1) {
                binding.optionsValue.maxLines = 1
            }
            // Rows 3 to 9 hide their value; views are recycled, so visibility is restored
            // for every other row.
            if (position in 3..9) {
                binding.optionsValue.visibility = View.GONE
            } else {
                binding.optionsValue.visibility = View.VISIBLE
            }
        }

        init {
            binding.root.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OpcionesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
