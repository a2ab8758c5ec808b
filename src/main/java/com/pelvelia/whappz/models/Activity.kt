package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * A member's online state as reported live, e.g. user 42 now in state 1.
 */
data class Activity(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("state")
    val state: Int
)
