/*
 * Lists `ChangePass` entries as a title and a masked value, and forwards row taps to
 * `ClickListenerChangePass` with the row's position. The `items` list is public and mutable, so a
 * caller that changes it must also notify the adapter for the rows to update.
 */
package com.obratia.xtudrandroid.adapters

import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.databinding.ChangepasswordBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerChangePass
import com.obratia.xtudrandroid.model.ChangePass
import java.util.ArrayList

class AdaptadorChangePass(
    val items: ArrayList<ChangePass>,
    private val listener: ClickListenerChangePass,
) : RecyclerView.Adapter<AdaptadorChangePass.ViewHolder>() {

    /**
     * The holder registers itself once as the root's click listener, so binding never has to
     * attach listeners.
     */
    class ViewHolder(val binding: ChangepasswordBinding, private val listener: ClickListenerChangePass) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // `bindingAdapterPosition` can be `RecyclerView.NO_POSITION` (-1) while a removal is
            // pending, and it is passed on as is.
            listener.onClick(v!!, bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChangepasswordBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.changepassTitle.text = item.title
        // The password transformation is set before the text, so the value is masked whenever it
        // is displayed.
        holder.binding.changepassValue.transformationMethod = PasswordTransformationMethod.getInstance()
        holder.binding.changepassValue.text = item.value
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
