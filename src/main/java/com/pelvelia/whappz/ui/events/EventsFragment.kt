/*
 * Shows the events list for one filter type, taken from the navigation arguments, by feeding the
 * activity-scoped events LiveData into an EventsAdapter and switching between the progress, list
 * and empty views as data arrives. A session LiveData supplies an unread count for a badge in the
 * options menu. The menu and the session can arrive in either order, so both paths update the
 * badge, and the session path first checks that the badge exists. Swipe-to-refresh asks the view
 * model to reload, and tapping an event navigates with its id.
 */
package com.pelvelia.whappz.ui.events

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentEventsBinding
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.models.Event
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel

class EventsFragment : Fragment() {

    val TAG = "Events(F)"
    private var _binding: FragmentEventsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView clears _binding and
     * the !! then throws.
     */
    private val binding get() = _binding!!

    private lateinit var eventsViewModel: EventsViewModel
    private lateinit var sessionViewModel: SessionViewModel
    /**
     * Stores the latest count so that a badge created later in onCreateOptionsMenu can show it at
     * once.
     */
    private var eventNotifications = 0
    private lateinit var badgeView: TextView
    /**
     * Stays 0, the featured filter, when no arguments are given, and is applied again on every
     * data change.
     */
    var type = 0
    lateinit var adapter: EventsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        val root = binding.root

        arguments?.let {
            val args = EventsFragmentArgs.fromBundle(it)
            type = args.type
        }

        val picasso = (activity as NavigationActivity).picasso
        val hidePhoto = (activity as NavigationActivity).remoteConfig.getBoolean("hide_event_image")
        // With a null picasso the adapter uses the plain row holder, even for the featured type.
        adapter = EventsAdapter({ event -> eventClicked(event) }, picasso, hidePhoto)

        root.findViewById<RecyclerView>(R.id.eventsList)!!.apply {
            layoutManager = LinearLayoutManager(this@EventsFragment.context)
            adapter = this@EventsFragment.adapter
        }

        val swipeRefresh = root.findViewById<SwipeRefreshLayout>(R.id.eventsSwipe)!!
        swipeRefresh.setOnRefreshListener { refresh() }

        activity?.let {
            // Scoped to the activity, so fragment instances share one events list and its paging,
            // and getEvents starts loading page 1 only on its first call.
            sessionViewModel = ViewModelProvider(it).get(SessionViewModel::class.java)
            eventsViewModel = ViewModelProvider(it).get(EventsViewModel::class.java)
            val events = eventsViewModel.getEvents()

            // Fires once for each page the view model merges, so the list is filtered and fully
            // redrawn again each time. The progress bar hides on the first delivery even while
            // later pages are still loading.
            events.observe(viewLifecycleOwner, Observer { allEvents ->
                allEvents?.let {
                    adapter.loadEvents(it, type)
                    adapter.notifyDataSetChanged()
                    swipeRefresh.isRefreshing = false
                    Log.d(TAG, "Events data changed")
                    // The check uses the filtered list, so a non-empty download with no matching
                    // events still shows the empty view.
                    if (adapter.events.isEmpty()) {
                        showProgress(binding.eventsProgress, false)
                        binding.eventsList.visibility = View.GONE
                        binding.eventsEmpty.visibility = View.VISIBLE
                    } else {
                        showProgress(binding.eventsProgress, false)
                        binding.eventsList.visibility = View.VISIBLE
                        binding.eventsEmpty.visibility = View.GONE
                    }
                }
            })
        }

        val session = sessionViewModel.getSession(App.prefs.deviceId, App.prefs.fcmToken)
        session.observe(viewLifecycleOwner, Observer {
            eventNotifications = it.eventNotifications
            Log.d(TAG, "Event notifications: $eventNotifications")
            // When the session arrives before the menu exists, only the stored count is kept, and
            // onCreateOptionsMenu applies it later.
            if (::badgeView.isInitialized) updateEventNotificationBadge(eventNotifications)
        })

        setHasOptionsMenu(true)
        (activity as NavigationActivity).showActionBarLogo()

        showProgress(binding.eventsProgress, true)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.events, menu)

        val notificationsItem = menu.findItem(R.id.eventNotifications)
        val actionView = notificationsItem.actionView

        if (actionView != null) {
            // The custom action view takes the taps, so it forwards them by hand to the same
            // selection handler.
            actionView.setOnClickListener { onOptionsItemSelected(notificationsItem) }
            badgeView = actionView.findViewById(R.id.eventNotificationBadge)!!
            updateEventNotificationBadge(eventNotifications)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.eventNotifications -> { findNavController().navigate(R.id.eventUpdatesFragment) }
            else -> super.onOptionsItemSelected(item)
        }
        // Returns true for every item, including those passed on to super.
        return true
    }

    private fun updateEventNotificationBadge(eventNotifications: Int) {
        if (eventNotifications > 0) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = eventNotifications.toString()
            Log.d(TAG, "Notification view updated")
        } else {
            badgeView.visibility = View.GONE
            Log.d(TAG, "Notification view hidden")
        }
    }

    private fun refresh() {
        Log.d(TAG, "refreshing")
        eventsViewModel.refresh()
        // The observer hides the progress bar again on its next delivery, which can be the emptied
        // list that refresh posts.
        showProgress(binding.eventsProgress, true)
    }

    private fun eventClicked(event: Event) {
        Log.d(TAG, "Clicked: ${event.eventId}")

        val bundle = Bundle()
        // The id goes in a plain bundle under the key eventId, not through a generated args class.
        bundle.putInt("eventId", event.eventId)
        Log.d(TAG, bundle.toString())
        findNavController().navigate(R.id.eventFragment, bundle)
    }
}
