package com.pelvelia.whappz.models

import com.pelvelia.whappz.ui.filters.FiltersFragment

/**
 * What a profile list shows: the type ("all", a collection name or "tag-<id>") and, for "all",
 * the stored search and filter. Prefs.profileQuery passes the arguments in this order.
 */
data class ProfileQuery(
    val type: String,
    val sort: Int = 0,
    val filter2: Boolean = false,
    val search2: Boolean = false,
    val lat: Float = 0.0f,
    val lng: Float = 0.0f,
    val city: String = "",
    val state: String = "",
    val country: String = "",
    val name: String = "",
    val keyword: String = "",
    val online: Boolean = false,
    val photo: Boolean = false,
    val ageMin: Int = FiltersFragment.MIN_AGE,
    val ageMax: Int = FiltersFragment.MAX_AGE,
    val positionIds: List<Int> = emptyList()
) {
    // City, state and country without the empty parts, e.g. "Austin, US".
    fun location(): String = listOf(city, state, country).filter { it.isNotEmpty() }.joinToString(", ")

    fun changedFrom(other: ProfileQuery): Boolean = this != other
}
