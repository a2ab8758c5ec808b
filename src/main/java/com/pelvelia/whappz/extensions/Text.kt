package com.pelvelia.whappz.extensions

import android.content.Context
import java.text.DateFormat
import java.util.Date

// A date range as text: "Jun 3, 2025" for one day, "Jun 3, 2025 - Jun 5, 2025" otherwise;
// a missing end gives the start alone, a missing start "".
fun dateRange(start: Date?, end: Date?): String {
    start ?: return ""
    val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
    val from = format.format(start)
    val to = end?.let { format.format(it) }
    return if (to == null || to == from) from else "$from - $to"
}

private val htmlTag = Regex("<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*[^>]*>")

// True when the text holds an HTML tag, e.g. "<p>Hi</p>".
fun isHtml(text: String?): Boolean = text != null && htmlTag.containsMatchIn(text)

// The string resource named by key, or "" when there is none (e.g. "collection_tag-42_info").
fun Context.getStringWithResKey(key: String): String {
    val id = resources.getIdentifier(key, "string", packageName)
    return if (id == 0) "" else getString(id)
}

// A LIKE pattern matching the text anywhere, e.g. "ann" gives "%ann%"; a blank text gives "",
// which the queries take as "no name filter".
fun String.sqlLike(): String = if (isBlank()) "" else "%${trim()}%"
