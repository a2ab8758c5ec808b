/*
 * Lists event updates by requesting pages one after another and appending each page to the
 * adapter's list. It stops at an empty or null page and then turns off the spinner, and a swipe
 * restarts at page 1. A tap goes through open, which marks the row cleared locally and asks the
 * server to clear its notification. On success it refreshes the activity-scoped session; meanwhile
 * it navigates at once with the id in a bundle.
 */
package com.pelvelia.whappz.ui.events

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentEventUpdatesBinding
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The event updates list (getEventUpdates, all pages). Opening an update clears its notification,
 * which lowers the session's event-notification count, then shows the member or the event.
 */
class EventUpdatesFragment : Fragment() {

    val TAG = "EventUpdates(F)"
    private var _binding: FragmentEventUpdatesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; async callbacks check _binding instead.
     */
    private val binding get() = _binding!!
    private val service by lazy { WhappzApi.create() }
    private lateinit var adapter: EventUpdatesAdapter
    private lateinit var sessionViewModel: SessionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentEventUpdatesBinding.inflate(inflater, container, false)
        sessionViewModel = ViewModelProvider(requireActivity()).get(SessionViewModel::class.java)
        adapter = EventUpdatesAdapter((activity as NavigationActivity).picasso,
            { update -> open(update, R.id.profileFragment, "userId", update.userId) },
            { update -> open(update, R.id.eventFragment, "eventId", update.events?.firstOrNull()?.eventId) })
        binding.eventUpdates.layoutManager = LinearLayoutManager(context)
        binding.eventUpdates.adapter = adapter
        binding.eventUpdatesSwipe.setOnRefreshListener { load(1) }
        // The spinner is turned on by hand for the first load, because only the swipe gesture sets
        // it itself.
        binding.eventUpdatesSwipe.isRefreshing = true
        load(1)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Loads [page] and the following ones until an empty page; page 1 replaces the list. */
    private fun load(page: Int) {
        service.getEventUpdates(page).enqueue(object : Callback<Collection<Profile>> {
            override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
                val updates = response.body()
                // A response that arrives after the view is gone is dropped, and no further pages
                // are requested.
                if (_binding == null) return
                // Clearing happens when page 1 arrives, not when it is requested, so the old rows
                // stay shown until the new ones are in.
                if (page == 1) adapter.updates.clear()
                if (updates != null && updates.isNotEmpty()) {
                    adapter.updates.addAll(updates)
                    // Each non-empty page chains the next request. For example, pages 1 and 2 with
                    // rows and an empty page 3 make three calls and then stop; an error status
                    // also stops the chain, since its body is null.
                    load(page + 1)
                } else {
                    binding.eventUpdatesSwipe.isRefreshing = false
                }
                // Runs on every page, the final empty one included, so a refresh that returns
                // nothing shows an empty list.
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
                Log.e(TAG, "Problem retrieving event updates", t)
                // Uses _binding because the view may already be destroyed. A failed page is not
                // retried, and the rows loaded so far stay.
                _binding?.eventUpdatesSwipe?.isRefreshing = false
            }
        })
    }

    private fun open(update: Profile, destination: Int, key: String, id: Int?) {
        // Without an id, for example an update with no event, the tap does nothing, not even the
        // clearing.
        id ?: return
        val notificationId = update.notificationId
        // Only an uncleared update with a notification id calls the server. Setting cleared first
        // stops repeated taps from sending the call again, and the flag stays set even if the call
        // fails.
        if (update.cleared != true && notificationId != null) {
            update.cleared = true
            service.clearNotification(notificationId).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // The session is reloaded only after the server confirms, so its count
                    // reflects the cleared notification.
                    if (response.isSuccessful) sessionViewModel.refresh()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.e(TAG, "Problem clearing notification $notificationId", t)
                }
            })
        }
        // Navigation does not wait for the clear call to finish.
        val bundle = Bundle()
        bundle.putInt(key, id)
        findNavController().navigate(destination, bundle)
    }
}
