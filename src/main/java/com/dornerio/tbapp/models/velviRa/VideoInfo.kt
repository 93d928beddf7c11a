package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One intro video of a course's teacher: its title, where it is hosted ("Youtube" or another
 * medium) with its URL and stream URL, and its thumbnail.
 */
@Keep
@Parcelize
data class VideoInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("hostingMedium")
    val hostingMedium: String = "",
    @SerializedName("m3u8")
    val m3u8: String = "",
    @SerializedName("thumbnail")
    val thumbnail: String? = null
) : Parcelable
