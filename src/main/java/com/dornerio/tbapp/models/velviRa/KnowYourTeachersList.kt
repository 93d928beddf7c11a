/*
 * A data class that wraps a list of Instructor objects and is marked with Keep.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.Instructor

@Keep
data class KnowYourTeachersList(
    val instructorList: List<Instructor>
)
