/*
 * Wraps a nullable list of Course entries, with equality and hash following that list alone.
 */
package com.dornerio.tbapp.models.course.allCourses

import com.dornerio.tbapp.models.coursesCategory.Course

data class PopularCourse(
    val classes : ArrayList<Course>? ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularCourse) return false

        if (classes != other.classes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, so two wrappers holding null lists are equal and hash alike.
        return classes?.hashCode() ?: 0
    }
}
