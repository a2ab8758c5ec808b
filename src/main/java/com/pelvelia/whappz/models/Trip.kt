/*
 * Describes one trip by its id, its start and end dates and a location string.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * start, end and location are nullable and var, so they can be absent or changed later, while
 * tripId defaults to 0.
 */
data class Trip(
        @SerializedName("id")
        val tripId: Int = 0,

        @SerializedName("start")
        var start: Date?,

        @SerializedName("end")
        var end: Date?,

        @SerializedName("location_string")
        var location: String?) : Serializable
