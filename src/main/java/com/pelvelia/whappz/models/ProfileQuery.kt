package com.pelvelia.whappz.models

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
    val ageMin: Int = 18,
    val ageMax: Int = 99,
    val positionIds: List<Int> = emptyList()
) {
    // City, state and country without the empty parts, e.g. "Austin, US".
    fun location(): String = listOf(city, state, country).filter { it.isNotEmpty() }.joinToString(", ")

    fun changedFrom(other: ProfileQuery): Boolean = this != other
}
