/*
 * Builds the ViewModelProvider factories for the profiles and conversations screens. Each create
 * call builds a fresh repository: it gets the database for the given context and calls
 * WhappzApi.create() again. It then passes the one shared ioExecutor to either the profiles cache
 * or the conversations repository. The factories keep nothing between create calls, so each view
 * model gets its own repository.
 */
package com.pelvelia.whappz

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.db.ProfilesLocalCache
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.ui.conversations.ConversationsRepository
import com.pelvelia.whappz.ui.conversations.ConversationsViewModel
import com.pelvelia.whappz.ui.profiles.ProfilesRepository
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Builds the view models that need the database and the server: each factory wires its
 * repository over WhappzDatabase, the local cache and WhappzApi.create().
 */
object Injection {

    // One thread for all database writes, so they run in the order they were asked for.
    private val ioExecutor: Executor = Executors.newSingleThreadExecutor()

    private fun provideProfilesRepository(context: Context): ProfilesRepository {
        val database = WhappzDatabase.getInstance(context)
        return ProfilesRepository(WhappzApi.create(), ProfilesLocalCache(database.profilesDao(), ioExecutor))
    }

    private fun provideConversationsRepository(context: Context): ConversationsRepository {
        val database = WhappzDatabase.getInstance(context)
        return ConversationsRepository(WhappzApi.create(), database.conversationsDao(), ioExecutor)
    }

    fun provideProfilesViewModelFactory(context: Context): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * modelClass is never checked. Whatever class is asked for, a ProfilesViewModel comes
             * back, so the unchecked cast only holds when the caller requests that class.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ProfilesViewModel(provideProfilesRepository(context)) as T
            }
        }
    }

    fun provideConversationsViewModelFactory(context: Context): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * As in the profiles factory, modelClass is not consulted, so this factory only serves
             * ConversationsViewModel requests.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ConversationsViewModel(provideConversationsRepository(context)) as T
            }
        }
    }
}
