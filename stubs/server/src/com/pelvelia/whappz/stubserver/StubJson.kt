// Stand-in server (test code): turns the in-memory state into the JSON the app's models read
// (keys from the @SerializedName of models/*.kt), always as seen by one signed-in member ("me").
package com.pelvelia.whappz.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Date

class StubJson(private val s: StubState, private val base: () -> String) {

    fun user(m: Member): JsonObject = JsonObject().apply {
        addProperty("id", m.id)
        addProperty("email", m.email)
        addProperty("plan", if (m.premium) "Premium" else "Free")
        addProperty("premium", m.premium)
        addProperty("referral", m.referral)
        addProperty("phone", m.phone)
        add("dob", iso(m.dob))
        addProperty("setting_id", m.settingId)
        m.settings.forEach { (k, v) -> addProperty(k, v) }
        addProperty("is_confirmed", m.confirmed)
        addProperty("has_profile", m.hasProfile)
        addProperty("is_verified", m.phoneVerified)
        addProperty("locked_photos", s.albums.values.any { it.ownerId == m.id && !it.public })
        addProperty("deactivated", m.deactivated)
        addProperty("gender", m.gender)
        addProperty("mobile_location", m.mobileLocation)
    }

    fun session(m: Member): JsonObject = JsonObject().apply {
        addProperty("unread_conversations", s.conversations.values.count { (it.a == m.id || it.b == m.id) && (it.unread[m.id] ?: 0) > 0 })
        addProperty("unseen_whappz_and_interests", s.whapps.keys.count { it.to == m.id && it !in s.seenWhapps })
        addProperty("event_notifications", eventUpdates(m, true).count { (m.id to it.notificationId) !in s.clearedNotifications })
        addProperty("support_notifications", s.supportNotifications[m.id] ?: 0)
        addProperty("premium", m.premium)
        addProperty("sku", m.sku)
        add("announcements", jsonArray(s.announcements.map { JsonPrimitive(it) }))
        addProperty("has_profile", m.hasProfile)
        addProperty("is_verified", m.phoneVerified)
        addProperty("has_photo", s.profilePhoto(m) != null)
        addProperty("album_id", m.publicAlbumId)
        addProperty("gender", m.gender)
        addProperty("verifications", s.verifications.keys.count { it.to == m.id })
    }

    fun photo(p: StoredPhoto): JsonObject = JsonObject().apply {
        addProperty("id", p.id)
        addProperty("album_id", p.albumId)
        addProperty("thumb_url", p.thumbPath)
        addProperty("full_url", p.fullPath)
        addProperty("private", p.private)
        addProperty("mobile", true)
        addProperty("approved", true)
        addProperty("caption", p.caption)
        addProperty("profile_name", s.members[p.ownerId]?.name)
        add("photo_date", iso(p.date))
    }

    /** May "me" see the private photos of owner? */
    fun unlockedFor(me: Int, owner: Int) = me == owner || s.unlocks.containsKey(Link(owner, me))

    fun album(a: Album, me: Int): JsonObject = JsonObject().apply {
        val photos = s.albumPhotos(a.id)
        addProperty("id", a.id)
        addProperty("title", a.title)
        addProperty("num", photos.size)
        addProperty("public", a.public)
        addProperty("unlocked", a.public || unlockedFor(me, a.ownerId))
        val cover = photos.firstOrNull { it.id == a.thumbnailId } ?: photos.firstOrNull()
        add("photo", cover?.let { photo(it) } ?: JsonNull.INSTANCE)
    }

    fun tag(id: Int): JsonObject? = s.tagList.firstOrNull { it.get("id").asInt == id }

    fun event(e: StubEvent, me: Int): JsonObject = JsonObject().apply {
        val o = e.data
        addProperty("id", e.id)
        for (k in listOf("name", "description", "description2", "time", "venue", "cost", "url", "contact", "headline"))
            add(k, o.get(k) ?: JsonNull.INSTANCE)
        add("start", iso(e.start))
        add("end", iso(e.end))
        addProperty("location_string", e.location)
        addProperty("user_id", e.contactUserId)
        val contact = e.contactUserId?.let { s.members[it] }
        add("user_photo", contact?.let { s.profilePhoto(it) }?.let { photo(it) } ?: JsonNull.INSTANCE)
        add("user_profile", contact?.let { profile(it, me, brief = true) } ?: JsonNull.INSTANCE)
        addProperty("rsvp_count", s.rsvps.count { it.eventId == e.id })
        add("featured", o.get("featured") ?: JsonNull.INSTANCE)
        add("region", o.get("region") ?: JsonNull.INSTANCE)
        val mine = s.rsvps.firstOrNull { it.eventId == e.id && it.userId == me }
        addProperty("interested?", mine?.going == 0)
        addProperty("attending?", mine?.going == 1)
        addProperty("logo_url", "${base()}/cdn/events/${e.id}/logo.png")
        addProperty("logo_full_url", "${base()}/cdn/events/${e.id}/logo.png")
    }

    fun trip(t: StubTrip): JsonObject = JsonObject().apply {
        addProperty("id", t.id)
        add("start", iso(t.start))
        add("end", iso(t.end))
        addProperty("location_string", t.location)
    }

    fun plan(p: StubPlan, m: Member): JsonObject = JsonObject().apply {
        addProperty("id", p.id)
        addProperty("sku", p.sku)
        addProperty("name", p.name)
        addProperty("description", p.description)
        addProperty("amount", p.amount)
        add("expires_at", if (m.sku == p.sku) iso(m.planExpiresAt) else JsonNull.INSTANCE)
    }

    fun message(msg: Msg): JsonObject = JsonObject().apply {
        addProperty("id", msg.id)
        addProperty("conversation_id", msg.conversationId)
        addProperty("senderId", msg.senderId)
        addProperty("name", s.members[msg.senderId]?.name)
        addProperty("text", msg.text)
        add("date", iso(msg.date))
        add("message_photo", msg.photoId?.let { s.photos[it] }?.let { photo(it) } ?: JsonNull.INSTANCE)
    }

    fun conversation(c: Conversation, me: Int): JsonObject = JsonObject().apply {
        val other = s.members[c.other(me)]
        val last = c.messages.lastOrNull()
        addProperty("id", c.id)
        addProperty("other_user_id", c.other(me))
        addProperty("name", other?.name)
        addProperty("gender", other?.gender)
        addProperty("content", last?.text ?: "")
        add("time", iso(last?.date))
        add("photo", other?.let { s.profilePhoto(it) }?.let { photo(it) } ?: JsonNull.INSTANCE)
        addProperty("unread_messages", (c.unread[me] ?: 0) > 0)
        addProperty("replied", c.messages.any { it.senderId == me })
        addProperty("unlocked", other != null && unlockedFor(me, other.id))
        addProperty("unlock", other != null && s.unlocks.containsKey(Link(me, other.id)))
        addProperty("state", if (other?.deactivated == true) 5 else other?.state)
        addProperty("favorite", other != null && s.favorites.containsKey(Link(me, other.id)))
        addProperty("age", other?.age)
        addProperty("position", other?.let { s.positions[it.positionId] })
        addProperty("location", other?.location)
        add("last_seen", iso(other?.lastSeen))
    }

    /**
     * A member as "me" sees them. brief leaves out the nested lists (events, trips, photos) for
     * grids and collections; origin (lat, lng) is the searched place distances are measured from, else the viewer's.
     */
    fun profile(m: Member, me: Int, brief: Boolean = false, origin: Pair<Double, Double>? = null): JsonObject = JsonObject().apply {
        val viewer = s.members[me]
        val cover = s.profilePhoto(m)
        addProperty("user_id", m.id)
        addProperty("name", m.name)
        addProperty("age", m.age)
        addProperty("interest", s.interests.getOrNull(m.interestId))
        addProperty("position_name", s.positions[m.positionId])
        val hideCity = m.settings["hide_city"] == true && m.id != me
        addProperty("profile_location", if (hideCity) m.location?.substringAfter(", ") else m.location)
        addProperty("mobile_location", m.mobileLocation)
        if (viewer != null && m.id != me) {
            val km = distanceKm(origin?.first ?: viewer.lat, origin?.second ?: viewer.lng, m.lat, m.lng)
            addProperty("distance", km / 1.609) // miles: the app converts for metric users
        }
        add("profile_photo", cover?.let { photo(it) } ?: JsonNull.INSTANCE)
        val unlocked = unlockedFor(me, m.id)
        if (!brief) {
            val visible = s.photos.values.filter { p -> p.ownerId == m.id && p.albumId > 0 && (p.albumId == m.publicAlbumId || unlocked) }
                .sortedWith(compareBy({ if (it.albumId == m.publicAlbumId) 0 else 1 }, { it.albumId }, { it.position }))
            add("profile_photos", jsonArray(visible.map { photo(it) }))
        }
        addProperty("unlocked?", unlocked)
        add("unlocked_at", iso(s.unlocks[Link(m.id, me)]))
        for (k in listOf("description", "description2", "height", "weight", "type", "ethnicity", "orientation", "status", "level", "intensity", "intimacy", "availability"))
            addProperty(k, m.fields[k])
        val verifiedBy = s.verifications.keys.count { it.to == m.id }
        addProperty("is_verified", m.phoneVerified)
        addProperty("verifications", verifiedBy)
        addProperty("last_state", if (m.deactivated) 5 else m.state)
        addProperty("state", if (m.deactivated) 5 else m.state)
        add("join_date", iso(m.joinDate))
        add("last_seen", iso(m.lastSeen))
        addProperty("new?", m.joinDate.time > System.currentTimeMillis() - 10 * DAY_MS)
        addProperty("favorite", s.favorites.containsKey(Link(me, m.id)))
        add("favorite_since", iso(s.favorites[Link(me, m.id)]))
        addProperty("whapped", s.whapps.containsKey(Link(me, m.id)))
        val hasPrivate = s.albums.values.any { it.ownerId == me && !it.public }
        if (m.id != me) addProperty("unlock?", if (hasPrivate || s.unlocks.containsKey(Link(me, m.id))) s.unlocks.containsKey(Link(me, m.id)) else null)
        addProperty("blocked", s.blocks.containsKey(Link(me, m.id)))
        add("blocked_at", iso(s.blocks[Link(me, m.id)]))
        addProperty("verified", s.verifications.containsKey(Link(me, m.id)))
        add("verified_user_on", iso(s.verifications[Link(me, m.id)]))
        addProperty("decline", s.verifications.containsKey(Link(m.id, me)))
        addProperty("album_id", m.publicAlbumId)
        add("last_view", iso(s.views[Link(m.id, me)]))
        addProperty("recent_views", s.views.entries.count { it.key.to == m.id && it.value.time > System.currentTimeMillis() - 7 * DAY_MS })
        add("tags", jsonArray(m.tags.mapNotNull { tag(it) }))
        addProperty("messaged", s.conversationBetween(me, m.id)?.messages?.any { it.senderId == me } == true)
        addProperty("gender", m.gender)
        addProperty("premium", m.premium)
        addProperty("photos", s.albums.values.filter { it.ownerId == m.id && (it.public || unlocked) }.sumOf { s.albumPhotos(it.id).size })
        if (!brief) {
            add("events", jsonArray(s.rsvps.filter { it.userId == m.id }.mapNotNull { s.events[it.eventId] }.distinct().map { event(it, me) }))
            add("trips", jsonArray(s.trips.values.filter { it.userId == m.id }.sortedBy { it.start }.map { trip(it) }))
        }
        addProperty("notes", s.notes[Link(me, m.id)])
        addProperty("deactivated?", m.deactivated)
        addProperty("disabled?", m.locked)
    }

    /** RSVPs of other members: on any event (all) or on the events "me" answered too. */
    fun eventUpdates(m: Member, all: Boolean): List<Rsvp> {
        val mine = s.rsvps.filter { it.userId == m.id }.map { it.eventId }.toSet()
        return s.rsvps.filter { it.userId != m.id && (all || it.eventId in mine) && s.members[it.userId]?.deactivated == false }
            .sortedByDescending { it.date }
    }

    fun eventUpdate(r: Rsvp, me: Int): JsonObject {
        val o = profile(s.members[r.userId]!!, me, brief = true)
        o.addProperty("going", r.going)
        o.add("rsvpd_at", iso(r.date))
        o.add("events", jsonArray(listOfNotNull(s.events[r.eventId]?.let { event(it, me) })))
        o.addProperty("notification_id", r.notificationId)
        o.addProperty("cleared", (me to r.notificationId) in s.clearedNotifications)
        return o
    }

    fun rsvpProfile(r: Rsvp, me: Int): JsonObject {
        val o = profile(s.members[r.userId]!!, me, brief = true)
        o.addProperty("going", r.going)
        o.add("rsvpd_at", iso(r.date))
        return o
    }

    /**
     * A member in a list of links (favourites, unlocks, verifications, blocks): dateKey names the
     * Profile field that carries the link's date (the app's rows read it).
     */
    fun linked(m: Member, me: Int, dateKey: String, date: Date?, inbound: Boolean? = null, assoc: Member? = null): JsonObject {
        val o = profile(m, me, brief = true)
        o.add(dateKey, iso(date))
        if (inbound != null) o.addProperty("inbound", inbound)
        if (assoc != null) {
            o.addProperty("assoc_user_id", assoc.id)
            o.addProperty("assoc_name", assoc.name)
            o.addProperty("assoc_verifications", s.verifications.keys.count { it.to == assoc.id })
        }
        return o
    }

    fun error(message: String): String = JsonObject().apply { addProperty("error", message) }.toString()

    fun list(items: List<JsonElement>): String = JsonArray().apply { items.forEach { add(it) } }.toString()
}
