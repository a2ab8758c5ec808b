package com.pelvelia.whappz.ui.unlocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentCollectionsBinding
import com.pelvelia.whappz.extensions.showTabs
import com.pelvelia.whappz.ui.unlock.UnlockFragment

/**
 * The unlocks tab host (also my verifications, with type "verification"): one tab per
 * R.array.unlock_section_names, received and sent, each showing an UnlockFragment of this
 * screen's type with the inbound value of R.array.unlock_sections. The inbound argument picks the
 * first tab shown.
 */
class UnlocksFragment : Fragment() {

    val TAG = "Unlocks(F)"
    private var _binding: FragmentCollectionsBinding? = null
    private val binding get() = _binding!!

    /** The chosen tab, kept while this screen is on the back stack. */
    private var selected = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionsBinding.inflate(inflater, container, false)
        val args = UnlocksFragmentArgs.fromBundle(arguments ?: Bundle())
        val names = resources.getStringArray(R.array.unlock_section_names)
        val sections = resources.getStringArray(R.array.unlock_sections).map { it.toBoolean() }
        if (selected < 0) selected = sections.indexOf(args.inbound).coerceAtLeast(0)
        binding.simpleTabLayout.showTabs(names, selected) { position ->
            selected = position
            showSection(args.type, sections[position])
        }
        // Back from a profile the child fragment is still there and shows its tab again.
        if (childFragmentManager.findFragmentById(R.id.simpleFrameLayout) == null) showSection(args.type, sections[selected])
        return binding.root
    }

    private fun showSection(type: String, inbound: Boolean) {
        val fragment = UnlockFragment()
        fragment.arguments = UnlocksFragmentArgs.Builder().setType(type).setInbound(inbound).build().toBundle()
        childFragmentManager.beginTransaction().replace(R.id.simpleFrameLayout, fragment).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
