/*
 * Exercises ProfilesLocalCache over the app's WhappzDatabase singleton, using three profiles that
 * Gson parses from JSON. Every Room read and write runs on one single-thread executor. So the
 * insert queued in setUp finishes before any later query, and tearDown drains that queue before it
 * destroys the database. names() uses fetchProfiles for the "all" query type and fetchCollection
 * for any other, then loads up to 50 rows on the executor.
 */
package com.pelvelia.whappz.db

import android.content.Context
import androidx.room.paging.LimitOffsetDataSource
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.pelvelia.whappz.App
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProfileQuery
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ProfilesLocalCache stores a page of profiles and reads it back by query. */
@RunWith(RobolectricTestRunner::class)
class ProfilesLocalCacheTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    // Room refuses the main thread, so the cache's writes and the reads below run on this one.
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var cache: ProfilesLocalCache

    /**
     * The date format must match favorite_since in the JSON, or Gson throws while parsing the
     * page.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()
    private val page: List<Profile> = gson.fromJson("""[
        {"user_id": 1, "name": "Ann", "age": 30, "position_name": "Dom", "last_state": 1, "distance": 5.0,
         "profile_photo": {"id": 11, "thumb_url": "a.jpg", "private": false}, "favorite": true,
         "favorite_since": "2025-01-02", "tags": [{"id": 3, "name": "Hiking", "category_id": 1}], "tag": 3},
        {"user_id": 2, "name": "Bob", "age": 41, "position_name": "Sub", "last_state": 5, "distance": 1.0},
        {"user_id": 3, "name": "Cid", "age": 35, "position_name": "Sub", "last_state": 1, "distance": 2.0,
         "blocked": true}
    ]""", Array<Profile>::class.java).toList()

    @Before
    fun setUp() {
        App.prefs.userLoggedIn = true
        cache = ProfilesLocalCache(WhappzDatabase.getInstance(context).profilesDao(), io)
        // The insert runs later on io; the empty callback is enough because every later read
        // queues behind it.
        cache.insert(page) {}
    }

    @After
    fun tearDown() {
        // Waits for queued work so the database is not destroyed in the middle of a write.
        io.submit {}.get()
        WhappzDatabase.destroyInstance(context)
        io.shutdown()
    }

    private fun names(query: ProfileQuery): List<String?> {
        // The factories are created on the test thread; only create() and loadRange run on io.
        val factory = if (query.type == "all") cache.fetchProfiles(query) else cache.fetchCollection(query)
        return io.submit<List<String?>> {
            (factory.create() as LimitOffsetDataSource<Profile>).loadRange(0, 50).map { it.name }
        }.get()
    }

    @Test
    fun gridReadsThePageBackBySearchAndFilter() {
        // Blocked profiles are hidden; sort 0 is by distance, sort 1 by online state.
        assertEquals(listOf("Bob", "Ann"), names(ProfileQuery("all")))
        // Sort 1 puts Ann (state 1) before Bob (state 5), although Bob is nearer at 1.0 against
        // 5.0; Cid stays hidden as blocked.
        assertEquals(listOf("Ann", "Bob"), names(ProfileQuery("all", sort = 1)))
        // The name search applies only with search2, the filters only with filter2.
        assertEquals(listOf("Ann"), names(ProfileQuery("all", search2 = true, name = "an")))
        // Without search2 the name is ignored, so the default distance order comes back.
        assertEquals(listOf("Bob", "Ann"), names(ProfileQuery("all", name = "an")))
        assertEquals(listOf("Ann"), names(ProfileQuery("all", filter2 = true, online = true)))
        // Only Bob passes a position filter of [5].
        assertEquals(listOf("Bob"), names(ProfileQuery("all", filter2 = true, positionIds = listOf(5))))
        // ageMax 35 keeps Ann, aged 30, and drops Bob, aged 41.
        assertEquals(listOf("Ann"), names(ProfileQuery("all", filter2 = true, ageMax = 35)))
        // Only Ann has a profile_photo.
        assertEquals(listOf("Ann"), names(ProfileQuery("all", filter2 = true, photo = true)))
        assertEquals(listOf("Bob", "Ann"), names(ProfileQuery("all", positionIds = listOf(5))))
    }

    @Test
    fun collectionsAndUpdatesReadBackWholeProfiles() {
        assertEquals(listOf("Ann"), names(ProfileQuery("favorites")))
        // Ann is the only profile carrying tag 3.
        assertEquals(listOf("Ann"), names(ProfileQuery("tag-3")))

        cache.updateFavorite(2, true)
        // Sorted so the check does not depend on the order of the collection.
        assertEquals(listOf("Ann", "Bob"), names(ProfileQuery("favorites")).sortedBy { it })

        // Reads through the DAO directly so the stored row can be compared with the parsed input.
        val ann = io.submit<Profile> {
            (WhappzDatabase.getInstance(context).profilesDao().fetchTagged(3).create() as LimitOffsetDataSource<Profile>)
                .loadRange(0, 1)[0]
        }.get()
        // Passes only if Profile's equals finds the stored row equal to the parsed one, with the
        // photo, tags and favorite_since included.
        assertEquals(page[0], ann)
    }
}
