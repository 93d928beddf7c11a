/*
 * Holds a selection section's title, video thumbnail URL and m3u8 string, each null when its JSON
 * key is absent.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelectionInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("videoThumbnailUrl")
    val videoThumbnailUrl: String?,
    @SerializedName("m3u8")
    val m3u8: String?
)
