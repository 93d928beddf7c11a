package com.dornerio.tbapp.models.tb_super.faculty.individualEducator

import androidx.annotation.Keep

/**
 * One lesson card of an educator or goal page: the lesson's name and tag, its instructor, and the
 * module and lesson ids that open it.
 */
@Keep
data class LessonModel(
    val lessonName: String?,
    val type: String?,
    val instructorImage: String?,
    val instructorName: String?,
    val moduleId: String?,
    val id: String?,
    val instructorId: String? = null
)
