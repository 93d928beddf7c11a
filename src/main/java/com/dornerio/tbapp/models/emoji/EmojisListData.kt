/*
 * Groups a list of emojis under an id, read from the JSON key _id, and a type string.
 */
package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmojisListData(
    @SerializedName("emoji")
    val emoji: List<Emoji>?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("type")
    val type: String?
)
