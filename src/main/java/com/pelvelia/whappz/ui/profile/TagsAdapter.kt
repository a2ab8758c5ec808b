/*
 * Shows the tag list it was given, one cell per tag, without diffing. A tap reports the tag
 * itself, not its position.
 */
package com.pelvelia.whappz.ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.databinding.CellTagBinding
import com.pelvelia.whappz.models.Tag

/**
 * A profile's tags, one chip-like cell each. A tap passes the tag to clickListener.
 */
class TagsAdapter(val context: Context, private val tags: List<Tag>, val clickListener: (Tag) -> Unit) :
    RecyclerView.Adapter<TagsAdapter.ViewHolder>() {

    class ViewHolder(val binding: CellTagBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellTagBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.tagName.text = tag.name
        // The listener is set again on every bind, so a recycled cell reports the tag it now
        // shows.
        holder.itemView.setOnClickListener { clickListener(tag) }
    }
}
