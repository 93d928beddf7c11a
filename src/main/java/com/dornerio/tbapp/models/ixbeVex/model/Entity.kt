package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import app.core.YouTubeIdExtractor
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.google.gson.annotations.SerializedName

/**
 * A video as the video APIs return it. curTime, searchId, searchPage, index and isLastItem are set
 * on the device by the lists that show it.
 */
@Keep
data class Entity(
    @SerializedName(value = "id", alternate = ["_id"])
    var id: String? = null,
    @SerializedName("videoId")
    var videoId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("youtubeUrl")
    var youtubeUrl: String? = null,
    @SerializedName("duration")
    var duration: Long? = null,
    @SerializedName("durationToShow")
    var durationToShow: String? = null,
    @SerializedName("startTime")
    var startTime: String = "",
    @SerializedName("availableFrom")
    var availableFrom: String? = null,
    @SerializedName("tags")
    var tags: List<Tag>? = null,
    @SerializedName("targets")
    val targets: List<Any>? = null,
    @SerializedName("instructors")
    var instructors: List<Instructor>? = null,
    @SerializedName("statistics")
    var statistics: Statistics = Statistics(null),
    @SerializedName("aspectRatio")
    var aspectRatio: AspectRatio? = null,
    @SerializedName("courses")
    var courses: List<Any>? = null,
    @SerializedName("embedChat")
    var embedChat: Boolean? = null,
    @SerializedName("m3u8")
    var m3u8: String? = null,
    @SerializedName("updatedOn")
    var updatedOn: String? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("learningType")
    var learningType: LearningType? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("languages")
    var languages: List<String>? = null,
    @SerializedName("servesOn")
    var servesOn: List<String>? = null,
    @SerializedName("className")
    var className: Boolean? = null,
    @SerializedName("resourceUrls")
    var resourceUrls: List<ResourceUrl>? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("hostingMedium")
    var hostingMedium: String? = null
) {
    /** How far the student has watched, in milliseconds; set on the device. */
    var watchProgress: Long = 0L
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
        val viewCount: String? = null
    )
}
