package com.dornerio.tbapp.models.courses

/** A course with downloaded videos and how many of its videos are downloaded. */
data class DownloadedCourses(
    var count: Int,
    val courseName: String?,
    val courseId: String
)
