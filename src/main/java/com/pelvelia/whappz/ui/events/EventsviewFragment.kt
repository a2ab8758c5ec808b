package com.pelvelia.whappz.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentCollectionsBinding
import com.pelvelia.whappz.extensions.showTabs

/**
 * The events tab host: one tab per R.array.event_type_names, each showing an EventsFragment with
 * the matching type of R.array.event_types (0 featured, 1 and 2 regions, 3 going, 4 interested).
 */
class EventsviewFragment : Fragment() {

    val TAG = "Eventsview(F)"
    private var _binding: FragmentCollectionsBinding? = null
    private val binding get() = _binding!!

    /** The chosen tab, kept while this screen is on the back stack. */
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionsBinding.inflate(inflater, container, false)
        val names = resources.getStringArray(R.array.event_type_names)
        val types = resources.getIntArray(R.array.event_types)
        val tabs = binding.simpleTabLayout
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        tabs.showTabs(names, selected) { position ->
            selected = position
            showEvents(types[position])
        }
        // Back from an event the child fragment is still there and shows its tab again.
        if (childFragmentManager.findFragmentById(R.id.simpleFrameLayout) == null) showEvents(types[selected])
        return binding.root
    }

    private fun showEvents(type: Int) {
        val fragment = EventsFragment()
        fragment.arguments = EventsFragmentArgs.Builder().setType(type).build().toBundle()
        childFragmentManager.beginTransaction().replace(R.id.simpleFrameLayout, fragment).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
