package com.pelvelia.whappz.ui.photos

import com.pelvelia.whappz.extensions.DragCallback
import com.pelvelia.whappz.models.Photo

/**
 * Drag and drop in the photo grid: once dropped, the photo is moved on the server
 * (PhotosViewModel.movePhoto). The Sendable Photos grid (album -1) shows its list reversed, so
 * its grid position is turned back into a list position.
 */
class PhotoDragCallback(
    val photosViewModel: PhotosViewModel,
    val adapter: PhotosAdapter,
    dragDirs: Int,
    swipeDirs: Int
) : DragCallback<Photo>(adapter, dragDirs, swipeDirs) {

    override fun itemAt(position: Int) = adapter.items[position]

    override fun moveItem(from: Int, to: Int) = adapter.movePhoto(from, to)

    override fun dropped(item: Photo, to: Int) {
        val position = if ((item.albumId ?: -1) == -1) adapter.itemCount - 1 - to else to
        photosViewModel.movePhoto(item, position)
    }
}
