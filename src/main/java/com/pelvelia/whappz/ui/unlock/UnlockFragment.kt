/*
 * Shows one paged list of profiles in a grid with a single column, either unlocks or verifications
 * and either received or sent, chosen by the navigation arguments. The matching activity-scoped
 * view model owns the list and the page counter. The fragment observes that list and hands each
 * emission to UnlockAdapter, and it stops the refresh spinner whenever new data arrives. Scrolling
 * to the end calls loadMore, which asks for the next page. Pulling to refresh calls refresh, which
 * resets the page counter. Tapping a profile opens the profile screen with that profile's userId.
 */
package com.pelvelia.whappz.ui.unlock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentUnlockBinding
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.InfiniteScrollListener
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.myverifications.MyverificationsViewModel
import com.pelvelia.whappz.ui.unlocks.UnlocksFragmentArgs

class UnlockFragment : Fragment() {
    private var _binding: FragmentUnlockBinding? = null
    lateinit var adapter: UnlockAdapter

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private lateinit var unlockViewModel: UnlockViewModel
    private lateinit var myverificationsViewModel: MyverificationsViewModel
    val TAG = "Unlock(F)"
    /**
     * Belongs to the fragment instance, not to its view, so the verification prompt is not shown
     * again when only the view is rebuilt.
     */
    private var firstLoad = true
    var inbound = true
    var type = "unlock"

    /** The last page loaded, kept by the activity-scoped view model that holds the list. */
    var page: Int
        get() = (if (type == "unlock") unlockViewModel.pages else myverificationsViewModel.pages)[inbound] ?: 1
        set(value) { (if (type == "unlock") unlockViewModel.pages else myverificationsViewModel.pages)[inbound] = value }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnlockBinding.inflate(inflater, container, false)
        val root: View = binding.root
        arguments?.let {
            type = UnlocksFragmentArgs.fromBundle(it).type
            inbound = UnlocksFragmentArgs.fromBundle(it).inbound
        }
        Log.d(TAG, "type: $type inbound: $inbound")
        // The empty-state text depends on both direction and type; any type other than "unlock" or
        // "verification" leaves it blank.
        binding.unlockEmpty.text = if (inbound) when (type) {
            "unlock" -> getString(R.string.collection_unlocks_received_empty)
            "verification" -> getString(R.string.collection_verifications_received_empty)
            else -> ""
        } else when (type) {
            "unlock" -> getString(R.string.collection_unlocks_sent_empty)
            "verification" -> getString(R.string.collection_verifications_sent_empty)
            else -> ""
        }

        // The fragment must be hosted by a NavigationActivity, because it takes the shared Picasso
        // instance from it.
        val picasso = (activity as NavigationActivity).picasso
        adapter = UnlockAdapter(picasso, type) { profile, _ -> profileClicked(profile) }
        val recyclerView: RecyclerView = root.findViewById(R.id.unlockList)!!
        val layoutManager = ExtendedGridLayoutManager(context, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Clearing first leaves exactly one paging listener, which calls loadMore.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(InfiniteScrollListener({ loadMore() }, layoutManager))
        activity.logEvent("${type}_view", null)

        // SetupRefresh
        val swipeRefresh = root.findViewById<SwipeRefreshLayout>(R.id.unlockSwipe)!!
        // A refresh swaps in a new scroll listener before refresh() resets page to 1, so paging
        // after a refresh starts from the first page.
        swipeRefresh.setOnRefreshListener {
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(InfiniteScrollListener({ loadMore() }, layoutManager))
            refresh()
        }

        // ViewModels
        activity?.let {
            // Both view models are scoped to the activity, so their lists and page counters
            // outlive this view and this fragment instance.
            unlockViewModel = ViewModelProvider(it).get(UnlockViewModel::class.java)
            myverificationsViewModel = ViewModelProvider(it).get(MyverificationsViewModel::class.java)

            // Only the view model that matches type is observed, and the page property reads its
            // counter from that same view model.
            if (type == "unlock") {
                unlockViewModel.getUnlocks(inbound).observe(viewLifecycleOwner, { unlocks ->
                    unlocks?.let {
                        adapter.loadUnlocks(it)
                        binding.unlockInfo.text = if (inbound) getString(R.string.collection_unlocks_received)
                        else getString(R.string.collection_unlocks_sent)
                        adapter.notifyDataSetChanged()
                        // While a refresh is running the empty message stays hidden, even for an
                        // empty list. It is only shown for an empty emission that arrives after
                        // the spinner has already stopped.
                        binding.unlockEmpty.visibility = if (it.any() || swipeRefresh.isRefreshing) View.GONE else View.VISIBLE
                        swipeRefresh.isRefreshing = false
                        Log.d(TAG, "$type data changed")
                    }
                })
            } else {
                myverificationsViewModel.getVerifications(inbound).observe(viewLifecycleOwner, { verifications ->
                    verifications?.let {
                        adapter.loadUnlocks(it)
                        binding.unlockInfo.text = if (inbound) getString(R.string.collection_verifications_received)
                        else getString(R.string.collection_verifications_sent)
                        adapter.notifyDataSetChanged()
                        binding.unlockEmpty.visibility = if (it.any() || swipeRefresh.isRefreshing) View.GONE else View.VISIBLE
                        swipeRefresh.isRefreshing = false
                        Log.d(TAG, "$type data changed")
                    }
                })
            }
        }

        // On the first view of received verifications, a user who is not verified gets a prompt
        // whose OK button leads to phone editing.
        if (firstLoad && inbound && type == "verification" && !App.prefs.isVerified) getVerified()
        firstLoad = false

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold onto views that have been destroyed.
        _binding = null
    }

    private fun getVerified() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.title_verifications))
        builder.setMessage(R.string.profile_verify_info)
        builder.setPositiveButton(android.R.string.ok
        ) { _, _ ->
            findNavController().navigate(R.id.editPhoneFragment)
        }
        builder.setNegativeButton(android.R.string.cancel
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    private fun refresh() {
        // After the reset, the next loadMore increments page to 2 and requests that page.
        page = 1
        Log.i(TAG, "refreshing")
        if (type == "unlock") unlockViewModel.refresh(inbound)
        else myverificationsViewModel.refresh(inbound)
    }

    fun loadMore() {
        // The counter goes up before the request, so from the default of 1 the first scroll
        // request asks for page 2.
        page++
        if (type == "unlock") unlockViewModel.loadUnlocks(inbound, page)
        else myverificationsViewModel.loadVerifications(inbound, page)
        Log.d(TAG, "loading page $page")
    }

    private fun profileClicked(profile: Profile) {
        Log.d(TAG, "Clicked: ${profile.userId}")
        val bundle = Bundle()
        bundle.putInt("userId", profile.userId)
        Log.d(TAG, bundle.toString())
        // The profile destination receives only the userId, under the key "userId".
        findNavController().navigate(R.id.profileFragment, bundle)
    }


}
