// Stand-in for com.vinted.actioncable.client.kotlin.Channel (vinted ActionCable client, not served
// by Maven Central): a channel name plus optional parameters; together they form the subscription
// identifier, e.g. {"channel":"DeliveriesChannel"}.
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson
import com.google.gson.JsonObject

class Channel @JvmOverloads constructor(val channel: String, val params: Map<String, Any?> = emptyMap()) {

    /** The identifier as a JSON object: "channel" first, then the parameters. */
    internal val identifierJson: JsonObject = JsonObject().also { o ->
        o.addProperty("channel", channel)
        for ((k, v) in params) o.add(k, Gson().toJsonTree(v))
    }

    /** The identifier as the JSON text sent to the server. */
    val identifier: String = identifierJson.toString()
}
