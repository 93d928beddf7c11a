package com.dornerio.tbapp.models.course.overview

/** A section title of the course overview; title is set once the section is known. */
data class CourseOverviewSectionTitle(
    var title: String = ""
)
