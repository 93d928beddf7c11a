package com.dornerio.tbapp.models.course.lesson

/** Posted when a video course is picked: the goal or course, its kind and the goal's title. */
data class VideoSelectEvent(
    val id: String?,
    val isSkillCourse: Boolean,
    val isDalteVia: Boolean,
    val goalTitle: String? = null
)
