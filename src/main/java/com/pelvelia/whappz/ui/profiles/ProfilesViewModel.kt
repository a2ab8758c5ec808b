package com.pelvelia.whappz.ui.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProfileQuery

/**
 * The grid (activity scope, created by NavigationActivity through Injection) and each collection
 * (fragment scope) show their profiles through this model. Every load replaces the list that
 * profiles and networkState follow.
 */
class ProfilesViewModel(private val repository: ProfilesRepository) : ViewModel() {

    private data class Request(val query: ProfileQuery, val searchId: Int, val refresh: Boolean)

    private val request = MutableLiveData<Request>()
    private val result: LiveData<ProfilesResult> = Transformations.map(request) {
        repository.search(it.query, it.refresh)
    }

    val profiles: LiveData<PagedList<Profile>> = Transformations.switchMap(result) { it.data }
    val networkState: LiveData<NetworkState> = Transformations.switchMap(result) { it.networkState }

    /**
     * Shows the grid for this query from the cache, fetching pages as the list runs out. The same
     * query and search id as the current list keep it as it is.
     */
    fun loadProfiles(query: ProfileQuery, searchId: Int) {
        val current = request.value
        if (current != null && current.query == query && current.searchId == searchId) return
        request.value = Request(query, searchId, false)
    }

    /**
     * Fetches the grid again from page 1; the new pages replace the cache.
     */
    fun refreshProfiles(query: ProfileQuery, searchId: Int) {
        request.value = Request(query, searchId, true)
    }

    /**
     * Shows the collection named by query.type, fetched again from page 1.
     */
    fun loadCollection(query: ProfileQuery) {
        request.value = Request(query, 0, true)
    }

    fun deleteOne(userId: Int) = repository.deleteOne(userId)

    fun updateFavorite(profile: Profile) = repository.updateFavorite(profile)

    fun updateBlock(profile: Profile) = repository.updateBlock(profile)
}
