package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** When a target exam's page was created. */
@Keep
data class CreatedByExamCourseContent(
    val on: String?
)
