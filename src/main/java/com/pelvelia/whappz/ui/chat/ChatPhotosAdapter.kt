/*
 * Binds each message of its list to a thumbnail cell loaded through Picasso, and passes taps to
 * clickListener. The owner replaces the whole list through loadMessages, which redraws every cell.
 */
package com.pelvelia.whappz.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.databinding.CellChatPhotoBinding
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.models.Message
import com.squareup.picasso.Picasso

/**
 * The photo messages of one chat photos tab, as a grid of thumbnails.
 */
class ChatPhotosAdapter(
    val picasso: Picasso,
    val clickListener: (Message) -> Unit
) : RecyclerView.Adapter<ChatPhotosAdapter.ChatPhotoViewHolder>() {

    /**
     * The setter is private, so every change goes through loadMessages and its notify.
     */
    var messages: List<Message> = emptyList()
        private set

    fun loadMessages(list: List<Message>) {
        messages = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatPhotoViewHolder {
        return ChatPhotoViewHolder(CellChatPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ChatPhotoViewHolder, position: Int) {
        val message = messages[position]
        // The thumb path is appended to the CDN base, and the placeholder shows until the image
        // loads.
        picasso.load(App.prefs.cdnUrl() + message.messagePhoto?.thumbUrl)
            .placeholder(photoPlaceholder(1))
            .into(holder.binding.photoThumb)
        // The whole message is passed on tap, so the owner can read the sender and photo details.
        holder.itemView.setOnClickListener { clickListener(message) }
    }

    class ChatPhotoViewHolder(val binding: CellChatPhotoBinding) : RecyclerView.ViewHolder(binding.root)
}
