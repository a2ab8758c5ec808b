/*
 * Fetches and caches podcast RSS feeds as LiveData, keeping separate slots for show 1 and for
 * every other show. getPodcasts creates a slot and starts the download only on its first request.
 * Later requests return the same LiveData, even when they pass a different URL. loadPodcasts
 * splits the URL for Retrofit, and the callback parses the XML response and posts it into the slot
 * chosen by show.
 */
package com.pelvelia.whappz.ui.podcast

import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelvelia.whappz.models.PodcastRss

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class PodcastViewModel : ViewModel() {

    val TAG = "Podcast(VM)"
    private var podcastUrl = ""
    private var show = 0
    interface PodcastApi {
        @GET
        fun getPodcasts(@Url path: String): Call<PodcastRss>

        companion object {
            // Builds a fresh OkHttp client and Retrofit instance for each load, using the given
            // base URL and SimpleXML to parse the response into PodcastRss.
            fun create(url: String): PodcastApi {
                val client = OkHttpClient()
                    .newBuilder()
                    .build()
                val retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build()
                return retrofit.create(PodcastApi::class.java)
            }
        }
    }

    /**
     * The show is captured when the request starts, so the response lands in the slot that was
     * requested. A null body and network failures are only logged, and that LiveData then never
     * receives a value.
     */
    private fun callback(show: Int) = object: Callback<PodcastRss> {
        override fun onResponse(call: Call<PodcastRss>, response: Response<PodcastRss>) {
            if (response.body() != null) {
                Log.i(TAG, "Loaded podcast rss...")
                // The show the feed was asked for chooses which LiveData receives it. show 1 fills
                // secondShowPodcasts and any other value fills podcasts.
                if (show == 1) secondShowPodcasts.value = response.body()!! else podcasts.value = response.body()!!
            } else {
                Log.w(TAG, "Podcast rss invalid")
            }
        }
        override fun onFailure(call: Call<PodcastRss>, t: Throwable) {
            Log.e(TAG, "Problem retrieving podcasts", t)
        }
    }

    private lateinit var podcasts: MutableLiveData<PodcastRss>
    private lateinit var secondShowPodcasts: MutableLiveData<PodcastRss>

    /**
     * A slot is created and loaded only on its first request. Later calls return the existing
     * LiveData without reloading, even if url differs.
     */
    fun getPodcasts(show: Int, url: String): MutableLiveData<PodcastRss> {
        podcastUrl = url
        this.show = show
        if (show == 1) {
            if (!::secondShowPodcasts.isInitialized) {
                secondShowPodcasts = MutableLiveData()
                loadPodcasts(url)
            }
            return secondShowPodcasts
        } else {
            if (!::podcasts.isInitialized) {
                podcasts = MutableLiveData()
                loadPodcasts(url)
            }
            return podcasts
        }
    }

    private fun loadPodcasts(podcastUrl: String) {
        val uri = Uri.parse(podcastUrl)
        val baseUrl = "${uri.scheme}://${uri.encodedAuthority}"
        val path = "${uri.encodedPath}"
        Log.d(TAG, "baseUrl: $baseUrl")
        Log.d(TAG, "path: $path")
        val podcastApi = PodcastApi.create(baseUrl)
        // callback(show) reads the property that getPodcasts set just before calling this method.
        podcastApi.getPodcasts(path).enqueue(callback(show))
    }

}
