/*
 * Robolectric tests that drive the signed-in app through the profile grid, search, filters,
 * collection tabs and tag screens, and check what the stub server's members look like on each.
 * Most tests first change server state or stored preferences, then call startGrid() and read
 * results through helpers. shown() lists the names in the grid adapter, settled() reads the view
 * model's network status, and gridShown() waits for the grid destination with a loaded page and a
 * view. Navigation to screens whose class may be absent goes through leadsTo. The paging tests
 * scroll until the adapter's window stops growing.
 */
package com.pelvelia.whappz.ui.profiles

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.tabs.TabLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.stubserver.Member
import com.pelvelia.whappz.ui.account.SignedInTest
import com.pelvelia.whappz.ui.collection.CollectionAdapter
import com.pelvelia.whappz.ui.collection.CollectionFragment
import com.pelvelia.whappz.ui.collection.CollectionViewHolder
import com.pelvelia.whappz.ui.collection.TagsFragmentArgs
import com.pelvelia.whappz.ui.collections.CollectionsFragment
import com.pelvelia.whappz.ui.filters.FiltersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

/** The grid, search, filters, collections and tags, and their rules. */
class BrowseJobsTest : SignedInTest() {

    // ---- helpers -----------------------------------------------------------------------------

    private fun grid(): RecyclerView = view(R.id.profileGrid)
    /**
     * Null names become empty strings so comparisons with name lists stay simple; a null current
     * list, as before any page arrives, gives an empty list.
     */
    private fun shown(): List<String> = (grid().adapter as ProfilesAdapter).currentList?.map { it.name ?: "" } ?: emptyList()
    private fun state() = activity.profilesViewModel.networkState.value?.status
    /**
     * A null status, meaning nothing loaded yet, counts as unsettled, and so do RUNNING and
     * REFRESHED; any other status, such as SUCCESS_LOADED or SUCCESS_EMPTY, counts as settled.
     */
    private fun settled() = state() != null && state() != NetworkState.Status.RUNNING && state() != NetworkState.Status.REFRESHED

    /** The grid shown and its first page arrived. */
    private fun gridShown() {
        // All three conditions must hold together; the view check means the later view lookups
        // find the grid's own widgets.
        waitUntil { destination() == R.id.gridFragment && settled() && fragment().view != null }
        idle()
    }

    private fun startGrid() {
        start()
        gridShown()
    }

    private fun menu(id: Int) {
        // The activity's menu handler is called directly with a RoboMenuItem that carries only the
        // id, so no options menu has to be inflated or opened.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    private fun back() {
        // Goes back through the up action (onSupportNavigateUp), not the system back key.
        activity.onSupportNavigateUp()
        idle()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * [action] leads to [dest]. While the screen's class ([className]) is not in the build, the
     * navigation is seen failing on exactly that class instead.
     */
    private fun leadsTo(dest: Int, className: String, action: () -> Unit) {
        // Class.forName fails with an exception when the screen's class is absent, and runCatching
        // turns that into a failed result.
        if (runCatching { Class.forName(className) }.isSuccess) {
            action()
            waitUntil { destination() == dest }
        } else {
            // idle() runs inside the lambda so that an instantiation failure thrown while the
            // pending navigation is carried out is still caught here.
            val e = assertThrows(Fragment.InstantiationException::class.java) { action(); idle() }
            // The message is used as the assertion text; a null message makes the !! throw
            // instead.
            assertTrue(e.message, e.message!!.contains(className))
        }
    }
    /**
     * Fully qualified class names passed to leadsTo.
     */
    private val premium = "com.pelvelia.whappz.ui.subscription.PremiumFragment"
    private val profile = "com.pelvelia.whappz.ui.profile.ProfileFragment"

    /** Adds [count] members near the tester (Austin) to the server. */
    private fun addMembers(count: Int) = server.withState { s ->
        repeat(count) { i ->
            val m = Member(s.newId(), "extra$i@example.test", "secret123")
            m.confirmed = true
            m.hasProfile = true
            m.name = "Extra $i"
            // GregorianCalendar months are zero-based, so this date is 1 January 1990.
            m.dob = java.util.GregorianCalendar(1990, 0, 1).time
            m.positionId = 3
            // Every added member gets the first place in the server's list.
            s.setPlace(m, s.places[0])
            s.members[m.id] = m
        }
    }

    // ---- the grid ----------------------------------------------------------------------------

    @Test
    fun browseTheGrid() {
        // Set before start, so the grid's first load already uses the stored name search.
        App.prefs.search2 = true
        App.prefs.searchName = "Ann"
        startGrid()
        // The stored search: only Anna, and the status line says so
        assertEquals(listOf("Anna"), shown())
        assertEquals(View.VISIBLE, view<View>(R.id.profilesSearchFilterStatus).visibility)
        assertEquals(activity.getString(R.string.search_results), text(R.id.profilesSearchFilterStatus))
        // The cells show the member
        val cell = grid().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna", cell.findViewById<TextView>(R.id.profileName)!!.text.toString())
        // The adapter's first item is the member bound to cell 0, so its age can be compared with
        // the cell's text.
        val anna = (grid().adapter as ProfilesAdapter).currentList!![0]!!
        assertEquals(anna.age.toString(), cell.findViewById<TextView>(R.id.profileAge)!!.text.toString())
        assertEquals("Sub", cell.findViewById<TextView>(R.id.profilePosition)!!.text.toString())

        // The status line clears search and filter, and the grid shows everyone again
        val searchId = App.prefs.searchId
        view<TextView>(R.id.profilesSearchFilterStatus).performClick()
        // Five is the full, unfiltered list of seeded members that the other tests also wait for
        // after a search or filter is cleared.
        waitUntil { settled() && shown().size == 5 }
        assertFalse(App.prefs.search2)
        assertFalse(App.prefs.filter2)
        // Clearing raises searchId by exactly one, e.g. from 7 to 8.
        assertEquals(searchId + 1, App.prefs.searchId)
        assertEquals(View.GONE, view<View>(R.id.profilesSearchFilterStatus).visibility)
        // Only the first two entries are checked, and in either order.
        assertEquals(listOf("Anna", "Ben"), shown().take(2).sorted())

        // Refresh: a member who joined meanwhile appears
        addMembers(1)
        // The extra member exists only on the server until this pull-to-refresh fetches it.
        swipe(view(R.id.swipeContainer))
        waitUntil { settled() && shown().contains("Extra 0") }
        // Once loading has settled, the refresh spinner must have stopped.
        assertFalse(view<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing)

        // Free user: no offline switch; the upgrade button leads to premium
        assertEquals(View.GONE, view<View>(R.id.profilesOfflineLayout).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.profilesUpgrade).visibility)
        leadsTo(R.id.premiumFragment, premium) { view<View>(R.id.profilesUpgrade).performClick() }
    }

    @Test
    fun cellOpensTheProfile() {
        startGrid()
        // indexOf finds Ben's row whatever order the grid uses.
        leadsTo(R.id.profileFragment, profile) { clickRow(grid(), shown().indexOf("Ben")) }
        // When the profile class is absent, leadsTo has only checked the failure, so there are no
        // arguments to inspect.
        if (destination() != R.id.profileFragment) return
        val args = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentBackStackEntry!!.arguments!!
        // The userId navigation argument must equal the server's id for Ben's address.
        assertEquals(server.userIdOf("ben@example.test"), args.getInt("userId"))
    }

    @Test
    fun premiumIncognitoOfflineSwitch() {
        // Premium is set both on the server member and in the local preferences.
        server.withState { s -> s.members[userId]!!.premium = true }
        App.prefs.premium = true
        App.prefs.incognitoMode = true
        startGrid()
        assertEquals(View.VISIBLE, view<View>(R.id.profilesOfflineLayout).visibility)
        assertEquals(View.GONE, view<View>(R.id.profilesUpgrade).visibility)
        // Switched off: offline, and the server is told (state 5); on again: online (state 1)
        val switch = view<android.widget.CompoundButton>(R.id.profilesOfflineSwitch)
        // The switch starts checked, meaning online.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertTrue(App.prefs.offlineMode)
        // The status line shows the resource string in upper case.
        assertEquals(activity.getString(R.string.offline_mode_enabled).uppercase(), text(R.id.profilesOfflineText))
        // The server's copy changes asynchronously, so the test polls it.
        waitUntil { server.withState { s -> s.members[userId]!!.state } == 5 }
        switch.performClick()
        assertFalse(App.prefs.offlineMode)
        waitUntil { server.withState { s -> s.members[userId]!!.state } == 1 }
    }

    // ---- search ------------------------------------------------------------------------------

    @Test
    fun search() {
        startGrid()
        val searchId = App.prefs.searchId
        menu(R.id.searchMenu)
        waitUntil { destination() == R.id.searchFragment }

        // Name suggestions from the server after a pause in typing
        val name = view<AutoCompleteTextView>(R.id.searchProfile)
        name.setText("An")
        // The main looper is paused, so its clock is advanced by 350 ms to get past the typing
        // pause before suggestions are fetched.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        waitUntil { name.adapter.count > 0 }
        assertEquals("Anna", name.adapter.getItem(0))
        // Typing a name turns search2 on, and clearing the field turns it off again.
        assertTrue(App.prefs.search2)
        name.setText("")
        assertFalse(App.prefs.search2)

        // Location through the place picker: Berlin
        view<View>(R.id.searchLocation).performClick()
        idle()
        // The place picker is started for a result; its intent is taken so the picker can be built
        // and driven here.
        val pickerIntent = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AutocompleteActivity::class.java, pickerIntent.intent).setup().get()
        picker.queryField.setText("Berlin")
        picker.pick(picker.matches.first())
        // The picker's result intent is handed back to the activity as if the picker had finished.
        shadowOf(activity).receiveResult(pickerIntent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertEquals("Berlin", App.prefs.searchCity)
        assertTrue(text(R.id.searchLocation).startsWith("Berlin"))
        // Keyword and sort: members who like hiking, by distance
        view<EditText>(R.id.searchKeyword).setText("hiking")
        // Each sort button writes its value to prefs.sort at once, before any search is submitted.
        view<RadioButton>(R.id.sortOnline).performClick()
        assertEquals(2, App.prefs.sort)
        view<RadioButton>(R.id.sortDistance).performClick()
        assertEquals(0, App.prefs.sort)
        assertTrue(App.prefs.search2)
        // The keyboard's search action submits the search and returns to the grid.
        view<EditText>(R.id.searchKeyword).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()

        // Back on the grid: a new search, refreshed
        gridShown()
        waitUntil { settled() && shown() == listOf("Eva", "Anna") } // by distance from Berlin: Lisbon, then Austin
        // A submitted search raises searchId by one.
        assertEquals(searchId + 1, App.prefs.searchId)
        assertEquals(activity.getString(R.string.search_results), text(R.id.profilesSearchFilterStatus))

        // Reset clears the search
        menu(R.id.searchMenu)
        waitUntil { destination() == R.id.searchFragment }
        // Reset ends the search and returns to the grid, which reloads everyone.
        view<View>(R.id.resetButton).performClick()
        gridShown()
        waitUntil { settled() && shown().size == 5 }
        assertFalse(App.prefs.search2)
    }

    // ---- filters -----------------------------------------------------------------------------

    @Test
    fun filters() {
        startGrid()
        val searchId = App.prefs.searchId
        menu(R.id.filter)
        waitUntil { destination() == R.id.filtersFragment }
        // The online filter starts unticked.
        assertFalse(view<CheckBox>(R.id.filterOnline).isChecked)

        view<CheckBox>(R.id.filterOnline).performClick()
        assertTrue(App.prefs.filter2)
        val max = view<NumberPicker>(R.id.filterAgeMax)
        max.value = 40
        // Setting a NumberPicker's value in code does not call its listener, so the change from
        // MAX_AGE to 40 is reported by hand.
        shadowOf(max).onValueChangeListener.onValueChange(max, FiltersFragment.MAX_AGE, 40)
        view<CheckBox>(R.id.filterSub).performClick()
        view<CheckBox>(R.id.filterDom).performClick()
        // After ticking Sub then Dom, the stored positions read back as [1, 5].
        assertEquals(listOf(1, 5), App.prefs.filterPositions().toList())
        // With any filter set, the title switches to the filters-on text.
        assertEquals(activity.getString(R.string.filters_on), text(R.id.filterTitle))
        view<View>(R.id.filterButton).performClick()

        // Online, 40 or younger, Dom or Sub: Anna (Ben, online and Dom, is 41)
        gridShown()
        waitUntil { settled() && shown() == listOf("Anna") }
        assertEquals(searchId + 1, App.prefs.searchId)
        assertEquals(activity.getString(R.string.filter_results), text(R.id.profilesSearchFilterStatus))

        // Unchanged query: back from the filter without a change neither bumps nor refreshes
        menu(R.id.filter)
        waitUntil { destination() == R.id.filtersFragment }
        back()
        gridShown()
        // Coming back without a change keeps searchId and the shown list as they were.
        assertEquals(searchId + 1, App.prefs.searchId)
        assertEquals(listOf("Anna"), shown())

        // Switched off, everyone again
        menu(R.id.filter)
        waitUntil { destination() == R.id.filtersFragment }
        view<View>(R.id.filterToggle).performClick()
        assertFalse(App.prefs.filter2)
        back()
        gridShown()
        waitUntil { settled() && shown().size == 5 }
        // Switching the filter off is a change, so searchId rises a second time.
        assertEquals(searchId + 2, App.prefs.searchId)
    }

    // ---- collections and tags ----------------------------------------------------------------

    private fun tabs(): TabLayout = view(R.id.simpleTabLayout)
    /**
     * The active tab's content is the child CollectionFragment in the collections screen's frame.
     */
    private fun tab(): CollectionFragment = (fragment() as CollectionsFragment).childFragmentManager
        .findFragmentById(R.id.simpleFrameLayout) as CollectionFragment
    private fun rows(f: CollectionFragment) = f.requireView().findViewById<RecyclerView>(R.id.collectionGrid)!!
    private fun names(f: CollectionFragment) = (rows(f).adapter as CollectionAdapter).currentList?.map { it.name ?: "" } ?: emptyList()

    private fun openTab(type: String): CollectionFragment {
        // A tab's position is the index of its type in the collections string array; an unknown
        // type gives -1, getTabAt returns null and the !! fails.
        val position = activity.resources.getStringArray(R.array.collections).indexOf(type)
        tabs().getTabAt(position)!!.select()
        idle()
        // Waits until the fragment for the chosen type has replaced the previous tab and has a
        // view.
        waitUntil { tab().type == type && tab().view != null }
        return tab()
    }

    @Test
    fun collections() {
        startGrid()
        openFromDrawer(R.id.collectionsFragment)
        // Names are compared sorted, so only membership is checked, not order.
        val expected = mapOf(
            "favorites" to listOf("Anna"),
            "viewers" to listOf("Ben", "Anna"),
            "network" to listOf("Ben", "Dev"),
            "trending" to listOf("Anna", "Chloe"),
            "recommendations" to listOf("Anna", "Ben", "Eva"),
            "fresh" to listOf("Ben", "Eva")
        )
        for ((type, members) in expected) {
            val f = openTab(type)
            waitUntil { names(f).sorted() == members.sorted() }
            // lastTab stores an index into the same array, so the selected tab is remembered.
            assertEquals(type, App.prefs.lastTab.let { activity.resources.getStringArray(R.array.collections)[it] })
        }
        // Visitors: members whose trip brings them here (Chloe, in Austin next week)
        val visitors = openTab("visitors")
        waitUntil { names(visitors).contains("Chloe") }

        // A favourite opens the profile, and back the same tab is shown
        val favorites = openTab("favorites")
        waitUntil { names(favorites) == listOf("Anna") }
        leadsTo(R.id.profileFragment, profile) { clickRow(rows(favorites), 0) }
        if (destination() != R.id.profileFragment) return
        back()
        // The collections screen must come back showing the same child fragment type.
        waitUntil { destination() == R.id.collectionsFragment && tab().view != null }
        assertEquals("favorites", tab().type)
    }

    @Test
    fun networkRowsSayWhoVerifiedWhom() {
        server.withState { s -> s.members[userId]!!.premium = true }
        startGrid()
        // Premium reaches the local preferences from the server, so the test waits for it before
        // opening the network tab.
        waitUntil { App.prefs.premium }
        openFromDrawer(R.id.collectionsFragment)
        val f = openTab("network")
        waitUntil { names(f).sorted() == listOf("Ben", "Dev") }
        idle()
        // Ben verified Anna, who verified me
        val ben = rows(f).findViewHolderForAdapterPosition(names(f).indexOf("Ben"))!!.itemView
        // Only the prefix is checked.
        assertTrue(ben.findViewById<TextView>(R.id.profile2Info)!!.text.startsWith("Verified Anna "))
    }

    @Test
    fun freeUsersNetworkAndViewersArePlaceholdersLeadingToPremium() {
        startGrid()
        openFromDrawer(R.id.collectionsFragment)
        for (type in listOf("network", "viewers")) {
            val f = openTab(type)
            // Two rows, but with name and age hidden.
            waitUntil { names(f).size == 2 }
            idle()
            val row = rows(f).findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(View.GONE, row.findViewById<View>(R.id.profile2Name)!!.visibility)
            assertEquals(View.GONE, row.findViewById<View>(R.id.profile2Age)!!.visibility)
        }
        // tab() is now the last tab opened, viewers; tapping its first row leads to premium.
        leadsTo(R.id.premiumFragment, premium) { clickRow(rows(tab()), 0) }
    }

    @Test
    fun aRowReusedForAHiddenPhotoKeepsItsPlaceholder() {
        startGrid()
        openFromDrawer(R.id.collectionsFragment)
        val f = openTab("favorites")
        waitUntil { names(f) == listOf("Anna") }
        idle()
        val anna = (rows(f).adapter as CollectionAdapter).currentList!![0]!!
        val row = rows(f).findViewHolderForAdapterPosition(0) as CollectionViewHolder
        val photo = row.binding.profilePhoto
        // Anna's photo is no longer in memory, so the row loads it again; before it has come, the
        // row is reused for a member without a photo
        activity.picasso.invalidate(App.prefs.cdnUrl() + anna.photo!!.thumbUrl)
        server.withState {
            row.bind(anna, { _, _ -> }, "favorites")
            // The copy has userId 0 and no photo, so the row should show its placeholder.
            row.bind(anna.copy(userId = 0, photo = null), { _, _ -> }, "favorites")
        }
        // The drawable after the second bind is the placeholder the row must keep.
        val placeholder = photo.drawable
        // Picasso hands a finished image over after a short delay on the (paused) clock
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // assertSame checks identity: the late image for Anna must not replace the placeholder.
        assertSame(placeholder, photo.drawable)
    }

    @Test
    fun tagShowsMembersWithTheTag() {
        startGrid()
        val hiking = 1
        // Navigation is posted to the UI thread with the tag arguments packed into a bundle.
        activity.runOnUiThread {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                .navigate(R.id.tagsFragment, TagsFragmentArgs.Builder().setTagId(hiking).setTagName("Hiking").build().toBundle())
        }
        waitUntil { destination() == R.id.tagsFragment }
        val f = fragment().childFragmentManager.findFragmentById(R.id.simpleFrameLayout) as CollectionFragment
        // The tag screen's child fragment type is "tag-" followed by the tag id.
        assertEquals("tag-1", f.type)
        waitUntil { f.view != null && names(f).sorted() == listOf("Anna", "Eva") }
        // The action bar title is the tag name from the arguments.
        assertEquals("Hiking", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun emptyCollectionShowsTheEmptyText() {
        startGrid()
        activity.runOnUiThread {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                .navigate(R.id.tagsFragment, TagsFragmentArgs.Builder().setTagId(99).setTagName("Nothing").build().toBundle())
        }
        waitUntil { destination() == R.id.tagsFragment }
        val f = fragment().childFragmentManager.findFragmentById(R.id.simpleFrameLayout) as CollectionFragment
        waitUntil { f.view?.findViewById<TextView>(R.id.empty_view)?.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.collection_empty), f.requireView().findViewById<TextView>(R.id.empty_view)!!.text.toString())
    }

    // ---- rules -------------------------------------------------------------------------------

    @Test
    fun freeUsersGetTheSmallGrid() {
        addMembers(200)
        // With 205 members, pages of 20 stop at the first total of 150 or more: 140 after seven
        // pages is short, 160 after eight is not.
        startGrid()
        // Pages of 20 until 150 are reached
        assertEquals(160, scrollToEnd())
    }

    @Test
    fun premiumUsersGetTheLargeGrid() {
        addMembers(200)
        server.withState { s -> s.members[userId]!!.premium = true }
        startGrid()
        waitUntil { App.prefs.premium }
        // All 200 added plus the 5 seeded members are reached, so no cap applies.
        assertEquals(205, scrollToEnd())
    }

    /**
     * Scrolls the grid to its end until no more pages come (the last page, or the grid's size),
     * and returns how many profiles the grid reaches (the list shown is a window onto them).
     */
    private fun scrollToEnd(): Int {
        // The reach is the index just past the window's end, e.g. offset 100 with 60 items gives
        // 160, and 0 before any list exists.
        fun reach() = (grid().adapter as ProfilesAdapter).currentList?.let { it.positionOffset + it.size } ?: 0
        // First phase: keep scrolling to the last shown item until the network status is
        // SUCCESS_LOADED.
        waitUntil(60) {
            grid().scrollToPosition(shown().size - 1)
            state() == NetworkState.Status.SUCCESS_LOADED
        }
        // Then the rest of the list from the cache
        var last = -1
        var same = 0
        // Second phase: the reach must stay the same for 10 checks in a row, 20 ms apart, before
        // it is taken as final; any growth resets the count.
        waitUntil(30) {
            grid().scrollToPosition(shown().size - 1)
            if (reach() == last) same++ else { same = 0; last = reach() }
            Thread.sleep(20)
            same >= 10
        }
        return reach()
    }

    @Test
    fun emptyResultShowsTheEmptyText() {
        App.prefs.search2 = true
        App.prefs.searchName = "Nobody by this name"
        startGrid()
        // Waits for SUCCESS_EMPTY specifically, since settled() would also accept a loaded result.
        waitUntil { state() == NetworkState.Status.SUCCESS_EMPTY }
        // The grid's own empty text is shown with the same string as empty collections, and the
        // list is empty.
        assertEquals(View.VISIBLE, view<View>(R.id.profilesEmpty).visibility)
        assertEquals(activity.getString(R.string.collection_empty), text(R.id.profilesEmpty))
        assertEquals(0, shown().size)
    }
}
