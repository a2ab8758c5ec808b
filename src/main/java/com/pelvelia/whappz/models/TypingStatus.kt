/*
 * Tells whether the sender given by sender_id is typing, as decoded by Gson.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

data class TypingStatus(
    @SerializedName("sender_id")
    val senderId: Int,
    @SerializedName("typing")
    val typing: Boolean
)
