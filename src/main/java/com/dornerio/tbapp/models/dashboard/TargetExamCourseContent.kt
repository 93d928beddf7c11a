/*
 * Holds one dashboard exam-course entry with nullable nested details, plus enrollment and
 * student-image fields that stay mutable so they can be changed after construction.
 */
package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

import com.dornerio.tbapp.models.passes.models.EntityCount

@Keep
data class TargetExamCourseContent(
     val _id: String?,
     val createdBy: CreatedByExamCourseContent?,
     val entityCount: EntityCount?,
     val pageProperties: PagePropertiesExamCourseContent?,
     val properties: PropertiesExamCourseContent?,
     val slug: String?,
     val stats: StatsExamCourseContent?,
     var isEnrolled: Boolean = false,
     var studentImages: List<String>? = emptyList()

)
