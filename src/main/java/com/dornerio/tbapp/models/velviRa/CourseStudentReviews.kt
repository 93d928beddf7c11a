package com.dornerio.tbapp.models.velviRa

/** The student reviews (testimonials) of a course, shown as one row. */
data class CourseStudentReviews(
    val reviews: List<Any>
)
