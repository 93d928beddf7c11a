package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** How many students prepare for a target exam. */
@Keep
data class StatsExamCourseContent(
    val studentCount: Int?
)
