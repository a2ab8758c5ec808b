/*
 * Shows blocked profiles in a one-column list that can be pulled to refresh, and opens a profile
 * when one is tapped. onCreateView builds the adapter and list, then subscribes to the
 * activity-scoped BlocksViewModel. Each collection it delivers is copied into the adapter and
 * redrawn, and also ends the refresh spinner. A pull only asks the view model to reload, so the
 * spinner stops when the next value arrives.
 */
package com.pelvelia.whappz.ui.blocks

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.NavigationActivity

class BlocksFragment : Fragment() {

    val TAG = "Blocks(F)"
    lateinit var adapter: BlocksAdapter

    private lateinit var blocksViewModel: BlocksViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_blocks, container, false)

        val picasso = (activity as NavigationActivity).picasso
        // The adapter's position argument is dropped, and only the profile is passed on.
        adapter = BlocksAdapter(picasso) { profile, _ -> profileClicked(profile) }

        val recyclerView: RecyclerView = root.findViewById(R.id.blocksList)!!
        recyclerView.layoutManager = ExtendedGridLayoutManager(context, 1)
        recyclerView.adapter = adapter

        logEvent(activity, "blocked_view", null)

        val swiper: SwipeRefreshLayout = root.findViewById(R.id.blocksSwipe)!!
        swiper.setOnRefreshListener {
            refresh()
        }

        activity?.let {
            // Scoping to the activity keeps the list when this view is recreated; the first read
            // of blocks starts the fetch.
            blocksViewModel = ViewModelProvider(it).get(BlocksViewModel::class.java)

            val dataObserver = Observer<Collection<Profile>> { blocks ->
                blocks?.let {
                    adapter.loadBlocks(blocks)
                    adapter.notifyDataSetChanged()
                    swiper.isRefreshing = false // Disables the swipe animation
                    Log.d(TAG, "Blocks data changed")
                }
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // adapter and swiper captured here are no longer touched.
            blocksViewModel.blocks.observe(viewLifecycleOwner, dataObserver)
        }
        return root
    }

    private fun refresh() {
        Log.i(TAG, "refreshing")
        blocksViewModel.refresh()
    }

    private fun profileClicked(profile: Profile) {
        Log.d(TAG, "Clicked: ${profile.userId}")

        val args: Bundle = Bundle()
        args.putInt("userId", profile.userId)
        Log.d(TAG, args.toString())
        findNavController().navigate(R.id.profileFragment, args)
    }

}
