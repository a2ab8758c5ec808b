// Stand-in for com.vinted.actioncable.client.kotlin.Connection (vinted ActionCable client, not served
// by Maven Central): speaks the ActionCable JSON protocol over an OkHttp WebSocket. It connects with
// the configured headers; on {"type":"welcome"} it subscribes every subscription
// ({"command":"subscribe","identifier":..}); confirm_subscription / reject_subscription /
// {"identifier":..,"message":..} go to the matching subscription; pings are ignored; a
// {"type":"disconnect"} closes the socket. With reconnection on, a dropped connection is opened
// again after a delay. Callbacks are delivered on the main looper.
package com.vinted.actioncable.client.kotlin

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class Connection internal constructor(private val uri: URI, private val options: Options) {

    /**
     * The library's Connection.Options has more settings than these two, among them the query
     * string and the reconnection attempt limit and delays. This stub keeps only headers and the
     * reconnection switch, and fixes reconnection at 30 attempts with a flat 3 s delay (see the
     * companion).
     */
    class Options {
        var headers: Map<String, String>? = null
        var reconnection: Boolean = false
    }

    private val main = Handler(Looper.getMainLooper())
    private val subscriptions = ArrayList<Subscription>()
    private var socket: WebSocket? = null
    private var welcomed = false
    private var closedByUser = false
    private var attempts = 0

    @Synchronized
    internal fun add(subscription: Subscription) {
        subscriptions.add(subscription)
        if (welcomed) subscribe(subscription)
    }

    @Synchronized
    internal fun open() {
        if (socket != null) return
        closedByUser = false
        val request = Request.Builder().url(uri.toString()).apply {
            options.headers?.forEach { (name, value) -> header(name, value) }
        }.build()
        socket = client.newWebSocket(request, Listener())
    }

    @Synchronized
    internal fun close() {
        closedByUser = true
        main.removeCallbacksAndMessages(RECONNECT)
        val s = socket ?: return
        socket = null
        welcomed = false
        s.close(1000, "Consumer disconnected")
        deliverAll { it.onDisconnected?.invoke() }
    }

    @Synchronized
    internal fun send(text: String): Boolean {
        val s = socket
        if (s == null || !welcomed) {
            Log.w(TAG, "Not connected, dropped: $text")
            return false
        }
        return s.send(text)
    }

    private fun subscribe(subscription: Subscription) {
        socket?.send(command("subscribe", subscription.identifier, null))
    }

    private fun deliverAll(block: (Subscription) -> Unit) {
        val targets = synchronized(this) { subscriptions.toList() }
        main.post { targets.forEach(block) }
    }

    private fun deliver(identifier: JsonElement?, block: (Subscription) -> Unit) {
        val id = when {
            identifier == null -> return
            identifier.isJsonPrimitive -> try { JsonParser.parseString(identifier.asString) } catch (e: Exception) { return }
            else -> identifier
        }
        val targets = synchronized(this) { subscriptions.filter { it.channel.identifierJson == id } }
        main.post { targets.forEach(block) }
    }

    /** Handles the events of one socket; events of a socket no longer current are ignored. */
    private inner class Listener : WebSocketListener() {

        private fun current(webSocket: WebSocket) = synchronized(this@Connection) { socket === webSocket }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!current(webSocket)) return
            val msg = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) {
                Log.w(TAG, "Unreadable message: $text"); return
            }
            val type = msg.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            when (type) {
                "welcome" -> synchronized(this@Connection) {
                    welcomed = true
                    attempts = 0
                    subscriptions.forEach { subscribe(it) }
                }
                "ping" -> Unit
                "confirm_subscription" -> deliver(msg.get("identifier")) { it.onConnected?.invoke() }
                "reject_subscription" -> {
                    val id = msg.get("identifier")
                    deliver(id) { it.onRejected?.invoke() }
                    synchronized(this@Connection) {
                        subscriptions.removeAll { s -> id != null && s.identifier == (if (id.isJsonPrimitive) id.asString else id.toString()) }
                    }
                }
                "disconnect" -> {
                    val reconnect = msg.get("reconnect")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
                    webSocket.close(1000, null)
                    dropped(webSocket, null, reconnect)
                }
                else -> if (msg.has("message")) {
                    val message = msg.get("message")
                    val data: Any? = when {
                        message == null || message.isJsonNull -> null
                        message.isJsonPrimitive && message.asJsonPrimitive.isString -> message.asString
                        else -> message.toString()
                    }
                    deliver(msg.get("identifier")) { it.onReceived?.invoke(data) }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            dropped(webSocket, null, true)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            dropped(webSocket, null, true)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            dropped(webSocket, t, true)
        }
    }

    /** The current socket ended (by the server or a failure): tell the subscriptions, maybe reconnect. */
    private fun dropped(webSocket: WebSocket, error: Throwable?, mayReconnect: Boolean) {
        synchronized(this) {
            if (socket !== webSocket) return
            socket = null
            welcomed = false
        }
        if (error != null) {
            Log.w(TAG, "Connection failed: $error")
            deliverAll { it.onFailed?.invoke(error) }
        }
        deliverAll { it.onDisconnected?.invoke() }
        synchronized(this) {
            if (mayReconnect && options.reconnection && !closedByUser && attempts < MAX_RECONNECT_ATTEMPTS) {
                attempts++
                main.postAtTime({ if (!closedByUser) open() }, RECONNECT,
                    android.os.SystemClock.uptimeMillis() + RECONNECT_DELAY_MS)
            }
        }
    }

    companion object {
        private const val TAG = "ActionCable"
        private const val MAX_RECONNECT_ATTEMPTS = 30
        private const val RECONNECT_DELAY_MS = 3000L
        private val RECONNECT = Any()
        private val client: OkHttpClient by lazy { OkHttpClient() }

        /** {"command":command,"identifier":identifier[,"data":data]} as JSON text. */
        internal fun command(command: String, identifier: String, data: String?): String =
            JsonObject().apply {
                addProperty("command", command)
                addProperty("identifier", identifier)
                if (data != null) addProperty("data", data)
            }.toString()
    }
}
