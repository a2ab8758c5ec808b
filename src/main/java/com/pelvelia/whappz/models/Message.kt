/*
 * Carries one chat message as decoded from JSON by Gson.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The key for senderId is camelCase while conversation_id is snake_case; messagePhoto is the only
 * optional field.
 */
data class Message(
    @SerializedName("id")
    val messageId: Int,
    @SerializedName("conversation_id")
    val conversationId: Int,
    @SerializedName("senderId")
    val senderId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("message_photo")
    val messagePhoto: Photo?
)
