package com.pelvelia.whappz.ui.blocks

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.collection.CollectionViewHolder
import com.squareup.picasso.Picasso

class BlocksAdapter (val picasso: Picasso, val clickListener: (Profile, Int) -> Unit)
    : RecyclerView.Adapter<CollectionViewHolder>() {

    val TAG = "Blocks(A)"

    private var blocks: MutableList<Profile> = mutableListOf()

    /**
     * Replaces the list with a new mutable copy of profiles; nothing here notifies the view, so the
     * caller must call notifyDataSetChanged afterwards.
     */
    fun loadBlocks(profiles: Collection<Profile>) {
        blocks = profiles.toMutableList()
    }

    override fun getItemCount() = blocks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        return CollectionViewHolder.create(parent, picasso)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val block = blocks[position]
        Log.d(TAG, block.toString())
        holder.bind(block, clickListener, "blocks")
    }
}
