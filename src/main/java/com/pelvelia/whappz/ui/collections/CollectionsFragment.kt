package com.pelvelia.whappz.ui.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentCollectionsBinding
import com.pelvelia.whappz.extensions.showTabs
import com.pelvelia.whappz.ui.collection.CollectionFragment

/**
 * The collections tab host: one tab per R.array.collection_names, each showing a CollectionFragment
 * of the matching type of R.array.collections. The chosen tab is kept in prefs (lastTab).
 */
class CollectionsFragment : Fragment() {

    val TAG = "Collections(F)"
    private var _binding: FragmentCollectionsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionsBinding.inflate(inflater, container, false)
        val names = resources.getStringArray(R.array.collection_names)
        val types = resources.getStringArray(R.array.collections)
        val selected = App.prefs.lastTab.takeIf { it in types.indices } ?: 0
        val tabs = binding.simpleTabLayout
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        tabs.showTabs(names, selected) { position ->
            App.prefs.lastTab = position
            // A new tab starts at its top
            App.prefs.lastTabPosition = 0
            showCollection(types[position])
        }
        // Back from a profile the child fragment is still there and shows its tab again.
        if (childFragmentManager.findFragmentById(R.id.simpleFrameLayout) == null) showCollection(types[selected])
        return binding.root
    }

    private fun showCollection(type: String) {
        val fragment = CollectionFragment()
        fragment.arguments = bundleOf("type" to type)
        childFragmentManager.beginTransaction().replace(R.id.simpleFrameLayout, fragment).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
