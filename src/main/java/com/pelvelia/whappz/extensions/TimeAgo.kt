package com.pelvelia.whappz.extensions

import com.github.marlonlom.utilities.timeago.TimeAgo as Formatter

/**
 * "x ago" text for a time in epoch milliseconds, e.g. "5 minutes ago" (hands on to the timeago
 * library).
 */
object TimeAgo {
    fun using(time: Long, messages: TimeAgoMessages): String = Formatter.using(time, messages.messages)
}
