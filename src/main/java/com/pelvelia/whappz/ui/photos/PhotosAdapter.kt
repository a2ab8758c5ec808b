package com.pelvelia.whappz.ui.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.databinding.CellPhotosBinding
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.models.Photo
import com.squareup.picasso.Picasso

/**
 * The photo grid of an album. A userId of 0 is the viewer's own album, where every photo shows;
 * on another member's album a photo not visible with this unlock state shows the placeholder and
 * is left out of photos (the list the gallery opens).
 */
class PhotosAdapter(
    val picasso: Picasso,
    val clickListener: (Photo) -> Unit,
    val unlocked: Boolean,
    val userId: Int,
    val gender: Int
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    val TAG = "Photos(A)"

    /** Every photo of the grid, in the order shown. */
    var items: MutableList<Photo> = mutableListOf()
        private set

    /** The photos the viewer may see. */
    val photos: List<Photo>
        get() = items.filter { isVisible(it) }

    /**
     * Replaces the list; the caller notifies the adapter.
     */
    fun loadPhotos(list: MutableList<Photo>) {
        items = list.toMutableList()
    }

    /** Moves one photo within the grid, as a drag does. */
    fun movePhoto(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    fun isVisible(photo: Photo) = userId == 0 || photo.visible(unlocked)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(CellPhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = items[position]
        val thumb = holder.binding.photoThumb
        if (isVisible(photo)) {
            picasso.setIndicatorsEnabled(!App.prefs.production)
            picasso.load(App.prefs.cdnUrl() + photo.thumbUrl)
                .placeholder(photoPlaceholder(gender))
                .into(thumb)
            holder.itemView.setOnClickListener { clickListener(photo) }
        } else {
            picasso.cancelRequest(thumb)
            thumb.setImageResource(photoPlaceholder(gender))
            holder.itemView.setOnClickListener(null)
        }
    }

    class PhotoViewHolder(val binding: CellPhotosBinding) : RecyclerView.ViewHolder(binding.root)
}
