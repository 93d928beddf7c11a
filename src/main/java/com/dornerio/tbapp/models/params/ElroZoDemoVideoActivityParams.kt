package com.dornerio.tbapp.models.params

/** Opens a course's promoted demo video lesson within a goal. */
data class ElroZoDemoVideoActivityParams(
    val goalId: String,
    val courseId: String,
    val entityId: String,
    val promoEntityLessonId: String?,
    val parentType: String
)
