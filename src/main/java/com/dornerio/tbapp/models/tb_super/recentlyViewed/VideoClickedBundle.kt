package com.dornerio.tbapp.models.tb_super.recentlyViewed

/** A promoted video lesson tapped on a goal's landing page, as its player screen opens it. */
data class VideoClickedBundle(
    val goalId: String,
    val courseId: String,
    val videoId: String,
    val lessonId: String,
    val parentType: String
)
