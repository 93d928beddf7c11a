package com.dornerio.tbapp.models.velviRa

/**
 * The "ask about this course" row of a course page: tapping it opens the call-back request for
 * the course, with the course's curriculum when it has one.
 */
data class Doubt(
    val courseId: String,
    val courseName: String,
    val curriculum: Curriculum? = null
)
