package com.pelvelia.whappz.ui.albums

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellAlbumsBinding
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.models.Album
import com.squareup.picasso.Picasso

/**
 * The private albums: cover, title and photo count. The cover shows when it is visible with the
 * album's unlock state, or on the viewer's own albums (userId 0); otherwise the placeholder.
 */
class AlbumsAdapter(
    val picasso: Picasso,
    val clickListener: (Album) -> Unit,
    val userId: Int,
    val gender: Int
) : RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder>() {

    val TAG = "Albums(A)"

    var albums: MutableList<Album> = mutableListOf()
        private set

    /**
     * Replaces the list; the caller notifies the adapter.
     */
    fun loadAlbums(list: List<Album>) {
        albums = list.toMutableList()
    }

    /** Moves one album within the list, as a drag does. */
    fun moveAlbum(from: Int, to: Int) {
        albums.add(to, albums.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount() = albums.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(CellAlbumsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = albums[position]
        val photo = album.photo
        if (photo != null && (photo.visible(album.unlocked) || userId == 0)) {
            picasso.setIndicatorsEnabled(!App.prefs.production)
            picasso.load(App.prefs.cdnUrl() + photo.thumbUrl)
                .placeholder(photoPlaceholder(gender))
                .into(holder.binding.albumsPhoto)
        } else {
            picasso.cancelRequest(holder.binding.albumsPhoto)
            holder.binding.albumsPhoto.setImageResource(photoPlaceholder(gender))
        }
        holder.binding.title.text = album.title
        holder.binding.number.text = holder.itemView.resources.getQuantityString(R.plurals.albums_photos, album.num, album.num)
        holder.itemView.setOnClickListener { clickListener(album) }
    }

    class AlbumViewHolder(val binding: CellAlbumsBinding) : RecyclerView.ViewHolder(binding.root)
}
