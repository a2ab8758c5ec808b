package com.pelvelia.whappz.extensions

import com.google.gson.JsonParser
import okhttp3.ResponseBody

// The message of an API error body. The server answers {"error": "..."} or
// {"errors": ["...", ...]} (or {"errors": {"field": ["..."]}}); other bodies are given as they are.
fun apiError(body: ResponseBody?, tag: String = ""): String {
    // Read without consuming, so the same error body can be read again (e.g. shown, then logged).
    val text = try {
        body?.source()?.let { source ->
            source.request(Long.MAX_VALUE)
            source.buffer.clone().readUtf8()
        } ?: ""
    } catch (e: Exception) {
        ""
    }
    val message = try {
        val json = JsonParser.parseString(text)
        if (json.isJsonObject) {
            val obj = json.asJsonObject
            when {
                obj.has("error") && obj["error"].isJsonPrimitive -> obj["error"].asString
                obj.has("message") && obj["message"].isJsonPrimitive -> obj["message"].asString
                obj.has("errors") -> messages(obj["errors"]).joinToString("\n")
                else -> text
            }
        } else text
    } catch (e: Exception) {
        text
    }
    if (tag.isNotEmpty()) android.util.Log.w(tag, "API error: $message")
    return message
}

private fun messages(json: com.google.gson.JsonElement): List<String> = when {
    json.isJsonPrimitive -> listOf(json.asString)
    json.isJsonArray -> json.asJsonArray.flatMap { messages(it) }
    json.isJsonObject -> json.asJsonObject.entrySet().flatMap { messages(it.value) }
    else -> emptyList()
}
