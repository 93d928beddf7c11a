package com.dornerio.tbapp.models.course.aboutTheCourse

/** The about-the-course block: title, short description and its items. */
data class CourseDetails(
    val title: String?,
    val shortDesc: String?,
    val items: List<Any>?
)
