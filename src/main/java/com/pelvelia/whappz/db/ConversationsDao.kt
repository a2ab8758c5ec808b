/*
 * Declares the Room queries over the conversations table. Updates and deletes pick rows by the
 * other user's ID and set one column on every matching row. fetchConversations returns a paging
 * source of the filtered list, newest first by time.
 */
package com.pelvelia.whappz.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvelia.whappz.models.Conversation

/**
 * The cached conversation list. ConversationsDao_Impl implements it (no annotation processor
 * runs in this build, so the annotations only record the SQL that Impl carries).
 */
@Dao
interface ConversationsDao {

    /**
     * REPLACE overwrites any conversation whose key already exists with the incoming row, so a
     * refresh needs no delete first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(conversations: List<Conversation>)

    @Query("DELETE FROM conversations WHERE otherUserId = :otherUserId")
    fun deleteOne(otherUserId: Int)

    @Query("UPDATE conversations SET state = :state WHERE otherUserId = :userId")
    fun updateState(userId: Int, state: Int)

    @Query("UPDATE conversations SET unlocked = :unlocked WHERE otherUserId = :otherUserId AND albumId = :albumId")
    fun updateAlbumUnlock(otherUserId: Int, albumId: Int, unlocked: Boolean)

    @Query("UPDATE conversations SET unlocked = :unlocked WHERE otherUserId = :otherUserId")
    fun updateUnlocked(otherUserId: Int, unlocked: Boolean)

    @Query("UPDATE conversations SET unlock = :unlock WHERE otherUserId = :otherUserId")
    fun updateUnlock(otherUserId: Int, unlock: Boolean?)

    @Query("UPDATE conversations SET favorite = :favorite WHERE otherUserId = :otherUserId")
    fun updateFavorite(otherUserId: Int, favorite: Boolean)

    @Query("DELETE FROM conversations")
    fun deleteAll()

    /**
     * A null or empty name skips the name test, since LENGTH of either is not above 0. Otherwise
     * LIKE gets name as given, so any wildcards must come from the caller. Each true flag adds its
     * own test: online drops rows with state 5, and favorites and unread keep only rows whose
     * column equals 1.
     */
    @Query("SELECT * FROM conversations WHERE CASE WHEN LENGTH(:name) > 0 THEN name LIKE :name ELSE 1=1 END AND CASE WHEN :online = 1 THEN state <> 5 ELSE 1=1 END AND CASE WHEN :favorites = 1 THEN favorite = 1 ELSE 1=1 END AND CASE WHEN :unread = 1 THEN unreadMessages = 1 ELSE 1=1 END ORDER BY time DESC")
    fun fetchConversations(name: String?, online: Boolean, favorites: Boolean, unread: Boolean): DataSource.Factory<Int, Conversation>

    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun getOne(conversationId: Int): Conversation?
}
