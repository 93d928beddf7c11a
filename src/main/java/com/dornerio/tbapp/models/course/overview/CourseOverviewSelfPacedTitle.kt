package com.dornerio.tbapp.models.course.overview

/** The title row of a self-paced course's overview: the languages the course is taught in. */
data class CourseOverviewSelfPacedTitle(
    val langInfo: String?
)
