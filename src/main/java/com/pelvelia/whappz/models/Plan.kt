package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A subscription plan; expiresAt is filled in from the X-Plan-Expires-At header.
 */
data class Plan(
    @SerializedName("id")
    val id: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("expires_at")
    var expiresAt: Date?
)
