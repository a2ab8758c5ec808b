/*
 * Shows the terms with a single button that records acceptance in prefs and then moves on to sign
 * in, while back closes the whole activity.
 */
package com.pelvelia.whappz.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentLegalBinding

/**
 * Terms of service, shown on start until accepted. Back leaves the app, so nothing is reached
 * without accepting.
 */
class LegalFragment : Fragment() {

    private var _binding: FragmentLegalBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentLegalBinding.inflate(inflater, container, false)
        binding.legalButton.setOnClickListener {
            // Written to prefs before navigating, so the acceptance persists beyond this screen.
            App.prefs.termsAccepted = true
            findNavController().navigate(R.id.action_legalFragment_to_signinFragment)
        }
        // Tied to viewLifecycleOwner, so the callback is removed with this view and back behaves
        // normally on later screens. While it is registered it replaces the default back action,
        // which would otherwise pop the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
