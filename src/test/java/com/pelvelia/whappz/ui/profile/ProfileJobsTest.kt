/*
 * Drives the signed-in app under Robolectric through a member's profile screen, its options menu,
 * edit profile, and the unlocks and verifications sections, and checks both what the views show
 * and what the stub server's state holds afterwards. Each test starts from startGrid and reaches
 * other screens by taps, the drawer or the NavController. Asynchronous answers are awaited with
 * waitUntil, which polls conditions that mix view checks with server reads through state. The
 * private helpers at the top wrap navigation, menu selection, dialog input and searches of view
 * trees. leadsTo lets a test pass whether or not a destination's fragment class is present.
 */
package com.pelvelia.whappz.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Link
import com.pelvelia.whappz.stubserver.StubState
import com.pelvelia.whappz.ui.account.SignedInTest
import com.pelvelia.whappz.ui.photo.PhotoOverlay
import com.pelvelia.whappz.ui.profiles.ProfilesAdapter
import com.pelvelia.whappz.ui.unlock.UnlockFragment
import com.pelvelia.whappz.ui.unlocks.UnlocksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A member's profile, its actions, edit profile and unlocks, and their rules. */
class ProfileJobsTest : SignedInTest() {

    // ---- helpers -----------------------------------------------------------------------------

    private fun id(email: String) = server.userIdOf(email)!!
    /**
     * Resolved on first use rather than when the test object is built, so the lookup runs inside a
     * test; the !! in id fails at once if no user has that address.
     */
    private val anna by lazy { id("anna@example.test") }
    /**
     * Every read or write of the stub server's data goes through here and returns whatever the
     * block returns, for example a count compared with a list size or a Boolean polled by
     * waitUntil.
     */
    private fun <T> state(block: (StubState) -> T): T = server.withState(block)
    /**
     * Casts without a check, so passing a view that is not a TextView throws ClassCastException.
     */
    private fun text(v: View) = (v as TextView).text.toString()

    private fun grid(): RecyclerView = view(R.id.profileGrid)
    /**
     * A null name becomes "", so indexOf still lines up with adapter positions. A list that has
     * not arrived gives an empty result, which keeps startGrid waiting.
     */
    private fun shown(): List<String> = (grid().adapter as ProfilesAdapter).currentList?.map { it.name ?: "" } ?: emptyList()

    private fun startGrid() {
        start()
        // All three must hold: the grid is the destination, its view exists and rows have arrived.
        // Without the last one, a later indexOf on shown() would give -1.
        waitUntil { destination() == R.id.gridFragment && fragment().view != null && shown().isNotEmpty() }
    }

    /** The profile screen showing [name] (its server answer arrived). */
    private fun profileShown(name: String) {
        // Requires both the toolbar title and a visible verified icon, so this wait is only ever
        // met for a member whose profile shows that icon.
        waitUntil { destination() == R.id.profileFragment && fragment().view != null &&
            view<CollapsingToolbarLayout>(R.id.toolbar_layout).title == name && view<View>(R.id.profileVerifiedIcon).visibility == View.VISIBLE }
        // Runs any main-thread work still queued after the condition became true, so the next step
        // sees a settled screen.
        idle()
    }

    /** From the grid, as the user does: taps the member's cell. */
    private fun openFromGrid(name: String) {
        // The name must be in shown(); otherwise indexOf gives -1 and that is the position
        // clicked.
        clickRow(grid(), shown().indexOf(name))
        profileShown(name)
    }

    /**
     * Gives 0 while the list has no adapter yet, so counts can be polled before the screen is
     * bound.
     */
    private fun count(list: Int) = view<RecyclerView>(list).adapter?.itemCount ?: 0

    /**
     * Selects the item by its id alone, without opening the menu; the idle runs the dialog or
     * request it starts before the next step.
     */
    private fun menu(id: Int) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }

    /** An item of the profile's own options menu (the one its titles are set on). */
    private fun menuItem(id: Int): android.view.MenuItem {
        // Reads the fragment's private profileMenu by reflection, because titles and visibility
        // are set on that Menu instance and the test checks them there. A renamed field throws
        // NoSuchFieldException, and an id missing from that menu fails on the !!.
        val field = ProfileFragment::class.java.getDeclaredField("profileMenu").apply { isAccessible = true }
        return (field.get(fragment()) as android.view.Menu).findItem(id)!!
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null.
     */
    private fun editText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editText(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Requires a dialog on top whose tree holds an EditText; otherwise one of the !! throws.
     */
    private fun dialogInput(): EditText = editText(dialog()!!.window!!.decorView)!!

    /**
     * Only the latest toast's text is seen, or null if none was shown; an older toast with the
     * same text stays latest until another replaces it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Uses Up navigation, which pops one destination, then lets the resulting screen settle.
     */
    private fun back() {
        activity.onSupportNavigateUp()
        idle()
    }

    /**
     * Navigates through the NavController directly, skipping the UI, with args passed to the
     * destination as its arguments.
     */
    private fun navigate(dest: Int, args: android.os.Bundle) {
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(dest, args)
        idle()
    }

    /** [action] leads to [dest]; while that screen's class is not built, the attempt fails on it. */
    private fun leadsTo(dest: Int, className: String, action: () -> Unit) {
        // When the class loads, the action must reach dest. When it does not, the action must fail
        // with Fragment.InstantiationException naming that class, for example when tapping an
        // event tries to create a missing event screen.
        if (runCatching { Class.forName(className) }.isSuccess) {
            action()
            waitUntil { destination() == dest }
        } else {
            // idle runs inside runCatching so that an exception thrown while queued work creates
            // the fragment is caught here rather than failing the test.
            val e = runCatching { action(); idle() }.exceptionOrNull()
            assertTrue("$e", e is Fragment.InstantiationException && e.message!!.contains(className))
        }
    }

    // ---- view a profile ----------------------------------------------------------------------

    @Test
    fun viewAProfile() {
        startGrid()
        openFromGrid("Anna")
        // Details
        assertTrue(text(view(R.id.profileLine2)).contains("Austin"))
        assertEquals("Coffee first.", text(view(R.id.profileDescription)))
        assertEquals("Looking for hiking partners.", text(view(R.id.profileDescription2)))
        assertEquals("2 verifications", text(view(R.id.profileVerifications)))
        val detail = view<RecyclerView>(R.id.profileDetail)
        val detailAdapter = detail.adapter as ProfileAdapter
        assertTrue(count(R.id.profileDetail) >= 4) // interest, height, type, status, member since
        // Gives the list a fixed size and lays it out, so that it creates holders for the first
        // rows; without this, findViewHolderForAdapterPosition(0) could return null.
        detail.measure(0, 0); detail.layout(0, 0, 1000, 3000); idle()
        val first = detail.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.profile_field_names_interest), text(first.findViewById(R.id.settingsField)!!))
        // Compares against the adapter's own profile, so the check holds for whatever interest the
        // server sent.
        assertEquals(detailAdapter.profile.interest, text(first.findViewById(R.id.value)!!))
        // Tags, events and trips
        assertEquals(3, count(R.id.profileTags))
        assertEquals(View.VISIBLE, view<View>(R.id.profileTagsHeader).visibility)
        // Expected counts are read from the server state at check time, so the test holds for any
        // number of RSVPs or trips in the fixtures.
        assertEquals(state { s -> s.rsvps.count { it.userId == anna } }, count(R.id.profileEvents))
        assertEquals(state { s -> s.trips.values.count { it.userId == anna } }, count(R.id.profileTrips))
        // A favourite: the star shows; another member's profile has the message button
        assertEquals(View.VISIBLE, view<View>(R.id.profileFavorite).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fab).visibility)

        // Photo viewer: Anna unlocked her private photos for the tester, so all three show
        view<ImageView>(R.id.profilePhoto).performClick()
        idle()
        // The latest dialog is the photo viewer; its pager and overlay are found by searching its
        // decor view by type.
        val viewer = ShadowDialog.getLatestDialog()
        val pager = findView(viewer.window!!.decorView, ViewPager::class.java)!!
        val overlay = findView(viewer.window!!.decorView, PhotoOverlay::class.java)!!
        assertEquals(3, pager.adapter!!.count)
        assertEquals("At the lake", overlay.caption)
        assertEquals("Anna", text(overlay.findViewById(R.id.photoUsername)!!))
        // Index 2 is the third and last page of three, the private photo.
        pager.currentItem = 2
        idle()
        assertEquals("Private one", text(overlay.findViewById(R.id.photoCaption)!!))
        viewer.dismiss()
        idle()

        // Verifications: the members who verified Anna
        view<View>(R.id.profileVerifications).performClick()
        // Waits for the destination and for both verifiers' rows, since the list fills after the
        // screen appears.
        waitUntil { destination() == R.id.verificationsFragment && count(R.id.verificationsList) == 2 }
        val list = view<RecyclerView>(R.id.verificationsList)
        // Compared as a set because row order is not fixed; names[0] is then whichever member is
        // in row 0, and that profile is the one awaited.
        val names = (list.adapter as com.pelvelia.whappz.ui.verifications.VerificationsAdapter).profiles.map { it.name }
        assertEquals(setOf("Ben", "Dev"), names.toSet())
        clickRow(list, 0)
        profileShown(names[0]!!)
        // The first Back leaves the verifier's profile for the verifications list; the second
        // returns to Anna.
        back()
        back()
        profileShown("Anna")

        // A tag opens its members; an event opens the event
        clickRow(view(R.id.profileTags), 0)
        waitUntil { destination() == R.id.tagsFragment }
        back()
        profileShown("Anna")
        leadsTo(R.id.eventFragment, "com.pelvelia.whappz.ui.event.EventFragment") { clickRow(view(R.id.profileEvents), 0) }
        // Back only when the event screen was reached; in the failing branch of leadsTo nothing
        // was navigated to.
        if (destination() == R.id.eventFragment) back()
        profileShown("Anna")
        // Albums: Anna has photos
        leadsTo(R.id.albumsFragment, "com.pelvelia.whappz.ui.albums.AlbumsFragment") { view<View>(R.id.profilePhotos).performClick() }
    }

    /**
     * Returns the first view of the type in a depth-first search, cast to T, or null.
     */
    private fun <T : View> findView(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findView(v.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun privatePhotosStayHiddenUntilUnlocked() {
        val chloe = id("chloe@example.test")
        startGrid()
        openFromGrid("Chloe")
        view<ImageView>(R.id.profilePhoto).performClick()
        idle()
        // The pager's page count before any unlock, public photos only.
        val publicOnly = findView(ShadowDialog.getLatestDialog().window!!.decorView, ViewPager::class.java)!!.adapter!!.count
        ShadowDialog.getLatestDialog().dismiss()
        val privateCount = state { s -> s.photos.values.count { it.ownerId == chloe && it.private } }
        // Ensures that the later comparison can show a difference at all.
        assertTrue(privateCount > 0)
        back()
        // Chloe unlocks her private photos for the tester: now they show
        state { it.unlocks[Link(chloe, userId)] = java.util.Date() }
        waitUntil { destination() == R.id.gridFragment && fragment().view != null }
        openFromGrid("Chloe")
        view<ImageView>(R.id.profilePhoto).performClick()
        idle()
        // For example, 2 public and 1 private photo must now give 3 pages.
        assertEquals(publicOnly + privateCount,
            findView(ShadowDialog.getLatestDialog().window!!.decorView, ViewPager::class.java)!!.adapter!!.count)
    }

    // ---- profile actions ---------------------------------------------------------------------

    @Test
    fun profileActions() {
        startGrid()
        openFromGrid("Anna")
        // Tester first, Anna second: the key under which notes, favourites, whapps, verifications
        // of Anna, unlocks, hides and blocks are stored.
        val link = Link(userId, anna)

        // Notes
        menu(R.id.notes)
        dialogInput().setText("Met at the lake")
        press()
        waitUntil { state { it.notes[link] } == "Met at the lake" }
        waitUntil { toast() == activity.getString(R.string.profile_notes_confirm) }

        // Favourite: Anna is one, so the item removes her, then adds her again
        assertEquals(activity.getString(R.string.menu_profile_unfavorite), menuItem(R.id.favorite).title)
        menu(R.id.favorite)
        waitUntil { !state { it.favorites.containsKey(link) } && view<View>(R.id.profileFavorite).visibility == View.GONE }
        assertEquals(activity.getString(R.string.menu_profile_favorite), menuItem(R.id.favorite).title)
        menu(R.id.favorite)
        waitUntil { state { it.favorites.containsKey(link) } && view<View>(R.id.profileFavorite).visibility == View.VISIBLE }

        // Share: a chooser around the profile's link
        menu(R.id.share)
        // nextStartedActivity removes the recorded intent it returns, so each started activity is
        // checked once.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Anna: "))
        // The shared text must hold Anna's user id in a path segment.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/users/$anna/"))

        // Whapp: sent once, then the item goes
        menu(R.id.whapp)
        waitUntil { state { it.whapps.containsKey(link) } }
        waitUntil { !menuItem(R.id.whapp).isVisible }

        // Verify: the tester's phone isn't verified, so the phone screen is offered
        menu(R.id.verify)
        assertEquals(activity.getString(R.string.profile_verify_info), dialogText())
        leadsTo(R.id.editPhoneFragment, "com.pelvelia.whappz.ui.account.EditPhoneFragment") { press() }
        if (destination() == R.id.editPhoneFragment) back()
        profileShown("Anna")
        // Once verified, the tester verifies Anna
        state { it.members[userId]!!.phoneVerified = true }
        App.prefs.isVerified = true
        menu(R.id.verify)
        assertEquals(activity.getString(R.string.profile_verify), dialogText())
        press()
        waitUntil { state { it.verifications.containsKey(link) } }
        waitUntil { menuItem(R.id.verify).title == activity.getString(R.string.menu_profile_unverify) }

        // Decline: Anna verified the tester; declining removes it
        assertTrue(menuItem(R.id.decline).isVisible)
        menu(R.id.decline)
        press()
        // Reversed Link: Anna's verification of the tester, which declining removes.
        waitUntil { !state { it.verifications.containsKey(Link(anna, userId)) } && !menuItem(R.id.decline).isVisible }

        // Unlock, then lock, the tester's private photos for Anna
        assertEquals(activity.getString(R.string.menu_profile_unlock), menuItem(R.id.unlock).title)
        menu(R.id.unlock)
        waitUntil { state { it.unlocks.containsKey(link) } && menuItem(R.id.unlock).title == activity.getString(R.string.menu_profile_lock) }
        menu(R.id.unlock)
        waitUntil { !state { it.unlocks.containsKey(link) } && menuItem(R.id.unlock).title == activity.getString(R.string.menu_profile_unlock) }

        // Hide, after confirming
        menu(R.id.hide)
        press(DialogInterface.BUTTON_NEGATIVE)
        // Checked once, not polled: after a cancelled confirmation nothing may be stored.
        assertFalse(state { it.hiddenViews.contains(link) })
        menu(R.id.hide)
        press()
        waitUntil { state { it.hiddenViews.contains(link) } && toast() == activity.getString(R.string.profile_hide_confirm) }

        // Report with a reason
        menu(R.id.report)
        dialogInput().setText("Spam")
        press()
        // The report is stored as reporter, reported member and reason.
        waitUntil { state { it.reports.contains(Triple(userId, anna, "Spam")) } }
        waitUntil { toast() == activity.getString(R.string.profile_report_confirm) }

        // Block after confirming: leaves the profile
        menu(R.id.block)
        assertEquals(activity.getString(R.string.profile_block), dialogText())
        press()
        waitUntil { state { it.blocks.containsKey(link) } && destination() == R.id.gridFragment }

        // Unblock (no confirmation) from the profile, opened again
        navigate(R.id.profileFragment, bundleOf("userId" to anna))
        profileShown("Anna")
        assertEquals(activity.getString(R.string.menu_profile_unblock), menuItem(R.id.block).title)
        menu(R.id.block)
        waitUntil { !state { it.blocks.containsKey(link) } && menuItem(R.id.block).title == activity.getString(R.string.menu_profile_block) }
        // Unblocking keeps the user on the profile, unlike blocking.
        assertEquals(R.id.profileFragment, destination())
    }

    // ---- edit profile ------------------------------------------------------------------------

    private fun rows(): RecyclerView = view(R.id.settingsList)
    /**
     * A field's position is its index in the editprofile_fields array and is used as the row's
     * adapter position; an unknown name gives -1.
     */
    private fun field(name: String) = resources().getStringArray(R.array.editprofile_fields).indexOf(name)
    private fun resources() = activity.resources
    private fun rowValue(name: String): String {
        val list = rows()
        // Scrolls first so that a holder exists for the row; the row shows settingsFull when that
        // view is visible and settingsValue otherwise.
        list.scrollToPosition(field(name)); idle()
        val row = list.findViewHolderForAdapterPosition(field(name))!!.itemView
        val full = row.findViewById<TextView>(R.id.settingsFull)!!
        return if (full.visibility == View.VISIBLE) full.text.toString() else text(row.findViewById(R.id.settingsValue)!!)
    }
    /**
     * The tester's member record on the server; the !! fails if it is missing.
     */
    private fun member() = state { it.members[userId]!! }

    @Test
    fun editProfile() {
        startGrid()
        openFromDrawer(R.id.editProfileFragment)
        // Waiting on a known value ensures the rows hold loaded data before fields are read.
        waitUntil { rowValue("status") == "Single" }
        assertEquals("Test account of the stand-in server.", rowValue("description"))
        assertEquals("Austin, Texas, US", rowValue("location"))

        // A picker field from Remote Config's picker data: interest, whose options the server knows
        clickRow(rows(), field("interest"))
        val picker = dialog() as AlertDialog
        val items = picker.listView
        // The option is found by its label, so the test does not depend on the order of the
        // options.
        val women = (0 until items.adapter.count).first { items.adapter.getItem(it) == "Women" }
        shadowOf(items).performItemClick(women)
        idle()
        waitUntil { member().interestId == 2 && rowValue("interest") == "Women" }

        // Weight, metric
        App.prefs.metric = true
        clickRow(rows(), field("weight"))
        val weights = (dialog() as AlertDialog).listView
        shadowOf(weights).performItemClick((0 until weights.adapter.count).first { weights.adapter.getItem(it) == "80 kg" })
        idle()
        waitUntil { member().fields["weight"] == "80 kg" && rowValue("weight") == "80 kg" }

        // Tags: add Cooking to Hiking and Travel
        clickRow(rows(), field("tags"))
        val tags = (dialog() as AlertDialog).listView
        val cooking = (0 until tags.adapter.count).first { tags.adapter.getItem(it) == "Cooking" }
        shadowOf(tags).performItemClick(cooking)
        // The tag list stays open after a click, so it is dismissed to finish the choice; the
        // server then holds three tags, the two it had plus Cooking.
        dialog()!!.dismiss()
        idle()
        waitUntil { member().tags.contains(2) && rowValue("tags").contains("Cooking") }
        assertEquals(3, member().tags.size)

        // Location through the place picker
        clickRow(rows(), field("location"))
        val pickerIntent = shadowOf(activity).nextStartedActivityForResult
        // Builds the places activity from the intent the screen started, types a query, picks the
        // first match and hands that activity's result intent back to the screen.
        val places = org.robolectric.Robolectric.buildActivity(com.google.android.libraries.places.widget.AutocompleteActivity::class.java, pickerIntent.intent).setup().get()
        places.queryField.setText("Toronto")
        places.pick(places.matches.first())
        shadowOf(activity).receiveResult(pickerIntent.intent, android.app.Activity.RESULT_OK, shadowOf(places).resultIntent)
        idle()
        waitUntil { member().location == "Toronto, Ontario, CA" && rowValue("location") == "Toronto, Ontario, CA" }

        // Description texts on the detail screen
        clickRow(rows(), field("description2"))
        waitUntil { destination() == R.id.editProfileDetailFragment }
        assertEquals(activity.getString(R.string.editprofile_description2_info), text(view(R.id.editProfileInfo)))
        view<EditText>(R.id.editInput).setText("Someone who likes hiking.")
        view<View>(R.id.editButton).performClick()
        // The first wait is for the save and the return to the list; the second waits for the
        // rebuilt view to show the new text.
        waitUntil { destination() == R.id.editProfileFragment && member().fields["description2"] == "Someone who likes hiking." }
        waitUntil { fragment().view != null && rowValue("description2") == "Someone who likes hiking." }
    }

    @Test
    fun locationAnsweredAfterLeavingTheScreen() {
        startGrid()
        openFromDrawer(R.id.editProfileFragment)
        waitUntil { rowValue("location") == "Austin, Texas, US" }
        clickRow(rows(), field("location"))
        val pickerIntent = shadowOf(activity).nextStartedActivityForResult
        val places = Robolectric.buildActivity(com.google.android.libraries.places.widget.AutocompleteActivity::class.java, pickerIntent.intent).setup().get()
        places.queryField.setText("Toronto")
        places.pick(places.matches.first())
        // The server answers only once the user is back on the grid
        state {
            // The result arrives and Back is pressed while the state block has not yet returned;
            // the wait after the block checks the outcome once it has.
            shadowOf(activity).receiveResult(pickerIntent.intent, android.app.Activity.RESULT_OK, shadowOf(places).resultIntent)
            idle()
            activity.onBackPressed()
            idle()
        }
        waitUntil { member().location == "Toronto, Ontario, CA" && destination() == R.id.gridFragment }
        // The sleep and idle give any late callback a chance to run; the user must still be on the
        // grid afterwards.
        Thread.sleep(300)
        idle()
        assertEquals(R.id.gridFragment, destination())
    }

    // ---- unlocks -----------------------------------------------------------------------------

    /** The section (tab) the unlocks screen shows, once its list has [count] rows laid out in the window. */
    private fun section(count: Int): UnlockFragment {
        // Assigned on each pass of the wait, so the section returned is the one that met the
        // condition.
        lateinit var shown: UnlockFragment
        waitUntil {
            val child = (fragment() as? UnlocksFragment)?.childFragmentManager?.findFragmentById(R.id.simpleFrameLayout)
            shown = child as? UnlockFragment ?: return@waitUntil false
            val list = child.view?.findViewById<RecyclerView>(R.id.unlockList) ?: return@waitUntil false
            // With count 0 no row is needed; otherwise row 0 must have a size and a visible area
            // in the window, so that clicking it works.
            list.adapter!!.itemCount == count && (count == 0 || list.findViewHolderForAdapterPosition(0)?.itemView?.let {
                it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) } == true)
        }
        return shown
    }

    private fun selectSection(position: Int) {
        view<TabLayout>(R.id.simpleTabLayout).getTabAt(position)!!.select()
        idle()
    }

    @Test
    fun unlocks() {
        startGrid()
        // Who unlocked me: from the drawer, the "received" section
        openFromDrawer(R.id.unlocksFragment)
        assertEquals(listOf("Received", "Sent"), (0..1).map { view<TabLayout>(R.id.simpleTabLayout).getTabAt(it)!!.text.toString() })
        // The received section holds one unlock, Anna's.
        val received = section(1)
        assertTrue(received.inbound)
        assertEquals(activity.getString(R.string.collection_unlocks_received), text(view(R.id.unlockInfo)))
        clickRow(view(R.id.unlockList), 0)
        profileShown("Anna")
        back()

        // Whom I unlocked: the "sent" section
        selectSection(1)
        assertFalse(section(1).inbound)
        assertEquals(activity.getString(R.string.collection_unlocks_sent), text(view(R.id.unlockInfo)))
        clickRow(view(R.id.unlockList), 0)
        profileShown("Ben")
        // Locking Ben's access takes him off the list, which Back shows again
        menu(R.id.unlock)
        waitUntil { !state { it.unlocks.containsKey(Link(userId, id("ben@example.test"))) } }
        back()
        waitUntil { destination() == R.id.unlocksFragment }
        // After Back the sent tab is still selected, and with Ben's unlock gone its list is empty,
        // so the empty view shows.
        assertFalse(section(0).inbound)
        assertEquals(View.VISIBLE, view<View>(R.id.unlockEmpty).visibility)
    }

    @Test
    fun aSectionOpenedAgainPagesOn() {
        // 25 more members unlocked the tester: with Anna, 20 on page 1 and 6 on page 2
        state { s ->
            repeat(25) { i ->
                val m = com.pelvelia.whappz.stubserver.Member(s.newId(), "unlocker$i@example.test", "secret123")
                m.confirmed = true
                m.hasProfile = true
                m.name = "Unlocker $i"
                m.dob = java.util.GregorianCalendar(1990, 0, 1).time
                s.setPlace(m, s.places[0])
                s.members[m.id] = m
                // Each new member unlocks for the tester, so the received list grows by 25.
                s.unlocks[Link(m.id, userId)] = java.util.Date()
            }
        }
        fun list() = view<RecyclerView>(R.id.unlockList)
        startGrid()
        openFromDrawer(R.id.unlocksFragment)
        // The first page holds 20 rows; scrolling far down asks for the next page, after which 1 +
        // 25 = 26 rows must be present.
        section(20)
        list().scrollBy(0, 100000)
        waitUntil { list().adapter!!.itemCount == 26 }
        // Sent, then received again: the section pages on from page 2
        selectSection(1)
        section(1)
        selectSection(0)
        // Coming back to the received tab shows all 26 rows loaded before.
        section(26)
        list().scrollBy(0, 100000)
        // Gives any further page load time to run; the count must stay 26, with no rows added or
        // repeated.
        repeat(25) { idle(); Thread.sleep(20) }
        assertEquals(26, list().adapter!!.itemCount)
    }

    @Test
    fun myVerificationsBothWays() {
        // The tester has verified Ben, so the sent section has one row.
        state { it.verifications[Link(userId, id("ben@example.test"))] = java.util.Date() }
        startGrid()
        openFromDrawer(R.id.myverificationsFragment)
        // Not verified yet: asked to verify the phone first
        assertEquals(activity.getString(R.string.profile_verify_info), dialogText())
        // Declining the phone dialog leaves the user on the verifications screen.
        press(DialogInterface.BUTTON_NEGATIVE)
        val received = section(1)
        assertEquals("verification", received.type)
        assertEquals(activity.getString(R.string.collection_verifications_received), text(view(R.id.unlockInfo)))
        clickRow(view(R.id.unlockList), 0)
        profileShown("Anna")
        back()

        selectSection(1)
        section(1)
        assertEquals(activity.getString(R.string.collection_verifications_sent), text(view(R.id.unlockInfo)))
        clickRow(view(R.id.unlockList), 0)
        profileShown("Ben")
    }

    // ---- rules -------------------------------------------------------------------------------

    @Test
    fun aProfileWithoutEventsOrTripsIsShown() {
        startGrid()
        // The grid's copy of Anna (its list form carries no events or trips) is shown while the
        // server holds the full profile back
        val brief = (grid().adapter as ProfilesAdapter).currentList!!.first { it?.name == "Anna" }!!
        assertNull(brief.events)
        state {
            clickRow(grid(), shown().indexOf("Anna"))
            // While the state block runs, the grid's brief copy of Anna, which has null events, is
            // pushed into the profile screen's ViewModel, and the title must still show her name.
            androidx.lifecycle.ViewModelProvider(fragment()).get(ProfileViewModel::class.java).updateProfile(brief)
            idle()
            assertEquals("Anna", view<CollapsingToolbarLayout>(R.id.toolbar_layout).title)
        }
        // Once the block returns, the full profile must replace the brief copy, with an event
        // count matching the server.
        waitUntil { count(R.id.profileEvents) == state { s -> s.rsvps.count { it.userId == anna } } }
    }

    @Test
    fun profileTheServerNoLongerHasIsRemovedAndLeft() {
        startGrid()
        val eva = id("eva@example.test")
        // The member stays in the grid's copy but no longer has a profile on the server.
        state { it.members[eva]!!.hasProfile = false }
        clickRow(grid(), shown().indexOf("Eva"))
        waitUntil { destination() == R.id.gridFragment && !shown().contains("Eva") }
        // Leaving the screen must not show an error dialog.
        assertNull(dialog())
    }

    @Test
    fun blockLeavesTheProfileAndTheMemberDropsOutOfTheGrid() {
        startGrid()
        assertTrue(shown().contains("Ben"))
        openFromGrid("Ben")
        menu(R.id.block)
        press()
        waitUntil { destination() == R.id.gridFragment && fragment().view != null && !shown().contains("Ben") }
        assertTrue(state { it.blocks.containsKey(Link(userId, id("ben@example.test"))) })
    }

    @Test
    fun reportWithoutAReasonIsRefused() {
        startGrid()
        openFromGrid("Anna")
        menu(R.id.report)
        val report = dialog() as AlertDialog
        val ok = report.getButton(DialogInterface.BUTTON_POSITIVE)
        // The OK button starts disabled and stays disabled for empty or whitespace-only text.
        assertFalse(ok.isEnabled)
        // A text field (with sentence capitals)
        assertEquals(InputType.TYPE_CLASS_TEXT, dialogInput().inputType and InputType.TYPE_MASK_CLASS)
        dialogInput().setText("   ")
        assertFalse(ok.isEnabled)
        dialogInput().setText("Rude")
        assertTrue(ok.isEnabled)
        dialogInput().setText("")
        assertFalse(ok.isEnabled)
        report.dismiss()
        idle()
        // Dismissing the dialog must not send a report.
        assertTrue(state { it.reports.isEmpty() })
    }
}
