/*
 * Supplies Room's type converters through one Gson instance. Date converts to and from a Long, and
 * each profile list type converts to and from a JSON string. Every method maps null to null.
 */
package com.pelvelia.whappz.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvelia.whappz.models.Event
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.models.Tag
import com.pelvelia.whappz.models.Trip
import java.util.Date

/**
 * Column conversions: dates as epoch milliseconds, and a profile's photo, tag, event and trip
 * lists as JSON text (null stays null).
 */
class Converters {
    /**
     * One Gson for all conversions, created together with the converter instance.
     */
    private val gson = Gson()

    /**
     * Reads the column as epoch milliseconds, the same unit that dateToTimestamp writes from
     * Date.time.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun photosToJson(list: Collection<Photo>?): String? = list?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken subclass keeps List<Photo> at runtime, so Gson builds Photo objects
     * rather than maps. The tag, event and trip readers below work the same way.
     */
    @TypeConverter
    fun jsonToPhotos(json: String?): Collection<Photo>? =
        json?.let { gson.fromJson<List<Photo>>(it, object : TypeToken<List<Photo>>() {}.type) }

    @TypeConverter
    fun tagsToJson(list: Collection<Tag>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonToTags(json: String?): Collection<Tag>? =
        json?.let { gson.fromJson<List<Tag>>(it, object : TypeToken<List<Tag>>() {}.type) }

    @TypeConverter
    fun eventsToJson(list: Collection<Event>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonToEvents(json: String?): Collection<Event>? =
        json?.let { gson.fromJson<List<Event>>(it, object : TypeToken<List<Event>>() {}.type) }

    @TypeConverter
    fun tripsToJson(list: Collection<Trip>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonToTrips(json: String?): Collection<Trip>? =
        json?.let { gson.fromJson<List<Trip>>(it, object : TypeToken<List<Trip>>() {}.type) }
}
