/*
 * Turns a list of chat messages into two kinds of rows, chosen per position by comparing each
 * sender with the signed-in user id from prefs. Both holders share the time and photo helpers.
 * Only the user's own rows work out the open mark, by scanning the whole list against openedAt.
 * messages and openedAt are plain fields, so whoever sets them must also notify the adapter before
 * the rows change.
 */
package com.pelvelia.whappz.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.MyMessageBinding
import com.pelvelia.whappz.databinding.OtherMessageBinding
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.models.Message
import com.squareup.picasso.Picasso
import java.util.Date
import java.util.Locale

/**
 * The chat's messages in time order: the user's own on my_message, the other member's on
 * other_message, each with its text, photo (if any) and time. The newest of my messages that the
 * other member has opened (by openedAt) carries the open mark.
 */
class MessagesAdapter(val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by index in every bind and scanned whole for the open mark, which relies on the
     * oldest-first time order.
     */
    var messages: List<Message> = emptyList()
    var openedAt: Date? = null

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int) = if (messages[position].senderId == App.prefs.userId) MINE else OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MINE) MyViewHolder(MyMessageBinding.inflate(inflater, parent, false))
        else OtherViewHolder(OtherMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (holder) {
            is MyViewHolder -> holder.binding.apply {
                txtMyMessage.text = message.text
                txtMyMessageTime.text = time(message)
                // Takes the last of my messages, in list order, dated no later than openedAt. With
                // my messages at 12:00, 12:03 and 12:10 and openedAt 12:05, that is the 12:03 one.
                // A null openedAt means no row carries the mark.
                val opened = openedAt?.let { at -> messages.lastOrNull { it.senderId == App.prefs.userId && !it.date.after(at) } }
                txtMyMessageOpen.setText(R.string.chat_read)
                // Set both ways on every bind, since a recycled holder may still show the mark
                // from an earlier row.
                txtMyMessageOpen.visibility = if (opened?.messageId == message.messageId) View.VISIBLE else View.GONE
                photo(message, myMessagePhoto)
            }
            is OtherViewHolder -> holder.binding.apply {
                txtOtherMessage.text = message.text
                txtOtherMessageTime.text = time(message)
                photo(message, otherMessagePhoto)
            }
        }
    }

    /**
     * An empty string when the message has no date.
     */
    private fun time(message: Message): String = message.date?.let {
        TimeAgo.using(it.time, TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build())
    } ?: ""

    private fun photo(message: Message, view: ImageView) {
        val thumbUrl = message.messagePhoto?.thumbUrl
        if (thumbUrl != null) {
            view.visibility = View.VISIBLE
            // The URL is the CDN base from prefs with thumbUrl appended as is.
            picasso.load("${App.prefs.cdnUrl()}$thumbUrl").into(view)
        } else {
            view.visibility = View.GONE
        }
    }

    class MyViewHolder(val binding: MyMessageBinding) : RecyclerView.ViewHolder(binding.root)
    class OtherViewHolder(val binding: OtherMessageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val MINE = 1
        const val OTHER = 2
    }
}
