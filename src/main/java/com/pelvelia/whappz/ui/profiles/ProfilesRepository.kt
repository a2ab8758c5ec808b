package com.pelvelia.whappz.ui.profiles

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.pelvelia.whappz.App
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.db.ProfilesLocalCache
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProfileQuery
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A paged profile list read from the local cache, and the state of the pages fetched for it.
 */
data class ProfilesResult(
    val data: LiveData<PagedList<Profile>>,
    val networkState: LiveData<NetworkState>
)

/**
 * Profiles come page by page from the server into the local cache (Room), and are shown from
 * there. Type "all" is the grid (getProfiles with the search and filter), any other type a
 * collection (getCollection).
 */
class ProfilesRepository(
    private val service: WhappzApi,
    private val cache: ProfilesLocalCache
) {

    val TAG = "Profiles(R)"

    /**
     * With refresh, page 1 is fetched at once; for the grid it then replaces the whole cache,
     * since the local query cannot apply the keyword and location of a search.
     */
    fun search(query: ProfileQuery, refresh: Boolean): ProfilesResult {
        Log.d(TAG, "search $query, refresh $refresh")
        val dataSourceFactory = if (query.type == "all") {
            cache.fetchProfiles(query)
        } else {
            cache.fetchCollection(query)
        }
        val boundaryCallback = ProfilesBoundaryCallback(query, service, cache)
        val config = PagedList.Config.Builder()
            .setPageSize(App.prefs.databasePageSize())
            .setEnablePlaceholders(false)
            .build()
        val data = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(boundaryCallback)
            .build()
        if (refresh) boundaryCallback.refresh()
        return ProfilesResult(data, boundaryCallback.networkState)
    }

    fun deleteOne(userId: Int) = cache.deleteOne(userId)

    fun updateFavorite(profile: Profile) = cache.updateFavorite(profile)

    fun updateBlock(profile: Profile) = cache.updateBlock(profile)
}

/**
 * Asks the server for the next page when the list shown from the cache runs out. The grid stops
 * at Prefs.gridSize() profiles (more for premium).
 */
class ProfilesBoundaryCallback(
    private val query: ProfileQuery,
    private val service: WhappzApi,
    private val cache: ProfilesLocalCache
) : PagedList.BoundaryCallback<Profile>() {

    val TAG = "Profiles(BC)"

    val networkState = MutableLiveData<NetworkState>()

    private var lastRequestedPage = 0
    private var loadedCount = 0
    private var lastPageReached = false

    // Set from request until the page is stored (the insert ends on the cache's thread).
    @Volatile
    private var isRequestInProgress = false

    override fun onZeroItemsLoaded() {
        requestPage()
    }

    override fun onItemAtEndLoaded(itemAtEnd: Profile) {
        requestPage()
    }

    /**
     * Fetches page 1 now (called right after the list is built, before any other request).
     */
    fun refresh() {
        requestPage(true)
    }

    private fun requestPage(refresh: Boolean = false) {
        if (isRequestInProgress || lastPageReached) return
        if (query.type == "all" && loadedCount >= App.prefs.gridSize()) {
            lastPageReached = true
            networkState.value = NetworkState(NetworkState.Status.SUCCESS_LOADED)
            return
        }
        isRequestInProgress = true
        val page = lastRequestedPage + 1
        networkState.value = NetworkState(NetworkState.Status.RUNNING)
        val call = if (query.type == "all") {
            service.getProfiles(page, queryMap(query))
        } else {
            service.getCollection(query.type, page)
        }
        call.enqueue(object : Callback<Collection<Profile>> {
            override fun onResponse(call: Call<Collection<Profile>>, response: Response<Collection<Profile>>) {
                if (!response.isSuccessful) {
                    isRequestInProgress = false
                    networkState.value = NetworkState(NetworkState.Status.FAILED, response.code())
                    return
                }
                val profiles = response.body()?.toList() ?: emptyList()
                Log.d(TAG, "${query.type} page $page: ${profiles.size} profiles")
                lastRequestedPage = page
                loadedCount += profiles.size
                if (profiles.isEmpty()) {
                    lastPageReached = true
                    isRequestInProgress = false
                    if (page == 1 && refresh && query.type == "all") cache.deleteAll()
                    networkState.value = NetworkState(
                        if (page == 1) NetworkState.Status.SUCCESS_EMPTY else NetworkState.Status.SUCCESS_LOADED
                    )
                    return
                }
                // A new grid search replaces what the cache holds; the cache runs deleteAll and
                // insert in order on its one thread.
                if (page == 1 && refresh && query.type == "all") cache.deleteAll()
                cache.insert(profiles) { isRequestInProgress = false }
                networkState.value = NetworkState(
                    if (page == 1) NetworkState.Status.REFRESHED else NetworkState.Status.PAGE_LOADED
                )
            }

            override fun onFailure(call: Call<Collection<Profile>>, t: Throwable) {
                Log.e(TAG, "page $page failed", t)
                isRequestInProgress = false
                // No answer from the server is shown as a timeout.
                networkState.value = NetworkState(NetworkState.Status.FAILED, 504)
            }
        })
    }

    /**
     * The grid query as request parameters: the search part only while search2 is on, the filter
     * part only while filter2 is on.
     */
    private fun queryMap(query: ProfileQuery): Map<String, String> {
        val data = hashMapOf(
            "sort" to query.sort.toString(),
            "search2" to query.search2.toString(),
            "filter2" to query.filter2.toString()
        )
        if (query.search2) {
            if (query.lat != 0.0f || query.lng != 0.0f) {
                data["lat"] = query.lat.toString()
                data["lng"] = query.lng.toString()
            }
            if (query.city.isNotBlank()) data["city"] = query.city
            if (query.state.isNotBlank()) data["state"] = query.state
            if (query.country.isNotBlank()) data["country"] = query.country
            if (query.name.isNotBlank()) data["name"] = query.name
            if (query.keyword.isNotBlank()) data["keyword"] = query.keyword
        }
        if (query.filter2) {
            data["online"] = query.online.toString()
            data["photo"] = query.photo.toString()
            data["age_min"] = query.ageMin.toString()
            data["age_max"] = query.ageMax.toString()
            if (query.positionIds.isNotEmpty()) data["positions"] = query.positionIds.joinToString(",")
        }
        return data
    }
}
