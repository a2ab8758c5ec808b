/*
 * Models a named tag within a category, with a flag that marks it as picked.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * selected has no SerializedName, so Gson reads and writes it under its own field name.
 */
data class Tag(
        @SerializedName("id")
        val tagId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("category_id")
        val categoryId: Int,

        var selected: Boolean = false
        ) : Serializable
