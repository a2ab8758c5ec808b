package com.pelvelia.whappz.ui.blocks

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvelia.whappz.R
import com.pelvelia.whappz.stubserver.Link
import com.pelvelia.whappz.ui.account.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** Job 33: blocked members, refresh, open one. */
class BlocksJobTest : SignedInTest() {

    private fun block(email: String) = server.withState { it.blocks[Link(userId, server.userIdOf(email)!!)] = Date() }

    @Test
    fun blockedMembersAreListedRefreshedAndOpened() {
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

        clickRow(list, 1)
        waitUntil { destination() == R.id.profileFragment }
        assertEquals(server.userIdOf("anna@example.test"), fragment().requireArguments().getInt("userId"))
    }
}
