package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * A server notification about objectId (a user); subObjectId names an album when there is one.
 * triggerId 12 means unlocked.
 */
data class Notification(
    @SerializedName("object_id")
    val objectId: Int,
    @SerializedName("sub_object_id")
    val subObjectId: Int?,
    @SerializedName("trigger_id")
    val triggerId: Int
)
