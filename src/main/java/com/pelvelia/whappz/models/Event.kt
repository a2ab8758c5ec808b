/*
 * Holds one event as decoded from JSON by Gson, where each @SerializedName gives the key a
 * property is read from. Nearly every field is nullable, so an absent key leaves null, and
 * Serializable lets the object go through Java serialization.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * rsvpCount is the only var, so the count can change after decoding; eventId and rsvpCount default
 * to 0, the key "location_string" fills location, and "interested?" and "attending?" fill
 * interested and going.
 */
data class Event (
    @SerializedName("id")
    val eventId: Int = 0,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("description2")
    val description2: String?,
    @SerializedName("start")
    val start: Date?,
    @SerializedName("end")
    val end: Date?,
    @SerializedName("location_string")
    val location: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("venue")
    val venue: String?,
    @SerializedName("cost")
    val cost: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("user_photo")
    val userPhoto: Photo?,
    @SerializedName("user_profile")
    val userProfile: Profile?,
    @SerializedName("contact")
    val contact: String?,
    @SerializedName("rsvp_count")
    var rsvpCount: Int = 0,
    @SerializedName("featured")
    val featured: Boolean?,
    @SerializedName("region")
    val region: Int?,
    @SerializedName("interested?")
    val interested: Boolean?,
    @SerializedName("attending?")
    val going: Boolean?,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("logo_full_url")
    val logoFullUrl: String?,
    @SerializedName("headline")
    val headline: String?
) : Serializable
