/*
 * Shows the premium promotion screen. Its button sends the user to the subscription destination in
 * the navigation graph, and the host activity is asked to show its action-bar logo.
 */
package com.pelvelia.whappz.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentPremiumBinding
import com.pelvelia.whappz.ui.NavigationActivity

class PremiumFragment : Fragment() {
    private var _binding: FragmentPremiumBinding? = null
    /**
     * Non-null view of the binding. Reading it before onCreateView or after onDestroy clears the
     * backing field throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPremiumBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        binding.premiumButton.setOnClickListener {
            findNavController().navigate(R.id.subscriptionFragment)
        }
        (activity as NavigationActivity).showActionBarLogo()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
