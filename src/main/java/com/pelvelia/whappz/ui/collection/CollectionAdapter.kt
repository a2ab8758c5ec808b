package com.pelvelia.whappz.ui.collection

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.pelvelia.whappz.models.Profile
import com.squareup.picasso.Picasso

/**
 * The rows of one collection (cell_collection through CollectionViewHolder) from its paged list;
 * the type picks each row's text, and for free users the upgrade tap on network and viewers rows.
 */
class CollectionAdapter(
    val type: String,
    val picasso: Picasso,
    val clickListener: (Profile, Int) -> Unit,
    val upgradeListener: () -> Unit
) : PagedListAdapter<Profile, CollectionViewHolder>(PROFILE_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        return CollectionViewHolder.create(parent, picasso)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener, type, upgradeListener)
    }

    companion object {
        private val PROFILE_COMPARATOR = object : DiffUtil.ItemCallback<Profile>() {
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile) = oldItem.userId == newItem.userId
            override fun areContentsTheSame(oldItem: Profile, newItem: Profile) = oldItem == newItem
        }
    }
}
