package com.pelvelia.whappz.ui.albums

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Album

/**
 * Drag and drop in the private album list: the album moves in the list while dragged and, once
 * dropped, AlbumsViewModel.moveAlbum moves it on the server to its place among the private
 * albums. A swipe puts the album back.
 */
class DragManageAdapter(
    val albumsViewModel: AlbumsViewModel,
    val adapter: AlbumsAdapter,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    private var dragged: Album? = null
    private var toPosition = -1

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        if (dragged == null) dragged = adapter.albums[from]
        adapter.moveAlbum(from, to)
        toPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val album = dragged
        val to = toPosition
        dragged = null
        toPosition = -1
        if (album != null && to >= 0) albumsViewModel.moveAlbum(album, to)
    }
}
