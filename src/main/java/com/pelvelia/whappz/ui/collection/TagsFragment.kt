package com.pelvelia.whappz.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pelvelia.whappz.R
import com.pelvelia.whappz.ui.NavigationActivity

/**
 * The members with one tag (TagsFragmentArgs tagId, tagName): the "tag-<tagId>" collection,
 * shown by a CollectionFragment under the tag's name.
 */
class TagsFragment : Fragment() {

    val TAG = "Tags(F)"
    private lateinit var args: TagsFragmentArgs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        args = TagsFragmentArgs.fromBundle(requireArguments())
        val frame = FrameLayout(requireContext())
        frame.id = R.id.simpleFrameLayout
        // Back from a profile the collection is still there and shows again.
        if (childFragmentManager.findFragmentById(R.id.simpleFrameLayout) == null) {
            val fragment = CollectionFragment()
            fragment.arguments = bundleOf("type" to "tag-${args.tagId}")
            childFragmentManager.beginTransaction().replace(R.id.simpleFrameLayout, fragment).commit()
        }
        return frame
    }

    override fun onResume() {
        super.onResume()
        // After the collection's view, which shows the logo instead of a title
        (activity as NavigationActivity).setActionBarTitle(args.tagName)
    }
}
