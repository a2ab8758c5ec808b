// Stand-in server (test code): the push service of Firebase Cloud Messaging. The app's messaging
// stand-in holds a WebSocket open at /fcm/<token>; a push sent to a token is written to its open
// sockets as {"data": {...}, "notification": {"title", "body"}}, or kept until the token connects.
package com.pelvelia.whappz.stubserver

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class StubPush {
    private val sockets = mutableMapOf<String, MutableList<WebSocket>>()
    private val pending = mutableMapOf<String, MutableList<String>>()

    fun upgrade(token: String): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@StubPush) {
            sockets.getOrPut(token) { mutableListOf() }.add(webSocket)
            pending.remove(token)?.forEach { webSocket.send(it) }
            Unit
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone(token, webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(token, webSocket)
    })

    /** Sends [data] (and the notification's [title] and [body], when given) to [token]; none, nothing. */
    fun send(token: String?, data: Map<String, Any?>, title: String? = null, body: String? = null) {
        if (token.isNullOrBlank()) return
        val push = JsonObject().apply {
            add("data", JsonObject().apply { data.forEach { (k, v) -> if (v != null) addProperty(k, v.toString()) } })
            if (title != null || body != null) add("notification", JsonObject().apply { addProperty("title", title); addProperty("body", body) })
        }.toString()
        synchronized(this) {
            val open = sockets[token]
            if (open.isNullOrEmpty()) pending.getOrPut(token) { mutableListOf() }.add(push) else open.forEach { it.send(push) }
        }
    }

    @Synchronized
    private fun gone(token: String, webSocket: WebSocket) {
        sockets[token]?.remove(webSocket)
    }

    @Synchronized
    fun closeAll() {
        sockets.values.flatten().forEach { it.close(1001, "server stopped") }
        sockets.clear()
    }
}
