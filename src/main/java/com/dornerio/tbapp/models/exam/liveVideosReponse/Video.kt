package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

/**
 * One live video of an exam. The leading underscore in _id must match the JSON key exactly; the
 * nested types are the ones beside this class.
 */
@Keep
data class Video(
    val _id: String,
    val name: String,
    val description: String,
    val type: String?,
    val url: String?,
    val m3u8: String?,
    val startTime: String,
    val availableFrom: String?,
    val availableTill: String?,
    val duration: Long,
    val createdOn: String?,
    val updatedOn: String?,
    val hostingMedium: String?,
    val languages: List<String>?,
    val drmInfo: DrmInfo?,
    val exam: List<Exam>?,
    val instructors: List<Entity.Instructor>?,
    val learningType: LearningType?,
    val specificExams: List<SpecificExam>?,
    val statistics: Statistics?,
    val tags: List<Entity.Tag>?,
    val targets: List<Target>?,
    val targetGroup: List<TargetGroup>?,
    val courses: List<Any>? = null,
    val embedDisqus: Boolean? = null,
    val servesOn: List<String>? = null,
    val isInClass: Boolean? = null,
    val resourceUrls: List<ResourceUrl>? = null
)
