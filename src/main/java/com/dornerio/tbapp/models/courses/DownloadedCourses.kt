package com.dornerio.tbapp.models.courses

/** A course with downloaded videos and how many of its videos are downloaded. */
data class DownloadedCourses(
    var count: Int,
    val courseName: String?,
    val courseId: String
) {
    /** A separate copy, so a list built from it can change counts without touching this one. */
    fun clone(): DownloadedCourses = copy()
}
