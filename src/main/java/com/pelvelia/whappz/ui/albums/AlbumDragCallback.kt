package com.pelvelia.whappz.ui.albums

import com.pelvelia.whappz.extensions.DragCallback
import com.pelvelia.whappz.models.Album

/**
 * Drag and drop in the private album list: once dropped, AlbumsViewModel.moveAlbum moves the
 * album on the server to its place among the private albums.
 */
class AlbumDragCallback(
    val albumsViewModel: AlbumsViewModel,
    val adapter: AlbumsAdapter,
    dragDirs: Int,
    swipeDirs: Int
) : DragCallback<Album>(adapter, dragDirs, swipeDirs) {

    override fun itemAt(position: Int) = adapter.albums[position]

    override fun moveItem(from: Int, to: Int) = adapter.moveAlbum(from, to)

    override fun dropped(item: Album, to: Int) = albumsViewModel.moveAlbum(item, to)
}
