package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Stored embedded in conversations and profiles, so these ten properties are also table columns,
 * in this constructor order.
 */
data class Photo(
    @SerializedName("id")
    val photoId: Int,
    @SerializedName("album_id")
    val albumId: Int?,
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @SerializedName("full_url")
    val fullUrl: String?,
    @SerializedName("private")
    val pri: Boolean,
    @SerializedName("mobile")
    val mobile: Boolean,
    @SerializedName("approved")
    val approved: Boolean,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("profile_name")
    val profileName: String?,
    @SerializedName("photo_date")
    val photoDate: Date?
) : Serializable {
    // A public photo is always visible; a private one only once its album is unlocked.
    fun visible(unlocked: Boolean?): Boolean = !pri || unlocked == true
}
