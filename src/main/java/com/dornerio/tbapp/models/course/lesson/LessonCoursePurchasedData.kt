package com.dornerio.tbapp.models.course.lesson

/** What the lesson screen knows of the course's purchase state. */
data class LessonCoursePurchasedData(
    val isEnrollmentOver: Boolean,
    val canEnrollInCourse: Boolean,
    val isPremium: Boolean
)
