package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import app.core.YouTubeIdExtractor
import app.download4.CourseItemFormatter
import com.google.gson.annotations.SerializedName

/**
 * A video as the video APIs return it. curTime, searchId, searchPage, index and isLastItem are set
 * on the device by the lists that show it.
 */
@Keep
data class Entity(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("youtubeUrl")
    var youtubeUrl: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("durationToShow")
    var durationToShow: String? = null,
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("availableFrom")
    val availableFrom: String? = null,
    @SerializedName("tags")
    val tags: List<Tag>? = null,
    @SerializedName("targets")
    val targets: List<Any>? = null,
    @SerializedName("instructors")
    val instructors: List<Instructor>? = null,
    @SerializedName("statistics")
    val statistics: Statistics = Statistics(null)
) {
    var curTime: String = ""
    var searchId: String? = null
    var searchPage: String? = null
    var index: Int = 0
    var isLastItem: Boolean = false

    /** Fills durationToShow with the video's length as the rows show it ("1 hr 20 mins"). */
    fun setDurationToShow() {
        durationToShow = CourseItemFormatter.formatDuration(null, duration)
    }

    /**
     * Fills youtubeUrl with the bare YouTube video id (the rows build the thumbnail from it): the
     * id in url, else videoId.
     */
    fun setYoutubeUrl() {
        youtubeUrl = YouTubeIdExtractor().extractId(url) ?: videoId
    }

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
        val viewCount: String?
    )
}
