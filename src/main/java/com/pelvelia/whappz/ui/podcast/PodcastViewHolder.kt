/*
 * Renders one episode row: its title, date, duration, a new badge and a collapsible description.
 * bind fills the views and installs the click listeners each time the holder is reused. The play
 * button calls the adapter's listener, and tapping anywhere else on the row toggles the
 * description.
 */
package com.pelvelia.whappz.ui.podcast

import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.CellPodcastBinding
import com.pelvelia.whappz.extensions.dateRange
import com.pelvelia.whappz.extensions.isHtml
import com.pelvelia.whappz.models.Podcast

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class PodcastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = CellPodcastBinding.bind(view)
    val TAG = "Podcast(VH)"

    companion object {
        fun create(parent: ViewGroup): PodcastViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CellPodcastBinding.inflate(inflater, parent, false)
            val view = binding.root
            return PodcastViewHolder(view)
        }
    }

    /**
     * Both listeners are set on every bind so a reused holder never fires for a previously bound
     * episode.
     */
    fun bind(podcast: Podcast, lastChecked: DateTime?, clickListener: (Podcast) -> Unit) {
        showPodcast(podcast, lastChecked)
        binding.podcastPlay.setOnClickListener { clickListener(podcast) }
        itemView.setOnClickListener { showPodcastDetail() }
    }

    private fun showPodcast(podcast: Podcast, lastChecked: DateTime?) {
        binding.podcastTitle.text = podcast.title
        // The pattern matches RSS-style dates such as "Mon, 05 Jun 2023 10:00:00 +0000". The
        // English locale keeps day and month names parseable on devices with other locales, and a
        // date in any other format makes parseDateTime throw.
        val dateFormat = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z").withLocale(Locale.ENGLISH)
        val date = dateFormat.parseDateTime(podcast.date)
        // The badge shows only for episodes strictly after the last visit. If lastChecked is
        // 10:00, an episode dated 10:00 stays unmarked while one dated 10:01 is marked.
        if (lastChecked == null || date.compareTo(lastChecked) <= 0) {
            binding.podcastNew.visibility = View.GONE
        } else {
            binding.podcastNew.visibility = View.VISIBLE
        }
        binding.podcastDate.text = dateRange(date.toDate(), date.toDate())
        binding.podcastDuration.text = podcast.duration
        // HTML descriptions already carry link spans from Html.fromHtml, so auto-linking is turned
        // off. Plain text is linkified instead.
        if (isHtml(podcast.description)) {
            binding.podcastDescription.text = Html.fromHtml(podcast.description)
            binding.podcastDescription.autoLinkMask = 0
        } else {
            binding.podcastDescription.text = podcast.description
            binding.podcastDescription.autoLinkMask = Linkify.ALL
        }
        // A LinkMovementMethod is needed for the link spans to respond to taps.
        binding.podcastDescription.movementMethod = LinkMovementMethod()
        // Holders are reused, so each bind starts with the description and its icon collapsed.
        binding.podcastDescription.visibility = View.GONE
        binding.podcastMore.setImageResource(R.drawable.ic_baseline_expand_more_24)

    }

    private fun showPodcastDetail() {
        if (binding.podcastDescription.visibility == View.VISIBLE) {
            binding.podcastDescription.visibility = View.GONE
            binding.podcastMore.setImageResource(R.drawable.ic_baseline_expand_more_24)
        } else {
            binding.podcastDescription.visibility = View.VISIBLE
            binding.podcastMore.setImageResource(R.drawable.ic_baseline_expand_less_24)
        }
    }
}
