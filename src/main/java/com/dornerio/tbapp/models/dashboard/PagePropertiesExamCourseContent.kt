package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** The page of a target exam. */
@Keep
data class PagePropertiesExamCourseContent(
    val slug: String?
)
