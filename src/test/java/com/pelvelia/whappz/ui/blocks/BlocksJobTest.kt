/*
 * Checks the blocked-members list reached from the drawer. block seeds blocks straight into the
 * server's state. The tests then load the list, refresh it with a pull and follow a row into a
 * profile, where the menu's block item blocks or unblocks. Results are checked in three places:
 * the server's blocks map, the activity-scoped BlocksViewModel and the list's adapter. Before the
 * menu is used, the tests wait until ProfileFragment's private profile field has been filled.
 */
package com.pelvelia.whappz.ui.blocks

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Link
import com.pelvelia.whappz.ui.account.SignedInTest
import com.pelvelia.whappz.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Blocked members, refresh, open one, unblock from the profile. */
class BlocksJobTest : SignedInTest() {

    /**
     * Records a block from the signed-in member to the member with the given address. The Date is
     * when it was made.
     */
    private fun block(email: String) = server.withState { it.blocks[Link(userId, server.userIdOf(email)!!)] = Date() }

    @Test
    fun blockedMembersAreListedOpenedAndUnblocked() {
        block("anna@example.test")
        start()
        openFromDrawer(R.id.blocksFragment)
        val list = view<RecyclerView>(R.id.blocksList)
        waitUntil { list.adapter!!.itemCount == 1 }

        // This second block is added after the list has loaded, so it shows only after the pull.
        block("ben@example.test")
        swipe(view(R.id.blocksSwipe))
        waitUntil { list.adapter!!.itemCount == 2 }

        val anna = server.userIdOf("anna@example.test")!!
        // Row 1 is expected to be Anna's, which the userId argument check below confirms.
        clickRow(list, 1)
        waitUntil { destination() == R.id.profileFragment }
        assertEquals(anna, fragment().requireArguments().getInt("userId"))

        // Unblock from the profile: the server drops the block and so does the list.
        val loaded = fragment().javaClass.getDeclaredField("profile").apply { isAccessible = true }
        waitUntil { (loaded.get(fragment()) as Array<*>).isNotEmpty() }
        // On an already blocked profile the block item unblocks straight away, with no
        // confirmation dialog.
        shadowOf(activity).clickMenuItem(R.id.block)
        waitUntil { server.withState { Link(userId, anna) !in it.blocks } }
        // The view model is scoped to the activity, so this is the same instance the list fragment
        // observes. Its size drops from 2 to 1.
        waitUntil { ViewModelProvider(activity).get(BlocksViewModel::class.java).blocks.value?.size == 1 }
        activity.onBackPressed()
        waitUntil { destination() == R.id.blocksFragment && view<RecyclerView>(R.id.blocksList).adapter!!.itemCount == 1 }
    }

    @Test
    fun aFailedRefreshEndsTheSpinner() {
        block("anna@example.test")
        start()
        openFromDrawer(R.id.blocksFragment)
        val list = view<RecyclerView>(R.id.blocksList)
        waitUntil { list.adapter!!.itemCount == 1 }
        // The server can't be reached when the user pulls the list down
        server.shutdown()
        val swipe = view<SwipeRefreshLayout>(R.id.blocksSwipe)
        // isRefreshing is set by hand because swipe only calls the listener. Without it the wait
        // below would pass at once.
        swipe.isRefreshing = true
        swipe(swipe)
        waitUntil { !swipe.isRefreshing }
        // After the failed refresh the spinner stops and the list keeps its one row.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aMemberBlockedAfterTheListLoadedIsUnblocked() {
        start()
        openFromDrawer(R.id.blocksFragment)
        val blocks = ViewModelProvider(activity).get(BlocksViewModel::class.java)
        // Waits until the list has loaded as empty, so the block below happens after the load.
        waitUntil { blocks.blocks.value?.isEmpty() == true }
        val ben = server.userIdOf("ben@example.test")!!
        val loaded = ProfileFragment::class.java.getDeclaredField("profile").apply { isAccessible = true }
        // Opens Ben's profile through the nav controller and waits until its profile field is
        // filled.
        fun openBen() {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                .navigate(R.id.profileFragment, bundleOf("userId" to ben))
            waitUntil { destination() == R.id.profileFragment && (loaded.get(fragment()) as Array<*>).isNotEmpty() }
        }
        // Blocked from his profile (which leaves it), then unblocked from it again
        openBen()
        shadowOf(activity).clickMenuItem(R.id.block)
        // Blocking needs a confirmation. Once it is given, the app leaves the profile for the
        // blocks list.
        press()
        waitUntil { server.withState { Link(userId, ben) in it.blocks } && destination() == R.id.blocksFragment }
        openBen()
        // On the second visit the same item unblocks without a dialog.
        shadowOf(activity).clickMenuItem(R.id.block)
        waitUntil { server.withState { Link(userId, ben) !in it.blocks } }
        // The sleep and idle let any late callback run. The profile must still be showing
        // afterwards.
        Thread.sleep(200)
        idle()
        assertEquals(R.id.profileFragment, destination())
    }
}
