/*
 * Declares Room queries over the profiles table. There is an upsert, paged lists for the main grid
 * and for each named collection, and single-column updates keyed by userId. Each fetch returns a
 * DataSource.Factory, so pages are read from the table as they are needed. The two photo queries
 * write or clear all the embedded photo columns together.
 */
package com.pelvelia.whappz.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvelia.whappz.models.Profile
import java.util.Date

/**
 * The cached profiles (table profiles, one row per userId, the profile photo's columns embedded).
 * ProfilesDao_Impl implements it by hand, with the SQL written here.
 *
 * The grid (fetchProfiles) applies the name search only with search2 and the filters only with
 * filter2, hides blocked profiles and sorts by distance (sort 0) or by online state. Each
 * collection reads the field the server fills for it: favourites favorite/favorite_since,
 * visitors trip_end, viewers last_view, network verified_user_on, trending score, tag-<id>
 * tag, recommendations custom_query, fresh join_date.
 */
@Dao
interface ProfilesDao {

    /**
     * REPLACE overwrites any cached profile with the same key, so re-inserting a server page
     * refreshes every column of those rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profiles: List<Profile>)

    /**
     * Each flag is compared with 1, so a false flag turns its test into 1=1. BETWEEN is inclusive:
     * ageMin 18 and ageMax 30 keep both 18 and 30, and ageMin above ageMax keeps nothing. With
     * sort 0 the distance term orders the rows and the lastState term is NULL for all of them. Any
     * other sort does the reverse, and in both cases lastSeen DESC breaks ties. SQLite sorts NULL
     * first in ascending order, so rows with no distance come before the nearest ones.
     */
    @Query("SELECT * FROM profiles WHERE blocked = 0" +
            " AND CASE WHEN :search2 = 1 AND LENGTH(:name) > 0 THEN name LIKE :name ELSE 1=1 END" +
            " AND CASE WHEN :filter2 = 1 AND :online = 1 THEN lastState <> 5 ELSE 1=1 END" +
            " AND CASE WHEN :filter2 = 1 AND :photo = 1 THEN photoId IS NOT NULL ELSE 1=1 END" +
            " AND CASE WHEN :filter2 = 1 THEN age BETWEEN :ageMin AND :ageMax ELSE 1=1 END" +
            " AND CASE WHEN :filter2 = 1 AND :querySelectedPositions = 1 THEN position IN (:queriedPositions) ELSE 1=1 END" +
            " ORDER BY CASE WHEN :sort = 0 THEN distance END ASC, CASE WHEN :sort <> 0 THEN lastState END ASC, lastSeen DESC")
    fun fetchProfiles(sort: Int, filter2: Boolean, search2: Boolean, name: String, online: Boolean, photo: Boolean,
                      ageMin: Int, ageMax: Int, querySelectedPositions: Boolean,
                      queriedPositions: List<String>): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE favorite = 1 ORDER BY favoriteSince DESC")
    fun fetchFavorites(): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE tripEnd > :now ORDER BY tripStart ASC")
    fun fetchVisitors(now: Date): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE lastView IS NOT NULL ORDER BY lastView DESC")
    fun fetchViewers(): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE verifiedDate IS NOT NULL ORDER BY verifiedDate DESC")
    fun fetchNetwork(): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE score IS NOT NULL ORDER BY score DESC")
    fun fetchTrending(): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE tag = :tagId ORDER BY lastSeen DESC")
    fun fetchTagged(tagId: Int): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE customQuery IS NOT NULL ORDER BY customQuery ASC")
    fun fetchRecommendations(): DataSource.Factory<Int, Profile>

    @Query("SELECT * FROM profiles WHERE joinDate > :cutOff ORDER BY joinDate DESC")
    fun fetchNew(cutOff: Long): DataSource.Factory<Int, Profile>

    /**
     * After this, every row ties on distance at NULL, so the distance sort falls through to
     * lastSeen until new distances are stored.
     */
    @Query("UPDATE profiles SET distance = NULL")
    fun resetDistances()

    @Query("UPDATE profiles SET lastState = :state WHERE userId = :userId")
    fun updateState(userId: Int, state: Int)

    @Query("UPDATE profiles SET unlocked = :unlocked WHERE userId = :userId AND albumId = :albumId")
    fun updateAlbumUnlock(userId: Int, albumId: Int, unlocked: Boolean)

    @Query("UPDATE profiles SET unlocked = :unlocked WHERE userId = :userId")
    fun updateUnlock(userId: Int, unlocked: Boolean)

    @Query("UPDATE profiles SET blocked = :blocked WHERE userId = :userId")
    fun updateBlock(userId: Int, blocked: Boolean)

    @Query("UPDATE profiles SET favorite = :favorite WHERE userId = :userId")
    fun updateFavorite(userId: Int, favorite: Boolean)

    /**
     * Writes every photo column for the row. caption and profileName are cleared each time rather
     * than kept from the previous photo.
     */
    @Query("UPDATE profiles SET photoId = :photoId, albumId = :albumId, thumbUrl = :thumbUrl, fullUrl = :fullUrl, pri = :pri, mobile = :mobile, approved = :approved, caption = NULL, profileName = NULL, photoDate = :photoDate WHERE userId = :userId")
    fun updatePhoto(userId: Int, photoId: Int, albumId: Int?, thumbUrl: String?, fullUrl: String?, pri: Boolean,
                    mobile: Boolean, approved: Boolean, photoDate: Date?)

    /**
     * Clears the columns only when photoId matches the stored one, so removing a photo that is not
     * the row's current photo changes nothing.
     */
    @Query("UPDATE profiles SET photoId = NULL, albumId = NULL, thumbUrl = NULL, fullUrl = NULL, pri = NULL, mobile = NULL, approved = NULL, caption = NULL, profileName = NULL, photoDate = NULL WHERE userId = :userId AND photoId = :photoId")
    fun removePhoto(userId: Int, photoId: Int)

    @Query("DELETE FROM profiles")
    fun deleteAll()

    @Query("DELETE FROM profiles WHERE userId = :userId")
    fun deleteOne(userId: Int)
}
