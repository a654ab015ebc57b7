/*
 * Inflates the side filters layout and holds its view binding only for as long as the fragment's
 * view exists.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.obratia.xtudrandroid.databinding.FragmentSideFiltersBinding

class SideFiltersFragment : Fragment() {

    private var _binding : FragmentSideFiltersBinding? = null

    /**
     * Throws if used outside the view lifecycle, because _binding is null before inflation and
     * after destruction.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSideFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // lives on.
        _binding = null
    }

}
