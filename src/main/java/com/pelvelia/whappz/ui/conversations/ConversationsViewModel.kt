package com.pelvelia.whappz.ui.conversations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.ConversationQuery
import com.pelvelia.whappz.models.NetworkState
import com.pelvelia.whappz.models.Profile

/**
 * The conversation list (activity scope, created by NavigationActivity through Injection).
 * Every search replaces the list that conversations and networkState follow.
 */
class ConversationsViewModel(private val repository: ConversationsRepository) : ViewModel() {

    private val queryLiveData = MutableLiveData<ConversationQuery>()
    private val result: LiveData<ConversationsResult> = Transformations.map(queryLiveData) {
        repository.search(it)
    }

    val conversations: LiveData<PagedList<Conversation>> = Transformations.switchMap(result) { it.data }
    val networkState: LiveData<NetworkState> = Transformations.switchMap(result) { it.networkState }

    /**
     * Shows the conversations for the query and fetches them again from page 1. The query is
     * copied, since the caller keeps changing its own object.
     */
    fun searchRepo(query: ConversationQuery) {
        queryLiveData.value = query.copy()
    }

    /**
     * The number of unread conversations in the list loaded so far; null before a list exists.
     */
    fun unreadCount(): Int? {
        return conversations.value?.count { it?.unreadMessages == true }
    }

    fun deleteOne(otherUserId: Int) = repository.deleteOne(otherUserId)

    fun updateFavorite(profile: Profile) = repository.updateFavorite(profile.userId, profile.favorite)
}
