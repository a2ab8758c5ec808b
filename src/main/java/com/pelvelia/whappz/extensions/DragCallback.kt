package com.pelvelia.whappz.extensions

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag and drop in a list: the item moves in the list while dragged and, once dropped,
 * [dropped] gets it with its last position. A swipe puts the item back.
 */
abstract class DragCallback<T>(
    private val adapter: RecyclerView.Adapter<*>,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    private var dragged: T? = null
    private var toPosition = -1

    abstract fun itemAt(position: Int): T
    abstract fun moveItem(from: Int, to: Int)
    abstract fun dropped(item: T, to: Int)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        if (dragged == null) dragged = itemAt(from)
        moveItem(from, to)
        toPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val item = dragged
        val to = toPosition
        dragged = null
        toPosition = -1
        if (item != null && to >= 0) dropped(item, to)
    }
}
