package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * photo is the album cover; num counts its photos.
 */
data class Album(
    @SerializedName("id")
    val albumId: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("num")
    var num: Int,
    @SerializedName("public")
    val public: Boolean,
    @SerializedName("unlocked")
    var unlocked: Boolean?,
    @SerializedName("photo")
    var photo: Photo?
)
