/*
 * Supplies podcast episodes to a RecyclerView list. Each row is a PodcastViewHolder that receives
 * the episode, the shared lastChecked time for its new badge, and the click listener for its play
 * button.
 */
package com.pelvelia.whappz.ui.podcast

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvelia.whappz.models.Podcast

import org.joda.time.DateTime

class PodcastAdapter(
    private val lastChecked: DateTime?,
    val clickListener: (Podcast) -> Unit
) :
    RecyclerView.Adapter<PodcastViewHolder>() {

    private var podcasts: List<Podcast> = listOf()
    val TAG = "Podcast(A)"

    /**
     * Replaces the list without notifying the RecyclerView, so callers must follow it with a
     * change notification, as the fragment does.
     */
    fun loadPodcasts(list: List<Podcast>) {
        podcasts = list
    }

    override fun getItemCount() = podcasts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PodcastViewHolder.create(parent)

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(podcasts[position], lastChecked, clickListener)
    }
}
