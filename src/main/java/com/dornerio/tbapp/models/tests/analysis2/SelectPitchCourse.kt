package com.dornerio.tbapp.models.tests.analysis2

import com.dornerio.tbapp.models.coursesCategory.Course

/** The card of a test analysis that offers the live coaching courses (premium classes) of the test's exam. */
data class SelectPitchCourse(
    val premiumClasses: List<Course>
)
