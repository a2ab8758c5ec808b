// Stand-in server (test code): the /cable WebSocket, speaking the ActionCable JSON protocol far
// enough for the app: welcome, ping, subscribe -> confirm_subscription, unsubscribe, message
// (perform). DeliveriesChannel: after a password-reset request the member's delivery status (HTML
// text) is pushed to the subscriptions following that member (perform "followJSON" with
// user_id). Subscriptions whose identifier (or a followed action) names a conversation_id get that
// conversation's new messages, opens and typing events.
package com.pelvelia.whappz.stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class StubCable(private val server: StubServer) {

    private class Sub(val identifier: String, val channel: String) {
        @Volatile var userId: Int? = null
        @Volatile var conversationId: Int? = null
    }

    private inner class Connection(val headerUserId: Int?) : WebSocketListener() {
        @Volatile var socket: WebSocket? = null
        val subs = ConcurrentHashMap<String, Sub>()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            connections.add(this)
            webSocket.send("""{"type":"welcome"}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return }
            val identifier = msg.get("identifier")?.takeIf { it.isJsonPrimitive }?.asString ?: return
            when (msg.str("command")) {
                "subscribe" -> {
                    val params = parse(identifier)
                    val sub = Sub(identifier, params?.str("channel") ?: "")
                    sub.userId = params?.get("user_id")?.let { intOf(it) }
                    sub.conversationId = params?.get("conversation_id")?.let { intOf(it) }
                    subs[identifier] = sub
                    webSocket.send(JsonObject().apply { addProperty("identifier", identifier); addProperty("type", "confirm_subscription") }.toString())
                    sub.userId?.let { pushPending(sub, it) }
                }
                "unsubscribe" -> subs.remove(identifier)
                "message" -> {
                    val sub = subs[identifier] ?: return
                    val data = msg.get("data")?.let { if (it.isJsonPrimitive) parse(it.asString) else it.asJsonObject } ?: return
                    data.get("conversation_id")?.let { intOf(it) }?.let { sub.conversationId = it }
                    if (data.str("action") == "followJSON" || data.has("user_id")) {
                        val uid = data.get("user_id")?.let { intOf(it) } ?: headerUserId ?: return
                        sub.userId = uid
                        pushPending(sub, uid)
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(this)
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(this)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connections.remove(this)
        }

        fun push(sub: Sub, message: JsonElement) {
            socket?.send(JsonObject().apply { addProperty("identifier", sub.identifier); add("message", message) }.toString())
        }

        private fun pushPending(sub: Sub, userId: Int) {
            if (sub.channel != "DeliveriesChannel") return
            server.withState { it.deliveries[userId] }?.let { push(sub, JsonPrimitive(it)) }
        }
    }

    private val connections = CopyOnWriteArrayList<Connection>()
    private val pinger = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stub-cable-ping").apply { isDaemon = true } }

    init {
        pinger.scheduleAtFixedRate({
            val ping = """{"type":"ping","message":${System.currentTimeMillis() / 1000}}"""
            connections.forEach { it.socket?.send(ping) }
        }, 3, 3, TimeUnit.SECONDS)
    }

    /**
     * Answers GET /cable: upgrades when the app's cable credentials ("whappz:<basic password>") or
     * a signed-in member's bearer token come with it; 401 otherwise.
     */
    fun upgrade(r: RecordedRequest): MockResponse {
        val auth = r.getHeader("Authorization") ?: ""
        val token = auth.removePrefix("Bearer ").trim()
        val allowed = auth == "whappz:${StubServer.BASIC_PASSWORD}" ||
            (auth.startsWith("Bearer ") && server.withState { it.tokens.containsKey(token) })
        if (!allowed) return MockResponse().setResponseCode(401).setBody("""{"error":"Not authorised"}""")
        val userId = r.getHeader("X-USER-ID")?.trim()?.toIntOrNull()
        return MockResponse().withWebSocketUpgrade(Connection(userId))
    }

    /** Pushes a delivery status (HTML text) to the DeliveriesChannel subscriptions following userId. */
    fun deliver(userId: Int, html: String) {
        for (c in connections) for (sub in c.subs.values)
            if (sub.channel == "DeliveriesChannel" && sub.userId == userId) c.push(sub, JsonPrimitive(html))
    }

    /** Pushes a conversation event (a message, an open or typing) to the subscriptions on that conversation. */
    fun conversationEvent(conversationId: Int, payload: JsonObject) {
        for (c in connections) for (sub in c.subs.values)
            if (sub.conversationId == conversationId) c.push(sub, payload)
    }

    fun closeAll() {
        connections.forEach { it.socket?.close(1001, "server shutdown") }
        connections.clear()
        pinger.shutdownNow()
    }

    private fun parse(text: String): JsonObject? = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { null }

    private fun intOf(e: JsonElement): Int? = if (e.isJsonPrimitive) e.asString.toIntOrNull() else null
}
