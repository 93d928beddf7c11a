package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.google.gson.annotations.SerializedName

/**
 * A course module entity as the course APIs return it: a lesson, video, live class, test, quiz,
 * practice or notes, with its schedule, its live-stream state and, for a lesson, its sub-modules
 * (modules). Every field may be missing from a reply. Several callers build it positionally
 * (CytaNoRepository, LessonsExploreRepo, IxbeVexNotesFragment), so the parameter order is fixed.
 * curTime, hasAccess, released, hoursLeft, timeDiff, pdfList and externalUrlList are also set on
 * the device by the repositories that load it.
 */
@Keep
data class Entity(
    @SerializedName("hasAccess")
    var hasAccess: Boolean = false,
    @SerializedName("released")
    var released: Boolean? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("miniAnalysis")
    var miniAnalysis: MiniAnalysis? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("learningType")
    var learningType: LearningType? = null,
    @SerializedName("aspectRatio")
    var aspectRatio: AspectRatio = AspectRatio(16, 9),
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("availableFrom")
    var availableFrom: String? = null,
    @SerializedName("oldStartTime")
    var oldStartTime: String? = null,
    @SerializedName("streamStatus")
    var streamStatus: String? = null,
    @SerializedName("duration")
    var duration: Long? = null,
    @SerializedName("qCount")
    var qCount: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("entityName")
    val entityName: String? = null,
    @SerializedName("isEmbedChat")
    var isEmbedChat: Boolean? = null,
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("qsAdded")
    var qsAdded: Int? = null,
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("maxM")
    var maxM: Long? = null,
    @SerializedName("courses")
    var courses: List<Course>? = null,
    @SerializedName("instructors")
    var instructors: List<Instructor>? = null,
    @SerializedName("languages")
    var languages: List<String>? = null,
    @SerializedName("availableForDownload")
    var availableForDownload: Boolean? = null,
    @SerializedName("isDemoClass")
    var isDemoClass: Boolean = false,
    @SerializedName("hoursLeft")
    var hoursLeft: Long? = null,
    @SerializedName("timeDiff")
    var timeDiff: Long? = null,
    @SerializedName("isPrelaunch")
    var isPrelaunch: Boolean? = null,
    @SerializedName("updatedOn")
    var updatedOn: String? = null,
    @SerializedName("servesOn")
    var servesOn: String? = null,
    @SerializedName("stage")
    var stage: String? = null,
    @SerializedName("drmInfo")
    var drmInfo: DrmInfo? = null,
    @SerializedName("availTill")
    var availTill: String? = null,
    @SerializedName("isDRMVod")
    var isDRMVod: Boolean? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("isSaved")
    var isSaved: Boolean? = null,
    @SerializedName("hostingMedium")
    var hostingMedium: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("m3u8")
    var m3u8: String? = null,
    @SerializedName("videoId")
    var videoId: String? = null,
    @SerializedName("liveStreamingVideo")
    var liveStreamingVideo: Boolean = false,
    @SerializedName("hasChatReplay")
    var hasChatReplay: Boolean? = false,
    @SerializedName("isLiveNow")
    var isLiveNow: Boolean? = null,
    @SerializedName("isStreamBroken")
    var isStreamBroken: Boolean? = null,
    @SerializedName("isLiveCurrently")
    var isLiveCurrently: Boolean? = null,
    @SerializedName("chatRoomId")
    var chatRoomId: String? = null,
    @SerializedName("modules")
    var modules: ArrayList<Entity>? = null,
    @SerializedName("versions")
    var versions: ArrayList<Entity>? = null,
    @SerializedName("resourceUrls")
    var resourceUrls: List<List<ResourceUrl>?>? = null,
    @SerializedName("curTime")
    var curTime: String? = null,
    @SerializedName("downloadUrl")
    var downloadUrl: String? = null,
    @SerializedName("progress")
    var progress: Int? = null,
    @SerializedName("isLive")
    var isLive: Boolean = false,
    @SerializedName("isBrokenCurrently")
    var isBrokenCurrently: Boolean? = null,
    @SerializedName("isRecordingAvailable")
    var isRecordingAvailable: Boolean? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("isExternal")
    var isExternal: Boolean? = false,
    @SerializedName("external")
    var external: ArrayList<ExternalResource>? = null,
    @SerializedName("watchProgress")
    var watchProgress: Long = 0,
    @SerializedName("exPaths")
    var exPaths: List<ResourceUrl>? = null,
    @SerializedName("target")
    var target: List<Target>? = null,
    @SerializedName("pdfList")
    var pdfList: List<Any>? = null,
    @SerializedName("externalUrlList")
    var externalUrlList: List<Any>? = null,
    @SerializedName("isCompleted")
    var isCompleted: Boolean? = false
) {
    /** The lesson's sub-modules (the "modules" key). */
    val modulesList: ArrayList<Entity>?
        get() = modules

    /** Set on the device from the live status. */
    var liveNow: Boolean = false
    var recordedVideo: Boolean = false

    @SerializedName("drmVodObject")
    var drmVodObject: DrmVodObject? = null

    @SerializedName("liveQuestionInfo")
    var liveQuestionInfo: MutableList<LiveQuestionInfo>? = null

    @SerializedName("rscInfo")
    var rscInfo: DailyScheduleClass.ModuleEntity.RscInfo? = null

    /** For a teacher's intro video module: the teacher it introduces. */
    @SerializedName("teacherIntroDetails")
    var teacherIntroDetails: TeacherIntroDetails? = null

    /** The rows the entity's screen shows under the player, built by the repository. */
    var entityUIComponentList: ArrayList<Any>? = null

    /** A lesson hit's details, fetched by the course search and kept out of the JSON. */
    @Transient
    var lessonResponse: com.dornerio.tbapp.models.course.lesson.LessonResponse? = null

    /** The teacher an intro video module introduces (entityId is the teacher's id). */
    @Keep
    data class TeacherIntroDetails(
        @SerializedName("entityId")
        val entityId: String?
    )

    /** A course the entity belongs to. */
    @Keep
    data class Course(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
    )
}
