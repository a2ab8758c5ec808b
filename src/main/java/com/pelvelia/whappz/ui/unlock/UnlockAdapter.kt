package com.pelvelia.whappz.ui.unlock

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.ui.collection.CollectionViewHolder
import com.squareup.picasso.Picasso

class UnlockAdapter(val picasso: Picasso, val type: String, val clickListener: (Profile, Int) -> Unit) :
        RecyclerView.Adapter<CollectionViewHolder>() {
    val TAG = "Unlock(A)"
    private var unlocks = emptyList<Profile>()

    /**
     * Takes a copy of profiles, so later changes to the caller's collection do not reach the list. It
     * does not notify the adapter; the caller must.
     */
    fun loadUnlocks(profiles: Collection<Profile>) {
        unlocks = profiles.toMutableList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        return CollectionViewHolder.create(parent, picasso)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        holder.bind(unlocks[position].also {
            Log.d(TAG, it.toString())
        }, clickListener, type)
    }

    override fun getItemCount(): Int = unlocks.size
}
