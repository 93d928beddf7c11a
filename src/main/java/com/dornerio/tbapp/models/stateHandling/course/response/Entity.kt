package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A course module entity as the course APIs return it: a lesson, video, live class, test, quiz,
 * practice or notes, with its schedule, its live-stream state and, for a lesson, its sub-modules
 * (modulesList). Every field may be missing from a reply.
 */
@Keep
data class Entity(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("entityName")
    val entityName: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("qCount")
    val qCount: Int? = null,
    @SerializedName("qsAdded")
    val qsAdded: Int? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("maxM")
    val maxM: Long? = null,
    @SerializedName("courses")
    val courses: List<Course>? = null,
    @SerializedName("hostingMedium")
    val hostingMedium: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("downloadUrl")
    val downloadUrl: String? = null,
    @SerializedName("m3u8")
    val m3u8: String? = null,
    @SerializedName("hasChatReplay")
    val hasChatReplay: Boolean? = false,
    @SerializedName("liveStreamingVideo")
    val liveStreamingVideo: Boolean = false,
    @SerializedName("chatRoomId")
    val chatRoomId: String? = null,
    @SerializedName("modules")
    val modulesList: ArrayList<Entity>? = null,
    @SerializedName("isLive")
    val isLive: Boolean = false,
    @SerializedName("isLiveNow")
    val isLiveNow: Boolean? = null,
    @SerializedName("isLiveCurrently")
    val isLiveCurrently: Boolean? = null,
    @SerializedName("isStreamBroken")
    val isStreamBroken: Boolean? = null,
    @SerializedName("streamStatus")
    val streamStatus: String? = null,
    @SerializedName("availableFrom")
    val availableFrom: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("oldStartTime")
    val oldStartTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("isPrelaunch")
    val isPrelaunch: Boolean? = null,
    @SerializedName("isDemoClass")
    val isDemoClass: Boolean? = null,
    @SerializedName("availableForDownload")
    val availableForDownload: Boolean? = null,
    @SerializedName("resourceUrls")
    val resourceUrls: List<List<ResourceUrl>?>? = null,
    @SerializedName("isExternal")
    val isExternal: Boolean? = false,
    @SerializedName("external")
    val external: ArrayList<ExternalResource>? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("instructors")
    val instructors: List<Instructor>? = null,
    @SerializedName("aspectRatio")
    val aspectRatio: AspectRatio = AspectRatio(16, 9),
    @SerializedName("watchProgress")
    val watchProgress: Long = 0,
    @SerializedName("miniAnalysis")
    val miniAnalysis: MiniAnalysis? = null
) {
    /** A course the entity belongs to. */
    @Keep
    data class Course(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
    )
}
