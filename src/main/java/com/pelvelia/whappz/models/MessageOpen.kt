/*
 * Records when a sender opened a message; the JSON key openedAt fills date.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MessageOpen (
    @SerializedName("senderId")
    val senderId: Int,
    @SerializedName("openedAt")
    val date: Date
)
