/*
 * Binds title/value option rows into a RecyclerView and formats each value by row index and unit
 * system. Index 4 shows centimetres either as they are or as feet and inches. Index 5 gets a kg or
 * lbs suffix with no conversion, and every other row shows its value as stored. Each ViewHolder
 * forwards taps to the shared listener along with the row's position.
 */
package com.obratia.xtudrandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obratia.xtudrandroid.databinding.OpcionesBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerOptions
import com.obratia.xtudrandroid.model.Opciones

import kotlin.math.ceil
import kotlin.math.round

/**
 * system is a var, but it is read only in onBindViewHolder, so rows already on screen keep their
 * old units until they are rebound.
 */
class AdaptadorOptions(val items: ArrayList<Opciones>, private val listener: ClickListenerOptions, var system: String) : RecyclerView.Adapter<AdaptadorOptions.ViewHolder>() {
    class ViewHolder(val binding: OpcionesBinding, private val listener: ClickListenerOptions) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(p0: View?) {
            // bindingAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1)
            // while the item is being removed.
            listener.onClick(p0!!, bindingAdapterPosition)
        }

        init {
            binding.root.setOnClickListener(this)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OpcionesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        
        when (position){
            4 -> {
                // Any system string other than "metrico" takes the imperial branch.
                if (system == "metrico"){
                    holder.binding.optionsTitle.text = item.title
                    holder.binding.optionsValue.text = item.value + " cm"
                } else {
                    // Height is stored in centimetres; show it as feet and inches
                    var centimetros = item.value.ifEmpty { "140" }.toDouble()
                    // Inches are rounded up before the split. For example, 170 cm is 66.93 in,
                    // ceil gives 67, so ft = 5 and inch = 7, shown as 5' 7". An empty value uses
                    // 140 cm, which is 56 in, shown as 4' 8".
                    var pulgadas = ceil(centimetros / 2.54)
                    val ft = (pulgadas / 12).toInt()
                    var inch = round(pulgadas - (ft * 12)).toInt() 
                    if(inch == 12) inch = 0
                    holder.binding.optionsTitle.text = item.title
                    holder.binding.optionsValue.text = "${ft}' ${inch}\""
                }
            }
            5 -> {
                if (system == "metrico"){
                    holder.binding.optionsTitle.text = item.title
                    holder.binding.optionsValue.text = item.value + " kg"
                } else {
                    holder.binding.optionsTitle.text = item.title
                    holder.binding.optionsValue.text = item.value + " lbs"
                }
            }
            else -> {
                holder.binding.optionsTitle.text = item.title
                holder.binding.optionsValue.text = item.value
            }
        }
    }
}
