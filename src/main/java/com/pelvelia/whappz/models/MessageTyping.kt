/*
 * Wraps a typing status under the JSON key typing, one level above TypingStatus.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

data class MessageTyping(
    @SerializedName("typing")
    val typing: TypingStatus
)
