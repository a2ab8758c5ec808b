// Stand-in server (test code) for the app's own server: an in-memory replacement built on
// okhttp3 MockWebServer that answers the WhappzApi calls, serves photos under /cdn, the podcast
// feed at /podcast.rss and the ActionCable endpoint /cable. Seed data: stubserver-seed.json.
// Start: StubServer().start() from tests (free port), or main() from the README (prints its URL).
package com.pelvelia.whappz.stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StubServer(seedResource: String = "/stubserver-seed.json") {

    private val lock = Any()
    private val state: StubState
    private val json: StubJson
    private var server: MockWebServer? = null
    private val random = java.security.SecureRandom()
    internal val cable = StubCable(this)
    private val push = StubPush()

    /** The base URL after start(), e.g. http://127.0.0.1:8080 (no trailing slash). */
    @Volatile
    var baseUrl: String = ""
        private set

    /**
     * Test switch: when true, receipts (POST /api/v1/receipts) and web subscriptions are accepted
     * as paid. Off by default: nothing is ever paid unless a test turns this on.
     */
    @Volatile
    var acceptReceipts: Boolean = false

    /** Test switch: a request that the first matches waits for the latch before it is answered. */
    @Volatile
    var held: Pair<(RecordedRequest) -> Boolean, java.util.concurrent.CountDownLatch>? = null

    init {
        val text = StubServer::class.java.getResourceAsStream(seedResource)?.bufferedReader()?.readText()
            ?: error("Seed $seedResource not on the class path (stubs/server/data is a test resource folder)")
        state = StubState(JsonParser.parseString(text).asJsonObject)
        json = StubJson(state) { baseUrl }
    }

    fun start(port: Int = 0): String {
        java.util.logging.Logger.getLogger(MockWebServer::class.java.name).level = java.util.logging.Level.WARNING
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        baseUrl = "http://127.0.0.1:${s.port}"
        return baseUrl
    }

    fun shutdown() {
        cable.closeAll()
        push.closeAll()
        server?.shutdown()
        server = null
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The e-mail confirmation token of a signed-up account, pending or already used (null when none). */
    fun confirmationTokenFor(email: String): String? = synchronized(lock) { byEmail(email)?.let { it.confirmationToken ?: it.confirmationUsed } }

    /** The password-reset token sent after a forgot-password request (null when none). */
    fun resetPasswordTokenFor(email: String): String? = synchronized(lock) { byEmail(email)?.resetToken }

    /** The SMS code last sent to the member's new phone number (null when none is pending). */
    fun smsCodeFor(userId: Int): String? = synchronized(lock) { state.members[userId]?.smsCode }

    fun smsCodeFor(email: String): String? = synchronized(lock) { byEmail(email)?.smsCode }

    /** Signs a member in without the app (for tests that start signed in): a new bearer token. */
    fun tokenFor(email: String): String = synchronized(lock) {
        val m = byEmail(email) ?: error("No member $email")
        newToken(m)
    }

    fun userIdOf(email: String): Int? = synchronized(lock) { byEmail(email)?.id }

    /** Ends every session of the member: their bearer tokens get 401 from now on. */
    fun expireSessions(email: String) = synchronized(lock) {
        byEmail(email)?.let { m -> state.tokens.entries.removeIf { it.value == m.id } }
        Unit
    }

    /** Read or change the state under the server's lock (tests only). */
    fun <T> withState(block: (StubState) -> T): T = synchronized(lock) { block(state) }

    // ---- plumbing ---------------------------------------------------------------------------

    private fun byEmail(email: String) = state.members.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private fun newToken(m: Member): String {
        val t = StubState.randomToken()
        state.tokens[t] = m.id
        return t
    }

    private fun ok(body: String = "{}", code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun ok(body: JsonElement, code: Int = 200) = ok(body.toString(), code)

    private fun fail(code: Int, message: String) = ok(json.error(message), code)

    private fun readJson(r: RecordedRequest): JsonObject {
        val text = r.body.clone().readUtf8()
        if (text.isBlank()) return JsonObject()
        return try {
            var el = JsonParser.parseString(text)
            // A String @Body arrives as a quoted JSON string literal: unwrap it once.
            if (el.isJsonPrimitive && el.asJsonPrimitive.isString) el = JsonParser.parseString(el.asString)
            if (el.isJsonObject) el.asJsonObject else JsonObject()
        } catch (e: Exception) {
            JsonObject()
        }
    }

    /** A value at the top level of the body or inside one of the wrapper objects. */
    private fun JsonObject.find(key: String, vararg wrappers: String): JsonElement? {
        get(key)?.takeIf { !it.isJsonNull }?.let { return it }
        for (w in wrappers) getAsJsonObject(w)?.get(key)?.takeIf { !it.isJsonNull }?.let { return it }
        return null
    }

    private fun JsonObject.text(key: String, vararg wrappers: String): String? =
        find(key, *wrappers)?.takeIf { it.isJsonPrimitive }?.asString

    private fun handle(r: RecordedRequest): MockResponse {
        val url = r.requestUrl ?: return fail(400, "Bad request")
        val path = url.encodedPath
        if (path == "/cable" || path.startsWith("/cable/")) return cable.upgrade(r)
        if (path.startsWith("/fcm/")) return push.upgrade(path.removePrefix("/fcm/"))
        held?.let { (matches, latch) -> if (matches(r)) latch.await() }
        synchronized(lock) {
            return try {
                when {
                    path.startsWith("/cdn/") -> cdn(path.removePrefix("/cdn"))
                    path == "/podcast.rss" -> podcast()
                    path.startsWith("/api/v1/") -> api(r, r.method ?: "GET", path.removePrefix("/api/v1/").trimEnd('/').split("/"))
                    else -> fail(404, "Not found")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fail(500, "Stand-in server error: $e")
            }
        }
    }

    private fun cdn(path: String): MockResponse {
        val seg = path.trim('/').split("/")
        val bytes: ByteArray
        var type = "image/png"
        when {
            seg.size == 3 && seg[0] == "photos" -> {
                val p = seg[1].toIntOrNull()?.let { state.photos[it] } ?: return fail(404, "No such photo")
                bytes = p.bytes; type = p.contentType
            }
            seg.size == 3 && seg[0] == "events" -> {
                val e = seg[1].toIntOrNull()?.let { state.events[it] } ?: return fail(404, "No such event")
                bytes = StubImages.png(e.color.removePrefix("#").toIntOrNull(16) ?: 0x888888, 128)
            }
            seg.size == 2 && seg[0] == "podcast" && seg[1].endsWith(".png") -> bytes = state.podcastCover
            else -> return fail(404, "Not found")
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    private fun podcast(): MockResponse {
        val template = StubServer::class.java.getResourceAsStream("/stubserver-podcast.rss")?.bufferedReader()?.readText()
            ?: return fail(404, "No feed")
        val f = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
        f.timeZone = TimeZone.getTimeZone("UTC")
        val text = Regex("\\{\\{DATE-(\\d+)}}").replace(template.replace("{{BASE}}", baseUrl)) {
            f.format(daysFromNow(-it.groupValues[1].toDouble()))
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/rss+xml; charset=utf-8").setBody(text)
    }

    // ---- the API ----------------------------------------------------------------------------

    private fun basicOk(r: RecordedRequest) = r.getHeader("Authorization") == "Basic $BASIC_PASSWORD"

    private fun bearer(r: RecordedRequest): Member? {
        val h = r.getHeader("Authorization") ?: return null
        if (!h.startsWith("Bearer ")) return null
        val m = state.tokens[h.removePrefix("Bearer ").trim()]?.let { state.members[it] } ?: return null
        m.lastSeen = Date()
        return m
    }

    private fun signedIn(m: Member): MockResponse {
        val token = newToken(m)
        return ok(json.user(m)).setHeader("Authorization", "Bearer $token")
    }

    private fun api(r: RecordedRequest, method: String, seg: List<String>): MockResponse {
        val url = r.requestUrl!!
        // Calls made by UserLogin with the app's basic credentials
        when {
            method == "GET" && seg == listOf("confirmations") -> {
                if (!basicOk(r)) return fail(401, "Not authorised")
                val token = url.queryParameter("confirmation_token") ?: ""
                state.members.values.firstOrNull { it.confirmationToken == token && token.isNotEmpty() }?.let { m ->
                    m.confirmed = true
                    m.confirmationUsed = token
                    m.confirmationToken = null
                    return signedIn(m)
                }
                if (token.isNotEmpty() && state.members.values.any { it.confirmationUsed == token })
                    return fail(409, "Email was already confirmed, please try signing in")
                return fail(422, "Confirmation token is invalid")
            }
            method == "POST" && seg == listOf("confirmations") -> {
                if (!basicOk(r)) return fail(401, "Not authorised")
                val email = readJson(r).text("email", "user") ?: ""
                val m = byEmail(email) ?: return fail(422, "Email not found")
                if (m.confirmed) return fail(422, "Email was already confirmed, please try signing in")
                m.confirmationToken = m.confirmationToken ?: StubState.randomToken()
                return ok()
            }
            method == "POST" && seg == listOf("sessions") -> {
                if (!basicOk(r)) return fail(401, "Not authorised")
                val body = readJson(r)
                val m = byEmail(body.text("email", "user") ?: "")
                if (m == null || m.password != body.text("password", "user")) return fail(401, "Invalid email or password.")
                if (m.locked) return fail(403, "Your account is locked. Please contact support.")
                if (!m.confirmed) return fail(422, "You have to confirm your email address before continuing.")
                return signedIn(m)
            }
            method == "POST" && seg == listOf("passwords") -> {
                if (!basicOk(r)) return fail(401, "Not authorised")
                val m = byEmail(readJson(r).text("email", "user") ?: "") ?: return fail(422, "Email not found")
                m.resetToken = StubState.randomToken()
                val status = "<p>Password reset instructions for <b>${m.email}</b> were <i>delivered</i>.</p>"
                state.deliveries[m.id] = status
                cable.deliver(m.id, status)
                return ok(JsonObject().apply { addProperty("id", m.id); addProperty("user_id", m.id); addProperty("email", m.email) })
            }
            // Open calls: sign-up and the password change by reset token
            method == "POST" && seg == listOf("registrations") -> {
                val body = readJson(r)
                val email = body.text("email", "user")?.trim() ?: ""
                val password = body.text("password", "user") ?: ""
                if (!Regex("^[^@\\s]+@[^@\\s]+$").matches(email)) return fail(422, "Email is invalid")
                if (password.length < 6) return fail(422, "Password is too short (minimum is 6 characters)")
                body.text("password_confirmation", "user")?.let { if (it != password) return fail(422, "Password confirmation doesn't match Password") }
                if (byEmail(email) != null) return fail(422, "Email has already been taken")
                val m = Member(state.newId(), email, password)
                m.confirmationToken = StubState.randomToken()
                m.joinDate = Date()
                state.members[m.id] = m
                val album = Album(state.newId(), m.id, "Profile photos", true, 0)
                state.albums[album.id] = album
                m.publicAlbumId = album.id
                return ok(json.user(m))
            }
            method == "PUT" && seg == listOf("passwords") -> {
                val body = readJson(r)
                val token = body.text("reset_password_token", "user") ?: ""
                val m = state.members.values.firstOrNull { it.resetToken == token && token.isNotEmpty() }
                    ?: return fail(422, "Reset password token is invalid")
                val password = body.text("password", "user") ?: ""
                if (password.length < 6) return fail(422, "Password is too short (minimum is 6 characters)")
                body.text("password_confirmation", "user")?.let { if (it != password) return fail(422, "Password confirmation doesn't match Password") }
                m.password = password
                m.resetToken = null
                m.confirmed = true
                return signedIn(m)
            }
        }
        val me = bearer(r) ?: return fail(401, "You need to sign in before continuing.")
        return authed(r, method, seg, me)
    }

    private fun page(r: RecordedRequest): Int = r.requestUrl!!.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1

    private fun <T> paged(items: List<T>, page: Int, size: Int = PAGE_SIZE): List<T> = items.drop((page - 1) * size).take(size)

    private fun visible(m: Member, me: Member) =
        m.id != me.id && m.hasProfile && m.confirmed && !m.locked && !state.isBlockedEitherWay(m.id, me.id)

    private fun toggle(map: MutableMap<Link, Date>, link: Link): Boolean =
        if (map.remove(link) != null) false else { map[link] = Date(); true }

    private fun authed(r: RecordedRequest, method: String, seg: List<String>, me: Member): MockResponse {
        val url = r.requestUrl!!
        val pathId = seg.getOrNull(1)?.toIntOrNull()
        val key = "$method ${seg.mapIndexed { i, s -> if (i == 1 && s.toIntOrNull() != null) "{}" else s }.joinToString("/")}"
        when (key) {
            // ---- session, account ----
            "GET sessions" -> {
                if (me.deactivated) return fail(401, "Account deactivated")
                r.getHeader("X-FCM-TOKEN")?.takeIf { it.isNotBlank() }?.let { me.fcmToken = it }
                return ok(json.session(me))
            }
            "GET users/{}" -> return if (pathId == me.id) ok(json.user(me)) else fail(403, "Forbidden")
            "PUT users/{}" -> {
                if (pathId != me.id) return fail(403, "Forbidden")
                val body = readJson(r)
                val settings = body.getAsJsonObject("user")?.getAsJsonObject("setting_attributes") ?: body.getAsJsonObject("setting_attributes")
                settings?.entrySet()?.forEach { (k, v) ->
                    if (k != "id" && me.settings.containsKey(k) && v.isJsonPrimitive) me.settings[k] = v.asBoolean
                }
                body.getAsJsonObject("user")?.let { u ->
                    u.str("email")?.let { me.email = it }
                    u.str("dob")?.let { parseDay(it)?.let { d -> me.dob = d } }
                    if (u.has("mobile_location")) me.mobileLocation = u.bool("mobile_location")
                }
                return ok()
            }
            "DELETE users/{}" -> {
                if (pathId != me.id) return fail(403, "Forbidden")
                me.deletedReason = url.queryParameter("user[deleted_reason]")
                deleteMember(me)
                return ok()
            }
            "GET users/{}/deactivate" -> {
                if (pathId != me.id) return fail(403, "Forbidden")
                // The same call deactivates an active account and reactivates a deactivated one.
                me.deactivated = !me.deactivated
                if (me.deactivated) state.tokens.entries.removeIf { it.value == me.id }
                return ok()
            }
            "PUT registrations" -> {
                val body = readJson(r)
                val current = body.text("current_password", "user")
                if (current != null && current != me.password) return fail(422, "Current password is invalid")
                body.text("email", "user")?.trim()?.takeIf { it.isNotEmpty() }?.let { email ->
                    if (!Regex("^[^@\\s]+@[^@\\s]+$").matches(email)) return fail(422, "Email is invalid")
                    if (byEmail(email)?.let { it.id != me.id } == true) return fail(422, "Email has already been taken")
                    me.email = email
                }
                body.text("password", "user")?.takeIf { it.isNotEmpty() }?.let { pw ->
                    if (pw.length < 6) return fail(422, "Password is too short (minimum is 6 characters)")
                    body.text("password_confirmation", "user")?.let { if (it != pw) return fail(422, "Password confirmation doesn't match Password") }
                    me.password = pw
                }
                return ok()
            }
            "POST users/{}/sms" -> {
                if (pathId != me.id) return fail(403, "Forbidden")
                val body = readJson(r)
                when {
                    body.bool("remove") -> {
                        me.phone = null; me.pendingPhone = null; me.smsCode = null
                        return ok()
                    }
                    body.text("sms_token") != null -> {
                        val code = body.text("sms_token")!!.trim()
                        if (me.smsCode == null || code != me.smsCode) return fail(422, "The code is not valid")
                        me.phone = me.pendingPhone ?: me.phone
                        me.pendingPhone = null
                        me.smsCode = null
                        me.phoneVerified = true
                        return ok()
                    }
                    body.text("sms") != null -> {
                        val digits = body.text("sms")!!.filter { it.isDigit() }
                        if (digits.length < 6) return fail(422, "Phone number is invalid")
                        me.pendingPhone = body.text("sms")!!.trim()
                        me.smsCode = (100000 + random.nextInt(900000)).toString()
                        return ok()
                    }
                }
                return fail(422, "Phone number can't be blank")
            }
            "GET users/notification" -> {
                // purge=1 clears the member's notifications: event updates and support replies
                if (url.queryParameter("purge") == "1") {
                    json.eventUpdates(me, true).forEach { state.clearedNotifications.add(me.id to it.notificationId) }
                    state.supportNotifications[me.id] = 0
                }
                if (url.queryParameter("test") == "1") push.send(me.fcmToken, mapOf("test" to 1))
                return ok()
            }
            "GET users/autocomplete_profile_name" -> {
                val term = url.queryParameter("term")?.trim()?.lowercase() ?: ""
                val hits = state.members.values.filter { visible(it, me) && !it.deactivated && term.isNotEmpty() && it.name?.lowercase()?.startsWith(term) == true }
                return ok(json.list(hits.map { m ->
                    JsonObject().apply { addProperty("id", m.id.toString()); addProperty("label", m.name); addProperty("value", m.name) }
                }))
            }
            "GET users/{}/albums" -> {
                val owner = pathId?.let { state.members[it] }?.takeIf { it.id == me.id || visible(it, me) } ?: return fail(404, "Profile not found")
                return ok(json.list(state.albums.values.filter { it.ownerId == owner.id }.sortedBy { it.position }.map { json.album(it, me.id) }))
            }
            "GET users/{}/block", "GET users/{}/favorite", "GET users/{}/hide_view", "GET users/{}/unlock",
            "GET users/{}/verify", "GET users/{}/revoke", "POST users/{}/flag", "GET users/{}/refresh", "GET users/{}/lock_all" ->
                return memberAction(r, seg[2], pathId, me)

            // ---- profiles ----
            "GET profiles" -> { val (found, origin) = search(r, me); return ok(json.list(paged(found, page(r)).map { json.profile(it, me.id, brief = true, origin) })) }
            "POST profiles/checkname" -> {
                val name = readJson(r).text("name", "profile")?.trim() ?: ""
                if (name.length < 2) return fail(422, "Name is too short")
                if (state.members.values.any { it.id != me.id && it.name.equals(name, ignoreCase = true) }) return fail(422, "Name has already been taken")
                return ok()
            }
            "POST profiles" -> return createProfile(readJson(r), me)
            "GET profiles/collection" -> return ok(json.list(paged(collection(url.queryParameter("type") ?: "", me), page(r))))
            "GET profiles/blocked" -> return ok(json.list(state.blocks.entries.filter { it.key.from == me.id }.sortedByDescending { it.value }
                .mapNotNull { e -> state.members[e.key.to]?.let { json.linked(it, me.id, "blocked_at", e.value) } }))
            "GET profiles/verifications" -> return ok(json.list(paged(linkList(state.verifications, me.id, url.queryParameter("inbound") != "false", "verified_user_on"), page(r))))
            "GET profiles/unlocks" -> return ok(json.list(paged(linkList(state.unlocks, me.id, url.queryParameter("inbound") != "false", "unlocked_at"), page(r))))
            "GET profiles/{}/verifiers" -> {
                val who = pathId ?: return fail(404, "Profile not found")
                return ok(json.list(linkList(state.verifications, who, url.queryParameter("inbound") != "false", "verified_user_on", viewer = me.id)))
            }
            "GET profiles/{}" -> {
                val m = pathId?.let { state.members[it] } ?: return fail(404, "Profile not found")
                if (m.id != me.id) {
                    // A member "me" blocked stays viewable (to unblock); one who blocked "me" is gone.
                    if (!m.hasProfile || state.blocks.containsKey(Link(m.id, me.id))) return fail(404, "Profile not found")
                    if (m.deactivated || m.locked) return fail(422, "This profile is no longer available")
                    if (!state.hiddenViews.contains(Link(me.id, m.id)) && me.settings["hide_views"] != true) state.views[Link(me.id, m.id)] = Date()
                }
                return ok(json.profile(m, me.id))
            }
            "PUT profiles/{}" -> {
                if (pathId != me.id) return fail(403, "Forbidden")
                return updateProfile(readJson(r), me)
            }
            "POST profiles/{}/notes" -> {
                val target = pathId?.let { state.members[it] } ?: return fail(404, "Profile not found")
                val content = readJson(r).text("content", "note") ?: ""
                if (content.isBlank()) state.notes.remove(Link(me.id, target.id)) else state.notes[Link(me.id, target.id)] = content
                return ok()
            }
            "POST activities" -> {
                readJson(r).find("state", "activity")?.asInt?.let { me.state = it }
                return ok()
            }
            "POST whappz" -> {
                val other = r.getHeader("X-UserId")?.toIntOrNull()?.let { state.members[it] }?.takeIf { visible(it, me) } ?: return fail(404, "Profile not found")
                state.whapps[Link(me.id, other.id)] = Date()
                return ok()
            }
            "POST feedbacks" -> {
                state.feedbacks.add(me.id to readJson(r))
                return ok()
            }
            "GET tickets/clear" -> {
                state.supportNotifications[me.id] = 0
                return ok()
            }
            "GET tags" -> return ok(json.list(state.tagList.map { it.deepCopy() }))

            // ---- albums and photos ----
            "GET albums" -> return ok(json.list(state.albums.values.filter { it.ownerId == me.id }.sortedBy { it.position }.map { json.album(it, me.id) }))
            "POST albums" -> {
                val title = readJson(r).text("title", "album")?.trim() ?: ""
                if (title.isEmpty()) return fail(422, "Title can't be blank")
                val a = Album(state.newId(), me.id, title, false, (state.albums.values.filter { it.ownerId == me.id }.maxOfOrNull { it.position } ?: 0) + 1)
                state.albums[a.id] = a
                return ok(json.album(a, me.id))
            }
            "GET albums/sendable" -> return ok(json.list(state.albumPhotos(-1, me.id).map { json.photo(it) }))
            "GET albums/{}" -> {
                val a = pathId?.let { state.albums[it] } ?: return fail(404, "Album not found")
                val owner = state.members[a.ownerId]
                if (a.ownerId != me.id && (owner == null || !visible(owner, me))) return fail(404, "Album not found")
                if (!a.public && !json.unlockedFor(me.id, a.ownerId)) return fail(403, "This album is locked")
                return ok(json.list(state.albumPhotos(a.id).map { json.photo(it) }))
            }
            "PUT albums/{}" -> {
                val a = pathId?.let { state.albums[it] }?.takeIf { it.ownerId == me.id } ?: return fail(404, "Album not found")
                val body = readJson(r)
                val cover = body.find("photo_id", "album")?.asInt
                if (cover != null) {
                    if (state.photos[cover]?.albumId != a.id) return fail(422, "The photo is not in this album")
                    a.thumbnailId = cover
                }
                val title = body.text("title", "album")?.trim()
                if (cover == null || title != null) {
                    if (title.isNullOrEmpty()) return fail(422, "Title can't be blank")
                    a.title = title
                }
                return ok()
            }
            "DELETE albums/{}" -> {
                val a = pathId?.let { state.albums[it] }?.takeIf { it.ownerId == me.id } ?: return fail(404, "Album not found")
                if (a.public) return fail(422, "The profile album can't be deleted")
                state.albums.remove(a.id)
                state.photos.values.removeIf { it.albumId == a.id }
                return ok()
            }
            "POST albums/{}/move" -> {
                val a = pathId?.let { state.albums[it] }?.takeIf { it.ownerId == me.id } ?: return fail(404, "Album not found")
                val list = state.albums.values.filter { it.ownerId == me.id && !it.public }.sortedBy { it.position }.toMutableList()
                list.remove(a)
                val to = (readJson(r).find("position", "album")?.asInt ?: 0).coerceIn(0, list.size)
                list.add(to, a)
                list.forEachIndexed { i, al -> al.position = i + 1 }
                return ok()
            }
            "POST photos" -> return upload(r, me)
            "PUT photos/{}" -> {
                val p = pathId?.let { state.photos[it] }?.takeIf { it.ownerId == me.id } ?: return fail(404, "Photo not found")
                val body = readJson(r)
                body.find("caption", "photo")?.let { p.caption = if (it.isJsonNull) null else it.asString }
                body.find("private", "photo")?.let { p.private = it.asBoolean }
                body.find("rotate", "photo")?.let { p.bytes = StubImages.rotate(p.bytes, it.asInt, p.contentType) ?: return fail(422, "The image can't be turned") }
                if (listOf("profile", "profile_photo", "make_profile_pic", "profile_pic").any { body.find(it, "photo")?.let { v -> v.isJsonPrimitive && (v.asString == "true" || v.asString == "1") } == true }) {
                    // The profile photo is the first photo of the public album.
                    p.albumId = me.publicAlbumId
                    val rest = state.albumPhotos(me.publicAlbumId).filter { it.id != p.id }
                    p.position = 0
                    rest.forEachIndexed { i, o -> o.position = i + 1 }
                }
                return ok()
            }
            "DELETE photos/{}" -> {
                val p = pathId?.let { state.photos[it] }?.takeIf { it.ownerId == me.id } ?: return fail(404, "Photo not found")
                state.photos.remove(p.id)
                return ok()
            }
            "POST photos/{}/move" -> {
                val p = pathId?.let { state.photos[it] }?.takeIf { it.ownerId == me.id } ?: return fail(404, "Photo not found")
                val body = readJson(r)
                body.find("album_id", "photo")?.let {
                    // To another album: at its end, private as that album is
                    val album = state.albums[it.asInt]?.takeIf { a -> a.ownerId == me.id } ?: return fail(404, "Album not found")
                    p.position = (state.albumPhotos(album.id).maxOfOrNull { o -> o.position } ?: -1) + 1
                    p.albumId = album.id
                    p.private = !album.public
                    return ok()
                }
                val list = state.albumPhotos(p.albumId, me.id).toMutableList()
                list.remove(p)
                val to = (body.find("position", "photo")?.asInt ?: 0).coerceIn(0, list.size)
                list.add(to, p)
                list.forEachIndexed { i, o -> o.position = i }
                return ok()
            }

            // ---- conversations ----
            "GET messages" -> {
                val name = url.queryParameter("search")?.trim()?.lowercase() ?: ""
                if (name.isNotEmpty() && !me.premium) return fail(403, "Searching conversations is a premium feature")
                val online = url.queryParameter("online") == "true"
                val favorites = url.queryParameter("favorites") == "true"
                val unread = url.queryParameter("unread") == "true"
                val list = state.conversations.values.filter { it.a == me.id || it.b == me.id }
                    .filter { c ->
                        val o = state.members[c.other(me.id)]
                        o != null && !state.isBlockedEitherWay(me.id, o.id) &&
                            (name.isEmpty() || o.name?.lowercase()?.contains(name) == true) &&
                            (!online || (o.state != 5 && !o.deactivated)) &&
                            (!favorites || state.favorites.containsKey(Link(me.id, o.id))) &&
                            (!unread || (c.unread[me.id] ?: 0) > 0)
                    }
                    .sortedByDescending { it.lastTime ?: Date(0) }
                return ok(json.list(paged(list, page(r)).map { json.conversation(it, me.id) }))
            }
            "GET messages/new" -> {
                val other = r.getHeader("X-UserId")?.toIntOrNull()?.let { state.members[it] }?.takeIf { visible(it, me) }
                    ?: return fail(404, "Profile not found")
                val c = state.conversationBetween(me.id, other.id) ?: Conversation(state.newId(), me.id, other.id).also { state.conversations[it.id] = it }
                return ok(json.conversation(c, me.id))
            }
            "POST messages" -> return postMessage(readJson(r), me)
            "GET messages/{}" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                // Page 1 holds the newest messages; each page is in time order.
                val newestFirst = c.messages.asReversed()
                return ok(json.list(paged(newestFirst, page(r), MESSAGES_PAGE).reversed().map { json.message(it) }))
            }
            "DELETE messages/{}" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                state.conversations.remove(c.id)
                return ok()
            }
            "GET messages/{}/photos" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                return ok(json.list(c.messages.filter { it.photoId != null && state.photos.containsKey(it.photoId) }.map { json.message(it) }))
            }
            "GET messages/{}/read" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                c.unread[me.id] = 0
                c.openedAt[me.id] = Date()
                cable.conversationEvent(c.id, JsonObject().apply { addProperty("senderId", me.id); add("openedAt", iso(Date())) })
                return ok()
            }
            "GET messages/{}/reload" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                return ok(json.list(listOf(json.conversation(c, me.id))))
            }
            "GET messages/{}/typing" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                val typing = url.queryParameter("typing") == "true"
                cable.conversationEvent(c.id, JsonObject().apply {
                    add("typing", JsonObject().apply { addProperty("sender_id", me.id); addProperty("typing", typing) })
                })
                return ok()
            }
            "GET messages/{}/refresh", "GET messages/{}/refresh_opens" -> {
                val c = conversation(pathId, me) ?: return fail(404, "Conversation not found")
                if (seg.last() == "refresh") c.messages.forEach { cable.conversationEvent(c.id, json.message(it)) }
                else c.openedAt.forEach { (uid, at) -> cable.conversationEvent(c.id, JsonObject().apply { addProperty("senderId", uid); add("openedAt", iso(at)) }) }
                return ok()
            }

            // ---- events ----
            "GET events" -> {
                val list = state.events.values.filter { (it.end?.time ?: Long.MAX_VALUE) > System.currentTimeMillis() - DAY_MS }.sortedBy { it.start }
                return ok(json.list(paged(list, page(r), EVENTS_PAGE).map { json.event(it, me.id) }))
            }
            "GET events/notifications" -> {
                val all = r.requestUrl!!.queryParameter("all") != "false"
                return ok(json.list(paged(json.eventUpdates(me, all), page(r)).map { json.eventUpdate(it, me.id) }))
            }
            "GET events/{}" -> {
                val e = pathId?.let { state.events[it] } ?: return fail(404, "Event not found")
                return ok(json.event(e, me.id))
            }
            "GET events/{}/rsvps" -> {
                val e = pathId?.let { state.events[it] } ?: return fail(404, "Event not found")
                return ok(json.list(state.rsvps.filter { it.eventId == e.id && state.members[it.userId]?.let { m -> m.id == me.id || visible(m, me) } == true }
                    .sortedByDescending { it.date }.map { json.rsvpProfile(it, me.id) }))
            }
            "GET events/{}/rsvp" -> {
                val e = pathId?.let { state.events[it] } ?: return fail(404, "Event not found")
                val going = url.queryParameter("going")
                val existing = state.rsvps.firstOrNull { it.eventId == e.id && it.userId == me.id }
                val rsvp = when (going) {
                    null -> {
                        existing?.let { state.rsvps.remove(it) }
                        // The answer still carries the member, with going -1 (no answer).
                        return ok(json.profile(me, me.id, brief = true).apply { addProperty("going", -1); add("rsvpd_at", iso(Date())) })
                    }
                    else -> existing?.apply { this.going = if (going == "true") 1 else 0; date = Date() }
                        ?: Rsvp(state.newId(), e.id, me.id, if (going == "true") 1 else 0, Date()).also { state.rsvps.add(it) }
                }
                return ok(json.rsvpProfile(rsvp, me.id))
            }
            "GET notifications/{}/clear" -> {
                if (pathId != null) state.clearedNotifications.add(me.id to pathId)
                return ok()
            }

            // ---- trips ----
            "GET trips" -> return ok(json.list(state.trips.values.filter { it.userId == me.id }.sortedBy { it.start }.map { json.trip(it) }))
            "POST trips" -> {
                val limit = if (me.premium) state.tripsPremium else state.tripsFree
                if (state.trips.values.count { it.userId == me.id } >= limit) return fail(422, "You can have at most $limit trips")
                val t = StubTrip(state.newId(), me.id, null, null, 0.0, 0.0, null)
                applyTrip(t, readJson(r))?.let { return fail(422, it) }
                state.trips[t.id] = t
                return ok(json.trip(t))
            }
            "PUT trips/{}" -> {
                val t = pathId?.let { state.trips[it] }?.takeIf { it.userId == me.id } ?: return fail(404, "Trip not found")
                val copy = StubTrip(t.id, t.userId, t.start, t.end, t.lat, t.lng, t.location)
                applyTrip(copy, readJson(r))?.let { return fail(422, it) }
                t.start = copy.start; t.end = copy.end; t.lat = copy.lat; t.lng = copy.lng; t.location = copy.location
                return ok(json.trip(t))
            }
            "DELETE trips/{}" -> {
                val t = pathId?.let { state.trips[it] }?.takeIf { it.userId == me.id } ?: return fail(404, "Trip not found")
                state.trips.remove(t.id)
                return ok()
            }

            // ---- plans, receipts, subscription ----
            "GET plans" -> {
                val platform = url.queryParameter("platform") ?: "Android"
                val list = state.plans.filter { it.platform.equals(platform, true) }
                val resp = ok(json.list(list.map { json.plan(it, me) }))
                me.planExpiresAt?.let { resp.setHeader("X-Plan-Expires-At", expiresHeader(it)) }
                return resp
            }
            "POST receipts" -> {
                val body = readJson(r)
                val text = r.body.clone().readUtf8()
                state.receipts.add(me.id to text)
                if (!acceptReceipts) return fail(402, "The receipt could not be verified")
                val sku = body.text("productId") ?: body.text("product_id") ?: body.text("sku")
                    ?: body.getAsJsonArray("productIds")?.firstOrNull()?.asString ?: state.plans.firstOrNull()?.sku
                me.premium = true
                me.sku = sku
                me.planExpiresAt = null
                return ok()
            }
            "POST subscription" -> {
                val body = readJson(r)
                val plan = body.find("plan_id", "subscription")?.asInt?.let { pid -> state.plans.firstOrNull { it.id == pid } }
                    ?: return fail(422, "Plan not found")
                if (!acceptReceipts) return fail(402, "The payment was declined")
                me.premium = true
                me.sku = plan.sku
                me.planExpiresAt = null
                return ok(JsonObject().apply { addProperty("info", "You are now on ${plan.name}.") })
            }
            "GET subscription/cancel" -> {
                if (!me.premium) return fail(422, "There is no subscription to cancel")
                val expires = me.planExpiresAt ?: daysFromNow(30.0)
                me.planExpiresAt = expires
                return ok(JsonObject().apply { addProperty("info", "Your subscription was cancelled; premium ends on ${dayString(expires)}.") })
                    .setHeader("X-Plan-Expires-At", expiresHeader(expires))
            }
        }
        return fail(404, "No route for $method /api/v1/${seg.joinToString("/")}")
    }

    private fun expiresHeader(d: Date): String {
        val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        f.timeZone = TimeZone.getTimeZone("UTC")
        return f.format(d)
    }

    private fun conversation(id: Int?, me: Member): Conversation? =
        id?.let { state.conversations[it] }?.takeIf { it.a == me.id || it.b == me.id }

    private fun memberAction(r: RecordedRequest, action: String, id: Int?, me: Member): MockResponse {
        if (action == "refresh") return ok()
        if (action == "lock_all") {
            if (id != me.id) return fail(403, "Forbidden")
            state.unlocks.keys.removeIf { it.from == me.id }
            return ok()
        }
        val other = id?.let { state.members[it] }?.takeIf { it.id != me.id && it.hasProfile } ?: return fail(404, "Profile not found")
        val link = Link(me.id, other.id)
        when (action) {
            "block" -> {
                toggle(state.blocks, link)
                state.favorites.remove(link)
            }
            "favorite" -> {
                if (state.isBlockedEitherWay(me.id, other.id)) return fail(404, "Profile not found")
                toggle(state.favorites, link)
            }
            "hide_view" -> {
                if (!state.hiddenViews.remove(link)) {
                    state.hiddenViews.add(link)
                    state.views.remove(link)
                }
            }
            "unlock" -> toggle(state.unlocks, link)
            "verify" -> {
                if (!me.phoneVerified) return fail(422, "Verify your own phone number first")
                toggle(state.verifications, link)
            }
            "revoke" -> {
                if (state.verifications.remove(Link(other.id, me.id)) == null) return fail(422, "This member has not verified you")
            }
            "flag" -> {
                val reason = readJson(r).text("reason", "flag")?.trim() ?: ""
                if (reason.isEmpty()) return fail(422, "Reason can't be blank")
                state.reports.add(Triple(me.id, other.id, reason))
            }
        }
        return ok()
    }

    private fun deleteMember(m: Member) {
        state.members.remove(m.id)
        state.tokens.entries.removeIf { it.value == m.id }
        for (map in listOf(state.favorites, state.views, state.unlocks, state.verifications, state.blocks, state.whapps))
            map.keys.removeIf { it.from == m.id || it.to == m.id }
        state.albums.values.removeIf { it.ownerId == m.id }
        state.photos.values.removeIf { it.ownerId == m.id }
        state.conversations.values.removeIf { it.a == m.id || it.b == m.id }
        state.rsvps.removeIf { it.userId == m.id }
        state.trips.values.removeIf { it.userId == m.id }
    }

    private fun createProfile(body: JsonObject, me: Member): MockResponse {
        // 201 is the app's "profile already exists"; 200 a new profile.
        if (me.hasProfile) return ok(JsonObject().apply { addProperty("user_id", me.id) }, 201)
        val profile = body.getAsJsonObject("profile") ?: JsonObject()
        val user = body.getAsJsonObject("user") ?: JsonObject()
        val name = profile.str("name")?.trim() ?: ""
        if (name.length < 2) return fail(422, "Name is too short")
        if (state.members.values.any { it.id != me.id && it.name.equals(name, ignoreCase = true) }) return fail(422, "Name has already been taken")
        val dob = parseDay(user.str("dob")) ?: return fail(422, "Date of birth is invalid")
        me.dob = dob
        if ((me.age ?: 0) < 18) return fail(422, "You must be 18 or older")
        val gender = user.get("gender")?.asInt ?: 0
        val interest = user.get("interest_id")?.asInt ?: 0
        if (gender <= 0 || interest <= 0) return fail(422, "Gender and interest are required")
        val loc = profile.getAsJsonObject("location_attributes")
        val lat = loc?.get("latitude")?.asDouble ?: 0.0
        val lng = loc?.get("longitude")?.asDouble ?: 0.0
        me.name = name
        me.gender = gender
        me.interestId = interest
        me.lat = lat; me.lng = lng
        me.location = state.placeName(lat, lng)
        me.state = 1
        me.hasProfile = true
        return ok(JsonObject().apply { addProperty("user_id", me.id) })
    }

    private fun updateProfile(body: JsonObject, me: Member): MockResponse {
        val profile = body.getAsJsonObject("profile")
        profile?.getAsJsonObject("location_attributes")?.let { loc ->
            val lat = loc.get("latitude")?.asDouble ?: return fail(422, "Latitude missing")
            val lng = loc.get("longitude")?.asDouble ?: return fail(422, "Longitude missing")
            me.lat = lat; me.lng = lng
            me.location = state.placeName(lat, lng)
        }
        profile?.getAsJsonArray("tag_ids")?.let { ids ->
            me.tags.clear()
            ids.forEach { t -> if (state.tagList.any { it.get("id").asInt == t.asInt }) me.tags.add(t.asInt) }
        }
        profile?.str("name")?.let { return fail(422, "The name can't be changed") }
        body.str("field")?.let { field ->
            val value = body.get("value")?.takeIf { !it.isJsonNull }?.asString
            val key = field.removeSuffix("_metric").removeSuffix("_imperial")
            when (key) {
                "position", "position_name" -> me.positionId = state.positions.entries.firstOrNull { it.value == value }?.key ?: value?.toIntOrNull() ?: me.positionId
                "interest" -> me.interestId = state.interests.indexOf(value).takeIf { it > 0 } ?: value?.toIntOrNull() ?: me.interestId
                else -> me.fields[key] = value
            }
        }
        return ok()
    }

    private fun upload(r: RecordedRequest, me: Member): MockResponse {
        val type = r.getHeader("Content-Type") ?: return fail(422, "No file")
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return fail(422, "No file")
        var bytes: ByteArray? = null
        var fileType = "image/jpeg"
        var albumId = -1
        var private = 0
        MultipartReader(r.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (disposition.contains("filename=")) {
                    bytes = part.body.readByteArray()
                    part.headers["Content-Type"]?.takeIf { it.startsWith("image/") && !it.contains("*") }?.let { fileType = it }
                } else {
                    val value = part.body.readUtf8().trim().trim('"')
                    when (name) {
                        "album_id" -> albumId = value.toIntOrNull() ?: -1
                        "private" -> private = value.toIntOrNull() ?: 0
                    }
                }
            }
        }
        val data = bytes ?: return fail(422, "No file")
        if (data.isEmpty()) return fail(422, "The file is empty")
        if (albumId > 0) {
            val album = state.albums[albumId]?.takeIf { it.ownerId == me.id } ?: return fail(404, "Album not found")
            val p = state.addPhoto(me.id, album.id, null, !album.public || private == 1, data, sniff(data, fileType))
            return ok(json.photo(p))
        }
        // Album -1 (or none): the sendable photos used in chats.
        val p = state.addPhoto(me.id, -1, null, true, data, sniff(data, fileType))
        return ok(json.photo(p))
    }

    private fun sniff(data: ByteArray, fallback: String): String = when {
        data.size > 3 && data[0] == 0x89.toByte() && data[1] == 'P'.code.toByte() -> "image/png"
        data.size > 2 && data[0] == 0xFF.toByte() && data[1] == 0xD8.toByte() -> "image/jpeg"
        else -> fallback
    }

    private fun postMessage(body: JsonObject, me: Member): MockResponse {
        val cid = body.find("conversation_id", "message")?.asInt
        val otherId = (body.find("other_user_id", "message") ?: body.find("recipient_id", "message") ?: body.find("receiver_id", "message"))?.asInt
        val c = cid?.let { conversation(it, me) }
            ?: otherId?.let { o -> state.members[o]?.takeIf { visible(it, me) }?.let { m -> state.conversationBetween(me.id, m.id) ?: Conversation(state.newId(), me.id, m.id).also { state.conversations[it.id] = it } } }
            ?: return fail(404, "Conversation not found")
        val other = state.members[c.other(me.id)]
        if (other == null || state.isBlockedEitherWay(me.id, other.id)) return fail(422, "This member can't receive messages")
        val text = (body.text("text", "message") ?: body.text("content", "message") ?: body.text("body", "message") ?: "").trim()
        val photoId = (body.find("photo_id", "message") ?: body.find("message_photo_id", "message"))?.takeIf { it.isJsonPrimitive }?.asInt
            ?.takeIf { state.photos[it]?.ownerId == me.id }
        if (text.isEmpty() && photoId == null) return fail(422, "Message can't be blank")
        val msg = Msg(state.newId(), c.id, me.id, text, Date(), photoId)
        c.messages.add(msg)
        c.unread[other.id] = (c.unread[other.id] ?: 0) + 1
        cable.conversationEvent(c.id, json.message(msg))
        // The recipient's push: the conversation as they see it, under the keys of a notification's extras
        val j = json.conversation(c, other.id)
        push.send(other.fcmToken, mapOf("conversation_id" to c.id, "name" to j.str("name"), "other_user_id" to me.id,
            "photo" to j.get("photo")?.takeIf { it.isJsonObject }?.asJsonObject?.str("thumb_url"), "age" to j.str("age"), "position_name" to j.str("position"),
            "profile_location" to j.str("location"), "state" to j.str("state"), "unlock" to j.str("unlocked"),
            "favorite" to j.str("favorite")), me.name, text.ifEmpty { null })
        return ok()
    }

    private fun applyTrip(t: StubTrip, body: JsonObject): String? {
        val trip = body.getAsJsonObject("trip") ?: body
        trip.str("start")?.let { t.start = parseDay(it) ?: return "Start date is invalid" }
        trip.str("end")?.let { t.end = parseDay(it) ?: return "End date is invalid" }
        trip.getAsJsonObject("location_attributes")?.let { loc ->
            t.lat = loc.get("latitude")?.asDouble ?: t.lat
            t.lng = loc.get("longitude")?.asDouble ?: t.lng
            t.location = state.placeName(t.lat, t.lng)
        }
        if (t.start == null || t.end == null) return "Start and end dates are required"
        if (t.location == null) return "Location is required"
        if (t.end!!.before(t.start)) return "The trip ends before it starts"
        return null
    }

    /** Members that "me" may see, for the grid: the query map the app sends, each key optional; with the place distances are measured from. */
    private fun search(r: RecordedRequest, me: Member): Pair<List<Member>, Pair<Double, Double>> {
        val u = r.requestUrl!!
        fun q(vararg names: String): String? = names.firstNotNullOfOrNull { n -> u.queryParameter(n)?.takeIf { it.isNotBlank() } }
        fun flag(vararg names: String) = q(*names)?.let { it == "true" || it == "1" }
        val searchOn = flag("search2", "search") ?: true
        val filterOn = flag("filter2", "filter") ?: true
        var list = state.members.values.filter { visible(it, me) && !it.deactivated }
        var originLat = me.lat
        var originLng = me.lng
        if (searchOn) {
            q("name", "search_name")?.lowercase()?.let { n -> list = list.filter { it.name?.lowercase()?.contains(n) == true } }
            q("keyword", "search_keyword")?.lowercase()?.let { k ->
                list = list.filter { m -> (m.fields.values.filterNotNull() + listOfNotNull(m.name) + m.tags.mapNotNull { json.tag(it)?.str("name") }).any { it.lowercase().contains(k) } }
            }
            val lat = q("lat", "search_lat")?.toDoubleOrNull()
            val lng = q("lng", "search_lng")?.toDoubleOrNull()
            if (lat != null && lng != null && (lat != 0.0 || lng != 0.0)) { originLat = lat; originLng = lng }
            else q("city")?.lowercase()?.let { city -> list = list.filter { it.location?.lowercase()?.contains(city) == true } }
        }
        if (filterOn) {
            if (flag("online", "filter_online") == true) list = list.filter { it.state in 1..2 }
            if (flag("photo", "filter_photo") == true) list = list.filter { state.profilePhoto(it) != null }
            q("age_min", "ageMin", "filter_age_min")?.toIntOrNull()?.takeIf { it > 0 }?.let { min -> list = list.filter { (it.age ?: 0) >= min } }
            q("age_max", "ageMax", "filter_age_max")?.toIntOrNull()?.takeIf { it > 0 }?.let { max -> list = list.filter { (it.age ?: 0) <= max } }
            val positions = u.queryParameterNames.filter { it.startsWith("position") }
                .flatMap { n -> u.queryParameterValues(n).flatMap { v -> Regex("\\d+").findAll(v ?: "").map { it.value.toInt() }.toList() } }
                .filter { it in 1..5 }.toSet()
            if (positions.isNotEmpty()) list = list.filter { it.positionId in positions }
        }
        val byDistance = compareBy<Member> { distanceKm(originLat, originLng, it.lat, it.lng) }
        return (if (q("sort") == "2") list.sortedWith(compareBy<Member> { it.state }.thenByDescending { it.lastSeen }.then(byDistance))
        else list.sortedWith(byDistance)) to (originLat to originLng)
    }

    private fun collection(type: String, me: Member): List<JsonObject> {
        val now = System.currentTimeMillis()
        fun shown(m: Member?) = m != null && visible(m, me)
        val kind = type.substringBefore("-")
        return when (kind) {
            "favorites" -> state.favorites.entries.filter { it.key.from == me.id && shown(state.members[it.key.to]) }.sortedByDescending { it.value }
                .map { json.linked(state.members[it.key.to]!!, me.id, "favorite_since", it.value) }
            "viewers" -> state.views.entries.filter { it.key.to == me.id && shown(state.members[it.key.from]) && !state.members[it.key.from]!!.deactivated }
                .sortedByDescending { it.value }.map { json.linked(state.members[it.key.from]!!, me.id, "last_view", it.value) }
            "visitors" -> state.trips.values.filter { t -> (t.end?.time ?: 0) > now && shown(state.members[t.userId]) && distanceKm(t.lat, t.lng, me.lat, me.lng) < 150 }
                .sortedBy { it.start }.map { t -> json.profile(state.members[t.userId]!!, me.id, brief = true).apply { add("trip_start", iso(t.start)); add("trip_end", iso(t.end)) } }
            "trending" -> state.members.values.filter { shown(it) && !it.deactivated }
                .map { m -> m to state.views.entries.count { it.key.to == m.id && it.value.time > now - 7 * DAY_MS } }
                .filter { it.second > 0 }.sortedByDescending { it.second }
                .map { json.profile(it.first, me.id, brief = true).apply { addProperty("score", it.second.toFloat()) } }
            "recommendations" -> state.members.values.filter { shown(it) && !it.deactivated }
                .map { m -> m to m.tags.count { it in me.tags } }.filter { it.second > 0 }.sortedByDescending { it.second }
                .mapIndexed { i, p -> json.profile(p.first, me.id, brief = true).apply { addProperty("custom_query", i + 1) } }
            "fresh", "new" -> state.members.values.filter { shown(it) && !it.deactivated && it.joinDate.time > now - 10 * DAY_MS }
                .sortedByDescending { it.joinDate }.map { json.profile(it, me.id, brief = true) }
            "tag" -> {
                val tagId = type.substringAfter("-").toIntOrNull() ?: return emptyList()
                state.members.values.filter { shown(it) && !it.deactivated && tagId in it.tags }.map { json.profile(it, me.id, brief = true).apply { addProperty("tag", tagId) } }
            }
            "network" -> {
                // Members verified by, or verifying, the members that "me" is linked with by a verification.
                val contacts = state.verifications.keys.filter { it.from == me.id || it.to == me.id }.map { if (it.from == me.id) it.to else it.from }.toSet()
                state.verifications.entries.filter { (l, _) -> (l.from in contacts || l.to in contacts) && l.from != me.id && l.to != me.id }
                    .mapNotNull { (l, d) ->
                        val inbound = l.from in contacts // x was verified by the contact (else x verified the contact)
                        val x = state.members[if (inbound) l.to else l.from]
                        val assoc = state.members[if (inbound) l.from else l.to]
                        if (shown(x) && assoc != null && x!!.id !in contacts) json.linked(x, me.id, "verified_user_on", d, inbound, assoc) else null
                    }
            }
            else -> emptyList()
        }
    }

    /** Members linked to "who" in a link map: inbound = they did it to who. */
    private fun linkList(map: Map<Link, Date>, who: Int, inbound: Boolean, dateKey: String, viewer: Int = who): List<JsonObject> {
        val me = state.members[viewer] ?: return emptyList()
        return map.entries.filter { if (inbound) it.key.to == who else it.key.from == who }.sortedByDescending { it.value }
            .mapNotNull { e ->
                val other = state.members[if (inbound) e.key.from else e.key.to]
                if (other != null && (other.id == viewer || visible(other, me))) json.linked(other, viewer, dateKey, e.value, inbound) else null
            }
    }

    companion object {
        /** What the app's Remote Config default `whappz_basic_auth_password` holds ("whappz:stand-in-secret"). */
        const val BASIC_PASSWORD = "d2hhcHB6OnN0YW5kLWluLXNlY3JldA=="
        const val PAGE_SIZE = 20
        const val MESSAGES_PAGE = 30
        const val EVENTS_PAGE = 10

        /**
         * Starts the server on the port in args[0], else the system property stubserver.port (with
         * exec:java: -Dstubserver.port=9090; -Dexec.args would also reach the build's aapt step),
         * else 8080, and blocks.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("stubserver.port")?.toIntOrNull() ?: 8080
            val server = StubServer()
            val url = server.start(port)
            println("Stand-in server listening at $url")
            System.out.flush()
            Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
            while (true) Thread.sleep(60_000)
        }
    }
}
