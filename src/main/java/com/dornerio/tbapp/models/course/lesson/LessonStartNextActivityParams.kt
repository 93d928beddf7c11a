package com.dornerio.tbapp.models.course.lesson

/** Posted to start the next activity (module) of a lesson. */
data class LessonStartNextActivityParams(
    val moduleId: String?
)
