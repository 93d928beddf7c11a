package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A video as the video APIs return it. curTime, searchId, searchPage, index and isLastItem are set
 * on the device by the lists that show it.
 */
@Keep
data class Entity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("youtubeUrl")
    val youtubeUrl: String?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("durationToShow")
    val durationToShow: String?,
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("availableFrom")
    val availableFrom: String?,
    @SerializedName("tags")
    val tags: List<Tag>?,
    @SerializedName("targets")
    val targets: List<Any>?,
    @SerializedName("instructors")
    val instructors: List<Instructor>?,
    @SerializedName("statistics")
    val statistics: Statistics
) {
    var curTime: String = ""
    var searchId: String? = null
    var searchPage: String? = null
    var index: Int = 0
    var isLastItem: Boolean = false

    /** A tag of the video (its exam, subject...). */
    @Keep
    data class Tag(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
    )

    /** Who teaches in the video; courseFullBio is shown on the instructor card. */
    @Keep
    data class Instructor(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("image")
        val image: String?,
        var courseFullBio: String? = null
    )

    @Keep
    data class Statistics(
        @SerializedName("viewCount")
        val viewCount: Long?
    )
}
