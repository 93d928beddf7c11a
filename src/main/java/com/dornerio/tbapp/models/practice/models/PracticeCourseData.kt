/*
 * Wraps the list of CourseInfo entries used for practice course data.
 */
package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep

@Keep
data class PracticeCourseData(
    val courseInfo: ArrayList<CourseInfo>
)
