package com.pelvelia.whappz.models

/**
 * The conversation list's name search and its online, favourites and unread filters.
 */
data class ConversationQuery(
    var name: String = "",
    var online: Boolean = false,
    var favorites: Boolean = false,
    var unread: Boolean = false
) {
    fun search(): Boolean = name.isNotBlank()

    fun filter(): Boolean = online || favorites || unread
}
