package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to a password reset request.
 */
data class ProvisionalUser(
    @SerializedName("user_id")
    val userId: Int?
)
