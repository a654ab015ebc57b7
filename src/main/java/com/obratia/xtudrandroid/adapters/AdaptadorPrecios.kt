/*
 * Binds price entries into a RecyclerView. Each row shows the title, price and percentage strings
 * of a Precios item as given. Every row forwards taps to the shared listener with the position
 * that onClick reads at the moment of the tap.
 */
package com.obratia.xtudrandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obratia.xtudrandroid.databinding.PricesBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerPrecios
import com.obratia.xtudrandroid.model.Precios

class AdaptadorPrecios(private val items: ArrayList<Precios>, private val listener: ClickListenerPrecios) : RecyclerView.Adapter<AdaptadorPrecios.ViewHolder>() {
    class ViewHolder(private val binding: PricesBinding, private val listener: ClickListenerPrecios) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(p0: View?) {
            // adapterPosition is read when the tap happens rather than stored at bind, so it
            // reflects later insertions and removals. It is -1 if the row no longer has a
            // position.
            listener.onClick(p0!!, adapterPosition)
        }

        /**
         * Copies the three strings straight into their views, with no formatting.
         */
        fun bind(item: Precios) {
            binding.precioTitulo.text = item.titulo
            binding.precioPrecio.text = item.precio
            binding.precioDescuento.text = item.porcentaje
        }

        init {
            binding.root.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PricesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
