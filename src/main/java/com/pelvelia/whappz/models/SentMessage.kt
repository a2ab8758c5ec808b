package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * The body of a new chat message: text, or a photo by its id.
 */
data class SentMessage(
    @SerializedName("conversation_id")
    val conversationId: Int,
    @SerializedName("other_user_id")
    val otherUserId: Int,
    @SerializedName("text")
    val text: String?,
    @SerializedName("photo_id")
    val photoId: Int? = null
)
