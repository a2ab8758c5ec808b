/*
 * Hooks a LinearLayoutManager into RecyclerView scrolling and checks, on each scroll event,
 * whether the list's final position is on screen.
 */
package com.pelvelia.whappz.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls func when a downward scroll brings the last item into view.
 */
class InfiniteScrollListener(
    private val func: () -> Unit,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With 20 items (positions 0 to 19), func runs once position 19 shows, and again on each
        // further downward scroll event while it stays visible. An empty list never calls it.
        if (total > 0 && lastVisible >= total - 1) func()
    }
}
