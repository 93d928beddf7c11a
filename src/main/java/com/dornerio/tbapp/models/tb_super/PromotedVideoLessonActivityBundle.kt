package com.dornerio.tbapp.models.tb_super

/** Opens a promoted video lesson: the goal, the course or faculty, the video and its lesson. */
data class PromotedVideoLessonActivityBundle(
    val goalId: String,
    val courseId: String?,
    val entityId: String,
    val promoEntityLessonId: String?,
    val parentType: String
)
