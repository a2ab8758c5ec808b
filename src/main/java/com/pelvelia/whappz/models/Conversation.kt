package com.pelvelia.whappz.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A row of the conversations table (ConversationsDao_Impl builds it with this constructor order);
 * the photo's columns are embedded without a prefix.
 */
@Entity(tableName = "conversations")
data class Conversation(
    @PrimaryKey
    @SerializedName("id")
    val conversationId: Int,
    @SerializedName("other_user_id")
    val otherUserId: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("gender")
    val gender: Int?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("time")
    val time: Date?,
    @Embedded
    @SerializedName("photo")
    val photo: Photo?,
    @SerializedName("unread_messages")
    val unreadMessages: Boolean,
    @SerializedName("replied")
    val replied: Boolean?,
    @SerializedName("unlocked")
    val unlocked: Boolean?,
    @SerializedName("unlock")
    val unlock: Boolean?,
    @SerializedName("state")
    val state: Int?,
    @SerializedName("favorite")
    val favorite: Boolean?,
    @SerializedName("age")
    val age: Int?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("last_seen")
    val lastSeen: Date?
)
