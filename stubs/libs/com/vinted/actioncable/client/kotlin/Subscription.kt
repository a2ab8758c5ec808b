// Stand-in for com.vinted.actioncable.client.kotlin.Subscription (vinted ActionCable client, not
// served by Maven Central): one channel subscription. Its callbacks run on the main looper:
// onConnected on confirm_subscription, onRejected on reject_subscription, onReceived with each
// message (a JSON string message as a String, anything else as its JSON text), onDisconnected when
// the connection closes, onFailed when it fails. perform() sends an action with parameters.
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson
import com.google.gson.JsonObject

class Subscription internal constructor(val channel: Channel, private val connection: Connection) {

    var onConnected: (() -> Unit)? = null
    var onRejected: (() -> Unit)? = null
    var onDisconnected: (() -> Unit)? = null
    var onReceived: ((Any?) -> Unit)? = null
    var onFailed: ((Throwable) -> Unit)? = null

    val identifier: String
        get() = channel.identifier

    /** Sends {"command":"message","identifier":..,"data":"{\"action\":action,...params}"}. */
    @JvmOverloads
    fun perform(action: String, params: Map<String, Any?> = emptyMap()): Boolean {
        val data = JsonObject()
        data.addProperty("action", action)
        for ((k, v) in params) data.add(k, Gson().toJsonTree(v))
        return connection.send(Connection.command("message", identifier, data.toString()))
    }
}
