/*
 * Describes one emoji read by Gson from the JSON keys id, name, unicode and url.
 */
package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Emoji(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("unicode")
    val unicode: String?,
    @SerializedName("url")
    val url: String?,
    val offlineEmojiPath: String? = null
)
