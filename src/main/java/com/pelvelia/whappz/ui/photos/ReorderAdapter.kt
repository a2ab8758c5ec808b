package com.pelvelia.whappz.ui.photos

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Photo

/**
 * Drag and drop in the photo grid: the photo moves in the grid while dragged and, once dropped,
 * is moved on the server (PhotosViewModel.movePhoto). A swipe puts the photo back.
 * The Sendable Photos grid (album -1) shows its list reversed, so its grid position is turned
 * back into a list position.
 */
class ReorderAdapter(
    val photosViewModel: PhotosViewModel,
    val adapter: PhotosAdapter,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    private var dragged: Photo? = null
    private var toPosition = -1

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        if (dragged == null) dragged = adapter.items[from]
        adapter.movePhoto(from, to)
        toPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val photo = dragged
        val to = toPosition
        dragged = null
        toPosition = -1
        if (photo == null || to < 0) return
        val position = if ((photo.albumId ?: -1) == -1) adapter.itemCount - 1 - to else to
        photosViewModel.movePhoto(photo, position)
    }
}
