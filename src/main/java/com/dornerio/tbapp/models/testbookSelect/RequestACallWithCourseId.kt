package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import bg.c_2

/**
 * The course id goes out under the "classId" key, so renaming the property leaves the wire name
 * unchanged.
 */
@Keep
data class RequestACallWithCourseId(
    @c_2("mobile")
    val mobile: String,
    @c_2("classId")
    val courseId: String
)
