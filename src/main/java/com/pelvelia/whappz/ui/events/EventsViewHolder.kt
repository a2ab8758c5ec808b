/*
 * Inflates and binds a plain event cell: create builds the view and its holder, and bind fills it
 * for one Event and sets the row's click callback.
 */
package com.pelvelia.whappz.ui.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.databinding.CellEventBinding
import com.pelvelia.whappz.models.Event
import org.joda.time.DateTime
import java.util.Locale

/**
 * A plain event row: month and day of the start, name, location and the number of RSVPs.
 */
class EventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = CellEventBinding.bind(view)

    companion object {
        fun create(parent: ViewGroup): EventsViewHolder {
            val binding = CellEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EventsViewHolder(binding.root)
        }
    }

    fun bind(event: Event, clickListener: (Event) -> Unit) {
        // The start goes through Joda DateTime, and a null start leaves both month and day empty.
        // For example, a start on 7 March shows the locale's short name for March and 7.
        val start = event.start?.let { DateTime(it) }
        binding.eventsMonth.text = start?.monthOfYear()?.getAsShortText(Locale.getDefault()) ?: ""
        binding.eventsDay.text = start?.dayOfMonth?.toString() ?: ""
        binding.eventsName.text = event.name
        binding.eventsLocation.text = event.location
        // The count is shown exactly as stored.
        binding.eventsAttendance.text = event.rsvpCount.toString()
        // Set on each bind so that a recycled row reports its current event.
        itemView.setOnClickListener { clickListener(event) }
    }
}
