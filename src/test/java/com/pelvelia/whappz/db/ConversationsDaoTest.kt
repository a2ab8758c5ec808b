/*
 * Checks ConversationsDao against a fresh in-memory Room database, built per test instance and
 * closed after each test. A fixture builder fills every Conversation field, so tests vary only the
 * name, state, favorite, unread flag and time. names() runs the paged query of fetchConversations
 * and reads its first 50 rows as names.
 */
package com.pelvelia.whappz.db

import android.content.Context
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import androidx.test.core.app.ApplicationProvider
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.Photo
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The committed ConversationsDao_Impl's filter query, run through Room. */
@RunWith(RobolectricTestRunner::class)
class ConversationsDaoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed so that the DAO calls and loadRange can run directly on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, WhappzDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.conversationsDao()

    @After
    fun close() = db.close()

    /**
     * The second argument is 100 + id, so conversation 1 gets 101, the id that the unlock test
     * passes to updateUnlocked and updateUnlock.
     */
    private fun conversation(id: Int, name: String, state: Int?, favorite: Boolean?, unread: Boolean, time: Long) =
        Conversation(id, 100 + id, name, 1, "hi", Date(time),
            Photo(id, 7, "t.jpg", "f.jpg", false, true, true, null, null, null),
            unread, false, null, null, state, favorite, 30, "Dom", "Austin", null)

    /**
     * The cast expects Room's factory to build a LimitOffsetDataSource; loadRange(0, 50) covers
     * every row these tests insert.
     */
    private fun names(name: String?, online: Boolean = false, favorites: Boolean = false, unread: Boolean = false) =
        (dao.fetchConversations(name, online, favorites, unread).create() as LimitOffsetDataSource<Conversation>)
            .loadRange(0, 50).map { it.name }

    @Test
    fun filtersByNameOnlineFavouritesAndUnread() {
        dao.insert(listOf(
            conversation(1, "Hannah", 1, true, false, 1000),
            conversation(2, "Bob", 5, null, true, 3000),
            conversation(3, "Annie", null, false, true, 2000)))

        // Newest first; no filter keeps every row.
        assertEquals(listOf("Bob", "Annie", "Hannah"), names(""))
        // A null name gives the same rows as the empty string.
        assertEquals(listOf("Bob", "Annie", "Hannah"), names(null))
        // The pattern is used as given: "ann" matches only the whole name, "%ann%" any part.
        assertEquals(listOf<String>(), names("ann"))
        // LIKE ignores ASCII case, so "Annie" matches as well as "Hannah"; Annie (time 2000) comes
        // before Hannah (time 1000).
        assertEquals(listOf("Annie", "Hannah"), names("%ann%"))
        // Online drops state 5 and a NULL state.
        assertEquals(listOf("Hannah"), names("", online = true))
        // Only Hannah has favorite true; Bob's null and Annie's false are both left out.
        assertEquals(listOf("Hannah"), names("", favorites = true))
        assertEquals(listOf("Bob", "Annie"), names("", unread = true))
        // Filters combine: unread leaves Bob and Annie, and only Annie contains an n.
        assertEquals(listOf("Annie"), names("%n%", unread = true))

        // The embedded photo is read back whole.
        assertEquals("t.jpg", dao.getOne(1)?.photo?.thumbUrl)
    }

    @Test
    fun updateUnlockWritesTheUnlockColumn() {
        dao.insert(listOf(conversation(1, "Hannah", 1, true, false, 1000)))
        // Sets unlocked first so the loop can check that updateUnlock leaves that column
        // unchanged.
        dao.updateUnlocked(101, true)
        // Null is included because unlock is nullable; each of the three values must read back
        // exactly.
        for (unlock in listOf(true, false, null)) {
            dao.updateUnlock(101, unlock)
            assertEquals(unlock, dao.getOne(1)?.unlock)
            assertEquals(true, dao.getOne(1)?.unlocked)
        }
    }
}
