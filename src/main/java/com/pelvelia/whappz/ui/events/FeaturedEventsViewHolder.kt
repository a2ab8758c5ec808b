/*
 * Builds and binds a featured event cell. create inflates the view and keeps the given Picasso for
 * loading the logo; bind fills the texts, shows or hides the logo and sets the row's click
 * callback.
 */
package com.pelvelia.whappz.ui.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.databinding.CellFeaturedEventBinding
import com.pelvelia.whappz.extensions.dateRange
import com.pelvelia.whappz.models.Event
import com.squareup.picasso.Picasso

/**
 * A featured event row: the event's logo (unless hidden), its initials, name, headline, dates and
 * location.
 */
class FeaturedEventsViewHolder(view: View, val picasso: Picasso) : RecyclerView.ViewHolder(view) {
    val binding = CellFeaturedEventBinding.bind(view)

    companion object {
        fun create(parent: ViewGroup, picasso: Picasso): FeaturedEventsViewHolder {
            val binding = CellFeaturedEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeaturedEventsViewHolder(binding.root, picasso)
        }
    }

    fun bind(event: Event, clickListener: (Event) -> Unit, hidePhoto: Boolean) {
        // The logo shows only when the caller does not hide it and the URL is non-blank. The else
        // branch hides the view, so a recycled cell does not keep showing another event's logo.
        if (!hidePhoto && !event.logoUrl.isNullOrBlank()) {
            binding.eventsLogo.visibility = View.VISIBLE
            picasso.load(event.logoUrl).into(binding.eventsLogo)
        } else {
            binding.eventsLogo.visibility = View.GONE
        }
        // "Austin Summer Meetup" -> "ASM"
        binding.eventsAcronym.text = event.name?.split(" ")?.mapNotNull { it.firstOrNull()?.uppercaseChar() }
            ?.joinToString("") ?: ""
        binding.eventsName.text = event.name
        binding.eventsHeadline.text = event.headline
        binding.eventsDate.text = dateRange(event.start, event.end)
        binding.eventsLocation.text = event.location
        // Set on each bind so that a recycled row reports its current event.
        itemView.setOnClickListener { clickListener(event) }
    }
}
