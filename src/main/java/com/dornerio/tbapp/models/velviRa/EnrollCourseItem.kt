package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The "enroll now" row of a course selling page; seatsLeft is the number of seats still open. */
@Keep
data class EnrollCourseItem(
    val seatsLeft: Int? = null
)
