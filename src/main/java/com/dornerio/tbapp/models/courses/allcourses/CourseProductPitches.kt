package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep

/** The pitch carousel row of the all-courses screen: its pitch cards, in order. */
@Keep
class CourseProductPitches(private val productPitches: List<CourseProductPitch>) {

    fun getProductPitches(): List<CourseProductPitch> = productPitches
}
