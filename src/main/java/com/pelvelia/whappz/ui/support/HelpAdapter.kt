/*
 * Shows a fixed table of eleven help topics. Each row is an IntArray holding a topic code, an
 * icon, a title and an optional description. Codes and positions are separate: a tap reports the
 * row's code, which the receiver maps to the topic.
 */
package com.pelvelia.whappz.ui.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellHelpBinding

/**
 * The help topics, one cell each; a tap hands the topic code (1-11, as HelpFragment numbers them)
 * to clickListener.
 */
class HelpAdapter(val context: Context, val clickListener: (Int) -> Unit) :
    RecyclerView.Adapter<HelpAdapter.HelpViewHolder>() {

    // code, icon, title, description (0: none)
    private val topics = listOf(
        intArrayOf(1, R.drawable.ic_baseline_emoji_people_24, R.string.help_community_title, R.string.help_community_info),
        intArrayOf(2, R.drawable.ic_baseline_help_24, R.string.help_technical_title, R.string.help_technical_info),
        intArrayOf(3, R.drawable.ic_baseline_support_24, R.string.help_request_title, R.string.help_request_info),
        intArrayOf(4, R.drawable.ic_baseline_mail_outline_24, R.string.help_requests_title, R.string.help_requests_info),
        intArrayOf(5, R.drawable.ic_baseline_beenhere_24, R.string.help_legend_title, 0),
        intArrayOf(6, R.drawable.ic_baseline_local_police_24, R.string.help_guidelines_title, 0),
        intArrayOf(7, R.drawable.ic_baseline_text_snippet_24, R.string.help_terms_title, 0),
        intArrayOf(8, R.drawable.ic_baseline_policy_24, R.string.help_privacy_title, 0),
        intArrayOf(9, R.drawable.ic_baseline_notifications_none_24, R.string.help_notification_title, 0),
        intArrayOf(10, R.drawable.ic_baseline_location_on_24, R.string.help_location_title, 0),
        intArrayOf(11, R.drawable.ic_baseline_update_24, R.string.help_version_title, 0)
    )

    class HelpViewHolder(val binding: CellHelpBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always 11, the number of rows in the table.
     */
    override fun getItemCount() = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        return HelpViewHolder(CellHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        // Destructuring an IntArray calls component1 to component4, so each row needs at least
        // four values or binding throws.
        val (code, icon, title, info) = topics[position]
        holder.binding.helpIcon.setImageResource(icon)
        holder.binding.helpTitle.text = context.getString(title)
        // Rows whose fourth value is 0, here topics 5 to 11, hide the description. The others set
        // it visible again because a recycled cell may have hidden it.
        holder.binding.helpDescription.visibility = if (info == 0) View.GONE else View.VISIBLE
        // The 0 marker is never passed to getString.
        if (info != 0) holder.binding.helpDescription.text = context.getString(info)
        // The listener sits on helpCell and reports the code. For example, the row at position 4
        // reports 5.
        holder.binding.helpCell.setOnClickListener { clickListener(code) }
    }
}
