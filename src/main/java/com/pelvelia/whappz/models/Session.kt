/*
 * Holds one snapshot of session state parsed from JSON with Gson: the unread and unseen counters,
 * premium status with its sku, the announcement texts, and profile flags for photo, verification
 * and gender.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * Each property takes the snake_case JSON key named in its SerializedName, so renaming a Kotlin
 * property leaves the wire format unchanged; for example, support_notifications fills
 * supportTicketUpdates. sku has no default, so Kotlin callers must always pass it, even as null.
 */
data class Session(
        @SerializedName("unread_conversations")
        var unreadConversations: Int = 0,

        @SerializedName("unseen_whappz_and_interests")
        var unseenWhappzAndInterests: Int = 0,

        @SerializedName("event_notifications")
        var eventNotifications: Int = 0,

        @SerializedName("support_notifications")
        var supportTicketUpdates: Int = 0,

        @SerializedName("premium")
        val premium: Boolean = false,

        @SerializedName("sku")
        val sku: String?,

        @SerializedName("announcements")
        var announcements: Collection<String> = emptyList(),

        @SerializedName("has_profile")
        val hasProfile: Boolean = false,

        @SerializedName("is_verified")
        val isVerified: Boolean = false,

        @SerializedName("has_photo")
        val hasPhoto: Boolean = false,

        @SerializedName("album_id")
        val photoAlbumId: Int = 0,

        @SerializedName("gender")
        val gender: Int = 1,

        @SerializedName("verifications")
        val verifications: Int = 0
        )
