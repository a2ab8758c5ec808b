// Stand-in server (test code): the in-memory state of the app's server, filled from
// stubs/server/data/stubserver-seed.json. Everything lives for the server's life only.
package com.pelvelia.whappz.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

const val DAY_MS = 86_400_000L

fun daysFromNow(days: Double): Date = Date(System.currentTimeMillis() + (days * DAY_MS).toLong())

/** ISO-8601 in UTC, which the app's plain Gson reads into java.util.Date. */
fun iso(date: Date?): JsonElement {
    if (date == null) return JsonNull.INSTANCE
    val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    f.timeZone = TimeZone.getTimeZone("UTC")
    return com.google.gson.JsonPrimitive(f.format(date))
}

fun dayString(date: Date?): String? {
    if (date == null) return null
    val f = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    f.timeZone = TimeZone.getTimeZone("UTC")
    return f.format(date)
}

/** Reads "yyyy-MM-dd", "MM/dd/yyyy", "dd.MM.yyyy" or ISO date-times; null when none fits. */
fun parseDay(text: String?): Date? {
    if (text.isNullOrBlank()) return null
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd", "MM/dd/yyyy", "dd.MM.yyyy", "dd/MM/yyyy", "MMM d, yyyy")) {
        try {
            val f = SimpleDateFormat(pattern, Locale.US)
            f.timeZone = TimeZone.getTimeZone("UTC")
            f.isLenient = false
            return f.parse(text.trim())
        } catch (_: Exception) {
        }
    }
    return null
}

fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * r * asin(sqrt(a))
}

class Place(val name: String, val lat: Double, val lng: Double)

class Member(
    val id: Int,
    var email: String,
    var password: String,
) {
    var confirmed = false
    var confirmationToken: String? = null
    var confirmationUsed: String? = null
    var resetToken: String? = null
    var deactivated = false
    var locked = false
    var premium = false
    var sku: String? = null
    var planExpiresAt: Date? = null
    var phone: String? = null
    var pendingPhone: String? = null
    var smsCode: String? = null
    var phoneVerified = false
    var hasProfile = false
    var name: String? = null
    var dob: Date? = null
    var gender = 1
    var interestId = 0
    var positionId = 0
    var location: String? = null
    var lat = 0.0
    var lng = 0.0
    var mobileLocation = false
    var state = 5
    var joinDate: Date = Date()
    var lastSeen: Date = Date()
    var referral: String = "ref-$id"
    var fcmToken: String? = null
    val fields = mutableMapOf<String, String?>()
    val tags = linkedSetOf<Int>()
    val settingId = 1000 + id
    val settings = linkedMapOf(
        "metric" to true, "sound" to true, "hide_city" to false, "hide_views" to false,
        "notification_photo" to true, "notification_preview" to true,
        "message_app_notification" to true, "whapp_app_notification" to true, "view_app_notification" to true,
        "event_app_notification" to true, "user_app_notification" to false, "photo_app_notification" to false,
        "weekly_app_notification" to false, "quarterly_app_notification" to false,
        "message_email_notification" to true, "whapp_email_notification" to false, "view_email_notification" to false,
        "event_email_notification" to true, "user_email_notification" to false, "photo_email_notification" to false,
        "weekly_email_notification" to false, "quarterly_email_notification" to false
    )
    var publicAlbumId = 0
    var deletedReason: String? = null
    val age: Int?
        get() {
            val d = dob ?: return null
            val now = java.util.Calendar.getInstance()
            val b = java.util.Calendar.getInstance().apply { time = d }
            var years = now.get(java.util.Calendar.YEAR) - b.get(java.util.Calendar.YEAR)
            if (now.get(java.util.Calendar.DAY_OF_YEAR) < b.get(java.util.Calendar.DAY_OF_YEAR)) years--
            return years
        }
}

class Album(val id: Int, val ownerId: Int, var title: String, val public: Boolean, var position: Int) {
    /** The cover chosen by the owner; none (or gone) means the first photo. */
    var thumbnailId: Int? = null
}

class StoredPhoto(
    val id: Int,
    var albumId: Int,
    val ownerId: Int,
    var caption: String?,
    var private: Boolean,
    val date: Date,
    var position: Int,
    var bytes: ByteArray,
    val contentType: String,
) {
    val thumbPath get() = "/photos/$id/thumb.jpg"
    val fullPath get() = "/photos/$id/full.jpg"
}

/** A relation between two members ("from" did something to "to") with its date. */
data class Link(val from: Int, val to: Int)

class Conversation(val id: Int, val a: Int, val b: Int) {
    val messages = mutableListOf<Msg>()
    val unread = mutableMapOf<Int, Int>()
    val openedAt = mutableMapOf<Int, Date>()
    fun other(me: Int) = if (me == a) b else a
    val lastTime: Date? get() = messages.lastOrNull()?.date
}

class Msg(val id: Int, val conversationId: Int, val senderId: Int, val text: String, val date: Date, val photoId: Int?)

class StubEvent(val id: Int, val data: JsonObject, val start: Date?, val end: Date?, val location: String?, val contactUserId: Int?, val color: String)

class Rsvp(val notificationId: Int, val eventId: Int, val userId: Int, var going: Int, var date: Date)

class StubTrip(val id: Int, val userId: Int, var start: Date?, var end: Date?, var lat: Double, var lng: Double, var location: String?)

class StubPlan(val id: Int, val sku: String, val name: String, val description: String, val amount: String, val platform: String)

/** The whole server state. Every access goes through StubServer's lock. */
class StubState(seed: JsonObject) {
    val members = linkedMapOf<Int, Member>()
    val tokens = mutableMapOf<String, Int>()
    val places = mutableListOf<Place>()
    val tagList = mutableListOf<JsonObject>()
    val positions = mutableMapOf<Int, String>()
    val interests = mutableListOf<String>()
    val announcements = mutableListOf<String>()
    val albums = linkedMapOf<Int, Album>()
    val photos = linkedMapOf<Int, StoredPhoto>()
    val favorites = linkedMapOf<Link, Date>()
    val views = linkedMapOf<Link, Date>()
    val hiddenViews = mutableSetOf<Link>()
    val unlocks = linkedMapOf<Link, Date>()
    val verifications = linkedMapOf<Link, Date>()
    val blocks = linkedMapOf<Link, Date>()
    val whapps = linkedMapOf<Link, Date>()
    val seenWhapps = mutableSetOf<Link>()
    val notes = mutableMapOf<Link, String>()
    val reports = mutableListOf<Triple<Int, Int, String>>()
    val conversations = linkedMapOf<Int, Conversation>()
    val events = linkedMapOf<Int, StubEvent>()
    val rsvps = mutableListOf<Rsvp>()
    val clearedNotifications = mutableSetOf<Pair<Int, Int>>()
    val trips = linkedMapOf<Int, StubTrip>()
    val plans = mutableListOf<StubPlan>()
    val receipts = mutableListOf<Pair<Int, String>>()
    val feedbacks = mutableListOf<Pair<Int, JsonObject>>()
    val deliveries = mutableMapOf<Int, String>()
    var supportNotifications = mutableMapOf<Int, Int>()
    var tripsFree = 3
    var tripsPremium = 10
    private var nextId = 100

    fun newId() = ++nextId

    val podcastCover: ByteArray = StubImages.png(0x6a1b9a)

    init {
        load(seed)
    }

    private fun days(o: JsonObject, key: String): Date = daysFromNow(o.get(key)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0)

    private fun color(text: String?): Int = text?.removePrefix("#")?.toIntOrNull(16) ?: 0x888888

    private fun load(seed: JsonObject) {
        seed.getAsJsonArray("announcements")?.forEach { announcements.add(it.asString) }
        seed.getAsJsonObject("limits")?.let {
            tripsFree = it.get("trips_free")?.asInt ?: tripsFree
            tripsPremium = it.get("trips_premium")?.asInt ?: tripsPremium
        }
        seed.getAsJsonArray("interests")?.forEach { interests.add(it.asString) }
        seed.getAsJsonObject("positions")?.entrySet()?.forEach { positions[it.key.toInt()] = it.value.asString }
        // The places the app's Places stand-in offers (src/main/assets/places.json), named as the app names a picked one
        val placesText = StubState::class.java.getResourceAsStream("/places.json")!!.bufferedReader().readText()
        JsonParser.parseString(placesText).asJsonArray.forEach {
            val p = it.asJsonObject
            val parts = if (p.str("type") == "region") listOf(p.str("name"), p.str("countryCode")) else listOf(p.str("name"), p.str("state"), p.str("countryCode"))
            places.add(Place(parts.filterNotNull().distinct().joinToString(", "), p.get("lat").asDouble, p.get("lng").asDouble))
        }
        seed.getAsJsonArray("tags")?.forEach { tagList.add(it.asJsonObject) }
        seed.getAsJsonArray("members")?.forEach { el ->
            val o = el.asJsonObject
            val m = Member(o.get("user_id").asInt, o.get("email").asString, o.get("password").asString)
            m.confirmed = o.bool("confirmed")
            if (!m.confirmed) m.confirmationToken = randomToken()
            m.deactivated = o.bool("deactivated")
            m.locked = o.bool("locked")
            m.premium = o.bool("premium")
            if (m.premium) m.sku = plansSkuFromSeed(seed)
            m.phone = o.str("phone")
            m.phoneVerified = o.bool("is_verified")
            m.name = o.str("name")
            m.hasProfile = m.name != null
            m.dob = parseDay(o.str("dob"))
            m.gender = o.get("gender")?.asInt ?: 1
            m.interestId = o.get("interest_id")?.asInt ?: 0
            m.positionId = o.get("position_id")?.asInt ?: 0
            o.get("place")?.asInt?.let { i -> places.getOrNull(i)?.let { setPlace(m, it) } }
            m.state = o.get("state")?.asInt ?: 5
            m.joinDate = days(o, "joined_days")
            m.lastSeen = if (m.state <= 2) Date() else daysFromNow(-1.0)
            o.getAsJsonArray("tags")?.forEach { m.tags.add(it.asInt) }
            o.getAsJsonObject("fields")?.entrySet()?.forEach { m.fields[it.key] = if (it.value.isJsonNull) null else it.value.asString }
            members[m.id] = m
            val pub = Album(newId(), m.id, "Profile photos", true, 0)
            albums[pub.id] = pub
            m.publicAlbumId = pub.id
            o.getAsJsonArray("photos")?.forEachIndexed { i, p ->
                val po = p.asJsonObject
                addPhoto(m.id, pub.id, po.str("caption"), false, StubImages.png(color(po.str("color"))), "image/png", i)
            }
            o.getAsJsonArray("private_albums")?.forEachIndexed { i, a ->
                val ao = a.asJsonObject
                val album = Album(newId(), m.id, ao.get("title").asString, false, i + 1)
                albums[album.id] = album
                ao.getAsJsonArray("photos")?.forEachIndexed { j, p ->
                    val po = p.asJsonObject
                    addPhoto(m.id, album.id, po.str("caption"), true, StubImages.png(color(po.str("color"))), "image/png", j)
                }
            }
        }
        fun links(key: String, into: MutableMap<Link, Date>) = seed.getAsJsonArray(key)?.forEach {
            val o = it.asJsonObject
            into[Link(o.get("from").asInt, o.get("to").asInt)] = days(o, "days")
        }
        links("favorites", favorites)
        links("views", views)
        links("unlocks", unlocks)
        links("verifications", verifications)
        links("blocks", blocks)
        links("whapps", whapps)
        seed.getAsJsonArray("conversations")?.forEach { el ->
            val o = el.asJsonObject
            val ms = o.getAsJsonArray("members")
            val c = Conversation(o.get("id").asInt, ms[0].asInt, ms[1].asInt)
            o.getAsJsonArray("messages")?.forEachIndexed { i, m ->
                val mo = m.asJsonObject
                val from = mo.get("from").asInt
                c.messages.add(Msg(newId(), c.id, from, mo.get("text").asString, Date(days(mo, "days").time - (10 - i) * 60_000L), null))
                val to = c.other(from)
                c.unread[to] = (c.unread[to] ?: 0) + 1
                c.unread[from] = 0
            }
            conversations[c.id] = c
        }
        seed.getAsJsonArray("events")?.forEach { el ->
            val o = el.asJsonObject
            val place = o.get("place")?.takeIf { !it.isJsonNull }?.asInt?.let { places.getOrNull(it) }
            val contactId = o.get("user_id")?.takeIf { !it.isJsonNull }?.asInt
            val e = StubEvent(o.get("id").asInt, o, days(o, "start_days"), days(o, "end_days"), place?.name, contactId, o.str("color") ?: "#888888")
            events[e.id] = e
            o.getAsJsonArray("rsvps")?.forEach { r ->
                val ro = r.asJsonObject
                rsvps.add(Rsvp(newId(), e.id, ro.get("user_id").asInt, ro.get("going").asInt, days(ro, "days")))
            }
        }
        seed.getAsJsonArray("trips")?.forEach { el ->
            val o = el.asJsonObject
            val place = places.getOrNull(o.get("place").asInt)
            val t = StubTrip(o.get("id").asInt, o.get("user_id").asInt, days(o, "start_days"), days(o, "end_days"), place?.lat ?: 0.0, place?.lng ?: 0.0, place?.name)
            trips[t.id] = t
        }
        seed.getAsJsonArray("plans")?.forEach { el ->
            val o = el.asJsonObject
            plans.add(StubPlan(o.get("id").asInt, o.get("sku").asString, o.get("name").asString, o.str("description") ?: "", o.get("amount").asString, o.str("platform") ?: "Android"))
        }
        nextId = maxOf(nextId, (members.keys + conversations.keys + events.keys + trips.keys).maxOrNull() ?: 0) + 100
    }

    private fun plansSkuFromSeed(seed: JsonObject): String? =
        seed.getAsJsonArray("plans")?.firstOrNull()?.asJsonObject?.get("sku")?.asString

    fun setPlace(m: Member, p: Place) {
        m.lat = p.lat; m.lng = p.lng; m.location = p.name
    }

    fun nearestPlace(lat: Double, lng: Double): Place? = places.minByOrNull { distanceKm(lat, lng, it.lat, it.lng) }

    /** The text for a point: the nearest known place, or the coordinates themselves when far from any. */
    fun placeName(lat: Double, lng: Double): String {
        val p = nearestPlace(lat, lng)
        return if (p != null && distanceKm(lat, lng, p.lat, p.lng) < 150) p.name else String.format(Locale.US, "%.3f, %.3f", lat, lng)
    }

    fun addPhoto(ownerId: Int, albumId: Int, caption: String?, private: Boolean, bytes: ByteArray, type: String, position: Int? = null): StoredPhoto {
        val pos = position ?: ((photos.values.filter { it.albumId == albumId && it.ownerId == ownerId }.maxOfOrNull { it.position } ?: -1) + 1)
        val p = StoredPhoto(newId(), albumId, ownerId, caption, private, Date(), pos, bytes, type)
        photos[p.id] = p
        return p
    }

    fun albumPhotos(albumId: Int, ownerId: Int? = null): List<StoredPhoto> =
        photos.values.filter { it.albumId == albumId && (ownerId == null || it.ownerId == ownerId) }.sortedBy { it.position }

    fun profilePhoto(m: Member): StoredPhoto? = albumPhotos(m.publicAlbumId).firstOrNull()

    fun isBlockedEitherWay(a: Int, b: Int) = blocks.containsKey(Link(a, b)) || blocks.containsKey(Link(b, a))

    fun conversationBetween(a: Int, b: Int): Conversation? =
        conversations.values.firstOrNull { (it.a == a && it.b == b) || (it.a == b && it.b == a) }

    companion object {
        fun randomToken(): String {
            val r = java.security.SecureRandom()
            return (1..20).joinToString("") { "%02x".format(r.nextInt(256)) }
        }

        fun parse(text: String): JsonObject = JsonParser.parseString(text).asJsonObject
    }
}

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.let {
    val p = it.asJsonPrimitive
    if (p.isBoolean) p.asBoolean else p.asString == "true" || p.asString == "1"
} ?: false

fun jsonArray(items: Iterable<JsonElement>): JsonArray = JsonArray().apply { items.forEach { add(it) } }
