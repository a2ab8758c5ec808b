package com.pelvelia.whappz.extensions

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical grid with spanCount columns (1 makes it a list). An inconsistency between the
 * adapter and the laid-out items while a paged list changes is logged instead of crashing.
 */
class ExtendedGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            android.util.Log.e("ExtendedGrid", "inconsistent item positions", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
