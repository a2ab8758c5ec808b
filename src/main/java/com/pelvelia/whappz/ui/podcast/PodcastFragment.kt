/*
 * Shows one podcast feed: a channel header and a list of its episodes. On view creation, the
 * fragment reads the show index from its arguments and the previous visit time from prefs. It
 * picks the feed URL from a JSON array in remote config and asks PodcastViewModel for the feed's
 * LiveData. When the feed arrives, the fragment fills the header and hands the episodes to
 * PodcastAdapter. Tapping an episode's play button or the subscribe button opens that URL in an
 * external viewer, and tapping the header expands or collapses the channel description.
 */
package com.pelvelia.whappz.ui.podcast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentPodcastBinding
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.models.Podcast
import com.pelvelia.whappz.models.PodcastChannel
import com.pelvelia.whappz.ui.NavigationActivity

import org.joda.time.DateTime

class PodcastFragment : Fragment() {

    private lateinit var viewModel: PodcastViewModel
    var show: Int = 0
    val TAG = "Podcast(F)"
    private var lastChecked: DateTime? = null
    private var _binding: FragmentPodcastBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPodcastBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val args = arguments
        if (args != null) {
            show = PodcastFragmentArgs.fromBundle(args).show
        }
        Log.d(TAG, "podcast show: $show")
        // A stored value of 0 means no earlier visit, so lastChecked stays null and no episode
        // gets a new badge.
        if (App.prefs.lastPodcast != 0L) lastChecked = DateTime(App.prefs.lastPodcast)
        Log.i(TAG, "Last checked on: $lastChecked")
        // lastChecked is read above before this overwrite, so badges compare against the previous
        // visit rather than this one. Only show 1 updates the stored time.
        if (show == 1) {
            App.prefs.lastPodcast = DateTime.now().millis
            Log.i(TAG, "Last checked set to: ${DateTime(App.prefs.lastPodcast)}")
        }

        // Opening the list clears the activity's count of unseen episodes, and the badges are
        // redrawn only when that count was nonzero.
        if ((activity as NavigationActivity).newPodcastEpisodes != 0) {
            (activity as NavigationActivity).newPodcastEpisodes = 0
            (activity as NavigationActivity).updateNotificationBadges()
        }
        
        val picasso = (activity as NavigationActivity).picasso
        binding.podcastList.layoutManager = LinearLayoutManager(context)
        val adapter = PodcastAdapter(lastChecked) { podcast -> podcastClicked(podcast) }
        binding.podcastList.adapter = adapter
        showProgress(binding.podcastProgress, true)

        val remoteConfig = (activity as NavigationActivity).remoteConfig
        val urls = remoteConfig.getString("podcast_rss_urls")
        val urlList = arrayListOf<String>()
        // The config string must be a JSON object holding a "podcast_rss_urls" string array. For
        // example, {"podcast_rss_urls":["a","b"]} with show 1 selects "b", so show must be a valid
        // index into that array.
        val urlsObject = JsonParser.parseString(urls).asJsonObject
        val urlsArray = urlsObject.getAsJsonArray("podcast_rss_urls")
        for (item: JsonElement in urlsArray) {
            urlList.add(item.asString)
        }
        val url =  App.prefs.podcastUrl(urlList[show])
        Log.d(TAG, url)
        viewModel = ViewModelProvider(this).get(PodcastViewModel::class.java)

        // The LiveData is cached per show in the ViewModel, so recreating the view re-delivers the
        // loaded feed without fetching it again. Observing with viewLifecycleOwner keeps binding
        // access inside the view's lifetime.
        viewModel.getPodcasts(show, url).observe(viewLifecycleOwner, { rss ->
            showProgress(binding.podcastProgress, false)
            rss.channel?.let { channel ->
                Log.d(TAG, "Channel links " + channel.channelLinks)
                Log.d(TAG, "Channel images: " + channel.channelImages)

                picasso.setIndicatorsEnabled(!App.prefs.production)
                picasso.load(channel.imageUrl)
                    .into(binding.channelImage)
                binding.channelTitle.text = channel.title
                binding.channelAuthor.text = channel.author
                binding.channelDescription.text = channel.description
                binding.channelHeader.setOnClickListener { showChannelDetail() }
                binding.channelSubscribe.setOnClickListener { channelClicked(channel) }
                binding.channelSubscribe.visibility = View.VISIBLE
                binding.channelMore.visibility = View.VISIBLE

            }

            // The adapter is only refreshed when both the channel and its episodes are non-null.
            // Otherwise the list stays empty and only the progress indicator is hidden.
            rss.channel?.let { channel ->
                channel.episodes?.let { podcasts ->
                    adapter.loadPodcasts(podcasts)
                    adapter.notifyDataSetChanged()

                }
            }

        })

        (activity as NavigationActivity).showActionBarLogo()

        return root
    }

    /**
     * The binding is cleared here so the destroyed view is not retained while the fragment lives
     * on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun podcastClicked(podcast: Podcast) {
        Log.d(TAG, "Clicked: ${podcast.url}")
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(podcast.url)
        startActivity(openURL)
    }

    /**
     * Toggles the description and swaps the arrow icon between expand and collapse, using the
     * description's current visibility as the state.
     */
    private fun showChannelDetail() {
        if (binding.channelDescription.visibility == View.VISIBLE) {
            binding.channelDescription.visibility = View.GONE
            binding.channelMore.setImageResource(R.drawable.ic_baseline_expand_more_24)
        } else {
            binding.channelDescription.visibility = View.VISIBLE
            binding.channelMore.setImageResource(R.drawable.ic_baseline_expand_less_24)
        }
    }

    private fun channelClicked(channel: PodcastChannel) {
        Log.d(TAG, "Clicked subscribe")
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(channel.url)
        startActivity(openURL)
    }

    }
