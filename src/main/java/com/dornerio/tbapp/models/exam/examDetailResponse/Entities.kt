/*
 * Groups the six content sections of an exam detail payload into one immutable value.
 */
package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep

@Keep
data class Entities(
    val Courses: Courses,
    val Free: FreeTests,
    val Latest: LatestAnnouncements,
    val Quizes: Quizes,
    val Test: TestSeries,
    val Videos: Videos
)
