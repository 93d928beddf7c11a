/*
 * Wraps one non-null Course rather than a list, and equality and hash depend only on that Course.
 */
package com.dornerio.tbapp.models.course.allCourses

import com.dornerio.tbapp.models.coursesCategory.Course

data class ScholarshipPopularCourse(
    val classes : Course ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScholarshipPopularCourse) return false

        if (classes != other.classes) return false

        return true
    }

    override fun hashCode(): Int {
        // This matches equals, which also looks only at classes.
        return classes.hashCode()
    }
}
