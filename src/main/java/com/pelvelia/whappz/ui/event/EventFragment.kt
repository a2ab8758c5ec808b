/*
 * Shows one event's details and who is going to or interested in it, and lets the current user
 * mark themselves going or interested, or remove their RSVP. onCreateView reads the event id from
 * the navigation arguments, sets up three profile lists, and observes event and RSVP data from
 * view models scoped to the activity. Event updates feed setupEvent, and RSVP updates feed
 * setupRsvps and the options menu. A menu choice enqueues an rsvp request and records the chosen
 * action in a field. The shared callback reads that field to rebuild the RSVP list, notify the
 * adapters and adjust the event's rsvpCount.
 */
package com.pelvelia.whappz.ui.event

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentEventBinding
import com.pelvelia.whappz.extensions.ExtendedGridLayoutManager
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.dateRange
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.Event
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.events.EventsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventFragment : Fragment() {

    val TAG = "Event(F)"

    /**
     * These four are assigned in onCreateView, and the callback and refresh use them, so they must
     * not run before the view exists.
     */
    lateinit var eventGoingAdapter: EventGoingAdapter
    lateinit var eventInterestedAdapter: EventInterestedAdapter
    lateinit var eventsViewModel: EventsViewModel
    lateinit var rsvpsViewModel: RsvpsViewModel

    private lateinit var eventViewModel: EventViewModel
    private lateinit var eventContactAdapter: EventContactAdapter
    private var _binding: FragmentEventBinding? = null
    /**
     * The last non-null RSVP collection from the observer, kept so onCreateOptionsMenu can set
     * item visibility when the data arrived before the menu.
     */
    private var rsvps: Collection<Profile>? = null
    /**
     * This is null until onCreateOptionsMenu runs, and the RSVP observer skips updateMenu while it
     * is null.
     */
    private var eventMenu: Menu? = null
    /**
     * This is empty until an event with a non-null name has loaded, so a share made earlier
     * carries only the link part.
     */
    private var eventName = ""
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The client is built on first use, which is the first RSVP menu selection.
     */
    private val service by lazy {
        WhappzApi.create()
    }

    /**
     * GOING and INTERESTED are compared with Profile.going. CANCEL is only an action code, and the
     * request sends null for it. A profile whose going is neither 1 nor 0 lands in neither list.
     */
    private val GOING = 1
    private val INTERESTED = 0
    private val CANCEL = -1

    /**
     * One callback serves all three RSVP requests. It reads the action field when the response
     * arrives, and onOptionsItemSelected sets that field right after enqueue, on the same main
     * thread that delivers the response.
     */
    private val callback = object: Callback<Profile> {
        override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
            // Only status 200 counts as success; any other code, including other 2xx codes, is
            // shown as an API error.
            if (response.code() == 200) {
                // removeAll below edits the collection the view model currently holds, before
                // updateRsvps is given the new list.
                val rsvps = rsvpsViewModel.getRsvps(eventId).value
                val rsvp = response.body()
                if (rsvps != null && rsvp != null) {
                    // Both positions, in the going and the interested lists the adapters show, are
                    // taken before removeAll, because afterwards the user's entries are gone.
                    val goingIndex = rsvps.filter { it.going == GOING }.indexOfFirst { it.userId == rsvp.userId }
                    val interestedIndex = rsvps.filter { it.going == INTERESTED }.indexOfFirst { it.userId == rsvp.userId }
                    rsvps.removeAll { it.userId == rsvp.userId }
                    // The user's returned RSVP goes first, so it becomes position 0 of its
                    // filtered list, which matches notifyItemInserted(0).
                    val allRsvps = mutableListOf<Profile>()
                    val events = eventsViewModel.getEvents().value
                    val params = Bundle()
                    params.putInt("event_id", eventId)

                    // The event's rsvpCount rises only when the user was not already in the other
                    // list. For example, if the count is 5 and the user had no RSVP, tapping Going
                    // makes it 6. If the user was interested, it stays 5 and the interested row at
                    // its old index is removed.
                    if (action == GOING) {
                        allRsvps.add(rsvp)
                        allRsvps.addAll(rsvps)
                        rsvpsViewModel.updateRsvps(allRsvps)
                        eventGoingAdapter.notifyItemInserted(0)
                        if (interestedIndex != -1) {
                            eventInterestedAdapter.notifyItemRemoved(interestedIndex)
                        } else if (events != null) {
                            // The event is looked up twice, and a null rsvpCount counts as 0, so a
                            // missing count becomes 1.
                            events.firstOrNull { it.eventId == eventId }?.rsvpCount = (events.firstOrNull { it.eventId == eventId }?.rsvpCount
                                    ?: 0) + 1
                            eventsViewModel.updateEvents(events)
                        }
                        toaster(context, R.string.event_going)
                        Log.i(TAG, "User ${rsvp.userId} going to Event $eventId")
                        logEvent(activity, "event_rsvp", params)

                    } else if (action == INTERESTED) {
                        allRsvps.add(rsvp)
                        allRsvps.addAll(rsvps)
                        rsvpsViewModel.updateRsvps(allRsvps)
                        eventInterestedAdapter.notifyItemInserted(0)
                        if (goingIndex != -1) {
                            eventGoingAdapter.notifyItemRemoved(goingIndex)
                        } else if (events != null) {
                            events.firstOrNull { it.eventId == eventId }?.rsvpCount = (events.firstOrNull { it.eventId == eventId }?.rsvpCount
                                    ?: 0) + 1
                            eventsViewModel.updateEvents(events)
                        }
                        toaster(context, R.string.event_interested)
                        Log.i(TAG, "User ${rsvp.userId} interested in Event $eventId")
                        logEvent(activity, "event_interest", params)

                    } else if (action == CANCEL) {
                        rsvpsViewModel.updateRsvps(rsvps)
                        if (goingIndex != -1) {
                            eventGoingAdapter.notifyItemRemoved(goingIndex)
                        }
                        if (interestedIndex != -1) {
                            eventInterestedAdapter.notifyItemRemoved(interestedIndex)
                        }
                        if ((goingIndex != -1 || interestedIndex != -1) && events != null) {
                            events.firstOrNull { it.eventId == eventId }?.rsvpCount = (events.firstOrNull { it.eventId == eventId }?.rsvpCount
                                    ?: 0) - 1
                            eventsViewModel.updateEvents(events)
                        }
                        toaster(context, R.string.event_remove)
                        Log.i(TAG, "User ${rsvp.userId} removed from Event $eventId")
                    }
                }
            } else {
                // The error body is turned into a message and shown. The lists and counts stay as
                // they were.
                showError(context, apiError(response.errorBody(), TAG))
            }
        }

        override fun onFailure(call: Call<Profile>, t: Throwable) {
            // This handles network or conversion failures, where no response was received at all.
            showFailure(context, TAG, t)
        }
    }
    /**
     * The last RSVP menu choice. It starts at 0, the same value as INTERESTED.
     */
    private var action = 0
    /**
     * This stays 0 when the fragment is opened without navigation arguments.
     */
    var eventId = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEventBinding.inflate(inflater, container, false)
        val root: CoordinatorLayout = binding.root
        // The id must be read before the analytics call and the view model lookups below, which
        // all key on it.
        arguments?.let { eventId = EventFragmentArgs.fromBundle(it).eventId }
        val params = Bundle()
        params.putInt("event_id", eventId)
        logEvent(activity, "event_view", params)
        // The cast requires the host activity to be NavigationActivity. Its image loader is shared
        // by all three adapters.
        val picasso = (activity as NavigationActivity).picasso

        // Each adapter's click callback ignores the second argument and opens the tapped profile.
        eventContactAdapter = EventContactAdapter(picasso) { profile, _ -> profileClicked(profile) }
        root.findViewById<RecyclerView>(R.id.eventContactList)!!.apply {
            layoutManager = ExtendedGridLayoutManager(this@EventFragment.context, 1)
            adapter = eventContactAdapter
        }

        eventGoingAdapter = EventGoingAdapter(picasso) { profile, _ -> profileClicked(profile) }
        root.findViewById<RecyclerView>(R.id.eventGoingList)!!.apply {
            layoutManager = ExtendedGridLayoutManager(this@EventFragment.context, 1)
            adapter = eventGoingAdapter
        }

        eventInterestedAdapter = EventInterestedAdapter(picasso) { profile, _ -> profileClicked(profile) }
        root.findViewById<RecyclerView>(R.id.eventInterestedList)!!.apply {
            layoutManager = GridLayoutManager(this@EventFragment.context, 1)
            adapter = eventInterestedAdapter
        }

        // Activity-scoped view models give this fragment the same EventsViewModel instance as
        // other fragments of the activity, so the count changes in the callback reach them.
        // Observers bound to viewLifecycleOwner stop delivering when the view is destroyed, before
        // _binding is cleared.
        activity?.let {
            eventsViewModel = ViewModelProvider(it).get(EventsViewModel::class.java)
            eventViewModel = ViewModelProvider(it).get(EventViewModel::class.java)
            rsvpsViewModel = ViewModelProvider(it).get(RsvpsViewModel::class.java)
                eventViewModel.getEvent(eventId).observe(viewLifecycleOwner, Observer { event ->
                    if (event != null) {
                        eventName = event.name ?: ""
                        Log.d(TAG, "Event $eventId data changed")
                        setupEvent(event)
                    }
                })
                rsvpsViewModel.getRsvps(eventId).observe(viewLifecycleOwner, Observer { rsvps ->
                    if (rsvps != null) {
                        this.rsvps = rsvps
                        Log.d(TAG, "${rsvps.size} rsvps found")
                        setupRsvps(rsvps)
                        // If the menu is not created yet, onCreateOptionsMenu applies the cached
                        // rsvps instead.
                        if (eventMenu != null) {
                            updateMenu(rsvps)
                        }
                    }
                })
        }

        (activity as NavigationActivity).showActionBarLogo()

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view be released. Any later use of binding throws.
        _binding = null
    }

    /**
     * This asks both view models to reload. The new data arrives through the observers set up in
     * onCreateView, so it must be called after that.
     */
    fun refresh() {
        Log.i(TAG, "refreshing")
        eventViewModel.refresh()
        rsvpsViewModel.refresh()
    }

    /**
     * The menu is cached for later updateMenu calls, and visibility is set now if RSVPs already
     * loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.event, menu)
        eventMenu = menu
        rsvps?.let {
            updateMenu(it)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The current user's entry is matched by App.prefs.userId. With no entry, Going and Interested
     * show and Remove hides. When the user is going, Interested and Remove show. Any other going
     * value shows Going and Remove.
     */
    private fun updateMenu(rsvps: Collection<Profile>) {
        val rsvp = rsvps.find {
                it.userId == App.prefs.userId
            }
            if (rsvp != null) {
                eventMenu?.findItem(R.id.rsvp_remove)?.isVisible = true
                if (rsvp.going != null && rsvp.going == GOING) {
                    eventMenu?.findItem(R.id.rsvp_interested)?.isVisible = true
                    eventMenu?.findItem(R.id.rsvp_going)?.isVisible = false
                } else {
                    eventMenu?.findItem(R.id.rsvp_interested)?.isVisible = false
                    eventMenu?.findItem(R.id.rsvp_going)?.isVisible = true
                }
            } else {
                eventMenu?.findItem(R.id.rsvp_interested)?.isVisible = true
                eventMenu?.findItem(R.id.rsvp_going)?.isVisible = true
                eventMenu?.findItem(R.id.rsvp_remove)?.isVisible = false
            }
    }

    /**
     * This returns true for every item, including those passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.rsvp_going -> {
                // The second argument maps true to going, false to interested, and null to
                // removing the RSVP.
                service.rsvp(eventId, true).enqueue(callback)
                action = GOING
            }
            R.id.rsvp_interested -> {
                service.rsvp(eventId, false).enqueue(callback)
                action = INTERESTED
            }
            R.id.rsvp_remove -> {
                service.rsvp(eventId, null).enqueue(callback)
                action = CANCEL
            }
            R.id.shareEvent -> {
                // Inside apply, action resolves to the Intent's action property, not the
                // fragment's action field, so the RSVP state is untouched.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT,
                            "$eventName: https://app.example/events/$eventId")
                    type = "text/plain"
                }
                logEvent(activity, "event_share", null)
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            } else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * This runs on every event emission. Rows are only switched to VISIBLE here and never set back
     * to hidden.
     */
    private fun setupEvent(event: Event) {

        // A remote config flag can suppress the image. When the image is shown, tapping it opens
        // the photo screen with this event's id.
        val hideImage: Boolean = (activity as NavigationActivity).remoteConfig.getBoolean(
            "hide_event_image")
        if (!event.logoFullUrl.isNullOrBlank() && !hideImage) {
            (activity as NavigationActivity).picasso.load(event.logoFullUrl)
                .into(binding.eventPhoto)
            binding.eventPhoto.setOnClickListener {
                Log.d(TAG, "Event photo clicked")
                val bundle = Bundle()
                bundle.putInt("eventId", eventId)
                findNavController().navigate(R.id.eventPhotoFragment, bundle)
            }
        }


        binding.eventToolbar.title = event.name

        binding.content.eventLocation.text = event.location
        // The same date range fills both the header and the detail row.
        binding.content.eventDateTop.text = dateRange(event.start, event.end)

        binding.content.eventDescription.text = event.description
        binding.content.eventDescription2.text = event.description2

        binding.content.eventDateValue.text = dateRange(event.start, event.end)
        binding.content.eventTimeValue.text = event.time
        binding.content.eventVenueValue.text = event.venue
        binding.content.eventCostValue.text = event.cost

        if (event.url != null) {
            val url = Uri.parse(event.url)
            url.host?.split(".")?.let {
                it.firstOrNull()?.let { n ->
                    when (n) {
                        "www" -> binding.content.eventUrlValue.text = it.drop(1).joinToString(".")
                        else -> binding.content.eventUrlValue.text = it.joinToString(".") // show entire host
                    }
                }
            }
        }
        // Assigning the flags replaces any other paint flags on this view with underline alone.
        binding.content.eventUrlValue.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.content.eventUrlValue.setOnClickListener {
            urlClicked(event)
        }

        // The contact list is shown only when the event has a user profile, which is loaded as a
        // one-item list.
        if (event.userProfile != null) {
            Log.d(TAG, event.userProfile.toString())
            binding.content.eventContactDivider.visibility = View.VISIBLE
            binding.content.eventContactList.visibility = View.VISIBLE
            eventContactAdapter.loadContact(listOf(event.userProfile))
            eventContactAdapter.notifyDataSetChanged()
        }

        if (!event.description.isNullOrBlank()) {
            binding.content.eventDescription.visibility = View.VISIBLE
        }
        if (!event.description2.isNullOrBlank()) {
            binding.content.eventDescription2.visibility = View.VISIBLE
        }
        if (!event.time.isNullOrBlank()) {
            binding.content.eventTime.visibility = View.VISIBLE
        }
        if (!event.venue.isNullOrBlank()) {
            binding.content.eventVenue.visibility = View.VISIBLE
        }
        if (!event.cost.isNullOrBlank()) {
            binding.content.eventCost.visibility = View.VISIBLE
        }
        if (!event.url.isNullOrBlank()) {
            binding.content.eventUrl.visibility = View.VISIBLE
        }
        binding.content.eventDivider.visibility = View.VISIBLE
    }

    /**
     * For example, going values of 1, 1, 0 and null give a going count of 2 and an interested
     * count of 1, and the null entry is not shown. Tint, count and divider change only for a
     * non-empty list, but both adapters are reloaded every time.
     */
    private fun setupRsvps(rsvps: Collection<Profile>) {

        val eventGoing: List<Profile> = rsvps.filter { it.going == GOING }
        if (eventGoing.isNotEmpty()) {
            binding.content.eventGoingIcon.drawable.setTint(App.color.whappzGreen)
            binding.content.eventGoingCount.text = getString(R.string.event_going_count,
                eventGoing.size)
            binding.content.eventGoingDivider.visibility = View.VISIBLE
        }
        eventGoingAdapter.loadRsvps(eventGoing)
        eventGoingAdapter.notifyDataSetChanged()

        val eventInterested: List<Profile> = rsvps.filter { it.going == INTERESTED }
        if (eventInterested.isNotEmpty()) {
            binding.content.eventInterestedIcon.drawable.setTint(App.color.whappzOrange)
            binding.content.eventInterestedCount.text =
                    getString(R.string.event_interested_count, eventInterested.size)
            binding.content.eventInterestedDivider.visibility = View.VISIBLE
        }
        eventInterestedAdapter.loadRsvps(eventInterested)
        eventInterestedAdapter.notifyDataSetChanged()
        binding.content.eventRsvpSummary.visibility = View.VISIBLE
    }

    /**
     * The event URL is handed to any app that can view it.
     */
    private fun urlClicked(event: Event) {
        Log.d(TAG, "Clicked url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
        startActivity(intent)
    }

    /**
     * This navigates to the profile screen, passing the tapped profile's userId.
     */
    private fun profileClicked(profile: Profile) {
        Log.d(TAG, "Clicked: ${profile.name}")
        val bundle = Bundle()
        bundle.putInt("userId", profile.userId)
        findNavController().navigate(R.id.profileFragment, bundle)
    }
}
