package com.pelvelia.whappz.ui.conversations

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.pelvelia.whappz.App
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.db.ConversationsDao
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.extensions.sqlLike
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.ConversationQuery
import com.pelvelia.whappz.models.NetworkState
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A paged conversation list read from the database, and the state of the pages fetched for it.
 */
data class ConversationsResult(
    val data: LiveData<PagedList<Conversation>>,
    val networkState: LiveData<NetworkState>
)

/**
 * Conversations come page by page from the server (getConversations with the query) into the
 * conversations table, and are shown from there through ConversationsDao.fetchConversations.
 * Writes run on ioExecutor.
 */
class ConversationsRepository(
    private val service: WhappzApi,
    private val dao: ConversationsDao,
    private val ioExecutor: Executor
) {

    val TAG = "Conversations(R)"

    /**
     * Shows the conversations matching the query and fetches page 1 again.
     */
    fun search(query: ConversationQuery): ConversationsResult {
        Log.d(TAG, "search $query")
        val dataSourceFactory = dao.fetchConversations(query.name.sqlLike(), query.online, query.favorites, query.unread)
        val boundaryCallback = ConversationsBoundaryCallback(query, service, this)
        val config = PagedList.Config.Builder()
            .setPageSize(App.prefs.databasePageSize())
            .setEnablePlaceholders(false)
            .build()
        val data = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(boundaryCallback)
            .build()
        boundaryCallback.refresh()
        return ConversationsResult(data, boundaryCallback.networkState)
    }

    /**
     * Stores a fetched page; insertFinished runs on the executor after the insert, and not at all
     * when signed out or the database is closed.
     */
    fun insert(conversations: List<Conversation>, insertFinished: () -> Unit) {
        ioExecutor.execute {
            if (App.prefs.userLoggedIn && WhappzDatabase.isOpen()) {
                dao.insert(conversations)
                insertFinished()
            }
        }
    }

    fun deleteOne(otherUserId: Int) {
        ioExecutor.execute { dao.deleteOne(otherUserId) }
    }

    fun updateFavorite(otherUserId: Int, favorite: Boolean) {
        ioExecutor.execute { dao.updateFavorite(otherUserId, favorite) }
    }
}

/**
 * Asks the server for the next page of conversations when the list shown runs out.
 */
class ConversationsBoundaryCallback(
    private val query: ConversationQuery,
    private val service: WhappzApi,
    private val repository: ConversationsRepository
) : PagedList.BoundaryCallback<Conversation>() {

    val TAG = "Conversations(BC)"

    val networkState = MutableLiveData<NetworkState>()

    private var lastRequestedPage = 0
    private var lastPageReached = false

    // Set from request until the page is stored (the insert ends on the executor's thread).
    @Volatile
    private var isRequestInProgress = false

    override fun onZeroItemsLoaded() {
        requestPage()
    }

    override fun onItemAtEndLoaded(itemAtEnd: Conversation) {
        requestPage()
    }

    /**
     * Fetches page 1 now (called right after the list is built, before any other request).
     */
    fun refresh() {
        requestPage()
    }

    private fun requestPage() {
        if (isRequestInProgress || lastPageReached) return
        isRequestInProgress = true
        val page = lastRequestedPage + 1
        networkState.value = NetworkState(NetworkState.Status.RUNNING)
        service.getConversations(page, query.name, query.online, query.favorites, query.unread)
            .enqueue(object : Callback<Collection<Conversation>> {
                override fun onResponse(call: Call<Collection<Conversation>>, response: Response<Collection<Conversation>>) {
                    if (!response.isSuccessful) {
                        isRequestInProgress = false
                        networkState.value = NetworkState(NetworkState.Status.FAILED, response.code())
                        return
                    }
                    val conversations = response.body()?.toList() ?: emptyList()
                    Log.d(TAG, "page $page: ${conversations.size} conversations")
                    lastRequestedPage = page
                    if (conversations.isEmpty()) {
                        lastPageReached = true
                        isRequestInProgress = false
                        networkState.value = NetworkState(
                            if (page == 1) NetworkState.Status.SUCCESS_EMPTY else NetworkState.Status.SUCCESS_LOADED
                        )
                        return
                    }
                    repository.insert(conversations) { isRequestInProgress = false }
                    networkState.value = NetworkState(
                        if (page == 1) NetworkState.Status.REFRESHED else NetworkState.Status.PAGE_LOADED
                    )
                }

                override fun onFailure(call: Call<Collection<Conversation>>, t: Throwable) {
                    Log.e(TAG, "page $page failed", t)
                    isRequestInProgress = false
                    // No answer from the server is shown as a timeout.
                    networkState.value = NetworkState(NetworkState.Status.FAILED, 504)
                }
            })
    }
}
