package com.dornerio.tbapp.models.masterclassmodule.mcLessons

/**
 * The row a lesson list ends with once every module is done: a drawable id (image), a title and a
 * description (CompletedLessonViewHolder shows them).
 */
data class LessonCompleted(
    val image: Int?,
    val title: String?,
    val description: String?
)
