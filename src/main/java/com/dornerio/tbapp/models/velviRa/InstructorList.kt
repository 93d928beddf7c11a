/*
 * Wraps a list of Instructor objects in a plain, non-data class.
 */
package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.course.Instructor

class InstructorList(
    val instructorList: List<Instructor>
)
