/*
 * Carries a single heading string s1, which has a default value and is the only thing compared and
 * hashed.
 */
package com.dornerio.tbapp.models.course.allCourses

data class ScholarshipThanksCourseHeadingResponse(
    val s1: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScholarshipThanksCourseHeadingResponse) return false

        if (s1 != other.s1) return false

        return true
    }

    override fun hashCode(): Int {
        // This agrees with equals, which compares only s1.
        return s1.hashCode()
    }
}
