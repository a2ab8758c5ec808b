/*
 * Binds paged conversations to cells. Each bind sets every view it touches, so a recycled cell
 * carries nothing over from its last conversation. The shared onlineStatusImage maps the other
 * member's state to a badge. The comparator tells the paging list which rows stayed the same and
 * which changed.
 */
package com.pelvelia.whappz.ui.conversations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellConversationBinding
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.extensions.photoPlaceholder
import com.pelvelia.whappz.models.Conversation
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * The conversation list's cells (cell_conversation): the other member's photo, name, online and
 * favourite badges, the last message with its time, and the replied / unread marks.
 */
class ConversationsAdapter(val picasso: Picasso, val clickListener: (Conversation) -> Unit)
    : PagedListAdapter<Conversation, ConversationsAdapter.ConversationViewHolder>(CONVERSATION_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding = CellConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConversationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        // Null items are left unbound, so the cell keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ConversationViewHolder(val binding: CellConversationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(conversation: Conversation) {
            binding.conversationName.text = conversation.name ?: ""
            binding.conversationContent.text = conversation.content ?: ""
            binding.conversationDate.text = conversation.time?.let {
                TimeAgo.using(it.time, TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build())
            } ?: ""
            // State 5 is offline (as the DAO's online filter reads it).
            binding.conversationOnline.setImageResource(onlineStatusImage(conversation.state))
            binding.conversationFavorite.visibility = if (conversation.favorite == true) View.VISIBLE else View.GONE
            binding.replied.visibility = if (conversation.replied == true) View.VISIBLE else View.GONE
            binding.unread.visibility = if (conversation.unreadMessages) View.VISIBLE else View.GONE
            // Gender 1 is used when the gender is missing.
            val placeholder = photoPlaceholder(conversation.gender ?: 1)
            val photo = conversation.photo
            // The photo loads only when there is a thumbnail and its visible check passes for this
            // conversation's unlocked flag. Otherwise the placeholder is shown straight away.
            if (photo?.thumbUrl != null && photo.visible(conversation.unlocked)) {
                picasso.load("${App.prefs.cdnUrl()}${photo.thumbUrl}")
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(binding.conversationPhoto)
            } else {
                binding.conversationPhoto.setImageResource(placeholder)
            }
            // Set anew on each bind so that a recycled cell reports the conversation it now shows.
            itemView.setOnClickListener { clickListener(conversation) }
        }
    }

    companion object {
        // The same states as Profile.onlineStatusImage.
        fun onlineStatusImage(state: Int?) = when (state) {
            1, 2 -> if (App.prefs.premium) R.drawable.online else R.drawable.idle
            3, 4 -> R.drawable.idle
            else -> R.drawable.offline
        }

        private val CONVERSATION_COMPARATOR = object : DiffUtil.ItemCallback<Conversation>() {
            // Rows are the same when their conversation ids match. Their contents are then
            // compared with equals to decide whether to rebind.
            override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation) =
                oldItem.conversationId == newItem.conversationId
            override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem == newItem
        }
    }
}
