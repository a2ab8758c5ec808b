package com.pelvelia.whappz.ui.event

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.collection.CollectionViewHolder
import com.squareup.picasso.Picasso

/**
 * The members going to an event, as collection rows of type "going".
 */
class EventGoingAdapter(val picasso: Picasso, val clickListener: (Profile, Int) -> Unit)
    : RecyclerView.Adapter<CollectionViewHolder>() {

    val TAG = "EventGoing(A)"
    private var rsvps: MutableList<Profile> = mutableListOf()

    /**
     * Replaces the list; the caller notifies the adapter.
     */
    fun loadRsvps(list: List<Profile>) {
        rsvps = list.toMutableList()
    }

    override fun getItemCount() = rsvps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionViewHolder.create(parent, picasso)

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        holder.bind(rsvps[position], clickListener, "going")
    }
}
