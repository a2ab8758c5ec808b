package com.pelvelia.whappz.extensions

import java.util.Locale
import com.github.marlonlom.utilities.timeago.TimeAgoMessages as Messages

/**
 * The words of TimeAgo in one language, e.g. TimeAgoMessages.Builder().withLocale(Locale("pt")).build().
 */
class TimeAgoMessages private constructor(internal val messages: Messages) {

    class Builder {
        private var locale: Locale? = null

        fun withLocale(locale: Locale): Builder {
            this.locale = locale
            return this
        }

        fun build(): TimeAgoMessages {
            val builder = Messages.Builder()
            return TimeAgoMessages((locale?.let { builder.withLocale(it) } ?: builder.defaultLocale()).build())
        }
    }
}
