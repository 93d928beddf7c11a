package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.ClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/**
 * The data of a course module (entity) details reply: the entity, the class it belongs to, its
 * section, the next (and next scheduled) activity and the server time. module_cta (the string
 * resource of the module's action button), entityReleased and hasGlobalPass are set by the
 * repositories after the reply arrives.
 */
@Keep
data class CourseModuleDetailsData(
    @SerializedName("nextActivity")
    var nextActivity: NextActivity? = null,
    @SerializedName("nextScheduled")
    var nextScheduledActivity: NextActivity? = null,
    @SerializedName("entity")
    var entity: Entity,
    @SerializedName("basicClassInfo")
    var basicClassInfo: BasicClassInfo? = null,
    @SerializedName("module")
    var module: Entity? = null,
    @SerializedName("sectionInfo")
    var sectionInfo: SectionInfo? = null,
    @SerializedName("classInfo")
    var classInfo: ClassInfo? = null,
    @SerializedName("curTime")
    var curTime: String? = null,
    @SerializedName("courses")
    var courses: CoursesResponseData? = null,
    var module_cta: Int = 0,
    var entityReleased: Boolean = false,
    var hasGlobalPass: Boolean = false,
    @SerializedName("hasAccess")
    var hasAccess: Boolean? = null
) {
    val isEntityReleased: Boolean
        get() = entityReleased

    /** The course a masterclass promotes, loaded on the device. */
    var courseResponse: CourseResponse? = null

    /** Id, name and type of the course a masterclass promotes, from the promotion details. */
    var masterclassPromoCourseId: String? = null
    var masterclassPromoCourseName: String? = null
    var masterclassPromoCourseType: String? = null
}
