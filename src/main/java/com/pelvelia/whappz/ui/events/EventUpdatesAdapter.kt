/*
 * Binds a list of Profile rows, each one member's answer to an event, into cell views. The owner
 * fills updates and calls the notify methods itself, because the adapter never signals changes.
 * Each bind chooses a photo or a placeholder, sets the new mark, the first event's name and a
 * relative RSVP time, and wires two click targets to the constructor's lambdas.
 */
package com.pelvelia.whappz.ui.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellEventUpdateBinding
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.pelvelia.whappz.models.Profile
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * Event updates: members who answered an event (going or interested). A tap on the photo passes
 * the row to profileListener, a tap on the text to eventListener.
 */
class EventUpdatesAdapter(
    val picasso: Picasso,
    val profileListener: (Profile) -> Unit,
    val eventListener: (Profile) -> Unit
) : RecyclerView.Adapter<EventUpdatesAdapter.EventUpdateViewHolder>() {

    /**
     * Public and mutable: the fragment clears and extends this list directly, so a notify call
     * must follow each change or the view goes stale.
     */
    var updates: MutableList<Profile> = mutableListOf()

    override fun getItemCount() = updates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventUpdateViewHolder(
        CellEventUpdateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventUpdateViewHolder, position: Int) = holder.bind(updates[position])

    inner class EventUpdateViewHolder(val binding: CellEventUpdateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(update: Profile) {
            val photo = update.photo
            // The photo loads only when present and visible for this row's unlocked state.
            // Otherwise the placeholder is set directly, which also replaces any image left in a
            // recycled view.
            if (photo != null && photo.visible(update.unlocked)) {
                // The URL is the CDN prefix from prefs followed by the thumbnail path. The
                // placeholder also serves as the error image.
                picasso.load("${App.prefs.cdnUrl()}${photo.thumbUrl}")
                    .placeholder(update.placeholderPhoto())
                    .error(update.placeholderPhoto())
                    .into(binding.eventUpdatePhoto)
            } else {
                binding.eventUpdatePhoto.setImageResource(update.placeholderPhoto())
            }
            // Not yet seen (cleared) updates carry the "new" mark.
            binding.eventUpdateNew.visibility = if (update.cleared == true) View.GONE else View.VISIBLE
            binding.eventUpdateName.text = update.name
            // Null fields become empty strings rather than leaving the text untouched, so a
            // recycled view does not keep the previous row's values.
            binding.eventUpdateAge.text = update.age?.toString() ?: ""
            binding.eventUpdatePosition.text = update.position ?: ""
            binding.eventUpdateEvent.text = update.events?.firstOrNull()?.name ?: ""
            // Only going == 1 shows going; any other value, null included, shows interested.
            binding.eventUpdateStatus.setText(
                if (update.going == 1) R.string.menu_event_going else R.string.menu_event_interested)
            // rsvpdDate's millisecond time is formatted relative to now in the device locale. A
            // null date leaves the text empty.
            binding.eventUpdateDate.text = update.rsvpdDate?.let {
                TimeAgo.using(it.time, TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build())
            } ?: ""
            // Listeners are set again on each bind so that a recycled view calls back with its
            // current row.
            binding.eventUpdateProfile.setOnClickListener { profileListener(update) }
            binding.eventUpdateInfo.setOnClickListener { eventListener(update) }
        }
    }
}
