package com.pelvelia.whappz.ui.event

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.collection.CollectionViewHolder
import com.squareup.picasso.Picasso

/**
 * The contact person of an event, as a collection row of type "contact".
 */
class EventContactAdapter(val picasso: Picasso, val clickListener: (Profile, Int) -> Unit)
    : RecyclerView.Adapter<CollectionViewHolder>() {

    val TAG = "EventContact(A)"
    private var contacts: MutableList<Profile> = mutableListOf()

    /**
     * Replaces the list; the caller notifies the adapter.
     */
    fun loadContact(list: List<Profile>) {
        contacts = list.toMutableList()
    }

    override fun getItemCount() = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionViewHolder.create(parent, picasso)

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        holder.bind(contacts[position], clickListener, "contact")
    }
}
