package com.pelvelia.whappz.ui.events

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Event
import com.squareup.picasso.Picasso

class EventsAdapter(
    val clickListener: (Event) -> Unit,
    val picasso: Picasso? = null, private val hidePhoto: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "Events(A)"
    var events = mutableListOf<Event>()
    var type: Int? = null

    // 0 = featured, 1 and 2 = by region, 3 = going, 4 = interested, anything else = all
    fun loadEvents(allEvents: Collection<Event>, eventType: Int? = null) {
        // The holder type chosen in onCreateViewHolder depends on this value, so the list must be
        // loaded before rows are created.
        type = eventType
        events = when(type){
            0 -> allEvents.filter { it.featured == true }.toMutableList()
            1 -> allEvents.filter { it.region == 1 }.toMutableList()
            2 -> allEvents.filter { it.region == 2 }.toMutableList()
            3 -> allEvents.filter { it.going == true }.toMutableList()
            4 -> allEvents.filter { it.interested == true }.toMutableList()
            else -> allEvents.toMutableList()
        }
    }

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The featured holder is used only when picasso was supplied; every other case gets the
        // plain holder.
        return if (type == 0 && picasso != null) FeaturedEventsViewHolder.create(parent, picasso)
            else EventsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = events[position]
        Log.d(TAG, event.toString())
        // The holder's own class decides here, so it always matches the choice made in
        // onCreateViewHolder.
        if (holder is FeaturedEventsViewHolder){
            holder.bind(event, clickListener, hidePhoto)
        }else{
            (holder as EventsViewHolder).bind(event, clickListener)
        }
    }
}
