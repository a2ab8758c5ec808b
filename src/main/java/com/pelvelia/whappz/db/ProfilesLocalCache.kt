/*
 * Wraps a profiles DAO so that writes run on a background executor and reads return paged
 * DataSource factories built from a ProfileQuery. Every write is posted to ioExecutor and the
 * method returns at once. insert and updateOnlineStatus write only while the user is logged in and
 * the database is open, and resetDistances only while logged in. The other writes have no such
 * check.
 */
package com.pelvelia.whappz.db

import android.util.Log
import androidx.paging.DataSource
import com.pelvelia.whappz.App
import com.pelvelia.whappz.extensions.sqlLike
import com.pelvelia.whappz.models.Activity
import com.pelvelia.whappz.models.Notification
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProfileQuery
import java.util.Date
import java.util.concurrent.Executor
import org.joda.time.DateTime

class ProfilesLocalCache(
    private val profilesDao: ProfilesDao,
    private val ioExecutor: Executor) {

    val TAG = "Profiles(LC)"

    /**
     * insertFinished is called only after a guarded insert has run. If the user is logged out or
     * the database is closed, the callback never fires.
     */
    fun insert(profiles: List<Profile>, insertFinished: () -> Unit) {
        ioExecutor.execute {
            if (App.prefs.userLoggedIn && WhappzDatabase.isOpen()) {
                Log.d(TAG, "inserting ${profiles.size} profiles")
                profilesDao.insert(profiles)
                insertFinished()
            }
        }
    }

    fun fetchProfiles(query: ProfileQuery): DataSource.Factory<Int, Profile> {
        Log.d(TAG, "Fetching profiles from local cache: $query")

        // Position ids and the position labels stored for each of them
        val filter = hashMapOf(
            Pair(1, listOf("Dom", "主动")),
            Pair(2, listOf("Dom/switch", "Dom/switcher", "Dom/variável", "Dom/versátil", "主/双")),
            Pair(3, listOf("Switch", "Switcher", "Variável", "Versátil", "双")),
            Pair(4, listOf("Sub/switch", "Sub/switcher", "Sub/variável", "Sum/versátil", "被/双")),
            Pair(5, listOf("Sub", "Sum", "被动"))
        )

        // Keeps only the ids listed in query.positionIds, and unknown ids are dropped. For
        // example, positionIds [1, 5] gives "Dom", "主动", "Sub", "Sum" and "被动".
        val positions: Map<Int, List<String>> =
            filter.filterKeys {
                query.positionIds.contains(it)
            }

        // False when none of the query's ids match a known position, for example an empty
        // positionIds list or one that holds only 9.
        val querySelectedPositions: Boolean = positions.values.isNotEmpty()

        val queriedPositions: List<String> = positions.values.flatten()

        Log.d(TAG, "Queried positions ${querySelectedPositions}: $positions")

        return profilesDao.fetchProfiles(
            query.sort,
            query.filter2,
            query.search2,
            query.name.sqlLike(),
            query.online,
            query.photo,
            query.ageMin,
            query.ageMax,
            querySelectedPositions,
            queriedPositions
        )
    }

    fun fetchCollection(query: ProfileQuery): DataSource.Factory<Int, Profile> {
        // If the type's prefix matches no branch, factory is never assigned, and returning it
        // throws UninitializedPropertyAccessException.
        lateinit var factory: DataSource.Factory<Int, Profile>
        Log.d(TAG, "Fetching ${query.type} from local cache")

        // Epoch milliseconds ten days before now. It is computed on every call but read only by
        // the "fresh" branch.
        val cutOff = DateTime.now().minusDays(10).toDate().time
        Log.d(TAG, "New profile cut-off ${Date(cutOff)}")

        // The type is "<collection>" or "tag-<tagId>"
        when (query.type.split("-")[0]) {
            "favorites" -> {
                factory = profilesDao.fetchFavorites()
            }
            "visitors" -> {
                // The current time is passed to the visitors query.
                factory = profilesDao.fetchVisitors(Date())
            }
            "viewers" -> {
                factory = profilesDao.fetchViewers()
            }
            "network" -> {
                factory = profilesDao.fetchNetwork()
            }
            "trending" -> {
                factory = profilesDao.fetchTrending()
            }
            "tag" -> {
                // For "tag-42" this passes 42. A missing or non-numeric suffix throws
                // IndexOutOfBoundsException or NumberFormatException.
                factory = profilesDao.fetchTagged(query.type.split("-")[1].toInt())
            }
            "recommendations" -> {
                factory = profilesDao.fetchRecommendations()
            }
            "fresh" -> {
                factory = profilesDao.fetchNew(cutOff)
            }
        }

        return factory
    }

    fun resetDistances() {
        ioExecutor.execute {
            Log.d(TAG, "distances reset")
            // Unlike insert, this checks only the login state and not whether the database is
            // open.
            if (App.prefs.userLoggedIn) {
                profilesDao.resetDistances()
            }
        }
    }

    fun updateOnlineStatus(activity: Activity) {
        ioExecutor.execute {
            Log.d(TAG, "online status updated")
            if (App.prefs.userLoggedIn && WhappzDatabase.isOpen()) {
                profilesDao.updateState(activity.userId, activity.state)
            }
        }
    }

    fun updateUnlockStatus(notification: Notification) {
        ioExecutor.execute {
            Log.d(TAG, "unlock status updated")
            // A notification with a sub-object id updates an album-level unlock, and one without
            // updates the profile-level unlock. The flag is true only when triggerId equals 12.
            if (notification.subObjectId != null) {
                profilesDao.updateAlbumUnlock(notification.objectId, notification.subObjectId, notification.triggerId == 12)
            } else {
                profilesDao.updateUnlock(notification.objectId, notification.triggerId == 12)
            }
        }
    }

    fun updateBlock(profile: Profile) {
        ioExecutor.execute {
            Log.d(TAG, "block status updated")
            // Runs with no login or open-database check.
            profilesDao.updateBlock(profile.userId, profile.blocked)
        }
    }

    fun updateFavorite(profile: Profile) {
        ioExecutor.execute {
            Log.d(TAG, "favorite status updated")
            profilesDao.updateFavorite(profile.userId, profile.favorite)
        }
    }

    /**
     * Same write as the Profile overload, for callers that have only the id and flag.
     */
    fun updateFavorite(userId: Int, favorite: Boolean) {
        ioExecutor.execute {
            Log.d(TAG, "favorite status updated")
            profilesDao.updateFavorite(userId, favorite)
        }
    }

    fun updatePhoto(userId: Int, photo: Photo) {
        ioExecutor.execute {
            Log.d(TAG, "profile photo updated for user $userId")
            // Copies every listed photo field onto the profile row for userId.
            profilesDao.updatePhoto(userId, photo.photoId, photo.albumId, photo.thumbUrl, photo.fullUrl, photo.pri, photo.mobile, photo.approved, photo.photoDate)
        }
    }

    fun removePhoto(userId: Int, photo: Photo) {
        ioExecutor.execute {
            Log.d(TAG, "profile photo remove for user $userId")
            // The photo is matched by userId and photoId, so only the photo's id is read.
            profilesDao.removePhoto(userId, photo.photoId)
        }
    }

    fun deleteAll() {
        ioExecutor.execute {
            // Not guarded by login state, so it can also run after logout.
            profilesDao.deleteAll()
        }
    }

    fun deleteOne(userId: Int) {
        ioExecutor.execute {
            profilesDao.deleteOne(userId)
        }
    }
}
