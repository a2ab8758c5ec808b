/*
 * Profile is a Room entity stored in the "profiles" table whose fields Gson fills from the JSON
 * keys named in each SerializedName, and it implements Serializable so whole instances can be
 * serialized. Its display helpers turn raw fields (lastState, is_verified with verifications,
 * gender, trip dates) into drawable or string resource ids or a short text. The two online-status
 * helpers also read the global App.prefs.premium flag, so their result depends on that preference
 * as well as on the profile. Two reflection helpers read and write properties by their Kotlin
 * name.
 */
package com.pelvelia.whappz.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import java.io.Serializable
import java.util.Date
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.memberProperties
import org.joda.time.format.DateTimeFormat

/**
 * userId is the primary key, and photo's columns are embedded into this table rather than stored
 * separately.
 */
@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey @SerializedName("user_id") val userId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("age") val age: Int?,
    @SerializedName("interest") var interest: String?,
    @SerializedName("position_name") var position: String?,
    @SerializedName("profile_location") var location: String?,
    @SerializedName("mobile_location") var mobileLocation: Boolean?,
    @SerializedName("distance") val distance: Float?,
    @Embedded @SerializedName("profile_photo") val photo: Photo?,
    @SerializedName("profile_photos") val allPhotos: Collection<Photo>?,
    @SerializedName("unlocked?") val unlocked: Boolean?,
    @SerializedName("unlocked_at") var unlockedDate: Date?,
    @SerializedName("description") var description: String?,
    @SerializedName("description2") var description2: String?,
    @SerializedName("height") var height: String?,
    @SerializedName("weight") var weight: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("ethnicity") var ethnicity: String?,
    @SerializedName("orientation") var orientation: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("level") var level: String?,
    @SerializedName("intensity") var intensity: String?,
    @SerializedName("intimacy") var intimacy: String?,
    @SerializedName("availability") var availability: String?,
    @SerializedName("is_verified") val is_verified: Boolean?,
    @SerializedName("verifications") val verifications: Int?,
    @SerializedName("last_state") val lastState: Int?,
    @SerializedName("join_date") val joinDate: Date?,
    @SerializedName("last_seen") val lastSeen: Date?,
    @SerializedName("new?") val newProfile: Boolean,
    @SerializedName("favorite") var favorite: Boolean,
    @SerializedName("whapped") var whapped: Boolean,
    @SerializedName("unlock?") var unlock: Boolean?,
    @SerializedName("blocked") var blocked: Boolean,
    @SerializedName("blocked_at") var blockedDate: Date?,
    @SerializedName("verified") var verified: Boolean,
    @SerializedName("decline") var unverify: Boolean,
    @SerializedName("album_id") val photoAlbumId: Int?,
    @SerializedName("last_view") val lastView: Date?,
    @SerializedName("recent_views") val recentViews: Int?,
    @SerializedName("state") val state: Int?,
    @SerializedName("tags") var tags: Collection<Tag>?,
    @SerializedName("messaged") val messaged: Boolean = false,
    @SerializedName("verified_user_on") var verifiedDate:Date?,
    @SerializedName("gender") val gender:Int?,
    @SerializedName("going") val going:Int?,
    @SerializedName("rsvpd_at") var rsvpdDate: Date?,
    @SerializedName("premium") val premium: Boolean,
    @SerializedName("favorite_since") val favoriteSince: Date?,
    @SerializedName("trip_start") val tripStart: Date?,
    @SerializedName("trip_end") val tripEnd: Date?,
    @SerializedName("photos") val photos: Int?,
    @SerializedName("events") val events: Collection<Event>?,
    @SerializedName("trips") val trips: Collection<Trip>?,
    @SerializedName("notes") var notes: String?,
    @SerializedName("tag") var tag: Int?,
    @SerializedName("notification_id") var notificationId: Int?,
    @SerializedName("cleared") var cleared: Boolean?,
    @SerializedName("inbound") val inbound: Boolean?,
    @SerializedName("assoc_user_id") val assocUserId: Int?,
    @SerializedName("assoc_name") val assocName: String?,
    @SerializedName("assoc_verifications") val assocVerifications: Int?,
    @SerializedName("deactivated?") val deactivated: Boolean = false,
    @SerializedName("disabled?") val disabled: Boolean = false,
    @SerializedName("custom_query") var customQuery: Int?,
    @SerializedName("score") val score: Float?
    ): Serializable {
    // lastState 1 or 2 shows the online icon only when App.prefs.premium is true and idle
    // otherwise; 3 or 4 is always idle; null or any other value is offline, e.g. lastState 2 with
    // premium false gives idle.
    fun onlineStatusImage() = when (lastState) {
        1 -> if (App.prefs.premium) R.drawable.online else R.drawable.idle
        2 -> if (App.prefs.premium) R.drawable.online else R.drawable.idle
        3 -> R.drawable.idle
        4 -> R.drawable.idle
        else -> R.drawable.offline
    }

    // Uses the same mapping as onlineStatusImage but returns string ids, so the two must change
    // together for icon and text to agree.
    fun onlineStatusDescrip() = when (lastState) {
        1 -> if (App.prefs.premium) R.string.online else R.string.idle
        2 -> if (App.prefs.premium) R.string.online else R.string.idle
        3 -> R.string.idle
        4 -> R.string.idle
        else -> R.string.offline
    }

    // Returns 0, meaning no image, unless is_verified is exactly true; then 7 verifications gives
    // verified2, 3 gives verified1, and null, zero or negative gives verified0.
    fun verifiedImage() = if (is_verified == true) {
        when {
            verifications == null -> R.drawable.verified0
            verifications >= 5 -> R.drawable.verified2
            verifications >= 1 -> R.drawable.verified1
            else -> R.drawable.verified0
        }
    } else 0

    // Only gender 2 gets the photof placeholder; null and every other value fall back to photo.
    fun placeholderPhoto() = when (gender) {
        2 -> R.drawable.photof
        else -> R.drawable.photo
    }

    // A future tripStart takes priority; otherwise a non-null tripEnd gives "Visiting until MM/dd"
    // printed in the default time zone, and with neither the result is an empty string.
    fun travelDates() = if(tripStart != null && tripStart > Date()) {
        // 86400000 is milliseconds per day and ceil counts a partial day as whole, so a start 30
        // hours away gives 1.25, rounded up to 2 days.
        val days = Math.ceil((tripStart.time - Date().time)/86400000.0).toInt()
        if(days == 1) "Arrives in 1 day" else "Arrives in $days days"
    }
    else if(tripEnd != null)
        "Visiting until ${DateTimeFormat.forPattern("MM/dd").print(tripEnd.time)}"
    else ""

    // Reads a declared property by name via reflection; throws if no property has that name
    fun readProperty(instance: Profile, propertyName: String): Any? {
        // Only properties declared on Profile itself are searched.
        return instance.javaClass.kotlin.declaredMemberProperties.first { it.name == propertyName }.get(instance)
    }

    // Sets a property by name via reflection; unknown or read-only properties are ignored
    fun setValue(instance: Profile, propertyName: String, value: Any)  {
        // Unlike readProperty this searches memberProperties, which includes inherited ones; a
        // constructor var such as notes is mutable and can be set, while a val such as name is
        // not.
        val property = instance.javaClass.kotlin.memberProperties.find { it.name == propertyName }
        // The value's type is not checked first, so passing a value the setter cannot accept makes
        // the reflective call throw instead of being ignored.
        when (property) {
            is KMutableProperty<*> -> property.setter.call(instance, value)
        }
    }
}
