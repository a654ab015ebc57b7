/*
 * Inflates the side user layout and keeps its view binding only between view creation and view
 * destruction.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.obratia.xtudrandroid.databinding.FragmentSideUserBinding

class SideUserFragment : Fragment() {

    private var _binding : FragmentSideUserBinding? = null

    /**
     * Throws when _binding is null, so only call it between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSideUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed views be collected.
        _binding = null
    }


}
