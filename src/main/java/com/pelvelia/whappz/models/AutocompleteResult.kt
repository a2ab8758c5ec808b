package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName

/**
 * A profile name suggestion: id is the member's user id, label the name shown.
 */
data class AutocompleteResult(
    @SerializedName("id")
    val id: String?,
    @SerializedName("label")
    val label: String?
)
