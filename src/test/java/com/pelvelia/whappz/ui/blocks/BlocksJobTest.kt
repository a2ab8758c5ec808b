package com.pelvelia.whappz.ui.blocks

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Link
import com.pelvelia.whappz.ui.account.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Job 33: blocked members, refresh, open one, unblock from the profile. */
class BlocksJobTest : SignedInTest() {

    private fun block(email: String) = server.withState { it.blocks[Link(userId, server.userIdOf(email)!!)] = Date() }

    @Test
    fun blockedMembersAreListedOpenedAndUnblocked() {
        block("anna@example.test")
        start()
        openFromDrawer(R.id.blocksFragment)
        val list = view<RecyclerView>(R.id.blocksList)
        waitUntil { list.adapter!!.itemCount == 1 }

        block("ben@example.test")
        val swipe = view<SwipeRefreshLayout>(R.id.blocksSwipe)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { list.adapter!!.itemCount == 2 }

        val anna = server.userIdOf("anna@example.test")!!
        clickRow(list, 1)
        waitUntil { destination() == R.id.profileFragment }
        assertEquals(anna, fragment().requireArguments().getInt("userId"))

        // Unblock from the profile: the server drops the block and so does the list.
        val loaded = fragment().javaClass.getDeclaredField("profile").apply { isAccessible = true }
        waitUntil { (loaded.get(fragment()) as Array<*>).isNotEmpty() }
        shadowOf(activity).clickMenuItem(R.id.block)
        waitUntil { server.withState { Link(userId, anna) !in it.blocks } }
        waitUntil { ViewModelProvider(activity).get(BlocksViewModel::class.java).blocks.value?.size == 1 }
        activity.onBackPressed()
        waitUntil { destination() == R.id.blocksFragment && view<RecyclerView>(R.id.blocksList).adapter!!.itemCount == 1 }
    }
}
