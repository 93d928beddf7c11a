/*
 * Describes, for Gson, one class of the schedule reply and the modules scheduled under it. Each
 * @SerializedName gives the JSON key its field is read from, and @Keep stops code shrinking from
 * renaming or removing these types, so the keys still match. A reader reaches the modules through
 * DailyScheduleClass.moduleEntities; both that list and each entry in it may be null, so each
 * needs a null check before its fields are read. Most fields are nullable and stay null when their
 * key is absent, while isLive and isLiveCurrently are non-null Booleans that read false in that
 * case. RscInfo declares no fields, so whatever comes under rscInfo yields an instance with
 * nothing read into it.
 */
package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.ClassType
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/**
 * A class of the daily schedule: its title, logo, module counts and the modules scheduled for the
 * day (moduleEntities). The keys of the class are the class-schedule reply's (the first-commit
 * projection StudentsRepository.getDailyScheduleResponseProjection: _id, moduleEntities).
 */
@Keep
data class DailyScheduleClass(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("titles")
    val titles: String?,
    @SerializedName("courseLogo")
    val courseLogo: String?,
    @SerializedName("totalModules")
    val totalModules: Int?,
    @SerializedName("totalDemoModules")
    val totalDemoModules: Int?,
    @SerializedName("completedModules")
    val completedModules: Int?,
    @SerializedName("classType")
    val classType: ClassType?,
    @SerializedName("moduleEntities")
    val moduleEntities: List<ModuleEntity?>?
) {
    /**
     * One scheduled module. curTime is set on the device from the reply it came in; a lesson's
     * sub-modules come in entityMods (or modules).
     */
    @Keep
    data class ModuleEntity(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("availableFrom")
        val availableFrom: String?,
        @SerializedName("entityName")
        val entityName: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("oldStartTime")
        val oldStartTime: String?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("isDemoClass")
        val isDemoClass: Boolean?,
        @SerializedName("resourceUrls")
        val resourceUrls: ArrayList<ArrayList<ResourceObjects>>?,
        @SerializedName("availableForDownload")
        val availableForDownload: Boolean?,
        @SerializedName("courses")
        val courses: ArrayList<Courses>?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("qCount")
        val qCount: Int?,
        @SerializedName("qsAdded")
        val qsAdded: Int?,
        @SerializedName("duration")
        val duration: Long?,
        @SerializedName("maxM")
        val maxM: Long?,
        @SerializedName("hostingMedium")
        val hostingMedium: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("m3u8")
        val m3u8: String?,
        @SerializedName("entityMods")
        val entityMods: ArrayList<Entity>?,
        @SerializedName("modules")
        val modules: ArrayList<Entity>?,
        @SerializedName("hasChatReplay")
        val hasChatReplay: Boolean?,
        @SerializedName("isPrelaunch")
        val isPrelaunch: Boolean?,
        @SerializedName("chatRoomId")
        val chatRoomId: String?,
        @SerializedName("isLive")
        val isLive: Boolean = false,
        @SerializedName("category")
        val category: String?,
        @SerializedName("rscInfo")
        val rscInfo: RscInfo?,
        @SerializedName("isLiveCurrently")
        val isLiveCurrently: Boolean = false,
        @SerializedName("isStreamBroken")
        val isStreamBroken: Boolean?,
        @SerializedName("isExternal")
        val isExternal: Boolean?,
        @SerializedName("sectionId")
        val sectionId: String?,
        @SerializedName("summary")
        val summary: ProgressModule? = null,
        @SerializedName("lessonResponse")
        val lessonResponse: LessonResponse? = null
    ) {
        // Declared in the class body rather than the constructor, so it is left out of equals,
        // hashCode, toString and the componentN functions. Two entities that differ only in
        // curTime compare equal, and copy() returns an entity whose curTime is null again, so set
        // it afresh after any copy when the time is still needed.
        var curTime: String? = null

        /** The module's resource information; the schedule passes it on as it came. */
        @Keep
        class RscInfo
    }
}
