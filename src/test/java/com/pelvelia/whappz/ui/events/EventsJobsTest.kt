/*
 * Robolectric tests drive the signed-in NavigationActivity through the events tabs, a single
 * event, the trips list and editor, and the podcast list. They check what the screens show and,
 * through server.withState, what the server holds afterwards. The helpers at the top find the
 * EventsFragment page nested in EventsviewFragment, switch tabs and wait for each page's load to
 * finish, set dates by calling CalendarView's private listener through reflection, and pick places
 * by running AutocompleteActivity and returning its result to the activity. Every test calls
 * start() first. Because the loads are asynchronous, the tests wait on conditions rather than
 * checking at once. Model reads go through ViewModelProvider(activity), so they get the
 * activity-scoped instances.
 */
package com.pelvelia.whappz.ui.events

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.CalendarView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.ui.account.SignedInTest
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.event.EventFragment
import com.pelvelia.whappz.ui.login.LoginActivity
import com.pelvelia.whappz.ui.podcast.PodcastViewModel
import com.pelvelia.whappz.ui.trips.TripFragment
import com.pelvelia.whappz.ui.trips.TripsViewModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Events, an event, trips and the podcast from the drawer, against the stand-in server. */
class EventsJobsTest : SignedInTest() {

    // ---- helpers -----------------------------------------------------------------------------

    private fun tabs(): TabLayout = view(R.id.simpleTabLayout)
    /**
     * The visible tab page is an EventsFragment in the child fragment manager of
     * EventsviewFragment, inside its simpleFrameLayout container. Both casts throw unless the
     * current destination is the events view, so callers must open it first.
     */
    private fun tab(): EventsFragment = (fragment() as EventsviewFragment).childFragmentManager
        .findFragmentById(R.id.simpleFrameLayout) as EventsFragment
    /**
     * The lookup runs inside the tab page's own view, not the activity's, so it finds that page's
     * list, progress bar and empty text. The !! fails at once if the page has no such id.
     */
    private fun <T : View> tabView(id: Int): T = tab().requireView().findViewById(id)!!
    private fun eventsList(): RecyclerView = tabView(R.id.eventsList)

    /**
     * Selecting the tab is not enough, because the old page can still be shown. The wait needs the
     * page's type to equal the tab position and eventsProgress to be GONE. For example, openTab(2)
     * returns only once a type-2 page has finished loading.
     */
    private fun openTab(position: Int) {
        tabs().getTabAt(position)!!.select()
        idle()
        waitUntil { tab().type == position && tabView<View>(R.id.eventsProgress).visibility == View.GONE }
    }

    /** The events of the list shown, by name. */
    private fun shownEvents(): List<String> = (eventsList().adapter as EventsAdapter).events.map { it.name ?: "" }

    /** A menu item chosen, as the action bar hands it to the fragments. */
    private fun menu(id: Int) {
        // FEATURE_OPTIONS_PANEL is the feature id for options-menu items. The RoboMenuItem carries
        // only the id, so no real menu has to be inflated.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    /**
     * The method returns only once the event screen shows its RSVP summary and a non-empty venue.
     * Both the RSVP lists and the venue have to be filled before the detail assertions can run.
     */
    private fun openEvent(name: String): EventFragment {
        openFromDrawer(R.id.eventsviewFragment)
        waitUntil { tab().adapter.events.isNotEmpty() }
        // If the name is not in the first tab's list, indexOf gives -1, and clickRow receives that
        // value unchanged.
        clickRow(eventsList(), shownEvents().indexOf(name))
        waitUntil { destination() == R.id.eventFragment }
        val event = fragment() as EventFragment
        waitUntil { event.view?.findViewById<View>(R.id.eventRsvpSummary)?.visibility == View.VISIBLE }
        waitUntil { view<TextView>(R.id.eventVenueValue).text.isNotEmpty() }
        return event
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun count(list: Int) = view<RecyclerView>(list).adapter!!.itemCount
    /**
     * The count is read from the EventsViewModel list, not from the screen. first throws when no
     * event has that name, and !! throws when the list has not loaded yet.
     */
    private fun rsvpCount(name: String) = ViewModelProvider(activity).get(EventsViewModel::class.java)
        .getEvents().value!!.first { it.name == name }.rsvpCount

    /**
     * Locations come from the TripsViewModel list, with null locations mapped to "" so that
     * contains() checks never meet a null.
     */
    private fun trips(): List<String> = ViewModelProvider(activity).get(TripsViewModel::class.java)
        .getTrips().value!!.map { it.location ?: "" }

    /** Picks a day in the date dialog that field [id] opens, and saves it. */
    private fun pickDate(id: Int, date: DateTime?) {
        // Clicking the field opens the date dialog. When date is null, no day is chosen and the
        // dialog is confirmed as it stands, which the edit test uses to keep the start date
        // unchanged.
        view<View>(id).performClick()
        idle()
        val dialog = dialog()!!
        if (date != null) {
            val calendar = findCalendar(dialog.window!!.decorView)!!
            // CalendarView does its work through a private mDelegate. The listener the dialog
            // registered on it is fetched by reflection and called with the chosen day, the same
            // call a tap on a day makes.
            val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
            // The listener field may be declared on any class in the delegate's hierarchy, so the
            // search walks superclasses until getDeclaredField succeeds. firstNotNullOf throws if
            // no class has the field.
            val field = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }
                .firstNotNullOf { c -> runCatching { c.getDeclaredField("mOnDateChangeListener") }.getOrNull() }
            val listener = field.apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
            // Joda months run from 1 to 12, but this callback takes 0 to 11. A March date
            // (monthOfYear 3) is therefore passed as 2.
            listener.onSelectedDayChange(calendar, date.year, date.monthOfYear - 1, date.dayOfMonth)
        }
        press()
    }

    /**
     * This is a depth-first search of the dialog's view tree that returns the first CalendarView
     * found, or null if there is none.
     */
    private fun findCalendar(v: View): CalendarView? = when (v) {
        is CalendarView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findCalendar(v.getChildAt(it)) }
        else -> null
    }

    /**
     * The location click starts an activity for a result. The test builds AutocompleteActivity
     * from that same intent, types the query and picks the first match, which throws if there is
     * none. It then hands the picker's result intent back as RESULT_OK.
     */
    private fun pickPlace(query: String) {
        view<View>(R.id.tripLocation).performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AutocompleteActivity::class.java, pick.intent).setup().get()
        picker.queryField.setText(query)
        picker.pick(picker.matches.first())
        // receiveResult pairs the result with pick.intent, so the result reaches the request the
        // trip screen made, under its own request code.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
    }

    // ---- events ---------------------------------------------------------------------------------

    @Test
    fun eventsTabsPagesAndUpdates() {
        start()
        openFromDrawer(R.id.eventsviewFragment)
        // Tabs sit at positions 0 to 4 in this order. openTab below uses these positions, so 1 is
        // Americas, 2 is World, 3 is Going and 4 is Interested.
        assertEquals(listOf("Featured", "Americas", "World", "Going", "Interested"),
            (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.text.toString() })
        // Featured lists two events, while the model ends with three, since Berlin Weekend is not
        // featured.
        waitUntil { shownEvents().size == 2 }
        assertEquals(listOf("Austin Summer Meetup", "New York Picnic"), shownEvents())
        // every page was asked for until an empty one: all three events are loaded
        waitUntil { tab().adapter.type == 0 && ViewModelProvider(activity).get(EventsViewModel::class.java).getEvents().value?.size == 3 }

        // Americas holds the same two events as Featured. World and Interested each hold only
        // Berlin Weekend. Going (position 3) is checked for emptiness in its own test.
        openTab(1)
        assertEquals(listOf("Austin Summer Meetup", "New York Picnic"), shownEvents())
        openTab(2)
        assertEquals(listOf("Berlin Weekend"), shownEvents())
        openTab(4)
        assertEquals(listOf("Berlin Weekend"), shownEvents())

        // the updates badge shows the session's count of event notifications
        val badge = activity.findViewById<TextView>(R.id.eventNotificationBadge)
        // findViewById may return null, and the wait treats a missing badge as not yet visible.
        waitUntil { badge?.visibility == View.VISIBLE }
        assertEquals("4", badge!!.text.toString())

        menu(R.id.eventNotifications)
        waitUntil { destination() == R.id.eventUpdatesFragment }
        val updates = view<RecyclerView>(R.id.eventUpdates)
        // The updates list has one row per notification, so it matches the badge's count of 4.
        waitUntil { updates.adapter!!.itemCount == 4 }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row 0
        // is scrolled to and the layout is settled first.
        updates.scrollToPosition(0)
        idle()
        val row = updates.findViewHolderForAdapterPosition(0)!!.itemView
        val first = (updates.adapter as EventUpdatesAdapter).updates[0]
        assertEquals(first.name, row.findViewById<TextView>(R.id.eventUpdateName)!!.text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.eventUpdateNew)!!.visibility)
        // opening an update clears it: the session count drops, and the event opens
        row.findViewById<View>(R.id.eventUpdateInfo)!!.performClick()
        waitUntil { destination() == R.id.eventFragment }
        // Opening one update lowers the session's count from 4 to 3.
        waitUntil { ViewModelProvider(activity).get(com.pelvelia.whappz.ui.SessionViewModel::class.java).getSession().value?.eventNotifications == 3 }
        // The update hands its first event's id to the event screen as the eventId argument.
        assertEquals(first.events!!.first().eventId, fragment().requireArguments().getInt("eventId"))
    }

    @Test
    fun emptyTabShowsTheEmptyText() {
        start()
        openFromDrawer(R.id.eventsviewFragment)
        waitUntil { shownEvents().isNotEmpty() }
        openTab(3)
        // The Going tab has no events here, so the page shows eventsEmpty with the events_empty
        // string and hides the list.
        assertEquals(View.VISIBLE, tabView<View>(R.id.eventsEmpty).visibility)
        assertEquals(View.GONE, tabView<View>(R.id.eventsList).visibility)
        assertEquals(activity.getString(R.string.events_empty), tabView<TextView>(R.id.eventsEmpty).text.toString())
    }

    @Test
    fun featuredEventsWithoutAnImageLoaderShowPlainRows() {
        start()
        openFromDrawer(R.id.eventsviewFragment)
        waitUntil { shownEvents().isNotEmpty() }
        // A separate adapter with a no-op click handler is filled with the model's events as type
        // 0 (Featured), and row 0 is created and bound by hand, outside any fragment.
        val adapter = EventsAdapter({ })
        adapter.loadEvents(ViewModelProvider(activity).get(EventsViewModel::class.java).getEvents().value!!, 0)
        val holder = adapter.onCreateViewHolder(eventsList(), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Austin Summer Meetup", (holder as EventsViewHolder).binding.eventsName.text.toString())
    }

    // ---- event ----------------------------------------------------------------------------------

    @Test
    fun eventDetailsListsShareWebsitePhoto() {
        start()
        openEvent("Austin Summer Meetup")
        assertEquals("River Hall", text(R.id.eventVenueValue))
        assertEquals("7 pm - 11 pm", text(R.id.eventTimeValue))
        // The backslash keeps Kotlin from reading $10 as a string template.
        assertEquals("\$10", text(R.id.eventCostValue))
        assertEquals("An evening by the river.", text(R.id.eventDescription))
        // The URL row shows only the host, while the click further down opens the full address.
        assertEquals("events.example", text(R.id.eventUrlValue))
        assertEquals(View.VISIBLE, view<View>(R.id.eventUrl).visibility)
        assertEquals(1, count(R.id.eventGoingList))
        assertEquals(1, count(R.id.eventInterestedList))
        assertEquals(activity.getString(R.string.event_going_count, 1), text(R.id.eventGoingCount))
        // The contact list fills after the rest of the screen, so the test waits for it.
        waitUntil { count(R.id.eventContactList) == 1 }

        // share
        menu(R.id.shareEvent)
        // Sharing goes through a chooser, and the real SEND intent is the chooser's EXTRA_INTENT.
        // getParcelableExtra(String) is deprecated on newer API levels, hence the suppression.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text is the name, then ": ", then the link. sharedLinkOpensTheEvent splits it at ":
        // " to get the URL back.
        assertEquals("Austin Summer Meetup: https://app.example/events/1", send.getStringExtra(Intent.EXTRA_TEXT))

        // website
        view<View>(R.id.eventUrlValue).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://events.example/austin", web.dataString)

        // photo
        view<View>(R.id.eventPhoto).performClick()
        waitUntil { destination() == R.id.eventPhotoFragment }
        // The photo screen receives the same id 1 that ends the shared link.
        assertEquals(1, fragment().requireArguments().getInt("eventId"))
    }

    @Test
    fun rsvpGoingThenRemoveChangesTheCountBothWays() {
        start()
        openEvent("Austin Summer Meetup")
        // The count starts at 2 although each list shows one member, so it counts both going and
        // interested rows.
        assertEquals(2, rsvpCount("Austin Summer Meetup"))

        menu(R.id.rsvp_going)
        waitUntil { count(R.id.eventGoingList) == 2 }
        // Going adds the member: 2 becomes 3, and the going list grows from 1 to 2.
        assertEquals(3, rsvpCount("Austin Summer Meetup"))
        assertEquals(activity.getString(R.string.event_going_count, 2), text(R.id.eventGoingCount))
        assertTrue(server.withState { s -> s.rsvps.any { it.eventId == 1 && it.userId == userId && it.going == 1 } })

        menu(R.id.rsvp_interested)
        waitUntil { count(R.id.eventInterestedList) == 2 }
        assertEquals(1, count(R.id.eventGoingList))
        // Switching to interested moves the member's row between the lists without changing the
        // count, which stays at 3.
        assertEquals(3, rsvpCount("Austin Summer Meetup"))

        menu(R.id.rsvp_remove)
        waitUntil { count(R.id.eventInterestedList) == 1 }
        assertEquals(1, count(R.id.eventGoingList))
        // Removing drops the count back to 2, and the server below keeps no row for this user and
        // event.
        assertEquals(2, rsvpCount("Austin Summer Meetup"))
        assertFalse(server.withState { s -> s.rsvps.any { it.eventId == 1 && it.userId == userId } })

        // back on the list the row shows the count
        activity.onBackPressed()
        waitUntil { destination() == R.id.eventsviewFragment && shownEvents().isNotEmpty() }
        // The row is checked on the Americas tab, whose list holds Austin Summer Meetup.
        openTab(1)
        val position = shownEvents().indexOf("Austin Summer Meetup")
        eventsList().scrollToPosition(position)
        idle()
        val row = eventsList().findViewHolderForAdapterPosition(position)!!.itemView
        // The row's attendance text equals rsvpCount after the removal, which is 2.
        assertEquals("2", row.findViewById<TextView>(R.id.eventsAttendance)!!.text.toString())
    }

    @Test
    fun sharedLinkOpensTheEvent() {
        start()
        val shared = openEvent("New York Picnic").eventId
        menu(R.id.shareEvent)
        @Suppress("DEPRECATION")
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // the link opens the app, which hands the event to the signed-in screens
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(text.substringAfter(": "))).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity checks the app's intent filters. The https link from the share text must
        // resolve to LoginActivity.
        assertEquals(LoginActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setClass makes the intent explicit so Robolectric can build LoginActivity, while the
        // VIEW action and data stay as they were.
        val login = Robolectric.buildActivity(LoginActivity::class.java, link.setClass(context, LoginActivity::class.java)).setup().get()
        var next: Intent? = null
        // nextStartedActivity consumes one intent per call and returns null once none are left, so
        // the last non-null intent is kept across polls until one names NavigationActivity.
        waitUntil { next = shadowOf(login).nextStartedActivity ?: next; next?.component?.className == NavigationActivity::class.java.name }
        // Replacing activity makes the later helpers read the new NavigationActivity, which opens
        // the event from the link.
        activity = Robolectric.buildActivity(NavigationActivity::class.java, next).setup().get()
        waitUntil { destination() == R.id.eventFragment && fragment().view != null && text(R.id.eventVenueValue).isNotEmpty() }
        assertEquals(shared, (fragment() as EventFragment).eventId)
        // The venue is New York Picnic's, which confirms that the shared event loaded and not the
        // previously open one.
        assertEquals("Sheep Meadow", text(R.id.eventVenueValue))
    }

    @Test
    fun eventWithoutWebsiteHidesTheRow() {
        start()
        openEvent("New York Picnic")
        // Without a website the URL row and the contact divider are hidden, while the venue row
        // stays visible.
        assertEquals(View.GONE, view<View>(R.id.eventUrl).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.eventVenue).visibility)
        assertEquals(View.GONE, view<View>(R.id.eventContactDivider).visibility)
    }

    @Test
    fun rsvpChangeTellsEachListItsOwnRow() {
        start()
        openFromDrawer(R.id.eventsviewFragment)
        waitUntil { shownEvents().isNotEmpty() }
        openTab(2)
        clickRow(eventsList(), shownEvents().indexOf("Berlin Weekend"))
        waitUntil { destination() == R.id.eventFragment && fragment().view?.findViewById<View>(R.id.eventRsvpSummary)?.visibility == View.VISIBLE }
        // newest first: going, interested (the member), going
        assertEquals(2, count(R.id.eventGoingList))
        assertEquals(1, count(R.id.eventInterestedList))
        val removed = mutableListOf<Int>()
        // Only onItemRangeRemoved is recorded. A full notifyDataSetChanged calls onChanged
        // instead, so an empty list here would mean the list was not updated row by row.
        view<RecyclerView>(R.id.eventInterestedList).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart }
        })
        // Going moves the member out of interested: going goes from 2 to 3 and interested from 1
        // to 0, and the single removal reported is position 0.
        menu(R.id.rsvp_going)
        waitUntil { count(R.id.eventGoingList) == 3 }
        assertEquals(0, count(R.id.eventInterestedList))
        // the member's row was the first (and only) one of the interested list
        assertEquals(listOf(0), removed)
    }

    // ---- trips ----------------------------------------------------------------------------------

    @Test
    fun tripsListOpenCreateEdit() {
        start()
        openFromDrawer(R.id.tripsFragment)
        val list = view<RecyclerView>(R.id.tripsList)
        waitUntil { list.adapter!!.itemCount == 1 }
        // The description is formatted from the remote-config limits trips_free and trips_premium.
        assertEquals(activity.getString(R.string.trips_info, activity.remoteConfig.getLong("trips_free"),
            activity.remoteConfig.getLong("trips_premium")), text(R.id.tripsDescription))
        assertEquals(server.withState { it.tripsFree }.toLong(), activity.remoteConfig.getLong("trips_free")) // the limit shown is the server's

        // create
        view<View>(R.id.tripsFab).performClick()
        waitUntil { destination() == R.id.tripFragment }
        // A new trip has no id on the server yet, so its screen hides delete.
        assertEquals(View.GONE, view<View>(R.id.tripDelete).visibility)
        pickPlace("New York")
        assertTrue(text(R.id.tripLocation).contains("New York"))
        // The start is set 40 days ahead at the start of the day. All date checks compare local
        // dates, so time of day and time zone shifts inside a day do not matter.
        val start = DateTime.now().plusDays(40).withTimeAtStartOfDay()
        pickDate(R.id.tripStart, start)
        pickDate(R.id.tripEnd, start.plusDays(3))
        view<View>(R.id.tripSave).performClick()
        waitUntil { destination() == R.id.tripsFragment }
        waitUntil { view<RecyclerView>(R.id.tripsList).adapter!!.itemCount == 2 }
        // single() throws unless this user has exactly one New York trip on the server, which also
        // rules out the save creating a duplicate.
        val created = server.withState { s -> s.trips.values.single { it.userId == userId && it.location!!.contains("New York") } }
        assertEquals(start.toLocalDate(), DateTime(created.start).toLocalDate())
        assertEquals(start.plusDays(3).toLocalDate(), DateTime(created.end).toLocalDate())

        // open and edit: the end date moves, the unchanged start stays
        val trips = trips()
        // The row index comes from the model's trip list, so its order must match the adapter's
        // rows.
        clickRow(view(R.id.tripsList), trips.indexOfFirst { it.contains("New York") })
        waitUntil { destination() == R.id.tripFragment }
        // The editor opened with the id the server gave the created trip, and delete is now shown.
        assertEquals(created.id, (fragment() as TripFragment).tripId)
        assertEquals(View.VISIBLE, view<View>(R.id.tripDelete).visibility)
        // A null date confirms the start dialog unchanged, so only the end moves, from plus 3 days
        // to plus 5.
        pickDate(R.id.tripStart, null)
        pickDate(R.id.tripEnd, start.plusDays(5))
        pickPlace("London")
        view<View>(R.id.tripSave).performClick()
        waitUntil { destination() == R.id.tripsFragment }
        server.withState { s ->
            val t = s.trips[created.id]!!
            assertEquals(start.toLocalDate(), DateTime(t.start).toLocalDate())
            assertEquals(start.plusDays(5).toLocalDate(), DateTime(t.end).toLocalDate())
            assertTrue(t.location!!.contains("London"))
        }
        // The model's list is reloaded after the save, so the test waits for the new location to
        // appear there.
        waitUntil { trips().any { it.contains("London") } }
    }

    @Test
    fun deletingATripRemovesItFromTheList() {
        start()
        openFromDrawer(R.id.tripsFragment)
        waitUntil { view<RecyclerView>(R.id.tripsList).adapter!!.itemCount == 1 }
        clickRow(view(R.id.tripsList), 0)
        waitUntil { destination() == R.id.tripFragment }
        // Delete asks first. The trip leaves the server only after press() answers that dialog.
        view<View>(R.id.tripDelete).performClick()
        idle()
        press()
        waitUntil { destination() == R.id.tripsFragment }
        waitUntil { view<RecyclerView>(R.id.tripsList).adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, view<View>(R.id.tripsEmpty).visibility)
        assertTrue(server.withState { s -> s.trips.values.none { it.userId == userId } })
    }

    @Test
    fun deletingATripTheListNoLongerHoldsStillGoesBack() {
        start()
        openFromDrawer(R.id.tripsFragment)
        waitUntil { view<RecyclerView>(R.id.tripsList).adapter!!.itemCount == 1 }
        clickRow(view(R.id.tripsList), 0)
        waitUntil { destination() == R.id.tripFragment }
        // the shared list was reloaded without the trip while its screen was open
        ViewModelProvider(activity).get(TripsViewModel::class.java).trips.value = mutableListOf()
        view<View>(R.id.tripDelete).performClick()
        idle()
        press()
        waitUntil { destination() == R.id.tripsFragment }
        assertTrue(server.withState { s -> s.trips.values.none { it.userId == userId } })
    }

    // ---- podcast --------------------------------------------------------------------------------

    @Test
    fun podcastEpisodesAndBadgeCleared() {
        // Both times are set ten days back, so the feed's episode from two days ago is newer than
        // the last check and counts as new.
        App.prefs.lastPodcast = DateTime.now().minusDays(10).millis
        App.prefs.lastPodcastCheck = DateTime.now().minusDays(10).millis
        start()
        // the feed's episode of two days ago is newer than the last check
        val drawer = activity.findViewById<NavigationView>(R.id.navView)!!
        // The drawer's podcast item gets an action view as its badge only once the check has run.
        waitUntil { drawer.menu.findItem(R.id.podcastFragment).actionView != null }
        assertEquals("1", (drawer.menu.findItem(R.id.podcastFragment).actionView as TextView).text.toString())
        // The check stores the current time, so lastPodcastCheck falls within the last minute.
        assertTrue(App.prefs.lastPodcastCheck > DateTime.now().minusMinutes(1).millis)

        openFromDrawer(R.id.podcastFragment)
        // Opening the podcast screen resets the activity's new-episode count to 0 and removes the
        // drawer badge.
        assertEquals(0, activity.newPodcastEpisodes)
        assertNull(drawer.menu.findItem(R.id.podcastFragment).actionView)

        val list = view<RecyclerView>(R.id.podcastList)
        // The feed has three episodes. Only the newest, at position 0, shows podcastNew, and the
        // one at position 1 hides it.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("Whappz Talks (stand-in)", text(R.id.channelTitle))
        assertEquals("Whappz Team", text(R.id.channelAuthor))
        list.scrollToPosition(0)
        idle()
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Episode 3: Travelling together", newest.findViewById<TextView>(R.id.podcastTitle)!!.text.toString())
        assertEquals(View.VISIBLE, newest.findViewById<View>(R.id.podcastNew)!!.visibility)
        list.scrollToPosition(1)
        idle()
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.podcastNew)!!.visibility)

        // play opens the episode
        newest.findViewById<View>(R.id.podcastPlay)!!.performClick()
        // Play starts an activity whose data is the episode's address under the server url.
        assertEquals("$url/podcast/3", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun firstCheckMarksNoEpisodeNew() {
        start()
        // The wait for a non-zero value shows that the check ran and stored a time. With no
        // earlier check, the count stays at 0 and the drawer shows no badge.
        waitUntil { App.prefs.lastPodcastCheck != 0L }
        assertEquals(0, activity.newPodcastEpisodes)
        assertNull(activity.findViewById<NavigationView>(R.id.navView)!!.menu.findItem(R.id.podcastFragment).actionView)
    }

    @Test
    fun twoShowsAskedTogetherEachGetTheirFeed() {
        start()
        // The model is created directly. Two requests for the same URL under the keys 0 and 1 must
        // each receive a value, so one request does not swallow the other.
        val model = PodcastViewModel()
        val first = model.getPodcasts(0, "$url/podcast.rss")
        val second = model.getPodcasts(1, "$url/podcast.rss")
        waitUntil { first.value != null && second.value != null }
        assertEquals("Whappz Talks (stand-in)", first.value!!.channel!!.title)
    }
}
