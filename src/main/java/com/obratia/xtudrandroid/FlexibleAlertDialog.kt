/*
 * Shows an in-screen alert as a plain fragment added into a container view, configured through its
 * Builder. The Builder writes straight into the dialog's private fields, and show() adds the
 * fragment to the manager's container; if setFragmentManager was never called, show() adds
 * nothing. Only the message and layout are saved in the instance state, so after recreation the
 * buttons fall back to empty callbacks. The ok and cancel buttons hand the dialog to their
 * callbacks, which must call dismiss themselves, while the close button and the outside area
 * dismiss it directly.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obratia.xtudrandroid.databinding.FlexibleAlertDialogLayoutBinding

/**
 * Aviso dentro de la pantalla: un fragmento que se pone sobre el contenedor elegido con un mensaje,
 * la vista indicada y los botones aceptar y cancelar. Tocar fuera del recuadro lo cierra.
 */
class FlexibleAlertDialog : Fragment() {

    private var message = ""
    private var layout = 0
    private var manager: FragmentManager? = null
    private var positive: (FlexibleAlertDialog) -> Unit = {}
    private var negative: (FlexibleAlertDialog) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message", message)
            layout = savedInstanceState.getInt("layout", layout)
        }
        val binding = FlexibleAlertDialogLayoutBinding.inflate(inflater, container, false)
        binding.message.text = message
        // A layout of 0 means no extra view; otherwise the view is inflated into the content area
        // and attached at once.
        if (layout != 0) inflater.inflate(layout, binding.content, true)
        binding.okButton.setOnClickListener { positive(this) }
        binding.cancelButton.setOnClickListener { negative(this) }
        binding.close.setOnClickListener { dismiss() }
        binding.outsideView.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
        outState.putInt("layout", layout)
    }

    /**
     * Quita el aviso; sin gestor de fragmentos no hace nada.
     */
    fun dismiss() {
        try {
            (manager ?: if (isAdded) parentFragmentManager else null)?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class Builder(val context: Context) {
        private val dialog = FlexibleAlertDialog()
        /**
         * The id of the container view that show() adds the dialog into.
         */
        private var parent = 0

        fun setMessage(message: String) = apply { dialog.message = message }
        fun setParent(id: Int) = apply { parent = id }
        fun setFragmentManager(fragmentManager: FragmentManager) = apply { dialog.manager = fragmentManager }
        fun setView(layout: Int) = apply { dialog.layout = layout }
        fun setNegativeButton(listener: (FlexibleAlertDialog) -> Unit) = apply { dialog.negative = listener }
        fun setPositiveButton(listener: (FlexibleAlertDialog) -> Unit) = apply { dialog.positive = listener }

        fun show(): FlexibleAlertDialog {
            dialog.manager?.beginTransaction()?.add(parent, dialog)?.commitAllowingStateLoss()
            return dialog
        }
    }
}
