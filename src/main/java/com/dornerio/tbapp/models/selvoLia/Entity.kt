/*
 * Holds one item's data as a data class whose constructor fields, mostly nullable with defaults,
 * feed the generated equals, hashCode and copy. Registration, thumbnail, subjects and instructors
 * live in the body and are set after construction. The three methods carry JVM names so they do
 * not clash with accessors Kotlin generates.
 */
package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.course.Subject
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

data class Entity(
    val _id: String?,
    val stage: String?,
    val qCount: Int?,
    val qsAdded: Int? = 0,
    val duration: Long?,
    val maxM: Long?,
    val courses: ArrayList<Courses>?,
    val name: String?,
    val hostingMedium: String?,
    val url: String?,
    val m3u8: String?,
    var hasChatReplay: Boolean = false,
    var liveStreamingVideo: Boolean = false,
    var roomName: String? = "",
    var modules: ArrayList<com.dornerio.tbapp.models.stateHandling.course.response.Entity>? = null,
    var target: List<Target>? = null,
    var isLive: Boolean = false,
    var endTime: String? = null,
    var chatRoomId: String? = "",
    var totalT: Long? = 0L,
    var isPrelaunch: Boolean = false,
    var category: String = "",
    var rscInfo: DailyScheduleClass.ModuleEntity.RscInfo? = null,
    val isExternal : Boolean? = false,
    val external: ArrayList<ExternalResource>? = ArrayList(),
    var isLiveCurrently : Boolean = false,
    var isBrokenCurrently : Boolean? = false,
    var sectionId: String? = ""
) {
    /**
     * Body properties are left out of equals, hashCode, toString and copy, so entities differing
     * only here compare equal and a copy resets them to defaults.
     */
    var isRegistered: Boolean = false

    var thumbnail : String = ""

    var subjects: List<Subject>? = emptyList()

    var instructors: List<Instructor>? = emptyList()

    /** The entity's id, under the name the module-list builders read it by. */
    @JvmName("entityId")
    fun get_id(): String? = _id

    /**
     * The JVM name avoids a clash with the setRegistered setter generated for isRegistered.
     */
    @JvmName("markRegistered")
    fun setRegistered(registered: Boolean) {
        isRegistered = registered
    }

    /**
     * Renamed because the thumbnail property already generates setThumbnail(String).
     */
    @JvmName("putThumbnail")
    fun setThumbnail(url: String) {
        thumbnail = url
    }
}
