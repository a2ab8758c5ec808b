// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served by
// Maven Central): one push as the stand-in's push service sends it, JSON in the shape of an FCM
// message: {"data": {key: value, ...}, "notification": {"title": ..., "body": ...}}.
package com.google.firebase.messaging

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class RemoteMessage internal constructor(json: String) {

    private val message: JsonObject = JsonParser.parseString(json).asJsonObject

    /** The data payload: every value as a string. */
    val data: Map<String, String> = message.getAsJsonObject("data")?.entrySet()?.filter { !it.value.isJsonNull }
        ?.associate { (key, value) -> key to (if (value.isJsonPrimitive) value.asString else value.toString()) } ?: emptyMap()

    val notification: Notification? = message.getAsJsonObject("notification")?.let {
        Notification(it.text("title"), it.text("body"))
    }

    private fun JsonObject.text(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString

    class Notification internal constructor(val title: String?, val body: String?)
}
