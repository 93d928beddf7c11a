package com.dornerio.tbapp.models.referral.referAndEarnPopup

/** The course a referral points to; isSelectCourse says it is a course-programme course. */
data class ReferredCourse(
    val courseId: String,
    val isSelectCourse: Boolean
)
